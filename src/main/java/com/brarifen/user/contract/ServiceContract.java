/*
 * Pairs service init and save requests, each taking two strings, with callbacks for the init bean,
 * a save result and hiding a loading indicator.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.ServiceInitBean;

public interface ServiceContract {

    interface Presenter extends IPresenter<View2> {
        void requestServiceInit(String s, String s1);
        void requestServiceSave(String s, String s1);
    }

    interface View2 extends BaseView{
        void showServiceInit(ServiceInitBean serviceInitBean);
        void hideLoading();
        void showResult(StringBean s);
    }
}
