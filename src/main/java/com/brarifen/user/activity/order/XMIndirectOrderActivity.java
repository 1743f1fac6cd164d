/*
 * Shows the details of one order, fetched through the presenter using the id from the launching
 * Intent, and lets the user go on to pay the rest of it. initViews reads the Intent extras, asks
 * for the detail and wires the click handlers. showOrderDetail then stores the result in
 * orderResult and resultOrderId, which the pay button, the two link views and the event handlers
 * read later. Until that callback arrives, those handlers do nothing or pass a null id. Prepay
 * data, if it arrives, goes either to the aliPay path, whose result comes back through payHandler,
 * or to a WeChat PayReq sent through wxApi.
 */
package com.brarifen.user.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarifen.user.R;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.OrderDetailBean;
import com.brarifen.user.bean.nomal.OrderPrepayBean;
import com.brarifen.user.bean.nomal.WXPayBean;
import com.brarifen.user.bean.util.PayResult;
import com.brarifen.user.contract.OrderDetailContract;
import com.brarifen.user.presenter.OrderPresenter;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.utils.DateUtils;
import com.brarifen.user.utils.JsonUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.PayUtils;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.widget.Myscrollview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Acts as the View2 side of the order contract: the presenter calls back into showOrderDetail,
 * showPrepay and the result methods below.
 */
public class XMIndirectOrderActivity  extends BaseMvpActivity<OrderPresenter> implements OrderDetailContract.View2 {


    @BindView(R.id.back_image)
    ImageView           backImage;
    @BindView(R.id.back_ll)
    LinearLayout        backLl;
    @BindView(R.id.tv_maintitle_name)
    TextView            tvMaintitleName;
    @BindView(R.id.iv_right_image)
    ImageView           ivRightImage;
    @BindView(R.id.tv_right_text)
    TextView            tvRightText;
    @BindView(R.id.ll_main_right)
    LinearLayout        llMainRight;
    @BindView(R.id.ve_maintitle_line)
    View                veMaintitleLine;
    @BindView(R.id.cl_center)
    ConstraintLayout    clCenter;
    @BindView(R.id.v_center)
    View                vCenter;
    @BindView(R.id.tv_indirp_sm)
    TextView            tvIndirpSm;
    @BindView(R.id.tv_indirp_ys)
    TextView            tvIndirpYs;
    @BindView(R.id.iv_orderimage)
    ImageView           ivOrderimage;
    @BindView(R.id.ll_indirp_xieyi)
    LinearLayout        llIndirpXieyi;

    @BindView(R.id.tv_indirp_typetext)
    TextView            tvIndirpTypetext;
    @BindView(R.id.tv_indirp_type)
    TextView            tvIndirpType;
    @BindView(R.id.v_line1)
    View                vLine1;
    @BindView(R.id.tv_indirp_teacher)
    TextView            tvIndirpTeacher;
    @BindView(R.id.tv_indirp_name)
    TextView            tvIndirpName;
    @BindView(R.id.v_line2)
    View                vLine2;
    @BindView(R.id.tv_indirp_notext)
    TextView            tvIndirpNotext;
    @BindView(R.id.tv_indirp_no)
    TextView            tvIndirpNo;
    @BindView(R.id.v_line3)
    View                vLine3;
    @BindView(R.id.tv_indirp_timetext)
    TextView            tvIndirpTimetext;
    @BindView(R.id.tv_indirp_time)
    TextView            tvIndirpTime;
    @BindView(R.id.v_line4)
    View                vLine4;
    @BindView(R.id.tv_indirp_coupontext)
    TextView            tvIndirpCoupontext;
    @BindView(R.id.tv_indirp_coupon)
    TextView            tvIndirpCoupon;
    @BindView(R.id.v_line5)
    View                vLine5;
    @BindView(R.id.tv_indirp_tottext)
    TextView            tvIndirpTottext;
    @BindView(R.id.tv_indirp_totle)
    TextView            tvIndirpTotle;
    @BindView(R.id.tv_indirp_detext)
    TextView            tvIndirpDetext;
    @BindView(R.id.tv_indirp_detotle)
    TextView            tvIndirpDetotle;
    @BindView(R.id.tv_ordergo_topay)
    TextView            tvOrdergoTopay;
    @BindView(R.id.tv_indirp_leftext)
    TextView            tvIndirpLeftext;
    @BindView(R.id.tv_indirp_timeleft)
    TextView            tvIndirpTimeleft;
    @BindView(R.id.tv_indirp_descext)
    TextView            tvIndirpDescext;
    @BindView(R.id.msv_order)
    Myscrollview        msvOrder;
    @BindView(R.id.tv_indirp_desc)
    TextView            tvIndirpDesc;


