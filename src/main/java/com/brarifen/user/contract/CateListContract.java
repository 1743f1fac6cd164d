/*
 * Pairs a paged category-list request, which takes a page size and a parameter id, with a view
 * that shows the list and ends its refresh.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.CateListBean;

public interface CateListContract {

    interface Presenter extends IPresenter<View2> {
        void requestCateList(int pageSize, int parmId);
    }

    interface View2 extends BaseView {
        void showCateList(CateListBean bean);
        void showRefreshEnd();
    }
}
