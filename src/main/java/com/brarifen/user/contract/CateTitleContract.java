/*
 * Pairs a category-title request keyed by a type string with a view that shows the title list and
 * hides its refresh indicator.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.CateTitleListBean;

public interface CateTitleContract {

    interface Presenter extends IPresenter<View2> {
        void requestCateTitle(String type);
    }

    interface View2 extends BaseView {

        void showCateTitle(CateTitleListBean listBean);
        void hideRefresh();
    }
}
