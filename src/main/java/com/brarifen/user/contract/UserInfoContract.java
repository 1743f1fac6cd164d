/*
 * Pairs user-info, refresh and logout requests with callbacks for the user bean, for showing and
 * hiding loading, and for logout completion.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.UserinfoBean;

public interface UserInfoContract {

    interface Presenter extends IPresenter<View2> {
        void requestUserInfo(String s);
        void requestRefresh();
        void requestLogout();
    }

    interface View2 extends BaseView {
        void showUserInfo(UserinfoBean userinfo);
        void showLoading();
        void hideLoading2();
        void onLogoutDone();
    }
}
