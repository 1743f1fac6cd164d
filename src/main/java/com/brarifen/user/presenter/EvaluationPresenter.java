/*
 * Loads the evaluation setup and submits a teacher evaluation for an EvaluationContract view. Each
 * method makes one UserRepository call with an addObserver-wrapped subscriber that sends the reply
 * bean to a view method. The onError overrides only delegate to BaseSubscriber.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.EvlInitBean;
import com.brarifen.user.contract.EvaluationContract;

public class EvaluationPresenter extends BasePresenter<EvaluationContract.View2> implements EvaluationContract.Presenter {


    public EvaluationPresenter(EvaluationContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void submitEvaluation(String cellsCheck, String teacherid, String teacherName, String bookingid, String grade, String note, String isAnonymous, String isPublish) {
        // Every parameter except cellsCheck is forwarded, in the same order, to evaluateTeacher,
        // and a successful StringBean goes to showSubmitResult.
        UserRepository.getInstance().evaluateTeacher(teacherid, teacherName, bookingid, grade, note, isAnonymous, isPublish, view,

                addObserver(new BaseSubscriber<StringBean>() {
                    @Override
                    public void onSuccess(StringBean c) {
                        view.showSubmitResult(c);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void loadEvaluationInit() {
        // Takes no input. The EvlInitBean returned by initEvaluate is passed to
        // showEvaluationInit.
        UserRepository.getInstance().initEvaluate(view,

                addObserver(new BaseSubscriber<EvlInitBean>() {
                    @Override
                    public void onSuccess(EvlInitBean c) {
                        view.showEvaluationInit(c);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
}
