/*
 * Contract for presenters bound to a BaseView: track subscriptions, then detach.
 */
package com.brarifen.user.base;

/**
 *      Presenter 基类
 */
public interface IPresenter<T extends BaseView>{
    void detachView();
    void addDisposable(io.reactivex.disposables.Disposable disposable);
}
