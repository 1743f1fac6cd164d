/*
 * Presenter toggles payment, creates an order for a courseId and num, submits a purchase with
 * name, address, content, payType and couponId, and queries the wallet by tel and coupon; View2
 * uses StringBean for both results and errors.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.OrderPurchaseBean;
import com.brarifen.user.bean.nomal.WalletBalanceBean;

public interface PurchaseContract {

    interface Presenter extends IPresenter<View2> {
        /**
         * The parameter is a boxed Boolean, so callers may pass null, and unboxing it would throw.
         */
        void setPaymentEnabled(Boolean flag);
        void createPurchaseOrder(String courseId, String num);
        void submitPurchase(String courseId, String num, String name, String address, String content, String payType, String couponId);
        void queryWalletBalance(String tel, String coupon);
    }

    interface View2 extends BaseView {
        void showWalletBalance(WalletBalanceBean bean);
        void showPurchaseOrder(OrderPurchaseBean bean);
        void showPurchaseResult(StringBean bean);
        void showError(StringBean bean);
    }

}
