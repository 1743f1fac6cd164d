/*
 * Requests an SMS code for a phone number, then submits the phone, code and password through
 * UserRepository, reporting each reply to its own view method. The code request sends a fixed
 * second argument of "3". Only success paths are overridden, so errors get BaseSubscriber's
 * default handling.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.contract.StringPairContract;

public class VerifyCodePresenter extends BasePresenter<StringPairContract.View2> implements StringPairContract.Presenter {
    public VerifyCodePresenter(StringPairContract.View2 iView, Context context) {
        super(iView, context);
    }

    @Override
    public void requestInfo(String phone) {
        UserRepository.getInstance().sendSmsCode(phone, "3", view, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                view.showInfo(data);
            }
        }));
    }

    @Override
    public void submitInfo(String phone, String code, String password) {
        // The bindPhone reply goes to showSubmitResult, which is distinct from the showInfo used
        // for the code request.
        UserRepository.getInstance().bindPhone(phone, code, password, view, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                view.showSubmitResult(data);
            }
        }));
    }
}
