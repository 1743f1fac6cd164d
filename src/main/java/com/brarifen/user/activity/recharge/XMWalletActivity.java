/*
 * Shows the wallet screen: a balance, a row that opens recharge, a header link to a bill details
 * web page, and a phone-binding row. initData wires the click listeners, and each onResume calls
 * presenter.setBalanceVisible(true). A balance result reaches the screen through showBalance,
 * which fills the amount, stores the URL that the header link reads and toggles the phone row. The
 * activity also reports page starts, page ends and an event to Umeng analytics.
 */
package com.brarifen.user.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarifen.user.R;
import com.brarifen.user.activity.setup.XMPhoneCheckActivity;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.nomal.WalletBalanceBean;
import com.brarifen.user.contract.WalletBalanceContract;
import com.brarifen.user.presenter.WalletBalancePresenter;
import com.brarifen.user.utils.PageRouter;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的钱包
 */

public class XMWalletActivity extends BaseMvpActivity<WalletBalancePresenter> implements WalletBalanceContract.View2 {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;
    @BindView(R.id.tv_wal_phone)
    TextView tvWalPhone;
    @BindView(R.id.ll_wal_phone)
    LinearLayout llWalPhone;
    @BindView(R.id.tv_wal_text)
    TextView tvWalText;
    @BindView(R.id.tv_wal_money)
    TextView tvWalMoney;
    @BindView(R.id.ll_wal_recharge)
    LinearLayout llWalRecharge;
    //账单详情的Url
    private String billDetailUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }
    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Assigned after super.createPresenter() returns, so this presenter is the one the field
        // holds afterwards. The activity is passed for both constructor arguments.
        presenter=new WalletBalancePresenter(this,this);
    }

    /**
     * Sets the title and attaches all three click listeners. The right-hand header text starts
     * hidden or unlabelled in the layout, so it is shown and labelled here.
     */
    @Override
    protected void initData() {
        setMainTitle("钱包");
        //充值
        llWalRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(XMWalletActivity.this,XMRechargeActivity.class));
            }
        });
        //账单明细
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("账单明细");
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // billDetailUrl stays null until showBalance delivers it, so taps before then, or
                // when the result carries an empty URL, do nothing.
                if (!TextUtils.isEmpty(billDetailUrl)){
                    PageRouter.openWebWithToken(XMWalletActivity.this, billDetailUrl, "钱包明细");
                }
            }
        });
        //绑定手机号
        llWalPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(XMWalletActivity.this,XMPhoneCheckActivity.class));
            }
        });

        // Records an analytics event whose id is the activity's class name, once per initData
        // call.
        MobclickAgent.onEvent(context,"XMWalletActivity");
    }

    /**
     * Callback declared by WalletBalanceContract.View2. It requires getResult() and getBind() to
     * be non-null.
     */
    @Override
    public void showBalance(WalletBalanceBean walletBalanceBean) {
        // Appending "" turns the balance into a String. That makes setText use the CharSequence
        // overload rather than a numeric one such as setText(int), which would read the number as
        // a resource id.
        tvWalMoney.setText(walletBalanceBean.getResult().getBalance() + "");
        billDetailUrl = walletBalanceBean.getResult().getBillDetailUrl();
        // The phone row is shown only while no phone is bound: isPhoneBind false shows it, true
        // hides it.
        if(walletBalanceBean.getResult().getBind().isPhoneBind()){
            llWalPhone.setVisibility(View.GONE);
        }else {
            llWalPhone.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so it repeats whenever the screen returns from the recharge or
        // phone-check screens opened here.
        presenter.setBalanceVisible(true);
        // Paired with onPageEnd in onPause, so analytics brackets each period in which the page is
        // in front.
        MobclickAgent.onPageStart("XMWalletActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through XMWalletActivity_ViewBinding. It comes after
        // super.onCreate so that the lookups search an already set layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XMWalletActivity");
    }
}
