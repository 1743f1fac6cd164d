/*
 * Drives a phone-and-code login screen that also offers a skip path. It sends requests to
 * UserInfoPresenter2 and receives results through the ProfileContract.View2 callbacks. The
 * get-code button asks the presenter with the phone number, and showResult then runs a countdown
 * of about 60 seconds during which new requests are refused. Both the confirm button and the skip
 * row need the push client id held in BaseApplication.statusText: if it is known they call the
 * presenter at once, otherwise loginType records which call to make and loginWhenClientIdReady
 * polls until the id appears. The success callbacks store the user locally and open the main
 * screen, and onDestroy stops both timers.
 */
package com.brarifen.user.activity.login;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.brarifen.user.BaseApplication;
import com.brarifen.user.R;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.bean.nomal.UserinfoBean;
import com.brarifen.user.contract.ProfileContract;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.presenter.UserInfoPresenter2;
import com.brarifen.user.im.ImEngine;
import com.brarifen.user.utils.ActivityStack;
import com.brarifen.user.utils.ClickUtils;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.RxTimer;
import com.brarifen.user.utils.SharedPrefs;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.widget.ClearEditText;
import com.igexin.sdk.PushManager;
import com.makeramen.roundedimageview.RoundedImageView;

public class XMLoginActivity extends BaseMvpActivity<UserInfoPresenter2> implements ProfileContract.View2 {
    @BindView(R.id.ll_skip)
    LinearLayout llSkip;
    @BindView(R.id.iv_login_image)
    RoundedImageView ivLoginImage;
    @BindView(R.id.stb_login_title)
    CommonTabLayout stbLoginTitle;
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
    @BindView(R.id.tv_login_sure)
    TextView tvLoginSure;
    @BindView(R.id.tv_login_tologon)
    TextView tvLoginTologon;
    @BindView(R.id.progress_fl)
    FrameLayout progressFl;

