/*
 * Runs a checkout screen for buying a service. It reads prices, quantity and first-order flags
 * from the launching Intent, then recomputes the amount due whenever a wallet balance reply, a
 * coupon event or the balance switch changes. Those paths share orderPrice, payableAmount,
 * noRealPayment and payMethod, and the buy button reads them to either open the balance dialog or
 * submit through PayPresenter. The presenter's purchase reply carries a prepay string that is
 * handed to Alipay or WeChat. An empty prepay string is mostly treated as already paid, and
 * success posts event 207 with true and closes the screen.
 */
package com.brarifen.user.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarifen.user.R;
import com.brarifen.user.activity.coupon.XMBuyCouponActivity;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.OrderPurchaseBean;
import com.brarifen.user.bean.nomal.UseCouponBean;
import com.brarifen.user.bean.nomal.WXPayBean;
import com.brarifen.user.bean.nomal.WalletBalanceBean;
import com.brarifen.user.bean.util.PayResult;
import com.brarifen.user.contract.PurchaseContract;
import com.brarifen.user.presenter.PayPresenter;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.fragment.order.UseBalanceDialogFragment;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.JsonUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.DecimalUtils;
import com.brarifen.user.utils.PayUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class XMDirectOrderActivity extends BaseMvpActivity<PayPresenter> implements PurchaseContract.View2 {


    //返回
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.bkg_1)
    View bkg1;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    //标题
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;

    //购买时长
    @BindView(R.id.tv_dirorder_type)
    TextView tvDirorderType;
    @BindView(R.id.type_text_line1)
    View typeTextLine1;
    @BindView(R.id.type_text_line)
    View typeTextLine;
    @BindView(R.id.iv_orderimage)
    ImageView ivOrderimage;
    @BindView(R.id.tv_indirp_sm)
    TextView tvIndirpSm;
    @BindView(R.id.tv_indirp_ys)
    TextView tvIndirpYs;
    @BindView(R.id.ll_indirp_xieyi)
    LinearLayout llIndirpXieyi;
    //订单金额
    @BindView(R.id.tv_ordergo_real)
    TextView tvOrdergoReal;
    @BindView(R.id.tv_ordergo_prime)
    TextView tvOrdergoPrime;
    //立即购买
    @BindView(R.id.tv_ordergo_go)
    TextView tvOrdergoGo;

    //优惠券
    @BindView(R.id.ll_dirorder_coupon)
    LinearLayout llDirorderCoupon;
    @BindView(R.id.tv_dirorder_coupont)
    TextView tvDirorderCoupont;
    @BindView(R.id.tv_dirorder_couponmoney)
    TextView tvDirorderCouponmoney;

    @BindView(R.id.view_center)
    View viewCenter;
    //余额
    @BindView(R.id.ll_dirorder_balance)
    LinearLayout llDirorderBalance;
    @BindView(R.id.tv_dirorder_balancet)
    TextView tvDirorderBalancet;
    @BindView(R.id.tv_dirorder_balance)
    TextView tvDirorderBalance;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.sw_dirorder_baselect)
    Switch swDirorderBaselect;


    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    /**
     * Starts true, so buying works without touching the checkbox; the image tap toggles it and the
     * buy button refuses while it is false.
     */
    private boolean agreementChecked = true;

    //支付宝，微信
    @BindView(R.id.cl_dirorder_paywx)
    ConstraintLayout clDirorderPaywx;
    @BindView(R.id.iv_dirorder_wximage)
    RoundedImageView ivDirorderWximage;
    @BindView(R.id.tv_dirorder_paytext)
    TextView tvDirorderPaytext;
    @BindView(R.id.iv_dirorder_wxselect)
    ImageView ivDirorderWxselect;
    @BindView(R.id.cl_dirorder_payzhifubao)
    ConstraintLayout clDirorderPayzhifubao;
    @BindView(R.id.iv_dirorder_zfbimage)
    RoundedImageView ivDirorderZfbimage;
    @BindView(R.id.iv_dirorder_zfbselect)
    ImageView ivDirorderZfbselect;

    @BindView(R.id.ll_ordg_bottom)
    LinearLayout llOrdgBottom;

    /**
     * Created on the first showPayDialog call and reused afterwards; its arguments are replaced on
     * every show.
     */
    private UseBalanceDialogFragment payFragment;
    /**
     * Created and registered in initViews; showPurchaseOrder sends WeChat PayReq objects through
     * it.
     */
    private IWXAPI wxApi;

    /**
     * Starts at 1. The tiles only ever pass 1 or 2, so the visual branch in selectPayType runs on
     * every call shown.
     */
    private int payType = 1;//1 支付宝 2 微信
    /**
     * Mirrors the balance switch and starts true; it is boxed, so the buy handler unboxes it.
     */
    private Boolean useBalance = true;//是否使用余额
    /**
     * "0" means no coupon; onCouponSelected replaces it with the bean's receive id, which may
     * itself be 0.
     */
    private String couponId = "0";//使用优惠券的id
    private double balance;//余额
    /**
     * When positive it overwrites unitPrice in initViews, and hideLoading submits surplusMoney
     * minus discountMoney.
     */
    private double surplusMoney;//剩余金额
    /**
     * "0" means nothing selected; the buy button blocks on "0" only while payableAmount is above
     * zero, and resetPayType puts it back to "0".
     */
    private String payMethod = "0";//支付方式 支付方式(1是支付宝,2是微信)
    private double discountMoney;//优惠券折扣钱数
    private double discountRate;//优惠券折扣率
    /**
     * Amount still due after coupon and balance; set to 0 whenever the balance covers the price.
     */
    private double payableAmount;//应付金额
    /**
     * Price after the coupon but before the balance; it can go negative when a coupon exceeds the
     * price.
     */
    private double orderPrice;//订单金额
    /**
     * time is only forwarded to the dialog; amount times unitPrice gives the price when this is
     * not a first order; couponType 1 shows money off, any other value shows a rate.
     */
    private int time, amount, serviceDuration, serviceCount, couponType;
    /**
     * discount and currentPrice only drive the struck-through price; firstUnitPrice replaces the
     * normal price when isFirstOrder is set.
     */
    private double discount, unitPrice, currentPrice, firstUnitPrice;
    /**
     * True when nothing is left for Alipay or WeChat; the buy button then opens the balance dialog
     * instead of submitting directly.
     */
    private boolean noRealPayment;
    /**
     * Chooses firstUnitPrice over amount times unitPrice in every price calculation.
     */
    private boolean isFirstOrder;
    //支付宝，微信加密数据
    private static String prepayParam;
    //接收到的serviceid
    private String serviceId, serviceSubId,orderTitle,payId;
    //订单号
    private String orderCode;
    //网页
    private String serviceAgreementUrl, privacyAgreementUrl, walletProtocolUrl;


    /**
     * Receives the Alipay result that PayUtils.alipay posts. Only messages with what equal to 1
     * are handled, and msg.obj must be the result map.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            LogUtils.logWarn("支付结果", "传递" + msg.what);
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                // On the status string the existing comment names, the presenter is asked to
                // create the purchase order for orderCode from the last purchase reply; any other
                // status only shows a failure toast.
                String resultStatus = payResult.getResultStatus();
                LogUtils.logWarn("支付结果", resultStatus);
                // 判断resultStatus 为9000则代表支付成功

                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                    presenter.createPurchaseOrder(orderCode, "1");


                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    ToastHelper.showToast("支付失败");
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_directorder;
    }


    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Binds the presenter to this view, so its replies arrive in showPurchaseOrder,
        // showWalletBalance, showPurchaseResult and showError.
        presenter = new PayPresenter(this, this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        setMainTitle("选择支付方式");


        // Uses the application context; registerApp must run before wxApi.sendReq in
        // showPurchaseOrder.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");


        // The Alipay tile selects flag 1 and the WeChat tile flag 2. These set payMethod to "1" or
        // "2".
        clDirorderPayzhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(1);
            }
        });

        clDirorderPaywx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(2);
            }
        });


        //传递数据
        amount = getIntent().getIntExtra("amount", 0);
        // Missing extras fall back to 0, false or null, so an Intent without amount gives a zero
        // non-first-order price.
        time = getIntent().getIntExtra("time", 0);
        serviceId = getIntent().getStringExtra("serviceid");
        discount = getIntent().getDoubleExtra("discount", 0);
        unitPrice = getIntent().getDoubleExtra("unitprice", 0);
        currentPrice = getIntent().getDoubleExtra("currentPrice", 0);
        serviceSubId = getIntent().getStringExtra("serviceSubid");
        firstUnitPrice = getIntent().getDoubleExtra("firstunitprice", 0);
        isFirstOrder = getIntent().getBooleanExtra("isFirstOrder", false);
        surplusMoney = getIntent().getDoubleExtra("surplusmoney", 0);
        orderTitle = getIntent().getStringExtra("ordertitle");
        payId=getIntent().getStringExtra("payid");
        // An empty payId is turned into null, so submitPurchase receives null rather than "".
        if (TextUtils.isEmpty(payId)) payId=null;

        // A positive remaining amount replaces the unit price; for example surplus 30 with
        // unitPrice 50 makes unitPrice 30, so amount 1 prices at 30.
        if (surplusMoney > 0) unitPrice = surplusMoney;


        tvDirorderType.setText(TextUtils.isEmpty(orderTitle) ? "" : orderTitle);

        //价格设置
        tvOrdergoPrime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The struck-through price is currentPrice when both values are set. Otherwise it is
        // derived: unitPrice 40 with discount 8 gives 40 / 8 * 10 = 50.00, and no discount leaves
        // it blank.
        if (discount > 0 && currentPrice > 0) {
            tvOrdergoPrime.setText(DecimalUtils.format(currentPrice, 2));
        } else if (discount > 0) {
            tvOrdergoPrime.setText(DecimalUtils.format((unitPrice) / discount * 10, 2));
        } else {
            tvOrdergoPrime.setText("");
        }

        //余额点击选择
        swDirorderBaselect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {

                // Checking compares the balance with the current payableAmount. If the balance
                // does not cover it, payableAmount is rebuilt from orderPrice; for example
                // orderPrice 100 and balance 30 give 70.
                if (isChecked) {
                    useBalance = true;
                    if (balance >= payableAmount) {
                        tvOrdergoReal.setText("¥0.00");
                        noRealPayment = true;
                        payableAmount = 0;
                        resetPayType();
                    } else {

                        payableAmount = orderPrice - balance;
                        noRealPayment = false;
                        tvOrdergoReal.setText("¥" + DecimalUtils.format(orderPrice - balance, 2));
                    }


                } else {

                    // Unchecking shows orderPrice clamped to 0 for display only, while
                    // payableAmount keeps the raw value and anything not above 0 counts as no
                    // payment.
                    if (orderPrice < 0)
                        tvOrdergoReal.setText("¥0.00");
                    else
                        tvOrdergoReal.setText("¥" + DecimalUtils.format(orderPrice, 2));
                    payableAmount = orderPrice;

                    if (payableAmount > 0) {
                        noRealPayment = false;
                    } else {
                        noRealPayment = true;
                    }

                    useBalance = false;
                }

            }
        });


        //点击优惠券
        llDirorderCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon page gets the amount a coupon would apply to: firstUnitPrice on a
                // first order, otherwise amount times unitPrice, e.g. 3 × 20 gives "60.0". Its
                // choice comes back through event 205.
                Intent intent = new Intent(XMDirectOrderActivity.this, XMBuyCouponActivity.class);
                intent.putExtra("serviceType", "2");
                intent.putExtra("couponId", couponId);

                if (isFirstOrder) {
                    intent.putExtra("money", String.valueOf(firstUnitPrice));
                } else {
                    intent.putExtra("money", String.valueOf(amount * unitPrice));
                }
                startActivity(intent);
            }
        });


        //立即购买
        tvOrdergoGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement must be accepted before anything else. A payment method is
                // demanded only while money is still due.
                if (!agreementChecked) {
                    ToastHelper.showToast("请先同意隐私协议");
                    return;
                }
                if (payableAmount > 0 && payMethod.equals("0")) {
                    ToastHelper.showToast("请选择支付方式");
                    return;
                }

                // With the balance on, a fully covered order opens the dialog and a partly covered
                // one submits straight through hideLoading. With it off, a zero order opens the
                // dialog and anything else is submitted with "0" as the fourth argument.
                if (useBalance) {
                    if (noRealPayment) {
                        showPayDialog();
                    } else {
                        hideLoading();
                    }
                } else {

                    if (noRealPayment) {
                        showPayDialog();
                    } else {
                        presenter.submitPurchase(payId, serviceId, payMethod, "0", couponId, String.valueOf(discountMoney), String.valueOf(surplusMoney));
                    }
                }
            }
        });

        //协议
        ivOrderimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox image and the buy button background are swapped together so the
                // button looks disabled while the agreement is unchecked.
                if (agreementChecked) {
                    agreementChecked = false;
                    ivOrderimage.setImageResource(R.mipmap.click_mark_icon);
                    tvOrdergoGo.setBackground(getResources().getDrawable(R.drawable.shape_bkg_ff5657_un));
                } else {
                    agreementChecked = true;
                    ivOrderimage.setImageResource(R.mipmap.default_mark_icon);
                    tvOrdergoGo.setBackground(getResources().getDrawable(R.drawable.shape_main_button));
                }

            }
        });


        //跳转网页
        tvIndirpSm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The agreement links come from the wallet balance reply; until it arrives these
                // taps do nothing.
                if (!TextUtils.isEmpty(serviceAgreementUrl)) {
                    PageRouter.openWebWithToken(context, serviceAgreementUrl, "服务声明");
                }
            }
        });

        tvIndirpYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(privacyAgreementUrl)) {
                    PageRouter.openWebWithToken(context, privacyAgreementUrl, "隐私政策");
                }
            }
        });


        presenter.setPaymentEnabled(false);


        //用戶統計
        MobclickAgent.onEvent(context, "XMDirectOrderActivity");
    }


    /**
     * 刷新
     */
    @Subscribe(code = 1225, threadMode = ThreadMode.MAIN)
    public void onPayRefresh(Boolean aBoolean) {
        // Event 1225 re-queries the wallet, passing orderCode, which stays null until a purchase
        // reply has arrived.
        presenter.queryWalletBalance(orderCode, "1");
    }

    /**
     * 选择支付方式
     */
    private void selectPayType(int flag) {
        // Highlights the chosen tile, shows only its check mark and sets payMethod, then stores
        // the flag in payType.
        if (payType > 0) {
            if (flag == 1) {
                clDirorderPayzhifubao.setBackgroundResource(R.drawable.shape_paytype_backg_s);
                clDirorderPaywx.setBackgroundResource(R.drawable.shape_paytype_backg);
                payMethod = "1";
                ivDirorderZfbselect.setVisibility(View.VISIBLE);
                ivDirorderWxselect.setVisibility(View.GONE);
            } else {
                clDirorderPaywx.setBackgroundResource(R.drawable.shape_paytype_backg_s);
                clDirorderPayzhifubao.setBackgroundResource(R.drawable.shape_paytype_backg);
                payMethod = "2";
                ivDirorderZfbselect.setVisibility(View.GONE);
                ivDirorderWxselect.setVisibility(View.VISIBLE);
            }
        }
        payType = flag;
    }


    /**
     * 是否支付
     */
    @Subscribe(code = 222, threadMode = ThreadMode.MAIN)
    public void onPayConfirmed(Boolean value) {
        // Event 222 with true submits the order through hideLoading. With false it posts event 207
        // as false and closes the screen without buying.
        if (value) {
            hideLoading();
        } else {
            RxBus.getDefault().post(207, false);
            finish();
        }
    }

    /**
     * 购买
     */
    private void hideLoading() {
        //剩余时长
        if (surplusMoney > 0) {
            // For a remaining-amount order, the fourth argument is the remainder less the coupon;
            // for example 30 − 5 is submitted as "25" after formatting.
            presenter.submitPurchase(payId, serviceId, payMethod, DecimalUtils.formatAmount(surplusMoney - discountMoney), couponId, String.valueOf(discountMoney), String.valueOf(surplusMoney));
        } else {
            //作为用户余额支付
            if (amount * unitPrice- discountMoney - balance > 0) {

                // The balance is smaller than the price after the coupon, so the whole balance
                // goes as the fourth argument; for example 5 × 20 − 10 = 90 against a balance of
                // 30 sends "30.0" and leaves 60 for the chosen method.
                if (currentPrice > 0) {
                    presenter.submitPurchase(payId, serviceId, payMethod, String.valueOf(balance), couponId, String.valueOf(discountMoney), null);
                } else {
                    presenter.submitPurchase(payId, serviceId, payMethod, String.valueOf(balance), couponId, String.valueOf(discountMoney), null);
                }
                // 使用优惠券作为支付
            } else if (amount * unitPrice-discountMoney > 0) {

                // The balance covers the price after the coupon, so only that price is sent as the
                // fourth argument; for example 90 against a balance of 120 sends "90" after
                // formatting.
                if (currentPrice > 0) {
                    presenter.submitPurchase(payId, serviceId, payMethod, DecimalUtils.formatAmount(amount * unitPrice-discountMoney), couponId, String.valueOf(discountMoney), null);
                } else {
                    presenter.submitPurchase(payId, serviceId, payMethod, DecimalUtils.formatAmount(amount * unitPrice-discountMoney), couponId, String.valueOf(discountMoney), null);
                }

                //优惠券支付
            } else {

                // The coupon alone covers the price, so the fourth argument is "0".
                if (currentPrice > 0) {
                    presenter.submitPurchase(payId, serviceId, payMethod, "0", couponId, String.valueOf(discountMoney), null);
                } else {
                    presenter.submitPurchase(payId, serviceId, payMethod, "0", couponId, String.valueOf(discountMoney), null);
                }
            }
        }
    }


    private void resetPayType() {
        // Clears any selection when nothing is due, so the buy button does not demand a payment
        // method.
        payMethod = "0";
        ivDirorderZfbselect.setVisibility(View.GONE);
        ivDirorderWxselect.setVisibility(View.GONE);
        clDirorderPaywx.setBackgroundResource(R.drawable.shape_paytype_backg);
        clDirorderPayzhifubao.setBackgroundResource(R.drawable.shape_paytype_backg);
    }

    /**
     * 优惠券选中后返回的操作
     */
    @Subscribe(code = 205, threadMode = ThreadMode.MAIN)
    public void onCouponSelected(UseCouponBean.ResultBean bean) {
        // Event 205 from the coupon page. Every branch below sets orderPrice, payableAmount,
        // noRealPayment and the shown amount from scratch, using the current balance and
        // useBalance.
        couponId = String.valueOf(bean.getReceiveId());
        discountRate = bean.getDiscount();
        discountMoney = bean.getDiscountMoney();
        couponType = bean.getType();

        //表示无券可用
        if (bean.getReceiveId() == 0) {
            // A receive id of 0 means no usable coupon, so the coupon label is hidden and the
            // struck-through price is cleared.
            tvDirorderCouponmoney.setVisibility(View.GONE);
            tvOrdergoPrime.setText("");

            // 如果是新用户
            if (isFirstOrder) {
                // On a first order the coupon is ignored and the price is firstUnitPrice; for
                // example price 10 with balance 4 and the balance on leaves 6 due.
                orderPrice = firstUnitPrice;

                if (balance >= firstUnitPrice) {
                    if (useBalance) {
                        tvOrdergoReal.setText("¥0.00");
                        noRealPayment = true;
                        payableAmount = 0;
                        resetPayType();
                    } else {
                        payableAmount = firstUnitPrice;
                        noRealPayment = false;
                        tvOrdergoReal.setText("¥" + DecimalUtils.format(firstUnitPrice, 2));
                    }
                } else {
                    //选中余额

                    if (useBalance) {
                        payableAmount = firstUnitPrice - balance;
                        noRealPayment = false;
                        tvOrdergoReal.setText("¥" + DecimalUtils.format(firstUnitPrice - balance, 2));
                    } else {
                        payableAmount = firstUnitPrice;
                        noRealPayment = false;
                        tvOrdergoReal.setText("¥" + DecimalUtils.format(firstUnitPrice, 2));
                    }
                }
                //如果是老用户
            } else {
                // This path still subtracts whatever discountMoney the bean carried, even though
                // no coupon id was returned.
                orderPrice = amount * unitPrice-discountMoney;
                if (balance >= amount * unitPrice - discountMoney) {
                    if (useBalance) {
                        tvOrdergoReal.setText("¥0.00");
                        noRealPayment = true;
                        payableAmount = 0;
                        resetPayType();
                    } else {
                        payableAmount = unitPrice * amount - discountMoney;
                        // A discount at or above the price leaves nothing due, so the order counts
                        // as no payment and shows ¥0.00.
                        if (payableAmount > 0) {
                            noRealPayment = false;
                            tvOrdergoReal.setText("¥" + DecimalUtils.format(unitPrice * amount - discountMoney, 2));
                        } else {
                            noRealPayment = true;
                            tvOrdergoReal.setText("¥0.00");
                        }
                    }
                } else {
                    if (useBalance) {
                        payableAmount = unitPrice * amount - discountMoney - balance;
                        noRealPayment = false;
                        tvOrdergoReal.setText("¥" + DecimalUtils.format(unitPrice * amount - discountMoney - balance, 2));
                    } else {
                        payableAmount = unitPrice * amount - discountMoney;
                        noRealPayment = false;
                        tvOrdergoReal.setText("¥" + DecimalUtils.format(unitPrice * amount - discountMoney, 2));
                    }
                }
            }
        } else {

            // Type 1 shows money off, such as "-¥5.00"; other types show the rate times ten with
            // one decimal, so 0.85 reads "8.5折".
            tvDirorderCouponmoney.setVisibility(View.VISIBLE);
            if (couponType==1) {
                tvDirorderCouponmoney.setText("-¥" + DecimalUtils.format(discountMoney, 2));
            } else {
                tvDirorderCouponmoney.setText(DecimalUtils.format(discountRate * 10, 1) + "折");
            }


            // 如果是新用户
            if (isFirstOrder) {

                // When the coupon exceeds the first-order price, the else branch clamps everything
                // to zero and clears the payment method.
                if (firstUnitPrice - discountMoney > 0) {
                    orderPrice = firstUnitPrice - discountMoney;
                    if (balance >= firstUnitPrice - discountMoney) {
                        if (useBalance) {
                            tvOrdergoReal.setText("¥0.00");
                            noRealPayment = true;
                            payableAmount = 0;
                            resetPayType();
                        } else {
                            payableAmount = firstUnitPrice - discountMoney;
                            if (payableAmount > 0) {
                                noRealPayment = false;
                                tvOrdergoReal.setText("¥" + DecimalUtils.format(firstUnitPrice - discountMoney, 2));
                            } else {
                                noRealPayment = true;
                                tvOrdergoReal.setText("¥0.00");
                            }
                        }

                    } else {
                        //选中余额
                        if (useBalance) {
                            payableAmount = firstUnitPrice - discountMoney - balance;
                            noRealPayment = false;
                            tvOrdergoReal.setText("¥" + DecimalUtils.format(firstUnitPrice - discountMoney - balance, 2));
                        } else {
                            payableAmount = firstUnitPrice - discountMoney;
                            noRealPayment = false;
                            tvOrdergoReal.setText("¥" + DecimalUtils.format(firstUnitPrice - discountMoney, 2));
                        }
                    }

                    // The struck-through price shows the first-order price before the coupon.
                    tvOrdergoPrime.setText("¥" + DecimalUtils.format(firstUnitPrice, 2));

                } else {
                    orderPrice = 0;
                    resetPayType();
                    noRealPayment = true;
                    payableAmount = 0;
                    tvOrdergoReal.setText("¥" + DecimalUtils.format(0, 2));
                    tvOrdergoPrime.setText("¥" + DecimalUtils.format(unitPrice * amount, 2));
                }

                //如果是老用户
            } else {
                // Same balance logic as the no-coupon path; afterwards the struck-through price
                // shows amount times unitPrice before the coupon.
                orderPrice = amount * unitPrice-discountMoney;
                if (balance >= amount * unitPrice - discountMoney) {
                    if (useBalance) {
                        tvOrdergoReal.setText("¥0.00");
                        noRealPayment = true;
                        payableAmount = 0;
                        resetPayType();
                    } else {
                        payableAmount = unitPrice * amount - discountMoney;
                        if (payableAmount > 0) {
                            noRealPayment = false;
                            tvOrdergoReal.setText("¥" + DecimalUtils.format(unitPrice * amount - discountMoney, 2));
                        } else {
                            noRealPayment = true;
                            tvOrdergoReal.setText("¥0.00");
                        }
                    }
                } else {
                    if (useBalance) {
                        payableAmount = unitPrice * amount - discountMoney - balance;
                        noRealPayment = false;
                        tvOrdergoReal.setText("¥" + DecimalUtils.format(unitPrice * amount - discountMoney - balance, 2));
                    } else {
                        payableAmount = unitPrice * amount - discountMoney;
                        noRealPayment = false;
                        tvOrdergoReal.setText("¥" + DecimalUtils.format(unitPrice * amount - discountMoney, 2));
                    }
                }
                tvOrdergoPrime.setText("¥" + DecimalUtils.format(unitPrice * amount, 2));
            }
        }
    }


    /**
     * 显示购买
     */
    @Override
    public void showPurchaseOrder(OrderPurchaseBean bean) {
        // Both values are kept from the reply. orderCode is later used by the Alipay success path
        // and the wallet refresh.
        prepayParam = bean.getResult().getPrepayParam();
        orderCode = bean.getResult().getOrderCode();
        if (prepayParam != null && prepayParam.length() > 0) {
            LogUtils.logInfo("提交时间", "++" + prepayParam + "++");
            // For "1" the Alipay result comes back through payHandler. For "2" the string is
            // parsed as WXPayBean and built into a PayReq, and nothing is sent when that request
            // is null.
            if (payMethod.equals("1")) {
                PayUtils.alipay(prepayParam, this, payHandler);
            } else if (payMethod.equals("2")) {
                PayReq req = PayUtils.buildWxPayReq(JsonUtils.fromJson2(bean.getResult().getPrepayParam(), WXPayBean.class));
                if (req != null) {
                    LogUtils.logInfo("提交是否成功", "++" + wxApi.sendReq(req) + "++");
                }
            }
        } else {
            // With no prepay string the order counts as paid in every branch but one. That branch
            // has the balance off, is not a first order, still has money due and no remaining
            // amount, and only shows a toast while the screen stays open.
            if (useBalance) {
                ToastHelper.showToast("支付成功");
                finishWithSuccess();
            } else {
                if (isFirstOrder) {
                    ToastHelper.showToast("支付成功");
                    finishWithSuccess();
                } else {
                    if (payableAmount <= 0) {
                        ToastHelper.showToast("支付成功");
                        finishWithSuccess();
                    } else {
                        if (surplusMoney > 0) {
                            ToastHelper.showToast("支付成功");
                            finishWithSuccess();
                        } else {
                            ToastHelper.showToast("暂时无法获取订单信息");
                        }
                    }
                }
            }
        }
    }

    /**
     * 成功后返回
     */
    private void finishWithSuccess() {
        // Posts event 207 with true before closing, so subscribers learn the purchase succeeded.
        RxBus.getDefault().post(207, true);
        finish();
    }

    /**
     * 余额
     */
    @Override
    public void showWalletBalance(WalletBalanceBean bean) {
        // Stores the agreement links and balance. The price is then recomputed as if the balance
        // were applied, ignoring any coupon and the switch state.
        privacyAgreementUrl = bean.getResult().getPrivacyAgreementUrl();
        serviceAgreementUrl = bean.getResult().getServiceAgreementUrl();
        walletProtocolUrl = bean.getResult().getWalletProtocolUrl();
        balance = bean.getResult().getBalance();

        // The balance is concatenated as a raw double, so 12.5 shows as "￥12.5" without two
        // decimals.
        tvDirorderBalance.setText("￥" + balance);

        if (isFirstOrder) {
            orderPrice = firstUnitPrice;

            // On a first order a balance equal to the price already covers it. Otherwise Alipay is
            // preselected and the shortfall, e.g. 10 − 4 = 6, becomes payableAmount.
            if (balance >= firstUnitPrice) {
                tvOrdergoReal.setText("¥0.00");
                noRealPayment = true;
                payableAmount = 0;
                resetPayType();
            } else {
                selectPayType(1);
                tvOrdergoReal.setText("¥" + DecimalUtils.format(firstUnitPrice - balance, 2));
                payableAmount = firstUnitPrice - balance;
                noRealPayment = false;
            }
        } else {

            orderPrice = unitPrice * amount;

            // Here the balance must exceed the price. With a balance of 100 and a price of 100 the
            // else branch runs: payableAmount is 0, noRealPayment is false and Alipay is
            // preselected.
            if (balance > unitPrice * amount) {
                resetPayType();
                noRealPayment = true;
                payableAmount = 0;
                tvOrdergoReal.setText("¥0.00");
            } else {
                noRealPayment = false;
                payableAmount = unitPrice * amount - balance;
                tvOrdergoReal.setText("¥" + DecimalUtils.format(unitPrice * amount - balance, 2));
                selectPayType(1);
            }
        }
    }


    /**
     * 支付成功后返回
     */
    @Override
    public void showPurchaseResult(StringBean bean) {
        // Reached from a purchase reply; it shows the same success toast and closing path as a
        // paid order without a prepay string.
        ToastHelper.showToast("支付成功");
        finishWithSuccess();
    }

    /**
     * 支付失败提示
     */
    @Override
    public void showError(StringBean bean) {
        // Only shows a toast, leaving prices and the payment selection unchanged so the user can
        // try again.
        ToastHelper.showToast("支付失败");
    }


    private void showPayDialog() {
        // norealbalance is the price before the coupon and realbance is the price after it,
        // clamped at 0; for example orderPrice 80 with discount 20 sends 100 and 80.
        if (payFragment == null) {
            payFragment = new UseBalanceDialogFragment(getSupportFragmentManager());
            Bundle bundle = new Bundle();
            bundle.putString("time", "" + time);
            bundle.putDouble("discountmoney", discountMoney);
            bundle.putDouble("norealbalance", orderPrice + discountMoney);

            if (orderPrice < 0) bundle.putDouble("realbance", 0);
            else bundle.putDouble("realbance", orderPrice);

            payFragment.setArguments(bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("time", "" + time);
            bundle.putDouble("discountmoney", discountMoney);
            bundle.putDouble("norealbalance", orderPrice + discountMoney);
            if (orderPrice < 0) bundle.putDouble("realbance", 0);
            else bundle.putDouble("realbance", orderPrice);
            payFragment.setArguments(bundle);
        }

        payFragment.showDialog(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills every @BindView field from this activity's layout.
        ButterKnife.bind(this);
    }

}
