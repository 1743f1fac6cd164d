/*
 * Runs a balance top-up screen: it shows the account's id, nickname and avatar, eight preset
 * amounts plus a typed amount, and two payment types. initData wires the views and calls
 * presenter.requestRechargeInit, whose reply arrives in showRecharge and fills the preset buttons
 * and agreementUrl. Tapping tvOrdergoGo sends the chosen amount and payType to requestRecharge.
 * showRechargeSub stores tradeNo and starts payType "1" through PayUtils with payHandler, or
 * payType "2" through the WeChat SDK. Completion returns to the presenter via payHandler or
 * onPayConfirmed, and showResult or showPayResult closes the screen.
 */
package com.brarifen.user.activity.recharge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brarifen.user.R;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.RechargeBean;
import com.brarifen.user.bean.nomal.RechargeSubBean;
import com.brarifen.user.bean.nomal.WXPayBean;
import com.brarifen.user.bean.util.PayResult;
import com.brarifen.user.contract.RechargeContract;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.presenter.RechargePresenter;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.JsonUtils;
import com.brarifen.user.utils.KeyboardUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.PayUtils;
import com.brarifen.user.utils.TextFormatter;
import com.brarifen.user.utils.ToastHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 充值
 */
public class XMRechargeActivity extends BaseMvpActivity<RechargePresenter> implements RechargeContract.View2
{
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;

    @BindView(R.id.tv_recharge_id)
    TextView tvRechargeId;
    @BindView(R.id.tv_recharge_name)
    TextView tvRechargeName;
    @BindView(R.id.tv_recharge_image)
    RoundedImageView tvRechargeImage;

    @BindView(R.id.tv_recharge_one)
    TextView tvRechargeOne;
    @BindView(R.id.tv_recharge_two)
    TextView tvRechargeTwo;
    @BindView(R.id.tv_recharge_three)
    TextView tvRechargeThree;
    @BindView(R.id.tv_recharge_four)
    TextView tvRechargeFour;
    @BindView(R.id.tv_recharge_five)
    TextView tvRechargeFive;
    @BindView(R.id.tv_recharge_six)
    TextView tvRechargeSix;
    @BindView(R.id.tv_recharge_severn)
    TextView tvRechargeSevern;
    @BindView(R.id.tv_recharge_eight)
    TextView tvRechargeEight;
    @BindView(R.id.et_recharge_nine)
    EditText etRechargeNine;

    @BindView(R.id.iv_dirorder_wximage)
    RoundedImageView ivDirorderWximage;
    @BindView(R.id.iv_dirorder_zfbimage)
    RoundedImageView ivDirorderZfbimage;
    @BindView(R.id.iv_dirorder_wxselect)
    ImageView ivDirorderWxselect;
    @BindView(R.id.iv_dirorder_zfbselect)
    ImageView ivDirorderZfbselect;

    @BindView(R.id.ll_ordg_bottom)
    LinearLayout llOrdgBottom;
    @BindView(R.id.tv_ordergo_prime)
    TextView tvOrdergoPrime;
    @BindView(R.id.tv_ordergo_real)
    TextView tvOrdergoReal;
    @BindView(R.id.tv_ordergo_go)
    TextView tvOrdergoGo;
    @BindView(R.id.cl_dirorder_paywx)
    ConstraintLayout clDirorderPaywx;
    @BindView(R.id.cl_dirorder_payzhifubao)
    ConstraintLayout clDirorderPayzhifubao;

    @BindView(R.id.tv_dirorder_xieyi)
    TextView tvDirorderXieyi;
    @BindView(R.id.tv_dirorder_paytext)
    TextView tvDirorderPaytext;

    /**
     * Set only in showRecharge, so until that reply arrives, tapping the agreement text does
     * nothing.
     */
    private String agreementUrl;


