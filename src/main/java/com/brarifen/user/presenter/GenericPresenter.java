/*
 * Binds a PlainContract view to BasePresenter; it adds nothing beyond the constructor, so any
 * behaviour comes from BasePresenter.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.contract.PlainContract;

public class GenericPresenter extends BasePresenter<PlainContract.View2>
              implements PlainContract.Presenter {

    public GenericPresenter(PlainContract.View2 view, Context context) {
        super(view, context);
    }
}