    /**
     * Time of the last back press that showed the exit prompt; 0 means there has been none yet.
     */
    long lastBackPressTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lunach;
    }

    @Override
    protected void createPresenter() {
        // The base class runs first, then presenter is set to a UserInfoPresenter2 built from this
        // activity, whatever the base class assigned.
        super.createPresenter();
        presenter = new UserInfoPresenter2(this,this);
    }



    /**
     * True while the code countdown runs. The get-code button refuses new requests until the end
     * of the countdown clears it.
     */
    private boolean codeCountingDown;
    RxTimer clientIdTimer;
    RxTimer countdownTimer;
    /**
     * Phone and code are kept in fields rather than locals because a later polling tick in
     * loginWhenClientIdReady reads them after the click handler has returned.
     */
    String phoneInput;
    String codeInput;
    /**
     * Tells the client-id poll which request to send once the id is known: "1" sends saveProfile
     * with phone and code, and any other value sends uploadAvatar.
     */
    String loginType = "";
    /**
     * Next value shown by the countdown. It counts down to 0 and is reset to 59 when the countdown
     * ends.
     */
    int countdownSeconds = 59;
    String pendingToken;
    String loginTokenCache;

    @Override
    protected void initData() {
        // Turns off the swipe-back gesture so this screen cannot be swiped away.
        this.getSwipeBackLayout().setEnableGesture(false);


        // Fills the shared client id from the push SDK if it is still empty, storing a missing id
        // as an empty string. Later clicks test this value for emptiness to decide whether to
        // poll.
        if(TextUtils.isEmpty(BaseApplication.statusText)){
            BaseApplication.statusText = TextUtils.isEmpty(PushManager.getInstance()
                    .getClientid(getApplicationContext()))? "":PushManager.getInstance()
                    .getClientid(getApplicationContext());
        }

        tvLoginGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneInput = cetLoginPhone.getText().toString().trim();
                // While a countdown runs the request is refused. Otherwise an empty phone is
                // rejected, and ClickUtils.isNotFastClick drops rapid repeat taps before the
                // presenter is asked.
                if(!codeCountingDown){
                    if(TextUtils.isEmpty(phoneInput)){
                        ToastHelper.showToast("请输入手机号");
                    }else{
                        if(ClickUtils.isNotFastClick())
                            presenter.loadProfile(phoneInput);
                    }
                }else{
                    ToastHelper.showToast("正在获取，请输入验证码");
                }
            }
        });

        tvLoginSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                phoneInput = cetLoginPhone.getText().toString().trim();
                codeInput = cetLoginCode.getText().toString().trim();
                if(TextUtils.isEmpty(phoneInput)){
                    ToastHelper.showToast("请输入手机号");
                }else{
                    if(TextUtils.isEmpty(codeInput)){
                        ToastHelper.showToast("请输入验证码");
                    }else{
                        // With no client id yet, the login is deferred to the poll with loginType
                        // "1"; with one, saveProfile runs at once. Both paths show the progress
                        // overlay first.
                        if(TextUtils.isEmpty(BaseApplication.statusText)){
                            if(ClickUtils.isNotFastClick()){
                                loginType = "1";
                                showProgress(true);
                                // setOnClickListener makes a view clickable even when given null,
                                // so the overlay takes the taps instead of the buttons beneath it
                                // while the request runs.
                                progressFl.setOnClickListener(null);
                                loginWhenClientIdReady();
                            }
                        }else{
                            if(ClickUtils.isNotFastClick() ){

                                showProgress(true);
                                progressFl.setOnClickListener(null);
                                presenter.saveProfile(phoneInput, codeInput,BaseApplication.statusText);
                            }
                        }
                    }
                }

            }
        });

        tvLoginTologon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(XMLoginActivity.this,XMFindAccountActivity.class);
                // Passes login_type "1" and finishes this screen, so pressing back on the next
                // screen does not return here.
                intent.putExtra("login_type", "1");
                startActivity(intent);
                finish();
            }
        });

        llSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                            // Same pattern as the confirm button, but the deferred request is
                            // uploadAvatar, chosen by loginType "2".
                            if(TextUtils.isEmpty(BaseApplication.statusText)){
                                if(ClickUtils.isNotFastClick() ) {
                                    showProgress(true);
                                    progressFl.setOnClickListener(null);
                                    loginType = "2";
                                    loginWhenClientIdReady();
                                }
                            }else{
                                if(ClickUtils.isNotFastClick() ){

                                    showProgress(true);
                                    progressFl.setOnClickListener(null);
                                    presenter.uploadAvatar(BaseApplication.statusText);
                                }
                            }

            }
        });


    }

    @Override
    public void showResult(StringBean stringBean) {
        // Marks the countdown as running and shows 60 before the first tick. The ticks then show
        // 59 down to 1.
        codeCountingDown = true;
        tvLoginGetcode.setTextColor(getResources().getColor(R.color.second_text));

        tvLoginGetcode.setText("60秒");
        startCountdown();
        ToastHelper.showToast("发送成功");
    }

    @Override
    public void showUserInfo(UserinfoBean userinfoBean) {

        // Saves the returned user to the local database, and its uid, user code and avatar URL to
        // shared preferences, before opening the main screen.
        DBManager.addPerson(userinfoBean.getResult());
        SharedPrefs.putString(this, "sp_userxmid", userinfoBean.getResult().getUid());
        SharedPrefs.putString(this, "sp_userccode", userinfoBean.getResult().getUsercode());

        SharedPrefs.putString(this, "sp_userxmimage", ImageUrlUtils.getImageUrl(userinfoBean.getResult().getAvatar(),0));

        presenter.loadProfileInfo();

        ToastHelper.showToast("注册成功");
        Intent intent = new Intent(XMLoginActivity.this,XMMainActivity.class);
        startActivity(intent);
        ImEngine.init(BaseApplication.INSTANCE);
        finish();

    }

    @Override
    public void showSavedUserInfo(UserinfoBean userinfoBean) {
        // Hides the overlay first. When the result is null nothing else happens, and the user
        // stays on this screen to retry.
        showProgress(false);
        Personal personal = userinfoBean.getResult();
        if (personal != null) {
            DBManager.addPerson(personal);
            SharedPrefs.putString(this, "sp_userxmid", personal.getUid());
            SharedPrefs.putString(this, "sp_userccode", personal.getUsercode());
            SharedPrefs.putString(this, "sp_userxmimage", ImageUrlUtils.getImageUrl(personal.getAvatar(),0));

            ImEngine.init(this);
            presenter.loadProfileInfo();
            Intent intent = new Intent(this, XMMainActivity.class);
            startActivity(intent);
            finish();
        }
    }
    @Override
    public void hideLoading() {
        showProgress(false);
        // With no stored person the user is sent to XMFindAccountActivity with login_type "1";
        // otherwise the profile is refreshed and the main screen opens. Either way this screen
        // finishes.
        if (DBManager.getPerson() == null) {
            Intent intent = new Intent(this, XMFindAccountActivity.class);
            intent.putExtra("login_type", "1");
            startActivity(intent);
            finish();
        } else {
            presenter.loadProfileInfo();
            Intent intent = new Intent(this, XMMainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void hideLoading3() {
        // Only hides the progress overlay and leaves the user on this screen.
        showProgress(false);
    }

    // Polls every second until the push client id is available, then logs in.
    private void loginWhenClientIdReady() {

        if (TextUtils.isEmpty(BaseApplication.statusText)) {
            clientIdTimer = new RxTimer();
            clientIdTimer.interval(1000, new RxTimer.TickListener() {
                @Override
                public void onTick(long milliseconds) {
                    // An id found on one tick is used on the next tick, so the request goes out
                    // about a second after the id appears. The timer is cancelled after that
                    // single request.
                    if (TextUtils.isEmpty(BaseApplication.statusText)) {
                        BaseApplication.statusText = TextUtils.isEmpty(PushManager.getInstance().getClientid(getApplicationContext())) ? "" : PushManager.getInstance().getClientid(getApplicationContext());
                    } else {
                        if (loginType.equals("1")) {
                            presenter.saveProfile(phoneInput,
                                    codeInput,
                                    BaseApplication.statusText);
                        } else {
                            presenter.uploadAvatar(BaseApplication.statusText);
                        }
                        if (clientIdTimer != null) {
                            clientIdTimer.cancel();
                            clientIdTimer = null;
                        }
                    }
                }
            });
        }else{

            // When the id is already known the request goes out at once and no timer is started.
            // The cancel below only stops a timer left from an earlier call.
            if (loginType.equals("1")) {
                presenter.saveProfile(phoneInput,
                        codeInput,
                        BaseApplication.statusText);
            } else {
                presenter.uploadAvatar(BaseApplication.statusText);
            }
            if (clientIdTimer != null) {
                clientIdTimer.cancel();
                clientIdTimer = null;
            }
        }

    }

    private void startCountdown(){
        // Reuses the timer object if one exists. The end of each countdown nulls it, so the next
        // countdown gets a new one.
        if(countdownTimer == null) {
            countdownTimer = new RxTimer();
        }
        countdownTimer.interval(1000, new RxTimer.TickListener() {
            @Override
            public void onTick(long milliseconds) {
                // Ticks 1 to 59 show 59 down to 1 and leave countdownSeconds at 0. Tick 60 shows
                // the retry text, resets the count to 59, stops the timer and frees the get-code
                // button, about 60 seconds after showResult.
                if (countdownSeconds > 0) {
                    tvLoginGetcode.setText(countdownSeconds + "秒");
                    countdownSeconds--;
                } else {
                    tvLoginGetcode.setText("重新获取验证码");
                    countdownSeconds = 59;
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    codeCountingDown = false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both timers so no tick updates views or calls the presenter after the activity is
        // gone.
        if(countdownTimer!=null){
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if(clientIdTimer != null) {
            clientIdTimer.cancel();
            clientIdTimer = null;
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // A back press more than 2000 ms after the last prompt only shows the prompt and
            // restarts the window. A second press within 2000 ms finishes every activity in
            // ActivityStack and kills the process. The check above ignores repeat events from a
            // held key, and returning true consumes the back key in both cases.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastHelper.showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                ActivityStack.finishAll();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return true;
        }
        // Other keys are left to the default handling.
        return false;
    }


}
