/*
 * Presenter refreshes or loads self info; View2 shows a SysSelfBean or HBSingBean, or an empty
 * state.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.HBSingBean;
import com.brarifen.user.bean.nomal.SysSelfBean;

public interface SelfContract {

    interface Presenter extends IPresenter<View2> {
        void refreshSelfInfo();
        void loadSelfInfo();
    }

    interface View2 extends BaseView {
        void showSysSelf(SysSelfBean bean);

        void showHbSing(HBSingBean bean);
        void showEmpty();
    }

}
