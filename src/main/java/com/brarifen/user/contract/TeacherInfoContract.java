/*
 * Pairs single, search, paged and filtered teacher requests with view callbacks for one result
 * bean, a tagged variant, a string result, the full info bean and hiding loading.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.TeacherInfoBean;

public interface TeacherInfoContract {

    interface Presenter extends IPresenter<View2> {
        void requestTeacher(String id);
        void requestTeacherSearch(String pageSize, String start);
        void requestTeacherPage(String parmId, int id);
        void requestTeacherFilter(String typeId, int pageSize, String start);
    }

    interface View2 extends BaseView {
        void showTeacher(TeacherInfoBean.ResultBean bean);
        /**
         * Receives the same inner result bean with an extra string passed alongside it.
         */
        void showTeacherWithTag(TeacherInfoBean.ResultBean bean, String s);
        void showResult(StringBean bean);
        void showTeacherInfo(TeacherInfoBean infoBean);
        void hideLoading();
    }
}
