package com.brarifen.user.base;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;

/**
 * Holds the view and context only until detachView. After that both are null.
 */
public class BasePresenter<T extends BaseView> implements IPresenter<T>{

    protected T view;
    protected T mIView;
    protected Context context;
    private io.a.c.b compositeDisposable;

    public BasePresenter(T view, Context context){
        this.view = view;
        this.mIView = view;
        this.context = context;
        this.compositeDisposable = new io.a.c.b();
    }

    @Override
    public void detachView() {
        this.view = null;
        this.mIView = null;
        if (compositeDisposable !=null) {
            compositeDisposable.a();
        }
        if (null != context) {
            context = null;// 释放内存
        }
    }

    //每个presenter都需要添加订阅,统一修改
    @Override
    public void addDisposable(io.a.c.c disposable) {
        // compositeDisposable is set in the constructor and never cleared, so this branch never
        // runs for a constructed presenter.
        if (null == compositeDisposable) {
            compositeDisposable = new io.a.c.b();
        }
        compositeDisposable.a(disposable);
    }
    //用于上面订阅添加的复用
    protected <E extends BaseResponse> BaseSubscriber<E> addObserver(BaseSubscriber<E> subscriber) {
       // No null check is needed for the same reason. The subscriber is returned so it can be
       // passed straight to subscribe.
       compositeDisposable.a(subscriber);
       return subscriber;
    }

}
