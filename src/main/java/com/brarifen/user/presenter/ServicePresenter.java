/*
 * Handles a service screen with two independent requests. requestServiceInit loads a
 * ServiceInitBean for a token and teacher id. requestServiceSave calls focusTeacher with the
 * teacher id and needWaitAnswer and reports the StringBean through showResult. Only the init
 * request ends the loading state on failure.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.ServiceInitBean;
import com.brarifen.user.contract.ServiceContract;

public class ServicePresenter extends BasePresenter<ServiceContract.View2>
                implements ServiceContract.Presenter {

    public ServicePresenter(ServiceContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void requestServiceInit(String token, String teacherId) {
        // On error the base handling runs before hideLoading, so the view's loading state ends
        // even when no data arrives.
        UserRepository.getInstance().initService(token,teacherId,mIView, addObserver(new BaseSubscriber<ServiceInitBean>() {
            @Override
            public void onSuccess(ServiceInitBean data) {
                mIView.showServiceInit(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIView.hideLoading();
            }
        }));
    }

    @Override
    public void requestServiceSave(String teacherId, String needWaitAnswer) {
        // Uses the same focusTeacher call as TeacherInfoPresenter.requestTeacherSearch. With no
        // onError override, a failure here does not call hideLoading.
        UserRepository.getInstance().focusTeacher(teacherId,needWaitAnswer,mIView, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                mIView.showResult(data);
            }
        }));
    }
}
