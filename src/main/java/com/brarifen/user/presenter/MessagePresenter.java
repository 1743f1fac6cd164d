/*
 * Presenter that passes a BlankContract view and context to the base class and defines no requests
 * of its own.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.contract.BlankContract;

public class MessagePresenter extends BasePresenter<BlankContract.View2> implements BlankContract.Presenter {

    public MessagePresenter(BlankContract.View2 iView, Context context) {
        super(iView, context);
    }
}
