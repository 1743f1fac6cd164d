/*
 * Starts payments. Alipay runs PayTask.payV2 on a new background thread and posts the result Map
 * to the caller's Handler. WeChat Pay only gets a PayReq filled from the server's prepay data,
 * which the caller then sends. aliPay and pay forward to alipay unchanged.
 */
package com.brarifen.user.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.brarifen.user.bean.nomal.WXPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

/**
 * 支付宝 / 微信支付
 */
public class PayUtils {

    /**
     * 支付宝结果的 Message.what，obj 为 payV2 返回的 Map&lt;String, String&gt;
     */
    public static final int SDK_PAY_FLAG = 1;

    private PayUtils() {
    }

    /**
     * 支付宝支付。payV2 会阻塞到支付流程结束，所以在新线程中执行；结果以 what = SDK_PAY_FLAG、
     * obj = 结果 Map 的 Message 发给 handler。
     *
     * @param orderInfo 服务端返回的订单信息
     */
    public static void alipay(final String orderInfo, final Activity activity, final Handler handler) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask takes the Activity it uses to show the payment screens.
                PayTask task = new PayTask(activity);
                Map<String, String> result = task.payV2(orderInfo, true);
                // The result is delivered on the thread of the Handler's Looper, not on this
                // worker thread.
                Message msg = Message.obtain();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // Returns immediately; the outcome reaches the caller only through handler.
        new Thread(payRunnable).start();
    }

    public static void aliPay(String orderInfo, Activity activity, Handler handler) {
        alipay(orderInfo, activity, handler);
    }

    public static void pay(String orderInfo, Activity activity, Handler handler) {
        alipay(orderInfo, activity, handler);
    }

    /**
     * 由服务端返回的预支付参数构造微信支付请求；bean 为 null 时返回 null
     */
    public static PayReq buildWxPayReq(WXPayBean bean) {
        if (bean == null) {
            return null;
        }
        PayReq req = new PayReq();
        // Fields are copied as given with no checks; a field missing from bean stays null in the
        // request.
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        return req;
    }
}
