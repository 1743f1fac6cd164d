/*
 * Passes a NoopContract.View2 and a Context to BasePresenter and adds no members beyond its
 * constructor.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.contract.NoopContract;

public class OrderPresenter2 extends BasePresenter<NoopContract.View2> implements NoopContract.Presenter {
    public OrderPresenter2(NoopContract.View2 view, Context context) {
        super(view, context);
    }
}
