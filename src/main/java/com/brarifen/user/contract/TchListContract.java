/*
 * Pairs a paged list request, which takes a page size and an int sex filter, with a view that
 * shows the list and ends its refresh.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.TchListBean;

public interface TchListContract {
    interface Presenter extends IPresenter<View2> {
        void requestTchList(int pageSize, int sex);
    }

    interface View2 extends BaseView {
        void showTchList(TchListBean bean);
        void showRefreshEnd();
    }
}
