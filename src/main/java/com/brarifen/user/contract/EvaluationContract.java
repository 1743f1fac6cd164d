/*
 * Presenter loads initial evaluation data and submits one for an orderId with content plus the
 * ghResult, fwtd, fwsd, fwtz, isnm and tags strings; View2 receives EvlInitBean and StringBean.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.EvlInitBean;

public interface EvaluationContract {

    interface Presenter extends IPresenter<View2> {
        void loadEvaluationInit();
        void submitEvaluation(String orderId, String content, String ghResult, String fwtd, String fwsd, String fwtz, String isnm, String tags);
    }

    interface View2 extends BaseView {
        void showSubmitResult(StringBean bean);
        void showEvaluationInit(EvlInitBean bean);
    }

}
