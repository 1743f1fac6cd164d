/*
 * Login screen with two tabs, one for an ID and password and one for a phone number and SMS code,
 * plus WeChat and QQ sign-in through the UMeng share SDK. Click handlers read the inputs, check
 * them and pass them to the AccountPresenter. The presenter answers through the View2 callbacks,
 * where showUserInfo or showUpdatedUserInfo store the user, start IM, post an RxBus event and
 * close the screen. For third-party sign-in, wxAuthListener handles authorization and
 * qqInfoListener turns the fetched profile into the saveUserInfo arguments. The code button and a
 * countdown share the isCodeSent flag, and pressing back twice within two seconds kills the
 * process.
 */
package com.brarifen.user.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brarifen.user.BaseApplication;
import com.brarifen.user.R;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.UserinfoBean;
import com.brarifen.user.bean.util.TabEntity;
import com.brarifen.user.contract.UserInfoContract2;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.im.ImEngine;
import com.brarifen.user.presenter.AccountPresenter;
import com.brarifen.user.utils.ActivityStack;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.RxTimer;
import com.brarifen.user.utils.SharedPrefs;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.widget.ClearEditText;
import com.igexin.sdk.PushManager;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Map;

/**
 * 第二种方式登录
 */

public class XMFindAccountActivity extends BaseMvpActivity<AccountPresenter> implements UserInfoContract2.View2 {

    @BindView(R.id.tv_login_getcode)
    TextView tvLoginGetcode;

    @BindView(R.id.iv_login_image)
    ImageView ivLoginImage;
    @BindView(R.id.iv_login_usercode)
    TextView ivLoginUsercode;
    @BindView(R.id.cl_login_one)
    ConstraintLayout clLoginOne;
    @BindView(R.id.cl_login_two)
    ConstraintLayout clLoginTwo;

    @BindView(R.id.ll_otherlogin)
    LinearLayout llOtherlogin;

    @BindView(R.id.iv_login_accountimage)
    ImageView ivLoginAccountimage;
    @BindView(R.id.iv_login_phoneimage)
    ImageView ivLoginPhoneimage;
    @BindView(R.id.iv_login_codeimage)
    ImageView ivLoginCodeimage;
    @BindView(R.id.iv_login_psdimage)
    ImageView ivLoginPsdimage;
    @BindView(R.id.cl_login_oneaccount)
    ConstraintLayout clLoginOneaccount;
    @BindView(R.id.cl_login_onepsd)
    ConstraintLayout clLoginOnepsd;
    @BindView(R.id.cl_login_twophone)
    ConstraintLayout clLoginTwophone;
    @BindView(R.id.cl_login_twocode)
    ConstraintLayout clLoginTwocode;

    @BindView(R.id.stb_login_title)
    CommonTabLayout stbLoginTitle;
    @BindView(R.id.cet_login_account)
    ClearEditText cetLoginAccount;
    @BindView(R.id.cet_login_psd)
    ClearEditText cetLoginPsd;
    @BindView(R.id.cet_login_phone)
    ClearEditText cetLoginPhone;
    @BindView(R.id.cet_login_code)
    ClearEditText cetLoginCode;

