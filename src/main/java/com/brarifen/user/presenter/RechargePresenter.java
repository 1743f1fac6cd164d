/*
 * Runs a recharge flow against UserRepository: load the recharge options, submit an amount and
 * channel, then check the payment status through one of two status calls. Each step hands its
 * reply to a different view method. Only success paths are overridden, so failures fall to
 * BaseSubscriber's handling.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.RechargeBean;
import com.brarifen.user.bean.nomal.RechargeSubBean;
import com.brarifen.user.contract.RechargeContract;

public class RechargePresenter extends BasePresenter<RechargeContract.View2> implements RechargeContract.Presenter {
    public RechargePresenter(RechargeContract.View2 iView, Context context) {
        super(iView, context);
    }

    @Override
    public void requestRechargeInit() {
        UserRepository.getInstance().initRecharge(view, addObserver(new BaseSubscriber<RechargeBean>() {
            @Override
            public void onSuccess(RechargeBean data) {
                view.showRecharge(data);
            }
        }));
    }

    @Override
    public void requestRecharge(String money, String channel) {
        // money and channel are forwarded as strings with no checks here.
        UserRepository.getInstance().submitRecharge(money, channel, view, addObserver(new BaseSubscriber<RechargeSubBean>() {
            @Override
            public void onSuccess(RechargeSubBean data) {
                view.showRechargeSub(data);
            }
        }));
    }

    @Override
    public void requestPay(String rechargeHy, String payHy) {
        // The checkAlipayStatus reply goes to showResult, whereas requestCheck's checkWxpayStatus
        // reply goes to showPayResult, so the view must implement both.
        UserRepository.getInstance().checkAlipayStatus(rechargeHy, payHy, view, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                view.showResult(data);
            }
        }));
    }

    @Override
    public void requestCheck(String rechargeHy, String prepayHy) {
        // The caller supplies both identifiers, because nothing in this presenter keeps the reply
        // from requestRecharge.
        UserRepository.getInstance().checkWxpayStatus(rechargeHy, prepayHy, view, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                view.showPayResult(data);
            }
        }));
    }
}
