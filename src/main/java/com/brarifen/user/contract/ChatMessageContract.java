/*
 * Pairs chat requests with view callbacks for their results: an emoji list, an image keyed by id
 * and phone, and order details.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.EmojiBean;
import com.brarifen.user.bean.nomal.MsgImageBean;
import com.brarifen.user.bean.nomal.OrderDetailBean;

public interface ChatMessageContract {

    interface Presenter extends IPresenter<View2>{
        void requestEmojiList(String msgId);
        void requestChatImage(String msgIdString, String phone);
        void requestOrderDetail(String msgId);
    }

    interface View2 extends BaseView{
        void showEmoji(EmojiBean bean);
        void showImage(MsgImageBean bean);
        /**
         * Gives the view a separate empty-state callback, apart from the result callbacks that
         * carry beans.
         */
        void showEmptyView();
        void hideLoading();
        void showOrder(OrderDetailBean bean);
    }
}
