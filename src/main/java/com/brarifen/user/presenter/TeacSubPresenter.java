/*
 * Drives a teacher appointment flow through four independent requests, each routing its bean to
 * its own show method on mIView. requestSubInit loads initial data, and requestSub sends an SMS
 * code to a mobile number. submitSubscribe books with mobile, code, startTime, course and
 * keepTime, while requestSubscribe books with startTime and course only through the V3 call. None
 * of them overrides error handling, so failures get only the BaseSubscriber behaviour.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.BaseResponse;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.SubTeacInit;
import com.brarifen.user.bean.nomal.TeacSubBean;
import com.brarifen.user.contract.TeacherSubContract;

public class TeacSubPresenter extends BasePresenter<TeacherSubContract.View2>
        implements TeacherSubContract.Presenter {

    public TeacSubPresenter(TeacherSubContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void requestSub(String mobile) {
        // A fixed "5" is sent as the second argument of sendSmsCode; the StringBean result goes to
        // showResult.
        UserRepository.getInstance().sendSmsCode(mobile,"5",mIView, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                mIView.showResult(data);
            }
        }));
    }

    @Override
    public void submitSubscribe(String mobile, String code, String startTime, String course, String keepTime) {
        // All five strings are forwarded unchanged, and the TeacSubBean reaches showSubList.
        UserRepository.getInstance().submitTeacherAppointment(mobile,code,startTime,course,keepTime,mIView, addObserver(new BaseSubscriber<TeacSubBean>() {
            @Override
            public void onSuccess(TeacSubBean data) {
                mIView.showSubList(data);
            }
        }));
    }

    @Override
    public void requestSubscribe(String startTime, String course) {
        // The subscriber is typed on BaseResponse rather than a specific bean, and the whole
        // response is passed to showBaseResult.
        UserRepository.getInstance().submitTeacherAppointmentV3(startTime,course,mIView, addObserver(new BaseSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                mIView.showBaseResult(data);
            }
        }));
    }

    @Override
    public void requestSubInit() {
        // Takes no input; the SubTeacInit bean goes to showSubInit.
        UserRepository.getInstance().initTeacherAppointment(mIView, addObserver(new BaseSubscriber<SubTeacInit>() {
            @Override
            public void onSuccess(SubTeacInit data) {
                mIView.showSubInit(data);
            }
        }));
    }
}
