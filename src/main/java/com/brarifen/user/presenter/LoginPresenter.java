/*
 * Binds a ReplyContract view to BasePresenter; it adds nothing beyond the constructor, so any
 * behaviour comes from BasePresenter.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.contract.ReplyContract;

public class LoginPresenter extends BasePresenter<ReplyContract.View2>
                implements ReplyContract.Presenter {

    public LoginPresenter(ReplyContract.View2 view, Context context) {
        super(view, context);
    }
}
