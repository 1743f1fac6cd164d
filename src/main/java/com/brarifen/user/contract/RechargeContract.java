/*
 * Pairs recharge, init, pay and check requests with view callbacks for recharge options, a submit
 * result, and two separate string-result callbacks.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.RechargeBean;
import com.brarifen.user.bean.nomal.RechargeSubBean;

public interface RechargeContract {

    interface Presenter extends IPresenter<View2>{
        void requestRecharge(String s, String s1);
        void requestRechargeInit();
        void requestPay(String s, String s1);
        void requestCheck(String s, String s1);
    }

    interface View2 extends BaseView{
        void showRecharge(RechargeBean bean);
        void showRechargeSub(RechargeSubBean bean);
        /**
         * Payment results arrive through their own callback, so the view can tell them from other
         * string results by the method called.
         */
        void showResult(StringBean bean);
        void showPayResult(StringBean bean);
    }
}
