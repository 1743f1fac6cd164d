/*
 * Runs the account settings screen: it shows the user code, a fixed version label and the phone,
 * WeChat and QQ binding states, opens the about, service and privacy pages, and handles binding
 * and logout. Each onResume asks the presenter for settings, and showSetting turns the returned
 * SetingBean into labels, binding flags, page URLs and the canLogout flag. Tapping an unbound
 * WeChat or QQ row records bindType and starts UMShareAPI authorization through bindAuthListener.
 * For QQ the access token goes to the presenter first and showMessage continues; other platforms
 * fetch their profile directly. infoAuthListener then fills the shared profile fields and calls
 * presenter.saveSetting, and showResult marks the row bound according to bindType.
 */
package com.brarifen.user.activity.setup;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarifen.user.BaseApplication;
import com.brarifen.user.R;
import com.brarifen.user.activity.login.XMFindAccountActivity;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.SetingBean;
import com.brarifen.user.contract.SettingContract;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.im.ImEngine;
import com.brarifen.user.presenter.SettingsPresenter;
import com.brarifen.user.utils.ClickUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.ToastHelper;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Acts as the SettingContract.View2 for SettingsPresenter; views are bound by ButterKnife in
 * onCreate.
 */
public class XMSetUpActivity extends BaseMvpActivity<SettingsPresenter> implements SettingContract.View2 {


    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.tv_setup_idtext)
    TextView tvSetupIdtext;
    @BindView(R.id.tv_setup_id)
    TextView tvSetupId;
    @BindView(R.id.tv_setup_mmtext)
    TextView tvSetupMmtext;
    @BindView(R.id.tv_setup_psdimage)
    ImageView tvSetupPsdimage;
    @BindView(R.id.cl_setup_psd)
    ConstraintLayout clSetupPsd;

    @BindView(R.id.tv_setup_phoneimage)
    ImageView tvSetupPhoneimage;
    @BindView(R.id.tv_setup_phonetext)
    TextView tvSetupPhonetext;
    @BindView(R.id.tv_setup_phone)
    TextView tvSetupPhone;
    @BindView(R.id.cl_setup_phone)
    ConstraintLayout clSetupPhone;






    @BindView(R.id.tv_setup_wximage)
    ImageView tvSetupWximage;
    @BindView(R.id.tv_setup_wxtext)
    TextView tvSetupWxtext;
    @BindView(R.id.tv_setup_wx)
    TextView tvSetupWx;
    @BindView(R.id.cl_setup_wx)
    ConstraintLayout clSetupWx;
    @BindView(R.id.tv_setup_qqimage)
    ImageView tvSetupQqimage;
    @BindView(R.id.tv_setup_qqtext)
    TextView tvSetupQqtext;
    @BindView(R.id.tv_setup_qq)
    TextView tvSetupQq;
    @BindView(R.id.cl_setup_qq)
    ConstraintLayout clSetupQq;




    @BindView(R.id.iv_setup_fusm)
    ImageView ivSetupFusm;
    @BindView(R.id.tv_setup_fusm)
    TextView tvSetupFusm;
    @BindView(R.id.cl_setup_fusm)
    ConstraintLayout clSetupFusm;
    @BindView(R.id.iv_setup_yszc)
    ImageView ivSetupYszc;
    @BindView(R.id.tv_setup_yszc)
    TextView tvSetupYszc;
    @BindView(R.id.cl_setup_yszc)
    ConstraintLayout clSetupYszc;

    @BindView(R.id.rl_setup_about)
    RelativeLayout rlSetupAbout;
    @BindView(R.id.iv_setup_version)
    ImageView ivSetupVersion;
    @BindView(R.id.tv_setup_version)
    TextView tvSetupVersion;

    @BindView(R.id.rv_setup_out)
    RelativeLayout rvSetupOut;

    /**
     * Set only by showSetting; while null or empty, tapping the matching row does nothing.
     */
    private String aboutUrl;

    private String serviceUrl;
    private String privacyUrl;
    /**
     * Starts false and is recomputed on every showSetting call; showLogoutDialog uses it to choose
     * between a real logout and a warning-only dialog.
     */
    private boolean canLogout;//为 true 时表示未绑定任何登录方式，不允许直接退出

    /**
     * Replaced with a new Dialog on every showLogoutDialog call; both button handlers dismiss
     * whichever instance is current when they are clicked.
     */
    private Dialog logoutDialog;

    /**
     * These three flags stay false until showSetting runs, so an early tap is treated as unbound.
     */
    private boolean phoneBound;//是否绑定了手机
    private boolean wxBound;//是否绑定了微信
    private boolean qqBound;//是否绑定了qq


    @Override
    protected void createPresenter() {
        super.createPresenter();
        // The activity is passed as both constructor arguments.
        presenter=new SettingsPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    protected void initData() {
       tvMaintitleName.setText("系统设置");
       // The person record is fetched again for each call, and both it and its user code must be
       // non-null before the id label is set.
       if (DBManager.getPerson()!=null && DBManager.getPerson().getUsercode()!=null){

           tvSetupId.setText(DBManager.getPerson().getUsercode());
       }
        tvSetupVersion.setText("版本2.0.4");
        // Click handlers below dereference shareApi, so it must be assigned here before any WeChat
        // or QQ row is tapped.
        shareApi = UMShareAPI.get(this);

        //密码设置
        clSetupPsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentpsd = new Intent(XMSetUpActivity.this, XMSetupPsdActivity.class);
                startActivity(intentpsd);
            }
        });

        clSetupPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a phone is bound, tapping the row does nothing; there is no rebind path
                // here.
                if (!phoneBound) {
                    Intent intentPhone = new Intent(XMSetUpActivity.this, XMPhoneCheckActivity.class);
                    startActivity(intentPhone);
                }
            }
        });




        rlSetupAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(aboutUrl)) {
                    PageRouter.openWebWithToken(XMSetUpActivity.this, aboutUrl, "关于");
                }
            }
        });

        rvSetupOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current flag; before the first showSetting it is false, so the normal
                // confirm-logout dialog appears.
                showLogoutDialog(canLogout);
            }
        });

        clSetupWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind flow proceeds only when ClickUtils.isFastClick() returns true.
                if (ClickUtils.isFastClick()) {
                    if (wxBound) {
                        ToastHelper.showToast("已绑定");
                    } else {
                        // Recorded before authorization starts, because showResult later reads
                        // bindType to decide which row to mark bound.
                        bindType = "1";
                        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                        // WeChat clears any earlier authorization before verifying; the QQ branch
                        // below does not.
                        shareApi.deleteOauth(XMSetUpActivity.this, platform, null);
                        shareApi.doOauthVerify(XMSetUpActivity.this, platform, bindAuthListener);
                    }
                }
            }
        });
        clSetupQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    if (qqBound) {
                        ToastHelper.showToast("已绑定");
                    } else {
                        bindType = "2";
                        SHARE_MEDIA platform = SHARE_MEDIA.QQ;
                        shareApi.doOauthVerify(XMSetUpActivity.this, platform, bindAuthListener);
                    }
                }
            }
        });
        clSetupFusm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(serviceUrl)) {
                    PageRouter.openWebWithToken(XMSetUpActivity.this, serviceUrl, "服务声明");
                }
            }
        });
        clSetupYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(privacyUrl)) {
                    PageRouter.openWebWithToken(XMSetUpActivity.this, privacyUrl, "隐私政策");
                }
            }
        });
        MobclickAgent.onEvent(context, "XMSetUpActivity");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so UMShareAPI can deliver the finished authorization to
        // bindAuthListener; without it the OAuth callbacks would not arrive.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Profile fields written by infoAuthListener and showMessage and read when saveSetting is
     * called; they persist across bind attempts, so a later attempt can see values from an earlier
     * one.
     */
    String openId;//第三方授权登录的openId
    String loginType;//第三方授权登录的类型 1:微信  2:qq  3:新浪
    String gender;//性别，1:男  2:女  3:保密或其他  0:未知
    String country;//国家
    String province;//省
    String city;//市
    String accessToken;//token
    String unionId;
    String profileImageUrl;
    String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @Override
    public void showSetting(SetingBean info) {
        //绑定手机号码
        if (info.getResult().getBind().isPhoneBind()) {
            // The regex keeps the first three and last four of an 11-digit run, e.g. "13812345678"
            // becomes "138****5678"; a number without such a run is shown unchanged.
            tvSetupPhone.setText(DBManager.getPerson().getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
         } else {
            tvSetupPhone.setText("未绑定");
        }
        //QQ
        if (info.getResult().getBind().isQqBind()) {
            tvSetupQq.setText("已绑定");
        } else {
            tvSetupQq.setText("未绑定");
        }

        // The flags are stored here so the click handlers can skip already-bound rows.
        phoneBound = info.getResult().getBind().isPhoneBind();
        wxBound = info.getResult().getBind().isWxBind();
        qqBound = info.getResult().getBind().isQqBind();
        //微信
        if (wxBound) {
            tvSetupWx.setText("已绑定");
        } else {
            tvSetupWx.setText("未绑定");
        }
        //设置地址
        aboutUrl = info.getResult().getAboutsUrl();
        privacyUrl = info.getResult().getPrivacyAgreementUrl();
        serviceUrl = info.getResult().getServiceAgreementUrl();
        //退出时的状态
        if (info.getResult().getBind().isPhoneBind()
                || info.getResult().getBind().isWxBind()
                || info.getResult().getBind().isQqBind()
                || info.getResult().getBind().isPwdBind()) {
            canLogout = false;
        } else {
            canLogout = true;
        }
    }


    @Override
    public void showResult(StringBean baseBean) {
        // Updates a row only for bindType "1" or "2"; with the initial "" nothing but the toast
        // changes.
        showProgress(false);
        ToastHelper.showToast("绑定成功");
        if (bindType.equals("1")) {
            tvSetupWx.setText("已绑定");
            wxBound = true;
        } else if (bindType.equals("2")) {
            tvSetupQq.setText("已绑定");
            qqBound = true;
        }

    }

    @Override
    public void showSaveResult(StringBean baseBean) {

        // Shows whatever message the server returned, then hides progress.
        ToastHelper.showToast(baseBean.getMsg());
        showProgress(false);
    }

    private void showLogoutDialog(Boolean canLogout) {

        // Inflated with no parent, so the root's layout params are set explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_setup_out, null);

        LinearLayout parent_layout = (LinearLayout) view.findViewById(R.id.from_bg);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        parent_layout.setLayoutParams(layoutParams);

        TextView tv_ashua_content = view.findViewById(R.id.from_dialog_text);

        View vLine = view.findViewById(R.id.v_line);
        TextView btnCancle = view.findViewById(R.id.btn_cancle);
        TextView btnPos = (TextView) view.findViewById(R.id.btn_pos);


        // When something is bound, the labels are swapped: btnPos reads "取消" and only dismisses,
        // while btnCancle reads "确定" and performs the logout. Otherwise btnCancle and its divider
        // are hidden, leaving one button that only dismisses, so the user cannot log out.
        if (!canLogout){
            btnPos.setText("取消");
            btnCancle.setText("确定");
            tv_ashua_content.setText("您在退出后，可通过星河ID/密码或者已绑定的方式重新登录，您确认退出？");
        }else {
            btnCancle.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            btnPos.setText("确定");
            tv_ashua_content.setText("您还没有绑定手机号或者设置密码，为了保护您的账号安全，请先设定密码或者绑定手机号，谢谢！");
        }

        // btnPos only closes the dialog, whichever text it shows.
        btnPos.setOnClickListener(v -> onMainLayoutClick(v));
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logout order matters: the push alias is unbound with the uid read from
                // DBManager before DBManager.delete() removes that record. Then IM is closed,
                // event 102 is posted on RxBus, and XMFindAccountActivity opens with login_type
                // "2" before this screen finishes.
                logoutDialog.dismiss();

                if (DBManager.getPerson() != null) {
                    PushManager.getInstance().unBindAlias(XMSetUpActivity.this, DBManager.getPerson().getUid(), true);
                }

                DBManager.delete();

                ToastHelper.showToast("退出成功");

                if (ImEngine.getClient() != null) {
                    ImEngine.close();
                }

                RxBus.getDefault().post(102,true);


                Intent intent = new Intent(XMSetUpActivity.this, XMFindAccountActivity.class);
                intent.putExtra("login_type", "2");
                startActivity(intent);
                finish();

            }
        });
        // The dialog is created after the listeners are attached; they read logoutDialog only at
        // click time, by which point this field holds the new instance.
        logoutDialog = new Dialog(context, R.style.AlertDialogStyle);

        logoutDialog.setContentView(view);
        logoutDialog.show();
        // Back presses and outside taps cannot close it; only the buttons dismiss it.
        logoutDialog.setCancelable(false);
    }

    private void onMainLayoutClick(View view) {
        logoutDialog.dismiss();
    }

    /**
     * Starts as "" rather than null, so the equals calls in showResult are safe before any bind.
     */
    private String bindType = "";//绑定类型，1:微信 2:QQ
    private UMShareAPI shareApi = null;
    private UMAuthListener bindAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showProgress(true);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Progress stays visible because more work follows. For QQ the access token goes to
            // presenter.requestSetting and the flow resumes in showMessage; for WeChat the profile
            // is fetched straight away.
            showProgress(true);
            if (share_media == SHARE_MEDIA.QQ) {
                accessToken = map.get("access_token");
                presenter.requestSetting(accessToken);

                LogUtils.logInfo("SHARE_MEDIAdata", share_media.toString());

            } else {
                shareApi.getPlatformInfo(XMSetUpActivity.this, share_media, infoAuthListener);
            }
            // In the QQ branch this logs the platform a second time.
            LogUtils.logInfo("SHARE_MEDIAdata", share_media.toString());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            showProgress(false);
            ToastHelper.showToast("绑定失败");
            LogUtils.logInfo("SHARE_MEDIAdata", share_media.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            showProgress(false);
            ToastHelper.showToast("取消绑定");
            LogUtils.logInfo("SHARE_MEDIAdata", share_media.toString());
        }
    };

    private UMAuthListener infoAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            LogUtils.logInfo("SHARE_MEDIAdata", share_media.toString());
            if (map != null) {
                if (share_media == SHARE_MEDIA.QQ) {
                    // Keeps the unionId stored by showMessage and replaces only null with "".
                    if (unionId == null) {
                        unionId = "";
                    }
                    openId = map.get("openid");
                    loginType = "2";
                    // QQ gender mapping: empty gives "0", "男" gives "1", "女" gives "2", and
                    // anything else, such as "保密", gives "3".
                    if (TextUtils.isEmpty(map.get("gender"))) {
                        gender = "0";
                    } else if ("男".equals(map.get("gender"))) {
                        gender = "1";
                    } else if ("女".equals(map.get("gender"))) {
                        gender = "2";
                    } else {
                        gender = "3";
                    }
                    country = map.get("country");
                    province = map.get("province");
                    city = map.get("city");

                    LogUtils.logInfo("unionid", unionId + "|" + openId);
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    unionId = map.get("unionid");
                    openId = map.get("openid");
                    loginType = "1";
                    // WeChat differs from QQ: only "保密" maps to "3", and any other unknown text
                    // maps to "0"; e.g. "x" gives "0".
                    gender = map.get("gender");
                    if (TextUtils.isEmpty(gender)) {
                        gender = "0";
                    } else if ((gender).equals("男")) {
                        gender = "1";
                    } else if ((gender).equals("女")) {
                        gender = "2";
                    } else if ((gender).equals("保密")) {
                        gender = "3";
                    } else {
                        gender = "0";
                    }
                    country = map.get("country");
                    province = map.get("province");
                    city = map.get("city");

                    LogUtils.logInfo("unionid", unionId + "|" + openId);
                } else if (share_media == SHARE_MEDIA.SINA) {
                    // Weibo provides no unionId and uses "id" for openId and "location" for city,
                    // with country and province left empty.
                    unionId = "";
                    openId = map.get("id");
                    loginType = "3";

                    if (TextUtils.isEmpty(map.get("gender"))) {
                        gender = "0";
                    } else if ("男".equals(map.get("gender"))) {
                        gender = "1";
                    } else if ("女".equals(map.get("gender"))) {
                        gender = "2";
                    } else {
                        gender = "3";
                    }
                    country = "";
                    province = "";
                    city = map.get("location");
                    LogUtils.logInfo("SHARE_MEDIAdata", share_media.toString() + "||" + unionId + "||" + openId);

                }

                // The same two keys are read for every platform; a missing key leaves the field
                // null.
                profileImageUrl = map.get("profile_image_url");
                nickname = map.get("name");

                LogUtils.logInfo("SHARE_MEDIAdata", openId + "||" + loginType + "||" + gender + "||" + "2" + "||" + profileImageUrl + "||" + unionId);
                //绑定
                presenter.saveSetting(bindType, "2", openId, unionId, nickname, profileImageUrl, gender, province, city, country, "", BaseApplication.phoneUuid);
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            // Both failure callbacks hide progress, because bindAuthListener.onComplete left it
            // visible.
            showProgress(false);
            Toast.makeText(XMSetUpActivity.this, "get fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

            showProgress(false);
            Toast.makeText(XMSetUpActivity.this, "get cancel", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so labels and flags refresh after the user binds a
        // phone or sets a password on the screens opened from here.
        presenter.requestSettingInit();
        MobclickAgent.onPageStart("XMSetUpActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XMSetUpActivity");
    }

    @Override
    public void showMessage(String unionId) {
        // Continues the QQ bind after presenter.requestSetting: it stores the unionId, then
        // fetches the QQ profile, and the QQ branch of infoAuthListener keeps this value.
        this.unionId = unionId;
        shareApi.getPlatformInfo(XMSetUpActivity.this, SHARE_MEDIA.QQ, infoAuthListener);
    }


}
