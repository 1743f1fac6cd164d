/*
 * Fragment base whose presenter comes from providePresenter, which calls newPresenter, which calls
 * createPresenter. Any of the three can be overridden, and without an override the result is null.
 */
package com.brarifen.user.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 加入自己创建的BasePresenter
 */
public abstract class PresenterFragment<T extends BasePresenter> extends BaseFragment{

    protected T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked because providePresenter returns the raw BasePresenter type.
        presenter = (T) providePresenter();
    }

    @Override
    public void onDestroyView() {
        // Detached when the view goes. A fresh presenter is made for a retained fragment's next view.
        if (presenter != null) {
            presenter.detachView();
            presenter = (T) providePresenter();
        }
        super.onDestroyView();
    }

    /**
     * Returns null by default, so presenter stays null unless a subclass overrides this or one of
     * the two providers above.
     */
    protected T createPresenter() {
        return null;
    }

    protected BasePresenter providePresenter() {
        return newPresenter();
    }

    protected BasePresenter newPresenter() {
        return createPresenter();
    }
}