    /**
     * Taken from the "orderid" extra and passed to loadOrderDetail; nothing else in this class
     * reads it.
     */
    private String      orderId;
    /**
     * Chooses the branch in showPrepay: "1" takes the aliPay path and any other value builds a
     * WeChat request. Nothing in this class assigns it again.
     */
    private String      payType = "1";
    private int         payMode = 1;
    /**
     * Starts true, so the pay button works until the user taps the checkbox image to clear it.
     */
    private boolean     agreeChecked = true;
    /**
     * Read from the "status" extra, or -1 if the extra is absent; only the value 4 is treated
     * specially.
     */
    private int         orderStatus;
    /**
     * Percentage already paid, from the "payrate" extra, default 0; below 100 the agreement row
     * and pay button are shown.
     */
    private int         payRate;
    /**
     * Order id from the last detail load; the payment-confirmation and retry calls send it to the
     * presenter.
     */
    private String      resultOrderId;
    /**
     * Null until showOrderDetail runs, and every click handler that reads it checks for null
     * first.
     */
    private OrderDetailBean.ResultBean orderResult;
    private IWXAPI      wxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indirectpay;
    }


    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Passes this activity both as the context and as the view that receives the presenter's
        // callbacks.
        presenter = new OrderPresenter(this, this);

    }

    /**
     * Pairs with onPause so that the analytics library can time how long this page is in the
     * foreground under the same page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("XMIndirectOrderActivity");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XMIndirectOrderActivity");
    }
    @Override
    protected void initData() {
    }

    /**
     * Reads the Intent, starts the detail request, and sets the button visibility before any
     * detail has arrived. The click handlers set up here depend on the later callback.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setMainTitle("订单详情");
        // The WeChat API object is created and registered here so that showPrepay can send a
        // PayReq through it.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        orderId = getIntent().getStringExtra("orderid");
        orderStatus = getIntent().getIntExtra("status",-1);
        payRate = getIntent().getIntExtra("payrate",0);

        // The request is asynchronous: orderResult stays null until showOrderDetail is called.
        presenter.loadOrderDetail(orderId);
        // Status 4 hides paying regardless of rate. Otherwise, for example, payRate 60 shows the
        // agreement row and the pay button, while payRate 100 hides them.
        if (orderStatus == 4) {
            llIndirpXieyi.setVisibility(View.GONE);
            tvOrdergoTopay.setVisibility(View.GONE);
        } else {
                if (payRate < 100) {
                    llIndirpXieyi.setVisibility(View.VISIBLE);
                    tvOrdergoTopay.setVisibility(View.VISIBLE);
                } else {
                    llIndirpXieyi.setVisibility(View.GONE);
                    tvOrdergoTopay.setVisibility(View.GONE);
                }
            }

        // Opens the direct-order screen for the unpaid remainder rather than paying from here.
        tvOrdergoTopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps until the order detail has loaded.
                if (orderResult == null) {
                    return;
                }
                if (!agreeChecked) {
                    ToastHelper.showToast("请先同意隐私协议");
                    return;
                }
                // Most extras are fixed placeholders: amount 1, empty ids and zero discounts. The
                // real values are the order id, title, total price and the remaining amount.
                Intent intent = new Intent(context, XMDirectOrderActivity.class);
                intent.putExtra("serviceid", "" + orderResult.getOrderId());
                intent.putExtra("payid", "");
                intent.putExtra("amount", 1);
                intent.putExtra("unitprice", orderResult.getTotalMoney());
                intent.putExtra("ordertitle", orderResult.getTitle());
                intent.putExtra("type", "type");
                intent.putExtra("time", 0);
                intent.putExtra("discount", 0.0);
                intent.putExtra("currentPrice", 0.0);
                intent.putExtra("isFirstOrder", false);
                intent.putExtra("firstunitprice", 0.0);
                // Remaining amount is the total minus what has been paid, for example 500 - 200 =
                // 300.
                intent.putExtra("surplusmoney", orderResult.getTotalMoney() - orderResult.getPaidTotalMoney());
                intent.putExtra("serviceSubid", "");
                startActivity(intent);
            }
        });
        // Toggles agreeChecked and swaps both the checkbox icon and the pay button background to
        // match the new state.
        ivOrderimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreeChecked) {
                    agreeChecked = false;
                    ivOrderimage.setImageResource(R.mipmap.click_mark_icon);
                    tvOrdergoTopay.setBackground(getResources().getDrawable(R.drawable.shape_bkg_ff5657_un));
                } else {
                    agreeChecked = true;
                    ivOrderimage.setImageResource(R.mipmap.default_mark_icon);
                    tvOrdergoTopay.setBackground(getResources().getDrawable(R.drawable.shape_main_button));
                }
            }
        });
        // The two link views open the order's agreement URLs in a web page with the user token;
        // the tap is ignored if the detail has not loaded or the URL is empty.
        tvIndirpSm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderResult != null && !TextUtils.isEmpty(orderResult.getServiceAgreementUrl())) {
                    PageRouter.openWebWithToken(XMIndirectOrderActivity.this, orderResult.getServiceAgreementUrl(), "服务声明");
                }
            }
        });
        tvIndirpYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderResult != null && !TextUtils.isEmpty(orderResult.getPrivacyAgreementUrl())) {
                    PageRouter.openWebWithToken(XMIndirectOrderActivity.this, orderResult.getPrivacyAgreementUrl(), "隐私协议");
                }
            }
        });
        MobclickAgent.onEvent(context, "XMIndirectOrderActivity");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void showResult(StringBean result) {
        ToastHelper.showToast("取消订单成功");
        finish();
    }

    /**
     * Shows a toast that fetching the order failed.
     */
    @Override
    public void hideLoading() {
        ToastHelper.showToast("订单获取失败，请稍后再试");
    }


    /**
     * Event-bus handlers, delivered on the main thread and keyed by the numeric code.
     */
    @Subscribe(code = 207, threadMode = ThreadMode.MAIN)
    public void onFinishEvent(Boolean event) {
        finish();
    }
    @Subscribe(code = 1225, threadMode = ThreadMode.MAIN)
    public void onRetryPayEvent(Boolean event) {
        // Uses resultOrderId from the last detail load, so it is null if the event arrives before
        // showOrderDetail.
        presenter.commentOrder(resultOrderId, "1");
    }
    @Override
    public void showCancelResult(StringBean result) {
        ToastHelper.showToast("支付成功");
        finish();
    }
    @Override
    public void showConfirmResult(StringBean result) {
        ToastHelper.showToast("支付成功");
        finish();
    }
    /**
     * Stores the result for the click handlers and fills the text views. Several views receive
     * values that differ from their ids: tvIndirpName gets the order number, tvIndirpNo the
     * teacher name, and so on.
     */
    @Override
    public void showOrderDetail(OrderDetailBean orderDetail) {
        resultOrderId = orderDetail.getResult().getOrderId();
        orderResult = orderDetail.getResult();
        tvIndirpTypetext.setText(orderResult.getTitle());
        tvIndirpName.setText("" + orderResult.getOrderNo());
        tvIndirpNo.setText(orderResult.getTeacherName());
        tvIndirpTime.setText(orderResult.getAssistantName());
        tvIndirpCoupon.setText("￥" + orderResult.getTotalMoney());
        tvIndirpTotle.setText(orderResult.getPayRate() + "%");
        tvIndirpDetotle.setText(DateUtils.formatTimestamp("" + orderResult.getCreateTime(), "yyyy-MM-dd"));
        // A start time of 0 means no service period, so the range text is cleared instead of
        // formatting two timestamps.
        if (orderResult.getStartTime() == 0) {
            tvIndirpTimeleft.setText("");
        } else {
            tvIndirpTimeleft.setText(DateUtils.formatTimestamp("" + orderResult.getStartTime(), "yyyy-MM-dd") + "--" + DateUtils.formatTimestamp("" + orderResult.getEndTime(), "yyyy-MM-dd"));
        }
        tvIndirpDesc.setText(orderResult.getIntro());
        // A status outside 0 to 4 leaves tvIndirpType unchanged.
        if (orderDetail.getResult().getServStatus() == 0) {// 0 未开始，1进行中，2暂停，3已完成，4关闭
            tvIndirpType.setText("未开始");
        } else if (orderDetail.getResult().getServStatus() == 1) {// 0 未开始，1进行中，2暂停，3已完成，4关闭
            tvIndirpType.setText("进行中");
        }else if (orderDetail.getResult().getServStatus() == 2) {// 0 未开始，1进行中，2暂停，3已完成，4关闭
            tvIndirpType.setText("暂停");
        }else if (orderDetail.getResult().getServStatus() == 3) {// 0 未开始，1进行中，2暂停，3已完成，4关闭
            tvIndirpType.setText("已完成");
        }else if (orderDetail.getResult().getServStatus() == 4) {// 0 未开始，1进行中，2暂停，3已完成，4关闭
            tvIndirpType.setText("关闭");
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtils.logWarn("支付结果", "传递" + msg.what);
            if (msg.what == 1) {
                // msg.obj must be the result map from the payment call, or this cast fails.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                LogUtils.logWarn("支付结果", resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success, asks the presenter to confirm the order; showConfirmResult then
                    // toasts and finishes the page.
                    presenter.confirmOrder(resultOrderId,"1");

                } else {
                    ToastHelper.showToast("支付失败");
                }
            }
        }
    };
    /**
     * Static, so the last prepay string is shared by every instance of this activity.
     */
    private static String prepayParam;
    /**
     * Dispatches the server's prepay string to the payment SDK chosen by payType; a null or empty
     * string only shows a toast.
     */
    @Override
    public void showPrepay(OrderPrepayBean prepay) {
        prepayParam = prepay.getResult().getPrepayParam();
        if (prepayParam != null && prepayParam.length() > 0) {
            if (payType.equals("1")) {
                LogUtils.logInfo("提交时间", "++" + prepayParam + "++");
                PayUtils.aliPay(prepayParam, this, payHandler);
            } else {
                // The prepay string is parsed as JSON into WXPayBean; if building the request
                // returns null, nothing is sent.
                PayReq req = PayUtils.buildWxPayReq(JsonUtils.fromJson2(prepayParam, WXPayBean.class));
                if (req != null) {
                    boolean isSend = wxApi.sendReq(req);
                    LogUtils.logInfo("提交是否成功", "++" + isSend + "++");
                }
            }
        } else {
            ToastHelper.showToast("暂时无法获取订单信息");
        }
    }

}
