/*
 * Screen that binds a phone number to the current user in two steps: request a verification code,
 * then submit the phone number with that code. The get-code button asks VerifyCodePresenter to
 * send a code. On success, showInfo sets codeSent and starts a one-second countdown on the same
 * button, and further taps are ignored until the countdown ends. The bind button submits the phone
 * number, the code and the stored user's uid. On success, showSubmitResult saves the new phone
 * number in DBManager and closes the screen. The countdown timer is shared across these methods
 * and is disposed either when it finishes or in onDestroy.
 */
package com.brarifen.user.activity.setup;

import android.os.Bundle;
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
import com.brarifen.user.contract.StringPairContract;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.presenter.VerifyCodePresenter;
import com.brarifen.user.utils.RxTimer;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class XMPhoneCheckActivity extends BaseMvpActivity<VerifyCodePresenter> implements StringPairContract.View2 {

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
    @BindView(R.id.iv_login_phoneimage)
    ImageView ivLoginPhoneimage;
    @BindView(R.id.cet_login_phone)
    ClearEditText cetLoginPhone;
    @BindView(R.id.cl_login_twophone)
    ConstraintLayout clLoginTwophone;
    @BindView(R.id.iv_login_codeimage)
    ImageView ivLoginCodeimage;
    @BindView(R.id.cet_login_code)
    ClearEditText cetLoginCode;
    @BindView(R.id.tv_login_getcode)
    TextView tvLoginGetcode;
    @BindView(R.id.cl_login_twocode)
    ConstraintLayout clLoginTwocode;
    @BindView(R.id.cl_login_two)
    ConstraintLayout clLoginTwo;
    @BindView(R.id.tv_login_bind)
    TextView tvLoginBind;
    /**
     * Last trimmed phone number read from the input; the bind click overwrites it, and that value
     * is the one saved on success.
     */
    String phone;
    String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phonecheck;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Passes the activity as both the context and the view, so presenter results come back
        // through showInfo and showSubmitResult.
        presenter = new VerifyCodePresenter(this, this);
    }
    /**
     * True from a successful send until the countdown finishes; while it is true, get-code taps do
     * nothing. A failed request leaves it false, so the user can tap again at once.
     */
    private boolean codeSent;

    @Override
    protected void initData() {
        setMainTitle("手机绑定");
        //验证码
        tvLoginGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!codeSent) {
                    phone = cetLoginPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastHelper.showToast("请输入手机号");
                    } else {
                        ((VerifyCodePresenter) presenter).requestInfo(phone);
                    }
                }
            }
        });
        //绑定
        tvLoginBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are read again on every tap, so edits made after the code was
                // requested are what gets submitted.
                phone = cetLoginPhone.getText().toString().trim();
                code = cetLoginCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showToast("请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastHelper.showToast("请输入验证码");
                } else {
                    ((VerifyCodePresenter) presenter).submitInfo(phone, code, DBManager.getPerson().getUid());
                }
            }
        });
        MobclickAgent.onEvent(context, "XMPhoneCheckActivity");
    }

    /**
     * Seconds left in the countdown; it is reset to 59 only when a countdown ends.
     */
    int countdown = 59;

    RxTimer timer;

    /**
     * Starts the countdown ticks, creating a timer if none exists. With countdown at 59,
     * successive ticks show 59 down to 1 while the value drops to 0. The next tick shows the retry
     * text, resets the value to 59, disposes the timer and clears codeSent.
     */
    private void hideLoading() {
        if (timer == null) {
            timer = new RxTimer();
        }
        timer.startInterval(1000L, new RxTimer.TickListener() {
            @Override
            public void onTick(long duration) {
                if (countdown > 0) {
                    // The view field is checked before each write, so a tick that finds it null
                    // skips the update instead of crashing.
                    if (tvLoginGetcode != null) {
                        tvLoginGetcode.setText(countdown + "秒");
                    }
                    countdown--;
                } else {
                    if (tvLoginGetcode != null)
                        tvLoginGetcode.setText("重新获取验证码");
                    countdown = 59;
                    // The tick runs on the timer being disposed here, so the field is checked in
                    // case onDestroy has already cleared it.
                    if (timer != null) {
                        timer.dispose();
                        timer = null;
                    }
                    codeSent = false;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Disposes the timer before the base teardown so that no further ticks run for this
        // activity.
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void showInfo(StringBean stringBean) {
        // Set before the timer starts, so get-code taps during the countdown are ignored. The
        // label shows 60 until the first tick replaces it with 59.
        codeSent = true;
        tvLoginGetcode.setTextColor(getResources().getColor(R.color.second_text));
        tvLoginGetcode.setText("60秒");
        hideLoading();
        ToastHelper.showToast("发送成功");
    }

    @Override
    public void showSubmitResult(StringBean s) {
        // Saves the number kept from the last bind click, not a value returned by the server.
        DBManager.P_UpdatePhone(phone);
        ToastHelper.showToast("绑定成功");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("XMPhoneCheckActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XMPhoneCheckActivity");
    }
}
