/*
 * Binds a CommonContract view to BasePresenter; it adds nothing beyond the constructor, so any
 * behaviour comes from BasePresenter.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.contract.CommonContract;

public class ConfigPresenter extends BasePresenter<CommonContract.View2>
              implements CommonContract.Presenter {

    public ConfigPresenter(CommonContract.View2 view, Context context) {
        super(view, context);
    }
}