    @BindView(R.id.tv_login_sure)
    TextView tvLoginSure;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_login_wx)
    ImageView ivLoginWx;
    /**
     * Tab order matters: index 0 is the ID/password form and index 1 the phone/code form, which is
     * what the position check in onTabSelect assumes.
     */
    private String[] tabTitles = {"示例ID", "手机号"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Decides which form the login button checks and submits. It starts true because tab 0 shows
     * first, and only onTabSelect changes it.
     */
    private boolean isAccountLogin = true;
    private static Tencent tencentApi;
    private String loginType;
    /**
     * Set by showResult after a code request succeeds and cleared when the countdown ends. While
     * it is true, clicks on the code button do nothing.
     */
    private boolean isCodeSent;
    private UMShareAPI umShareApi = null;
    /**
     * The WeChat button sets this to "1" and the QQ button sets it to "2". It becomes the first
     * argument of saveUserInfo.
     */
    private String platformType = "";

    /**
     * Authorization listener used by both sign-in buttons. For QQ, the access_token from the
     * result map goes to the presenter, and the profile fetch waits for showMessage. Any other
     * platform fetches its profile right away into qqInfoListener.
     */
    private UMAuthListener wxAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showProgress(true);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            showProgress(true);
            if (share_media == SHARE_MEDIA.QQ) {
                accessToken = map.get("access_token");
                presenter.requestSmsCode(accessToken);
                LogUtils.logDebug("SHARE_MEDIAdata", share_media.toString());
            } else {
                // The profile data arrives in qqInfoListener, which builds the saveUserInfo call.
                umShareApi.getPlatformInfo(XMFindAccountActivity.this, share_media, qqInfoListener);
            }
            LogUtils.logDebug("SHARE_MEDIAdata", share_media.toString());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Errors and cancels switch off the progress that onStart switched on, so the screen
            // is not left waiting.
            showProgress(false);
            ToastHelper.showToast("登录失败");
            LogUtils.logDebug("SHARE_MEDIAdata", share_media.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            showProgress(false);
            ToastHelper.showToast("取消登录");
            LogUtils.logDebug("SHARE_MEDIAdata", share_media.toString());
        }
    };

    /**
     * These are fields so that values set in one callback survive into a later one. For example,
     * unionId set by showMessage is still there when qqInfoListener runs.
     */
    String openId, thirdPartyType, gender, country, province, city, accessToken;
    String unionId, avatarUrl, nickName;
    String account, password, phone, code;

    /**
     * Maps a fetched profile to the fields sent to saveUserInfo. A null map sends nothing and
     * leaves the progress display unchanged.
     */
    private UMAuthListener qqInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            LogUtils.logDebug("SHARE_MEDIAdata", platform.toString());
            if (map != null) {
                if (platform == SHARE_MEDIA.QQ) {
                    // QQ keeps the unionId that showMessage stored and only replaces null with an
                    // empty string.
                    if (unionId == null) {
                        unionId = "";
                    }
                    openId = map.get("openid");
                    thirdPartyType = "2";
                    // Gender becomes "1" for 男, "2" for 女, and "0" for an empty or any other
                    // value. For example, 女 gives "2".
                    if (TextUtils.isEmpty(map.get("gender"))) {
                        gender = "0";
                    } else if ("男".equals(map.get("gender"))) {
                        gender = "1";
                    } else if ("女".equals(map.get("gender"))) {
                        gender = "2";
                    } else {
                        gender = "0";
                    }
                    country = map.get("country");
                    province = map.get("province");
                    city = map.get("city");
                    LogUtils.logDebug("unionid", unionId + "|" + openId);
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    unionId = map.get("unionid");
                    openId = map.get("openid");
                    thirdPartyType = "1";
                    gender = map.get("gender");
                    if (TextUtils.isEmpty(gender)) {
                        gender = "0";
                    } else if (gender.equals("男")) {
                        gender = "1";
                    } else if (gender.equals("女")) {
                        gender = "2";
                    } else if (gender.equals("保密")) {
                        gender = "0";
                    } else {
                        gender = "0";
                    }
                    country = map.get("country");
                    province = map.get("province");
                    city = map.get("city");
                    LogUtils.logDebug("unionid", unionId + "|" + openId);
                } else if (platform == SHARE_MEDIA.SINA) {
                    unionId = "";
                    openId = map.get("id");
                    thirdPartyType = "3";
                    if (TextUtils.isEmpty(map.get("gender"))) {
                        gender = "0";
                    } else if ("男".equals(map.get("gender"))) {
                        gender = "1";
                    } else if ("女".equals(map.get("gender"))) {
                        gender = "2";
                    } else {
                        gender = "0";
                    }
                    country = "";
                    province = "";
                    city = map.get("location");
                    LogUtils.logDebug("SHARE_MEDIAdata", platform.toString() + "||" + unionId + "||" + openId);
                }
                // Avatar and nickname use the same keys for every platform, so a missing key
                // yields null.
                avatarUrl = map.get("profile_image_url");
                nickName = map.get("name");
                LogUtils.logDebug("SHARE_MEDIAdata", openId + "||" + thirdPartyType + "||" + gender + "||2||" + avatarUrl + "||" + unionId);
                // The first argument is platformType, not thirdPartyType. The call also passes the
                // push client id held in statusText.
                presenter.saveUserInfo(platformType, "2", openId, unionId, nickName, avatarUrl, gender, province, city, country, "", BaseApplication.phoneUuid, BaseApplication.statusText);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showProgress(false);
            Toast.makeText(XMFindAccountActivity.this, "get fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showProgress(false);
            Toast.makeText(XMFindAccountActivity.this, "get cancel", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Assigned after super.createPresenter returns, so this replaces any presenter set there.
        presenter = new AccountPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        getSwipeBackLayout().setEnableGesture(false);//关闭侧滑功能
        umShareApi = UMShareAPI.get(this);
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        // login_type must be present, because loginType.equals runs here and again after login.
        // The value "1" also opens the main screen on success.
        loginType = getIntent().getStringExtra("login_type");
        if (loginType.equals("1")) {
            // Closes any open IM client before a new login. Failures are ignored so the screen
            // still opens.
            try {
                if (ImEngine.getClient() != null) {
                    ImEngine.close();
                }
            } catch (Exception ignored) {

            }

        }
        // Prefills the user code and avatar that the success callbacks stored on an earlier login.
        String imagetx = SharedPrefs.getString2(this, "sp_userxmimage");
        String userccode = SharedPrefs.getString2(this, "sp_userccode");
        ivLoginUsercode.setText(userccode);
        if (!TextUtils.isEmpty(imagetx)) {
            Glide.with(this)
                    .load(imagetx)
                    .placeholder(R.mipmap.home_placeholder_image)
                    .circleCrop()
                    .dontAnimate()
                    .into(ivLoginImage);
        }

        // One tab entity per title, in title order.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        stbLoginTitle.setTabData(tabEntities);

        stbLoginTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    clLoginOne.setVisibility(View.VISIBLE);
                    clLoginTwo.setVisibility(View.GONE);

                    isAccountLogin = true;
                } else {
                    isAccountLogin = false;

                    clLoginTwo.setVisibility(View.VISIBLE);
                    clLoginOne.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tvLoginSure.setOnClickListener(new View.OnClickListener() {//登录

            @Override
            public void onClick(View view) {
                // All four inputs are read on every click, but only the pair for the visible tab
                // is checked and sent. Each empty check shows a toast and returns before any
                // presenter call.
                account = cetLoginAccount.getText().toString().trim();
                password = cetLoginPsd.getText().toString().trim();
                phone = cetLoginPhone.getText().toString().trim();
                code = cetLoginCode.getText().toString().trim();
                if (isAccountLogin) {
                    if (TextUtils.isEmpty(account)) {
                        ToastHelper.showToast("请输入账号");
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        ToastHelper.showToast("请输入密码");
                        return;
                    }
                    presenter.bindPhone(account, password, BaseApplication.statusText);//密码登录
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        ToastHelper.showToast("请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        ToastHelper.showToast("请输入验证码");
                        return;
                    }
                    presenter.verifyCode(phone, code, BaseApplication.statusText);//验证码登录
                }

            }
        });
        tvLoginGetcode.setOnClickListener(new View.OnClickListener() {//获取验证码
            @Override
            public void onClick(View view) {
                phone = cetLoginPhone.getText().toString().trim();
                if (!isCodeSent) {
                    if (TextUtils.isEmpty(phone)) {
                        ToastHelper.showToast("请输入手机号");
                        return;
                    }

                    // showResult is the callback that then sets isCodeSent and starts the
                    // countdown.
                    presenter.changePassword(phone, BaseApplication.statusText);
                }
            }
        });


        ivLoginWx.setOnClickListener(new View.OnClickListener() {//微信登录
            @Override
            public void onClick(View view) {
                platformType = "1";
                SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                // Deleting the stored WeChat authorization first makes doOauthVerify run a fresh
                // authorization each time.
                umShareApi.deleteOauth(XMFindAccountActivity.this, platform, null);
                umShareApi.doOauthVerify(XMFindAccountActivity.this, platform, wxAuthListener);
            }
        });
        ivLoginQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//QQ登录
                platformType = "2";
                SHARE_MEDIA platform = SHARE_MEDIA.QQ;
                // QQ skips doOauthVerify and fetches platform info straight into wxAuthListener,
                // whose QQ branch reads access_token.
                umShareApi.getPlatformInfo(XMFindAccountActivity.this, platform, wxAuthListener);
            }
        });

        // statusText is filled from the push client id only when it is empty. It falls back to an
        // empty string when the push SDK has no id yet.
        if (TextUtils.isEmpty(BaseApplication.statusText)) {
            String cid = PushManager.getInstance().getClientid(getApplicationContext());
            BaseApplication.statusText = TextUtils.isEmpty(cid) ? "" : PushManager.getInstance().getClientid(getApplicationContext());
        }
        MobclickAgent.onEvent(context, "XMFindAccountActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Third-party sign-in screens return here, and UMShareAPI needs the result so it can call
        // the listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields from the layout.
        ButterKnife.bind(this);
    }

    @Override
    public void showUserInfo(UserinfoBean user) {
        // Stores the user in the database and in shared preferences: uid, user code, and the
        // avatar URL from ImageUrlUtils with argument 0. initData reads these values to prefill
        // the next login screen.
        DBManager.addPerson(user.getResult());
        SharedPrefs.putString(this, "sp_userxmid", user.getResult().getUid());
        SharedPrefs.putString(this, "sp_userccode", user.getResult().getUsercode());
        SharedPrefs.putString(this, "sp_userxmimage", ImageUrlUtils.getImageUrl(user.getResult().getAvatar(), 0));
        presenter.loadUserInfo();
        ToastHelper.showToast("登录成功");
        // Only login_type "1" opens the main screen. Other callers return to the screen beneath
        // once finish runs.
        if (loginType.equals("1")) {
            Intent intent = new Intent(XMFindAccountActivity.this, XMMainActivity.class);
            startActivity(intent);
        }
        ImEngine.init(BaseApplication.INSTANCE);//启动im
        // Event 101 with true goes to RxBus subscribers before the screen closes.
        RxBus.getDefault().post(101, true);//发送消息

        finish();
    }


    @Override
    public void showResult(StringBean bean) {//获取验证码
        // The label shows 60秒 at once, then hideLoading counts down from 59.
        isCodeSent = true;
        tvLoginGetcode.setTextColor(getResources().getColor(R.color.second_text));
        tvLoginGetcode.setText("60秒");
        hideLoading();
        ToastHelper.showToast("发送成功");
    }

    @Override
    public void showUpdatedUserInfo(UserinfoBean results) {
        DBManager.addPerson(results.getResult());
        SharedPrefs.putString(this, "sp_userxmid", results.getResult().getUid());
        SharedPrefs.putString(this, "sp_userccode", results.getResult().getUsercode());
        SharedPrefs.putString(this, "sp_userxmimage", ImageUrlUtils.getImageUrl(results.getResult().getAvatar(), 0));
        presenter.loadUserInfo();
        ToastHelper.showToast("登录成功");
        if (loginType.equals("1")) {
            Intent intent = new Intent(XMFindAccountActivity.this, XMMainActivity.class);
            startActivity(intent);
        }
        ImEngine.init(BaseApplication.INSTANCE);//启动im
        RxBus.getDefault().post(101, true);//发送消息

        finish();
    }

    @Override
    public void showMessage(String unionId) {
        // Keeps the union id for qqInfoListener, whose QQ branch uses it unchanged, then fetches
        // the QQ profile.
        this.unionId = unionId;
        umShareApi.getPlatformInfo(XMFindAccountActivity.this, SHARE_MEDIA.QQ, qqInfoListener);
    }

    /**
     * Created lazily by hideLoading. It is disposed and nulled both when the countdown ends and in
     * onDestroy.
     */
    private RxTimer countDownHelper;

    /**
     * The next number to show. It is reset to 59 when the countdown ends so the next request
     * counts the same way.
     */
    int countdownSeconds = 59;

    private void hideLoading() {
        if (countDownHelper == null) {
            countDownHelper = new RxTimer();
        }


        // Trace with interval 1000: ticks show 59秒 down to 1秒 over 59 ticks. On the 60th tick
        // countdownSeconds is 0, so the label offers a new code, the timer is disposed and
        // isCodeSent is cleared.
        countDownHelper.startInterval(1000, new RxTimer.TickListener() {
            @Override
            public void onTick(long tick) {
                if (countdownSeconds > 0) {
                    tvLoginGetcode.setText(countdownSeconds + "秒");
                    countdownSeconds--;
                } else {
                    tvLoginGetcode.setText("重新获取验证码");

                    countdownSeconds = 59;

                    if (countDownHelper != null) {
                        countDownHelper.dispose();
                        countDownHelper = null;
                    }
                    isCodeSent = false;

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops ticks from updating the label after the activity is gone.
        if (countDownHelper != null) {
            countDownHelper.dispose();
            countDownHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows it.
     */
    long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat from a held key. Example: a press at 10000 ms
        // shows the hint, and a press at 11500 ms is 1500 ms later, within 2000, so it exits.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastHelper.showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Before killing the process, this closes IM, recycles RichText and finishes
                    // every activity in ActivityStack.
                    try {
                        if (ImEngine.getClient() != null) {
                            ImEngine.close();
                        }
                    } catch (Exception ignored) {

                    }
                    RichText.recycle();
                    ActivityStack.finishAll();
                    //退出程序
                    android.os.Process.killProcess(android.os.Process.myPid());   //结束进程之
                }
            }
            // Back is always consumed here, so the default back action never runs. Other keys
            // return false, which marks them as unhandled by this method.
            return true;
        }
        return false;
    }
}
