/*
 * Pairs a service-list request that takes two strings with one view callback that receives the
 * list bean.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.ServiceListBean;

public interface ServiceListContract {

    interface Presenter extends IPresenter<View2> {
        void requestServiceList(String s, String s1);
    }

    interface View2 extends BaseView {
        void showServiceList(ServiceListBean bean);
    }
}
