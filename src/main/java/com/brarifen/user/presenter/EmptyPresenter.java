/*
 * A presenter for a SimpleContract view that adds no requests; it only passes the view and context
 * to BasePresenter.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.contract.SimpleContract;

public class EmptyPresenter extends BasePresenter<SimpleContract.View2> implements SimpleContract.Presenter {
    public EmptyPresenter(SimpleContract.View2 view, Context context) {
        super(view, context);
    }
}
