/*
 * Pairs a coupon request that takes two strings with a view callback that receives the coupon
 * bean.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.UseCouponBean;

public interface CouponContract {

    interface Presenter extends IPresenter<View2>{
        void requestCoupon(String s, String s1);
    }

    interface View2 extends BaseView{
        void showCoupon(UseCouponBean bean);
    }
}
