/*
 * Loads pages of orders and cancels a single order, both through UserRepository with subscribers
 * wrapped by addObserver. A loaded page goes to showOrders, and a cancel reply goes to showResult.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.OrderListBean;
import com.brarifen.user.contract.OrderListContract;

public class OrderListPresenter extends BasePresenter<OrderListContract.View2> implements OrderListContract.Presenter {
    public OrderListPresenter(OrderListContract.View2 iView, Context context) {
        super(iView, context);
    }

    @Override
    public void loadPage(int page) {
        // The page number is converted to text, so page 2 is sent as "2", together with the fixed
        // string "10".
        UserRepository.getInstance().getOrderList(String.valueOf(page), "10", view, addObserver(new BaseSubscriber<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean data) {
                view.showOrders(data);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view is switched to its empty state before the base error
                // handling runs.
                view.showEmpty();
                super.onError(e);
            }
        }));
    }

    @Override
    public void requestOrder(String orderNo) {
        UserRepository.getInstance().cancelOrder(orderNo, view, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                view.showResult(data);
            }
        }));
    }
}
