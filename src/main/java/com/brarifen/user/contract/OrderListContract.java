/*
 * Pairs an order request that takes one string and a load by page number with view callbacks for
 * the order list, a string result and an empty state.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.OrderListBean;

public interface OrderListContract {

    interface Presenter extends IPresenter<View2>{
        void requestOrder(String s);
        void loadPage(int page);
    }

    interface View2 extends BaseView{

        void showOrders(OrderListBean orderListBean);
        void showResult(StringBean stringBean);
        void showEmpty();
    }
}
