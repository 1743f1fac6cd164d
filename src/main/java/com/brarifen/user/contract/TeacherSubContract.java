/*
 * Pairs subscription list, init and submit requests with callbacks for a base response, the
 * subscription list, a string result and init data.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseResponse;
import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.SubTeacInit;
import com.brarifen.user.bean.nomal.TeacSubBean;

public interface TeacherSubContract {

    interface Presenter extends IPresenter<View2> {
        void requestSub(String id);
        void requestSubscribe(String id, String page);
        void submitSubscribe(String id, String appId, String appTime, String masterId, String orderContent);
        void requestSubInit();
    }

    interface View2 extends BaseView {
        /**
         * Takes the base response type directly rather than a specific bean, unlike the other
         * callbacks here.
         */
        void showBaseResult(BaseResponse bean);
        void showSubList(TeacSubBean bean);
        void showResult(StringBean bean);
        void showSubInit(SubTeacInit signList);
    }
}
