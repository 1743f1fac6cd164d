/*
 * Base presenter holding the view in both view and mIView, plus a context and one
 * CompositeDisposable. Subscriptions added through addDisposable or addObserver are cleared in
 * detachView together with those references.
 */
package com.brarifen.user.base;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;

public class BasePresenter<T extends BaseView> implements IPresenter<T>{

    protected T view;
    protected T mIView;
    protected Context context;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;

    public BasePresenter(T view, Context context){
        this.view = view;
        this.mIView = view;
        this.context = context;
        this.compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void detachView() {
        this.view = null;
        this.mIView = null;
        if (compositeDisposable !=null) {
            // clear() is used rather than dispose(), so the same group can still take
            // subscriptions after detaching.
            compositeDisposable.clear();
        }
        if (null != context) {
            context = null;// 释放内存
        }
    }

    //每个presenter都需要添加订阅,统一修改
    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (null == compositeDisposable) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
    //用于上面订阅添加的复用
    protected <E extends BaseResponse> BaseSubscriber<E> addObserver(BaseSubscriber<E> subscriber) {
       // Adds the subscriber to the group and returns it, so it can be passed straight to
       // subscribe().
       compositeDisposable.add(subscriber);
       return subscriber;
    }

}
