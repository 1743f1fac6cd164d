/*
 * Fetches the wallet balance and hands the WalletBalanceBean to showBalance; the Boolean flag goes
 * straight to getWalletBalance.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.WalletBalanceBean;
import com.brarifen.user.contract.WalletBalanceContract;

public class WalletBalancePresenter extends BasePresenter<WalletBalanceContract.View2>
        implements WalletBalanceContract.Presenter {

    public WalletBalancePresenter(WalletBalanceContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void setBalanceVisible(Boolean showPwd) {
        // showPwd is a boxed Boolean forwarded as is, so a null value reaches the repository
        // untouched; failures get only the base handling.
        UserRepository.getInstance().getWalletBalance(showPwd,mIView, addObserver(new BaseSubscriber<WalletBalanceBean>() {
            @Override
            public void onSuccess(WalletBalanceBean data) {
                mIView.showBalance(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }


}
