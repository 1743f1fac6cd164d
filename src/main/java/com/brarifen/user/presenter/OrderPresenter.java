/*
 * Runs order requests for an OrderDetailContract view: WeChat pay and Alipay status checks,
 * prepay, cancel and loading the order detail. Each method makes one UserRepository call, and its
 * addObserver-wrapped subscriber passes the reply bean to one view method. Where onError is
 * overridden, it either calls hideLoading before the base handling or just delegates.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.OrderDetailBean;
import com.brarifen.user.bean.nomal.OrderPrepayBean;
import com.brarifen.user.contract.OrderDetailContract;

public class OrderPresenter extends BasePresenter<OrderDetailContract.View2> implements OrderDetailContract.Presenter {

    public OrderPresenter(OrderDetailContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void commentOrder(String param, String phoneuuid) {
        // param and phoneuuid go to checkWxpayStatus, and the StringBean result is shown through
        // showConfirmResult.
        UserRepository.getInstance().checkWxpayStatus(param, phoneuuid, view,

                addObserver(new BaseSubscriber<StringBean>() {
                    @Override
                    public void onSuccess(StringBean c) {
                        view.showConfirmResult(c);
                    }
                }));

    }

    @Override
    public void confirmOrder(String s, String purp) {
        // s and purp go to checkAlipayStatus. The result is shown with showCancelResult, not with
        // showResult, which cancelOrder uses.
        UserRepository.getInstance().checkAlipayStatus(s, purp, view,

                addObserver(new BaseSubscriber<StringBean>() {
                    @Override
                    public void onSuccess(StringBean c) {
                        view.showCancelResult(c);
                    }
                }));
    }

    @Override
    public void prepayOrder(String paytype, String bookingid) {
        // The payment type is passed first and the booking id second, and the OrderPrepayBean goes
        // to showPrepay.
        UserRepository.getInstance().payOrder(paytype, bookingid, this.view,
                addObserver(new BaseSubscriber<OrderPrepayBean>() {
                    @Override
                    public void onSuccess(OrderPrepayBean c) {
                        view.showPrepay(c);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void cancelOrder(String bookingid) {
        UserRepository.getInstance().cancelOrder(bookingid, this.view,
                addObserver(new BaseSubscriber<StringBean>() {
                    @Override
                    public void onSuccess(StringBean c) {
                        view.showResult(c);
                    }

                }));
    }

    @Override
    public void loadOrderDetail(String bookingid) {
        // Uses getOrderDetailV2. On error, hideLoading comes before super.onError, so it still
        // runs if the base handler throws.
        UserRepository.getInstance().getOrderDetailV2(bookingid, this.view,
                addObserver(new BaseSubscriber<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean c) {
                        view.showOrderDetail(c);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        super.onError(e);
                    }
                }));

    }
}
