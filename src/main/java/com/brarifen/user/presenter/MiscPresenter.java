/*
 * Binds an EmptyContract view to BasePresenter; it adds nothing beyond the constructor, so any
 * behaviour comes from BasePresenter.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.contract.EmptyContract;

public class MiscPresenter extends BasePresenter<EmptyContract.View2>
              implements EmptyContract.Presenter {

    public MiscPresenter(EmptyContract.View2 view, Context context) {
        super(view, context);
    }
}
