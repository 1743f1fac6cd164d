/*
 * Loads the coupon list for a token and a scenario and hands the UseCouponBean to showCoupon;
 * failures fall through to the base error handling.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.UseCouponBean;
import com.brarifen.user.contract.CouponContract;

public class CouponPresenter extends BasePresenter<CouponContract.View2>
                implements CouponContract.Presenter {

    public CouponPresenter(CouponContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void requestCoupon(String token, String  scenario) {
        // token and scenario go unchanged to getCouponList together with mIView. Java evaluates
        // arguments first, so addObserver registers the subscriber before getCouponList is
        // invoked.
        UserRepository.getInstance().getCouponList(token,scenario,mIView, addObserver(new BaseSubscriber<UseCouponBean>() {
            @Override
            public void onSuccess(UseCouponBean data) {
                mIView.showCoupon(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));

    }
}
