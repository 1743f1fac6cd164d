/*
 * Pairs a user-link request selected by an int type with callbacks for the link bean and for
 * hiding a loading indicator.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.UserLinkBean;

public interface UserLinkContract {

    interface Presenter extends IPresenter<View2> {

        void requestUserLink(int type);
    }

    interface View2 extends BaseView {
        void showUserLink(UserLinkBean bean);
        void hideLoading();
    }
}
