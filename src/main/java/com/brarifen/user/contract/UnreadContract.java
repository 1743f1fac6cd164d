/*
 * Pairs an unread request that takes one string with a single view callback that receives the
 * unread list bean.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.PostUnreadBean;

public interface UnreadContract {

    interface Presenter extends IPresenter<View2> {
        void requestUnread(String s);
    }

    interface View2 extends BaseView {
        void showUnreadList(PostUnreadBean unreadBean);
    }
}
