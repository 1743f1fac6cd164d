/*
 * Pairs a set-info request that takes one string and an init request with no parameters. The
 * callbacks receive the string result and the set-info bean, and hide loading.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.UserSetInfoBean;

public interface UserSetInfoContract {

    interface Presenter extends IPresenter<View2>{
        void requestUserSetInfo(String s);
        void requestSetInfoInit();
    }

    interface View2 extends BaseView{
        void showResult(StringBean bean);
        void showUserSetInfo(UserSetInfoBean bean);
        void hideLoading();
    }
}
