/*
 * Sends chat requests for a ChatContract view. Each method makes one UserRepository call, and its
 * addObserver-wrapped subscriber passes the reply to the view.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.ChatListBean;
import com.brarifen.user.contract.ChatContract;

public class ChatPresenter2 extends BasePresenter<ChatContract.View2> implements ChatContract.Presenter {

    public ChatPresenter2(ChatContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void sendMessage(String s, String bookingid) {
        // The booking id is passed first and s second, which is the reverse of this method's
        // parameter order.
        UserRepository.getInstance().getChatList(bookingid, s, this.view,
                addObserver(new BaseSubscriber<ChatListBean>() {
                    @Override
                    public void onSuccess(ChatListBean c) {
                        view.showChatList(c);
                    }

                    @Override
                    protected boolean isErrorHandled(ChatListBean chatListBean) {
                        // A bean whose code is "401" is appended to the chat list instead of going
                        // through showChatList. True is returned for every bean, null included,
                        // whatever its code.
                        if (chatListBean != null) {
                            if (chatListBean.getCode() != null) {
                                if (chatListBean.getCode().equals("401")) {
                                    view.appendChatList(chatListBean);
                                }
                            }
                        }
                        return true;
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void sendVoice(String s, final String voicekey, final int timelen) {
        // Only s is sent. voicekey and timelen are final, so the anonymous subscriber can capture
        // them, and they are handed back with the reply to showSendResult.
        UserRepository.getInstance().deleteChat(s, this.view,
                addObserver(new BaseSubscriber<StringBean>() {
                    @Override
                    public void onSuccess(StringBean c) {
                        view.showSendResult(c, voicekey, timelen);
                    }
                }));
    }
}
