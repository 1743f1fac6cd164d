/*
 * Presenter sends voice with an int duration, or text content, for a stuId; View2 gets the send
 * result together with userId and topicId, plus full or appended ChatListBean lists.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.ChatListBean;

public interface ChatContract {

    interface Presenter extends IPresenter<View2> {
        void sendVoice(String stuId, String userId, int duration);
        void sendMessage(String stuId, String content);
    }

    interface View2 extends BaseView {
        void showSendResult(StringBean bean, String userId, int topicId);
        void showChatList(ChatListBean bean);
        void appendChatList(ChatListBean bean);
    }

}
