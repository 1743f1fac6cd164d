/*
 * Sends a new nickname to UserRepository and shows the server's StringBean reply through the
 * view's showData. Errors are left to BaseSubscriber's default handling, since only onSuccess is
 * overridden.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.contract.TextResultContract;

public class NicknamePresenter extends BasePresenter<TextResultContract.View2> implements TextResultContract.Presenter {
    public NicknamePresenter(TextResultContract.View2 iView, Context context) {
        super(iView, context);
    }

    @Override
    public void requestData(String nickname) {
        // The nickname is passed exactly as given; no trimming or empty check happens here.
        UserRepository.getInstance().changeNickname(nickname, view, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                view.showData(data);
            }
        }));
    }
}
