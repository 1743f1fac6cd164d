/*
 * Sends a password change request through the shared UserRepository and hands the server's
 * StringBean reply to the view's showResult. The subscriber is wrapped by addObserver before the
 * repository gets it. Only onSuccess is overridden, so failures go to BaseSubscriber's own error
 * handling.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.contract.StringResultContract;

public class ChangePasswordPresenter extends BasePresenter<StringResultContract.View2> implements StringResultContract.Presenter {
    public ChangePasswordPresenter(StringResultContract.View2 iView, Context context) {
        super(iView, context);
    }

    @Override
    public void requestUpdate(String oldPassword, String newPassword, String message) {
        UserRepository.getInstance().setPassword(oldPassword, newPassword, message, view, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                view.showResult(data);
            }
        }));
    }
}
