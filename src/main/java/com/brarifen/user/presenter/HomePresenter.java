/*
 * Presenter that only binds a BaseContract view and context to the base class and adds no requests
 * of its own.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.contract.BaseContract;

public class HomePresenter extends BasePresenter<BaseContract.View2> implements BaseContract.Presenter {

    public HomePresenter(BaseContract.View2 iView, Context context) {
        super(iView, context);
    }

}
