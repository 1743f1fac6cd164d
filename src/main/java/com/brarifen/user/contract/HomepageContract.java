/*
 * Presenter has separate refresh and load entry points; View2 shows a HomepageBean or HBSingBean,
 * or signals an empty or finished state.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.HBSingBean;
import com.brarifen.user.bean.nomal.HomepageBean;

public interface HomepageContract {

    interface Presenter extends IPresenter<View2> {
        void refreshHomepage();
        void loadHomepage();
    }

    interface View2 extends BaseView {
        void showHomepage(HomepageBean bean);

        void showHbSing(HBSingBean bean);
        void showEmpty();

        void showFinished();
    }

}
