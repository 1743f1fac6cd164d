/*
 * Presenter loads profile info, saves nickName, userName and age as strings, loads by nickName,
 * and uploads an avatar from a path; View2 gets UserinfoBean through two methods, a StringBean
 * result and two hide-loading hooks.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.UserinfoBean;

public interface ProfileContract {

    interface Presenter extends IPresenter<View2> {
        void loadProfileInfo();
        void saveProfile(String nickName, String userName, String age);
        void loadProfile(String nickName);
        void uploadAvatar(String path);
    }

    interface View2 extends BaseView {
        void showUserInfo(UserinfoBean bean);
        void showSavedUserInfo(UserinfoBean bean);
        void showResult(StringBean bean);

        void hideLoading();
        void hideLoading3();
    }

}
