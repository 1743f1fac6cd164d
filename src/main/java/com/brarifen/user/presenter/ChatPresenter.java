/*
 * Serves a chat screen with three independent requests, each routed to its own show method on
 * mIView. requestChatImage loads an order through getOrderDetail, requestOrderDetail uploads a
 * picture through uploadMsgPic, and requestEmojiList loads emojis for a tag. Only the upload ends
 * the loading state on failure, and only the emoji request reacts to a specific server code.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.EmojiBean;
import com.brarifen.user.bean.nomal.MsgImageBean;
import com.brarifen.user.bean.nomal.OrderDetailBean;
import com.brarifen.user.contract.ChatMessageContract;

public class ChatPresenter extends BasePresenter<ChatMessageContract.View2>
                implements ChatMessageContract.Presenter {

    public ChatPresenter(ChatMessageContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void requestChatImage(String orderId, String waitOrnot) {
        // orderId and waitOrnot are forwarded unchanged. The OrderDetailBean reaches showOrder,
        // and failures get only the base handling.
        UserRepository.getInstance().getOrderDetail(orderId,waitOrnot,mIView, addObserver(new BaseSubscriber<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean data) {
                mIView.showOrder(data);
            }
        }));

    }

    @Override
    public void requestOrderDetail(String path) {
        // Uploads the picture at path. After the base error handling, the view is told through
        // hideLoading.
        UserRepository.getInstance().uploadMsgPic(path,mIView, addObserver(new BaseSubscriber<MsgImageBean>() {
            @Override
            public void onSuccess(MsgImageBean data) {
                mIView.showImage(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIView.hideLoading();
            }
        }));
    }

    @Override
    public void requestEmojiList(String tag) {
        // Fetches emojis for tag; success passes the EmojiBean to showEmoji.
        UserRepository.getInstance().getEmojiList(tag,mIView, addObserver(new BaseSubscriber<EmojiBean>() {
            @Override
            public void onSuccess(EmojiBean data) {
                mIView.showEmoji(data);
            }

            // Runs with the response bean on an error reply. Because of the try/catch, a null code
            // or any other exception from the check goes no further, and the method returns true
            // in every case.
            @Override
            protected boolean isErrorHandled(EmojiBean info) {
                // failures are ignored; code 8001 shows the empty view
                try {
                    if (info.getCode().equals("8001")) {
                        mIView.showEmptyView();
                    }
                }catch (Exception e){

                }
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }
}
