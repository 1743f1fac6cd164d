/*
 * Serves a teacher profile with four independent requests. requestTeacher loads the full
 * TeacherInfoBean. requestTeacherFilter and requestTeacherPage load TeacherInfoBean.ResultBean
 * data through getTeacherArticles and getTeacherEvaluations. requestTeacherSearch calls
 * focusTeacher. Only requestTeacher overrides onError, calling hideLoading after the base
 * handling.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.TeacherInfoBean;
import com.brarifen.user.contract.TeacherInfoContract;

public class TeacherInfoPresenter extends BasePresenter<TeacherInfoContract.View2>
        implements TeacherInfoContract.Presenter {

    public TeacherInfoPresenter(TeacherInfoContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void requestTeacher(String teacherId) {
        UserRepository.getInstance().getTeacherInfo(teacherId,mIView, addObserver(new BaseSubscriber<TeacherInfoBean>() {
            @Override
            public void onSuccess(TeacherInfoBean data) {
                mIView.showTeacherInfo(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIView.hideLoading();
            }
        }));
    }

    /**
     * cateId goes out as a decimal string, with a fixed "10" between it and groupId, so cateId 7
     * gives "7", "10". groupId is also passed back to showTeacherWithTag with the result.
     */
    @Override
    public void requestTeacherFilter(String teacherId, int cateId,String groupId) {
        UserRepository.getInstance().getTeacherArticles(teacherId, String.valueOf(cateId),"10",groupId,mIView, addObserver(new BaseSubscriber<TeacherInfoBean.ResultBean>() {
            @Override
            public void onSuccess(TeacherInfoBean.ResultBean data) {
                mIView.showTeacherWithTag(data,groupId);
            }
        }));
    }


    @Override
    public void requestTeacherPage(String teacherId, int page) {
        // page goes out as its decimal string followed by a fixed "10", so page 2 gives "2", "10";
        // the result goes to showTeacher.
        UserRepository.getInstance().getTeacherEvaluations(teacherId, String.valueOf(page),"10",mIView, addObserver(new BaseSubscriber<TeacherInfoBean.ResultBean>() {
            @Override
            public void onSuccess(TeacherInfoBean.ResultBean data) {
                mIView.showTeacher(data);
            }
        }));
    }

    @Override
    public void requestTeacherSearch(String teacherId, String focus) {
        // focus is forwarded as the second argument of focusTeacher, the slot ServicePresenter
        // fills with needWaitAnswer; the StringBean goes to showResult.
        UserRepository.getInstance().focusTeacher(teacherId,focus,mIView, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                mIView.showResult(data);
            }
        }));

    }


}
