/*
 * Runs profile and phone-registration requests for a ProfileContract view. Each method makes one
 * UserRepository call whose addObserver-wrapped subscriber passes the reply bean to a view method.
 * uploadAvatar and saveProfile also call hideLoading on error before the base handling runs.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.BaseApplication;
import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.UserinfoBean;
import com.brarifen.user.contract.ProfileContract;

public class UserInfoPresenter2 extends BasePresenter<ProfileContract.View2> implements ProfileContract.Presenter {

    public UserInfoPresenter2(ProfileContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void loadProfile(String s) {
        // s is sent to sendSmsCode with a fixed "1" as the second argument, and the StringBean
        // goes to showResult.
        UserRepository.getInstance().sendSmsCode(s, "1", this.view,
                addObserver(new BaseSubscriber<StringBean>() {
                    @Override
                    public void onSuccess(StringBean c) {
                        view.showResult(c);
                    }
                }));
    }

    @Override
    public void uploadAvatar(String s) {
        // Requests getUserInfo for s together with the static BaseApplication.phoneUuid as read at
        // call time. The UserinfoBean goes to showSavedUserInfo.
        UserRepository.getInstance().getUserInfo(s, BaseApplication.phoneUuid, this.view,
                addObserver(new BaseSubscriber<UserinfoBean>() {
                    @Override
                    public void onSuccess(UserinfoBean c) {
                        view.showSavedUserInfo(c);
                    }


                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void saveProfile(String s, String s1, String lang) {
        // s, s1 and lang go to registerByPhoneSms in order, and on success the UserinfoBean is
        // shown with showUserInfo.
        UserRepository.getInstance().registerByPhoneSms(s, s1, lang, this.view,
                addObserver(new BaseSubscriber<UserinfoBean>() {
                    @Override
                    public void onSuccess(UserinfoBean c) {
                        view.showUserInfo(c);
                    }

                    @Override
                    protected boolean isErrorHandled(UserinfoBean userinfoBean) {
                        // Expects a non-null bean and code, since getCode() is dereferenced
                        // directly. A "6002" code triggers hideLoading3, and the return value is
                        // whatever BaseSubscriber's own isErrorHandled decides.
                        if (userinfoBean.getCode().equals("6002")){
                            view.hideLoading3();
                        }
                        return super.isErrorHandled(userinfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading runs before the base handler, so it still happens if that
                        // handler throws.
                        view.hideLoading();
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void loadProfileInfo() {
        UserRepository.getInstance().reportAppOpen(view,

                addObserver(new BaseSubscriber<StringBean>() {
                    @Override
                    public void onSuccess(StringBean c) {

                    }
                }));
    }
}
