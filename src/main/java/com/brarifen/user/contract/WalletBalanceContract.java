/*
 * Pairs a balance-visibility setter, whose boxed Boolean argument may be null, with one callback
 * that receives the balance bean.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.WalletBalanceBean;

public interface WalletBalanceContract {

    interface Presenter extends IPresenter<View2>{
        void setBalanceVisible(Boolean isVisible);
    }

    interface View2 extends BaseView{
        void showBalance(WalletBalanceBean bean);
    }
}
