/*
 * Loads emoji data for an order, and the initial setup data, from UserRepository, passing each
 * reply to its own view method. Both requests run through subscribers wrapped by addObserver. Only
 * the emoji request changes how errors are handled.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.EmojiBean;
import com.brarifen.user.bean.nomal.KefuInitBean;
import com.brarifen.user.contract.KefuContract;

public class KefuPresenter extends BasePresenter<KefuContract.View2> implements KefuContract.Presenter {
    public KefuPresenter(KefuContract.View2 iView, Context context) {
        super(iView, context);
    }

    @Override
    public void requestEmoji(String orderNo) {
        UserRepository.getInstance().getEmojiList(orderNo, view, addObserver(new BaseSubscriber<EmojiBean>() {
            @Override
            public void onSuccess(EmojiBean data) {
                view.showEmoji(data);
            }

            @Override
            protected boolean isErrorHandled(EmojiBean data) {
                // isErrorHandled returns true for every reply. When the reply's code is "8001" it
                // first hides the loading indicator, and it calls nothing else on the view.
                if (data.getCode().equals("8001")) {
                    view.hideLoading();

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
    public void requestKefuInit() {
        UserRepository.getInstance().initKefu(view, addObserver(new BaseSubscriber<KefuInitBean>() {
            @Override
            public void onSuccess(KefuInitBean data) {
                view.showKefuInit(data);
            }
        }));

    }
}
