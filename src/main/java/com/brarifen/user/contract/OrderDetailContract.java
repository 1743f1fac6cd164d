/*
 * Presenter loads, cancels, prepays, comments on or confirms an order by orderId. Prepay also
 * takes a userId and confirm an action string. View2 gets the detail bean, a prepay bean, separate
 * confirm and cancel StringBean results, a generic showResult, and hideLoading.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.OrderDetailBean;
import com.brarifen.user.bean.nomal.OrderPrepayBean;

public interface OrderDetailContract {

    interface Presenter extends IPresenter<View2> {
        void loadOrderDetail(String orderId);
        void cancelOrder(String orderId);
        void prepayOrder(String userId, String orderId);
        void commentOrder(String orderId, String content);
        void confirmOrder(String orderId, String action);
    }

    interface View2 extends BaseView {
        void showOrderDetail(OrderDetailBean bean);
        void showConfirmResult(StringBean bean);
        void showCancelResult(StringBean bean);
        void showResult(StringBean bean);
        void showPrepay(OrderPrepayBean bean);

        void hideLoading();
    }

}
