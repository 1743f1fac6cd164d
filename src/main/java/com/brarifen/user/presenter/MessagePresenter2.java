/*
 * Loads three kinds of messages for a MessageContract view: official, system and order messages.
 * Each method turns its int into a string and requests one UserRepository list with a fixed second
 * argument of "10". The reply bean goes to the matching view method. On error each subscriber
 * calls hideLoading before BaseSubscriber's own onError.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.OfficeMsgBean;
import com.brarifen.user.bean.nomal.OrderMsgBean;
import com.brarifen.user.bean.nomal.SysMsgBean;
import com.brarifen.user.contract.MessageContract;

public class MessagePresenter2 extends BasePresenter<MessageContract.View2> implements MessageContract.Presenter {


    public MessagePresenter2(MessageContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void deleteMessage(int noReaded) {
        // The int becomes a string by concatenation, so 3 is sent as "3" alongside the fixed "10".
        // This requests getOfficialMsgs, and the OfficeMsgBean goes to showOfficeMessages.
        UserRepository.getInstance().getOfficialMsgs("" + noReaded, "10", view,

                addObserver(new BaseSubscriber<OfficeMsgBean>() {
                    @Override
                    public void onSuccess(OfficeMsgBean c) {
                        view.showOfficeMessages(c);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // hideLoading comes first, so the view still gets it even if the base
                        // handler throws.
                        view.hideLoading();
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void markAsRead(int read) {
        // Same conversion as above: read is sent to getSystemMsgs, and the SysMsgBean goes to
        // showSysMessages.
        UserRepository.getInstance().getSystemMsgs("" + read, "10", view,

                addObserver(new BaseSubscriber<SysMsgBean>() {
                    @Override
                    public void onSuccess(SysMsgBean c) {
                        view.showSysMessages(c);
                    }


                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void requestMessages(int readed) {
        // readed is converted and sent to getOrderMsgs the same way, and the OrderMsgBean goes to
        // showOrderMessages.
        UserRepository.getInstance().getOrderMsgs("" + readed, "10", view,

                addObserver(new BaseSubscriber<OrderMsgBean>() {
                    @Override
                    public void onSuccess(OrderMsgBean c) {
                        view.showOrderMessages(c);
                    }


                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        super.onError(e);
                    }
                }));

    }
}
