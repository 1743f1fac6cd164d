/*
 * Presenter requests messages by an int type and deletes or marks read by id; View2 has separate
 * show methods for system, office and order message beans, plus hideLoading.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.OfficeMsgBean;
import com.brarifen.user.bean.nomal.OrderMsgBean;
import com.brarifen.user.bean.nomal.SysMsgBean;

public interface MessageContract {

    interface Presenter extends IPresenter<View2> {
        /**
         * This contract does not define which type values lead to which show method.
         */
        void requestMessages(int type);
        void deleteMessage(int id);
        void markAsRead(int id);
    }

    interface View2 extends BaseView {
        void showSysMessages(SysMsgBean bean);
        void showOfficeMessages(OfficeMsgBean bean);
        void showOrderMessages(OrderMsgBean bean);

        void hideLoading();
    }

}
