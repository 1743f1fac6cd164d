/*
 * Loads user info and sends a logout request through UserRepository, each with a subscriber
 * wrapped by addObserver. The user-info request passes BaseApplication.phoneUuid, read at the
 * moment of the call, alongside the caller's uuid.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.BaseApplication;
import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.UserinfoBean;
import com.brarifen.user.contract.UserInfoContract;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View2> implements UserInfoContract.Presenter {
    public UserInfoPresenter(UserInfoContract.View2 iView, Context context) {
        super(iView, context);
    }

    @Override
    public void requestUserInfo(String uuid) {
        UserRepository.getInstance().getUserInfo(uuid,
                BaseApplication.phoneUuid, view,
                addObserver(new BaseSubscriber<UserinfoBean>() {
                    @Override
                    public void onSuccess(UserinfoBean data) {
                        view.showUserInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the user-info load calls the view's onLogoutDone before
                        // the base error handling runs.
                        view.onLogoutDone();
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void requestLogout() {
        UserRepository.getInstance().logout(view, addObserver(new BaseSubscriber<StringBean>() {
            // A successful logout reply is not passed to the view, because this handler has an
            // empty body.
            @Override
            public void onSuccess(StringBean data) {
            }
        }));

    }

    @Override
    public void requestRefresh() {
    }
}