    /**
     * Created and registered in initData, then used in showRechargeSub to send the request for
     * payType "2".
     */
    private IWXAPI wxApi;
    /**
     * Values 0 to 7 are the preset buttons in order, 8 is the typed amount, and -1 means nothing
     * is chosen yet. selectAmount keeps this in step with which button is disabled.
     */
    private int selectedIndex = -1;                 //选择的充值金额索引
    /**
     * Nothing calls selectPayType at start, so "1" is sent until the user taps the other option.
     */
    private String payType = "1";                   //1->支付宝支付，2->微信支付
    /**
     * Written in showRechargeSub before payment starts, then read later by payHandler and
     * onPayConfirmed.
     */
    private String tradeNo;                         //交易号
    private int defaultPageSize = 1;





    @Override
    protected void createPresenter() {
        super.createPresenter();

        // Assigned after the super call, so this RechargePresenter is the one used for the rest of
        // the activity.
        presenter = new RechargePresenter(this, this);
    }

    @Override
    protected void initData() {
        // Built and registered here, before any payment can start, because showRechargeSub relies
        // on it.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        wxApi.registerApp("YOUR_WX_APP_ID");
        tvMaintitleName.setText("余额充值");
        tvRechargeId.setText("ID：" + DBManager.getPerson().getUsercode());
        tvRechargeName.setText("昵称：" + DBManager.getPerson().getNickname());
        // An empty avatar URL skips Glide. Otherwise the image is requested resized to 300 and
        // cropped to a circle, with the placeholder shown meanwhile.
        if(!TextUtils.isEmpty(DBManager.getPerson().getAvatar())){
            Glide.with(this).load(ImageUrlUtils.resizeUrl(DBManager.getPerson().getAvatar(), 300))
                    .placeholder(R.mipmap.login_headportrai).circleCrop().dontAnimate()
                    .into(tvRechargeImage);
        }
        tvRechargeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the tapped button marks it as chosen, and selectAmount then re-enables
                // the previous choice. The seven buttons below follow the same pattern.
                tvRechargeOne.setEnabled(false);
                selectAmount(0);
            }
        });

        tvRechargeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                tvRechargeTwo.setEnabled(false);
                selectAmount(1);
            }
        });

        tvRechargeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRechargeThree.setEnabled(false);
                selectAmount(2);
            }
        });

        tvRechargeFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRechargeFour.setEnabled(false);
                selectAmount(3);
            }
        });

        tvRechargeFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRechargeFive.setEnabled(false);
                selectAmount(4);
            }
        });

        tvRechargeSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRechargeSix.setEnabled(false);
                selectAmount(5);
            }
        });

        tvRechargeSevern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRechargeSevern.setEnabled(false);
                selectAmount(6);
            }
        });

        tvRechargeEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRechargeEight.setEnabled(false);
                selectAmount(7);
            }
        });

        // Both a tap and gaining focus select index 8, so reaching the field any way switches to
        // the typed amount.
        etRechargeNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etRechargeNine.findFocus();
                selectAmount(8);
            }
        });

        etRechargeNine.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    selectAmount(8);
                }
            }
        });

        // Drops any focus the field took during setup, so it does not start out holding focus.
        etRechargeNine.clearFocus();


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


        // Asynchronous: the preset amounts arrive later in showRecharge, and until then the
        // buttons keep the text they had before.
        presenter.requestRechargeInit();

        tvOrdergoGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount sent is the label text of the chosen button. For example,
                // selectedIndex 2 with a button reading "100" sends requestRecharge("100",
                // payType). Only the typed amount is checked for emptiness; presets are sent as
                // displayed.
                if(selectedIndex == -1){
                    ToastHelper.showToast("请选择金额");
                }else{
                    String amount = "";
                    if(selectedIndex == 0){
                        amount = tvRechargeOne.getText().toString();
                    }else if(selectedIndex == 1){
                        amount = tvRechargeTwo.getText().toString();
                    }else if(selectedIndex == 2){
                        amount = tvRechargeThree.getText().toString();
                    }else if(selectedIndex == 3){
                        amount = tvRechargeFour.getText().toString();
                    }else if(selectedIndex == 4){
                        amount = tvRechargeFive.getText().toString();
                    }else if(selectedIndex == 5){
                        amount = tvRechargeSix.getText().toString();
                    }else if(selectedIndex == 6){
                        amount = tvRechargeSevern.getText().toString();
                    }else if(selectedIndex == 7){
                        amount = tvRechargeEight.getText().toString();
                    }else if(selectedIndex == 8){
                        if(TextUtils.isEmpty(etRechargeNine.getText().toString())){
                            ToastHelper.showToast("请输入金额");
                            return;
                        }else{
                            amount = etRechargeNine.getText().toString();
                        }
                    }
                    presenter.requestRecharge(amount, payType);
                }
            }
        });

        // Highlights the bracketed title inside the sentence. A tap opens agreementUrl in a web
        // page with the user's token, and does nothing while the URL is still empty.
        tvDirorderXieyi.setText(TextFormatter.highlightWithThemeColor("确认支付代表同意《示例钱包用户协议》", "《示例钱包用户协议》", context));
        tvDirorderXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(agreementUrl)){
                    PageRouter.openWebWithToken(context, agreementUrl, "协议详情");
                }
            }
        });

        etRechargeNine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the typed text into the total on every edit: typing "50" shows "￥50",
                // and clearing the field leaves just "￥".
                if(s.length() > 0){
                    tvOrdergoReal.setText("￥"+etRechargeNine.getText().toString());
                }else{
                    tvOrdergoReal.setText("￥");
                }
            }
        });

        // Records one analytics event each time initData runs.
        MobclickAgent.onEvent(context, "XMRechargeActivity");
    }

    /**
     * Hides the keyboard and re-enables the button of the previous choice (indexes 0 to 7). It
     * then disables the new button, copies its text into the total with a "￥" prefix, and finally
     * stores index. A previous index of 8 or -1 has no button to re-enable.
     */
    private void selectAmount(int index){
        if(KeyboardUtils.isKeyboardShowing(this)){
            KeyboardUtils.hideKeyboard(this);
        }

        if(selectedIndex >= 0){
            if(selectedIndex == 0){
                tvRechargeOne.setEnabled(true);
            }else if(selectedIndex == 1){
                tvRechargeTwo.setEnabled(true);
            }else if(selectedIndex == 2){
                tvRechargeThree.setEnabled(true);
            }else if(selectedIndex == 3){
                tvRechargeFour.setEnabled(true);
            }else if(selectedIndex == 4){
                tvRechargeFive.setEnabled(true);
            }else if(selectedIndex == 5){
                tvRechargeSix.setEnabled(true);
            }else if(selectedIndex == 6){
                tvRechargeSevern.setEnabled(true);
            }else if(selectedIndex == 7){
                tvRechargeEight.setEnabled(true);
            }
        }

        if(index == 0){
            tvRechargeOne.setEnabled(false);
            tvOrdergoReal.setText("￥"+tvRechargeOne.getText().toString());
        }else if(index == 1){
            tvRechargeTwo.setEnabled(false);
            tvOrdergoReal.setText("￥"+tvRechargeTwo.getText().toString());
        }else if(index == 2){
            tvRechargeThree.setEnabled(false);
            tvOrdergoReal.setText("￥"+tvRechargeThree.getText().toString());
        }else if(index == 3){
            tvRechargeFour.setEnabled(false);
            tvOrdergoReal.setText("￥"+tvRechargeFour.getText().toString());
        }else if(index == 4){
            tvRechargeFive.setEnabled(false);
            tvOrdergoReal.setText("￥"+tvRechargeFive.getText().toString());
        }else if(index == 5){
            tvRechargeSix.setEnabled(false);
            tvOrdergoReal.setText("￥"+tvRechargeSix.getText().toString());
        }else if(index == 6){
            tvRechargeSevern.setEnabled(false);
            tvOrdergoReal.setText("￥"+tvRechargeSevern.getText().toString());
        }else if(index == 7){
            tvRechargeEight.setEnabled(false);
            tvOrdergoReal.setText("￥"+tvRechargeEight.getText().toString());
        }else if(index == 8){//手动输入
            if(!TextUtils.isEmpty(etRechargeNine.getText().toString())){
                tvOrdergoReal.setText("￥"+etRechargeNine.getText().toString());
            }
        }

        selectedIndex = index;
    }

    /**
     * 支付方式
     * @param index
     */
    private void selectPayType(int index){
        // An index of 1 selects payType "1", and any other value selects "2". The chosen option
        // gets the highlighted background and the visible mark; the other gets the plain ones.
        if(index == 1){
            clDirorderPayzhifubao.setBackgroundResource(R.drawable.shape_paytype_backg_s);
            clDirorderPaywx.setBackgroundResource(R.drawable.shape_paytype_backg);
            payType = "1";
            ivDirorderZfbselect.setVisibility(View.VISIBLE);
            ivDirorderWxselect.setVisibility(View.GONE);
        }else{
            clDirorderPaywx.setBackgroundResource(R.drawable.shape_paytype_backg_s);
            clDirorderPayzhifubao.setBackgroundResource(R.drawable.shape_paytype_backg);
            payType = "2";
            ivDirorderZfbselect.setVisibility(View.GONE);
            ivDirorderWxselect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * created the activity. Only what == 1 is handled, and obj must then be a Map<String, String>
     * that PayResult parses.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtils.logWarn("支付结果","传递"+msg.what);
            if(msg.what == 1){
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                LogUtils.logWarn("支付结果",resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // A success status reports tradeNo through requestPay. Any other status only
                    // shows a toast and leaves the screen open.
                    presenter.requestPay(tradeNo, "2");
                } else {
                    ToastHelper.showToast("支付失败");
                }
            }
        };
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }




    /**
     * Needs at least eight entries in getMoneyList(), one per preset button in order, or get
     * throws. Each value becomes text by concatenation with an empty string.
     */
    @Override
    public void showRecharge(RechargeBean rechargeBean) {
            //金额设置
            agreementUrl=rechargeBean.getResult().getAgreementUrl();
            tvRechargeOne.setText(""+rechargeBean.getResult().getMoneyList().get(0));
            tvRechargeTwo.setText(""+rechargeBean.getResult().getMoneyList().get(1));
            tvRechargeThree.setText(""+rechargeBean.getResult().getMoneyList().get(2));
            tvRechargeFour.setText(""+rechargeBean.getResult().getMoneyList().get(3));
            tvRechargeFive.setText(""+rechargeBean.getResult().getMoneyList().get(4));
            tvRechargeSix.setText(""+rechargeBean.getResult().getMoneyList().get(5));
            tvRechargeSevern.setText(""+rechargeBean.getResult().getMoneyList().get(6));
            tvRechargeEight.setText(""+rechargeBean.getResult().getMoneyList().get(7));

    }

    @Override
    public void showRechargeSub(RechargeSubBean rechargeSubBean) {
            // Must be stored before either payment starts, since both completion paths read it.
            tradeNo = rechargeSubBean.getResult().getTradeNo();
            if(payType.equals("1")){
                PayUtils.pay(rechargeSubBean.getResult().getPrepayParam(), this, payHandler);
            }else{
                // Here prepayParam is JSON parsed into WXPayBean. If no request can be built,
                // nothing is sent and no message is shown.
                PayReq data = PayUtils.buildWxPayReq(JsonUtils.fromJson2(rechargeSubBean.getResult().getPrepayParam(), WXPayBean.class));
                if(data != null){
                    // The result of sendReq is only logged; the payment outcome is not known at
                    // this point.
                    boolean isWxSuccess = wxApi.sendReq(data);
                    LogUtils.logInfo("提交是否成功","++"+isWxSuccess+"++");
                }
            }
    }

    @Override
    public void showResult(StringBean stringBean) {
            ToastHelper.showToast("充值成功");
            finish();
    }

    @Override
    public void showPayResult(StringBean stringBean) {
            ToastHelper.showToast("充值成功");
            finish();
    }

    /**
     * 微信支付回调
     * @param isWxPaySuccess
     */
    @Subscribe(code = 1225, threadMode = ThreadMode.MAIN)
    public void onPayConfirmed(Boolean isWxPaySuccess){
        // Delivered for event code 1225 on the main thread. The Boolean is never read, so every
        // delivery asks the presenter to check tradeNo, whatever its value.
        presenter.requestCheck(tradeNo, "2");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end are paired across onResume and onPause so analytics can time
        // this screen.
        MobclickAgent.onPageStart("XMRechargeActivity");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XMRechargeActivity");
    }

}
