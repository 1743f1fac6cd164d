/*
 * Runs purchase and payment requests for a PurchaseContract view. Payment status checks, wallet
 * balance and order purchase go through UserRepository with addObserver-wrapped subscribers that
 * pass each reply bean to a view method. payByAlipay stands apart: it switches the Alipay SDK
 * environment and runs PayTask.payV2 on a new thread. It then posts the result map to the given
 * Handler as a message with what set to 1, so the outcome arrives through that handler.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.alipay.sdk.app.EnvUtils;
import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.OrderPurchaseBean;
import com.brarifen.user.bean.nomal.WalletBalanceBean;
import com.brarifen.user.contract.PurchaseContract;

public class PayPresenter extends BasePresenter<PurchaseContract.View2> implements PurchaseContract.Presenter {

    public PayPresenter(PurchaseContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void createPurchaseOrder(String s, String parm) {
        // s and parm go to checkAlipayStatus, and a successful StringBean goes to
        // showPurchaseResult.
        UserRepository.getInstance().checkAlipayStatus(s, parm, view,

                addObserver(new BaseSubscriber<StringBean>() {
                    @Override
                    public void onSuccess(StringBean c) {
                        view.showPurchaseResult(c);
                    }

                }));
    }

    @Override
    public void setPaymentEnabled(Boolean param) {
        // The Boolean is forwarded to getWalletBalance as is, and the WalletBalanceBean goes to
        // showWalletBalance.
        UserRepository.getInstance().getWalletBalance(param, view,

                addObserver(new BaseSubscriber<WalletBalanceBean>() {
                    @Override
                    public void onSuccess(WalletBalanceBean c) {
                        view.showWalletBalance(c);
                    }


                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                    }
                }));
    }

    @Override
    public void queryWalletBalance(String param, String s) {
        // Checks WeChat pay status with both strings, and a successful reply is passed to
        // showPurchaseResult, as the Alipay check does.
        UserRepository.getInstance().checkWxpayStatus(param, s, view,

                addObserver(new BaseSubscriber<StringBean>() {
                    @Override
                    public void onSuccess(StringBean c) {
                        view.showPurchaseResult(c);
                    }


                }));

    }

    public void payByAlipay( String payInfo, final android.app.Activity activity,final android.os.Handler mHandler) {
        // 沙箱环境
        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);

        final String orderInfo = payInfo;//订单及支付信息

        // payV2 returns its result map only when the payment flow ends, so the whole task runs on
        // the thread started below rather than on the caller's thread. The activity and handler
        // are captured by the lambda.
        java.lang.Runnable payRunnable = () -> {

            com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);
            java.util.Map<String, String> result = alipay.payV2(orderInfo, true);

            android.os.Message msg = new android.os.Message();
            msg.what = 1;
            msg.obj = result;
            // The result map travels as msg.obj with what = 1, and it is processed on the thread
            // of the handler's looper, not on the pay thread.
            mHandler.sendMessage(msg);


        };

        // A new thread is started on each call, and nothing keeps a reference to it or joins it.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void submitPurchase(String couponid, String productid, String bookingid, String phoneuuid, String numofcourse, String payway, String wallet) {
        // All seven strings are forwarded in the same order to purchaseOrder, and the
        // OrderPurchaseBean goes to showPurchaseOrder.
        UserRepository.getInstance().purchaseOrder(couponid,productid,bookingid,phoneuuid,numofcourse,payway,wallet, view,

                addObserver(new BaseSubscriber<OrderPurchaseBean>() {
                    @Override
                    public void onSuccess(OrderPurchaseBean c) {
                        view.showPurchaseOrder(c);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
}
