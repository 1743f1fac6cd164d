/*
 * Presenter loads teacher lists by cateId, orderType and page, and category lists by id and page;
 * View2 receives these as TchListBean and CateListBean.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.CateListBean;
import com.brarifen.user.bean.nomal.TchListBean;

public interface CategoryContract {

    /**
     * IPresenter's type parameter ties this presenter to View2.
     */
    interface Presenter extends IPresenter<View2> {
        void loadTeachers(String cateId, String orderType, int page);

        void loadCategories(String id, int page);
    }

    interface View2 extends BaseView {
        void showTeachers(TchListBean bean);

        void showCategories(CateListBean bean);
    }

}
