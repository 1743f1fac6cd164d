/*
 * Pairs a category-title request that takes no parameters with a single view callback that
 * receives the whole title list bean.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.CateTitleListBean;

public interface CateTitleLoadContract {

    interface Presenter extends IPresenter<View2> {

        void requestCateTitleList();
    }

    interface View2 extends BaseView {
        void showCateTitleList(CateTitleListBean listBean);
    }
}
