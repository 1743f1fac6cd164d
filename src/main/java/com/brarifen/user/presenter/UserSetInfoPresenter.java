/*
 * Handles a user settings screen with two independent requests. requestSetInfoInit loads a
 * UserSetInfoBean for showUserSetInfo. requestUserSetInfo sends a new avatar value through
 * changeAvatar and reports the StringBean through showResult. Neither one overrides error
 * handling.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.UserSetInfoBean;
import com.brarifen.user.contract.UserSetInfoContract;

public class UserSetInfoPresenter extends BasePresenter<UserSetInfoContract.View2>
        implements UserSetInfoContract.Presenter {

    public UserSetInfoPresenter(UserSetInfoContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void requestUserSetInfo(String avatar) {
        // avatar is forwarded unchanged; nothing here checks it for null or empty before the call.
        UserRepository.getInstance().changeAvatar(avatar,mIView, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                mIView.showResult(data);
            }
        }));
    }

    @Override
    public void requestSetInfoInit() {
        // Takes no input; the UserSetInfoBean goes to showUserSetInfo, and failures get only the
        // base handling.
        UserRepository.getInstance().getUserSetInfo(mIView, addObserver(new BaseSubscriber<UserSetInfoBean>() {
            @Override
            public void onSuccess(UserSetInfoBean data) {
                mIView.showUserSetInfo(data);
            }
        }));
    }
}
