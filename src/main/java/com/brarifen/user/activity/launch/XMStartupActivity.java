/*
 * Runs app launch. initViews stores the push client id in shared state, then checkFirstLaunch
 * either shows a privacy dialog that cannot be cancelled or goes straight to the permission
 * request. Once permissions are granted, initDataAfterPermission does one of two things: on a
 * first run it builds a three-page guide in the ViewPager, and otherwise it shows a static image
 * and calls navigateHome, which opens the login or main screen depending on whether a person is
 * stored. On the guide, the skip button and a leftward swipe on the last page both clear
 * "isFirstRun" and navigate home. The presenter callbacks showUserInfo and onLogoutDone also route
 * to the next screen.
 */
package com.brarifen.user.activity.launch;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brarifen.user.BaseApplication;
import com.brarifen.user.R;
import com.brarifen.user.activity.login.XMFindAccountActivity;
import com.brarifen.user.activity.login.XMLoginActivity;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.adapter.util.ViewListPagerAdapter;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.bean.nomal.UserinfoBean;
import com.brarifen.user.contract.UserInfoContract;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.im.ImEngine;
import com.brarifen.user.presenter.UserInfoPresenter;
import com.brarifen.user.utils.ActivityStack;
import com.brarifen.user.utils.ClickUtils;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.PermissionHelper;
import com.brarifen.user.utils.RxTimer;
import com.brarifen.user.utils.SharedPrefs;
import com.brarifen.user.utils.ToastHelper;
import com.igexin.sdk.PushManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 启动页，引导页
 */

public class XMStartupActivity extends BaseMvpActivity<UserInfoPresenter> implements UserInfoContract.View2 {

    @BindView(R.id.ViewPagerMain)
    ViewPager ViewPagerMain;
    /**
     * Interval timer that waitForClientId uses to poll for the push client id. It is disposed and
     * set to null once an id arrives or the activity is destroyed.
     */
    RxTimer countDownTimer;
    AlertDialog dialog2;
    /**
     * Subscription from the permission request, kept so onDestroy can dispose it if it is still
     * live.
     */
    private Disposable disposable;

    private View dialogView;
    private TextView knowText;
    private TextView xieyiText;
    private TextView outText;

    @BindView(R.id.ydt)
    ImageView im;

    @BindView(R.id.iv_main_skip)
    ImageView ivMainSkip;

    private View guidePage1;

    private View guidePage2;

    private View guidePage3;

    private ArrayList<View> guidePages;

    @BindView(R.id.progress_fl)
    FrameLayout progressFl;

    /**
     * Set by showUserInfo, so the polling timer does not request user info again after a result
     * has arrived.
     */
    private boolean userLoaded = false;

    Handler handler = new Handler();
    /**
     * Polls once per second until BaseApplication.statusText holds a non-empty client id. It then
     * removes itself and asks the presenter for user info with that id. If that request throws, it
     * opens the find-account screen with login_type "1" and finishes this activity.
     */
    Runnable clientIdChecker = new Runnable() {

        @Override
        public void run() {
            if (TextUtils.isEmpty(BaseApplication.statusText)) {
                // A null or empty id is stored as "", so the next pass still counts it as missing
                // and retries one second later.
                BaseApplication.statusText = TextUtils.isEmpty(PushManager.getInstance().getClientid(XMStartupActivity.this.getApplicationContext())) ? ""
                        : PushManager.getInstance().getClientid(XMStartupActivity.this.getApplicationContext());
                handler.postDelayed(this, 1000);
            } else {
                try {
                    handler.removeCallbacks(clientIdChecker);
                    presenter.requestUserInfo(BaseApplication.statusText);
                } catch (Exception e) {
                    handler.removeCallbacks(clientIdChecker);
                    Intent intent = new Intent(XMStartupActivity.this, XMFindAccountActivity.class);
                    intent.putExtra("login_type", "1");
                    startActivity(intent);
                    finish();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_startup;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        presenter = new UserInfoPresenter(this, this);
        LogUtils.logInfo(XMStartupActivity.class.getSimpleName(), "initPresenter");
    }

    @Override
    protected void initData() {
        LogUtils.logInfo(XMStartupActivity.class.getSimpleName(), "initData");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are assigned before super.onCreate runs, so they already hold these values
        // during the base class's creation steps.
        statusBarLight = false;
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        LogUtils.logInfo(XMStartupActivity.class.getSimpleName(), "initView");

        // Swipe-back is switched off and the window made fullscreen, so no gesture can dismiss the
        // startup screen.
        getSwipeBackLayout().setEnableGesture(false);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //设置对话框布局
        dialogView = LayoutInflater.from(this).inflate(R.layout.info_showxieyi, null);
        // The dialog layout is inflated once here and its three text views are kept, so
        // showPrivacyDialog only has to attach listeners and show it.
        knowText = (TextView) dialogView.findViewById(R.id.tv_iknow);
        xieyiText = (TextView) dialogView.findViewById(R.id.tv_xieyi);
        outText = (TextView) dialogView.findViewById(R.id.tv_iout);

        ivMainSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    showProgress(true);
                    progressFl.setOnClickListener(null);
                    // Writing isFirstRun as false before navigating means the next launch skips
                    // the guide and takes the static-image branch.
                    SharedPrefs.putBoolean(XMStartupActivity.this, "isFirstRun", false);
                    navigateHome();
                }
            }
        });

        // Reads the client id early. A missing id is stored as "" so later TextUtils.isEmpty
        // checks treat it as not yet known.
        if (TextUtils.isEmpty(BaseApplication.statusText))
            BaseApplication.statusText = TextUtils.isEmpty(PushManager.getInstance().getClientid(getApplicationContext()))
                    ? ""
                    : PushManager.getInstance().getClientid(getApplicationContext());

        checkFirstLaunch();
    }

    private void checkFirstLaunch() {
        // "first_lookxi" defaults to true, so a fresh install shows the dialog. It becomes false
        // only when the user accepts in onMainLayoutClick.
        if (SharedPrefs.getBooleanWithDefault(XMStartupActivity.this, "first_lookxi", true)) {
            showPrivacyDialog();
        } else {
            requestPermissions();
        }
    }

    private void showPrivacyDialog() {
        dialog2 = new AlertDialog.Builder(this, R.style.MyDialogStyle).create();
        dialog2.setView(dialogView);

        knowText.setOnClickListener(this::onMainLayoutClick);

        xieyiText.setOnClickListener(v -> PageRouter.openWebPage(XMStartupActivity.this,
                "https://www.company.example/h5/#/privacypro", "隐私政策"));
        // The exit text finishes every activity on the stack, which closes the app from the
        // dialog.
        outText.setOnClickListener(v -> ActivityStack.finishAll());

        // Both cancel paths are disabled, so the dialog closes only through the accept text or the
        // exit text.
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.setCancelable(false);

        dialog2.show();
        // Once the dialog is showing, its window padding is removed and the window is sized to its
        // content and centred.
        Window dialogWindow = dialog2.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    private void onMainLayoutClick(View v) {
        // Accepting dismisses the dialog, starts the permission request and stores the acceptance,
        // so later launches go directly to requestPermissions.
        if (dialog2 != null) {
            dialog2.dismiss();
            requestPermissions();
            SharedPrefs.putBoolean(this, "first_lookxi", false);
        }
    }

    private void requestPermissions() {
        // Asks for phone-state and external storage read/write permissions. A grant continues in
        // initDataAfterPermission. A denial shows a toast and, one second later, finishes all
        // activities.
        disposable = PermissionHelper.getInstance()
                .fromActivity(this)
                .withPermissions(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .requestPermissions(true, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        initDataAfterPermission();
                    }

                    @Override
                    public void onDenied() {
                        ToastHelper.showToast("缺少必要权限，请到应用设置打开后使用，即将退出应用");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityStack.finishAll();
                            }
                        }, 1000);
                    }
                });
    }

    public void initDataAfterPermission(){
        try {
            // isFirstRun defaults to true and stays true until the skip button or the last-page
            // swipe clears it. Until one of those is used, the guide reappears on every launch.
            if (SharedPrefs.getBooleanWithDefault(XMStartupActivity.this, "isFirstRun", true)) {
                // "first_showyd" records which branch ran: true when the guide is shown, false on
                // the static-image path.
                SharedPrefs.putBoolean(XMStartupActivity.this, "first_showyd", true);

                ivMainSkip.setVisibility(View.VISIBLE);
                // One-element array that the touch handler can write to. It carries the
                // ACTION_DOWN x position over to the matching ACTION_UP.
                float[] mDownPosX = {0};

                guidePages = new ArrayList<>();
                ViewPagerMain.setFocusable(true);
                ViewPagerMain.setFocusableInTouchMode(true);
                ViewPagerMain.requestFocus();

                guidePage1 = getLayoutInflater().inflate(R.layout.vp_head_z11, null);
                guidePage2 = getLayoutInflater().inflate(R.layout.vp_head_z12, null);
                guidePage3 = getLayoutInflater().inflate(R.layout.vp_head_z13, null);
                final ImageView iv_vp1 = (ImageView) guidePage1.findViewById(R.id.vp_main);
                final ImageView iv_vp2 = (ImageView) guidePage2.findViewById(R.id.vp_main);
                final ImageView iv_vp3 = (ImageView) guidePage3.findViewById(R.id.vp_main);
                // Each guide page's image is loaded through loadGuideImage from a mipmap resource.
                loadGuideImage(R.mipmap.yd1, iv_vp1);
                loadGuideImage(R.mipmap.yd2, iv_vp2);
                loadGuideImage(R.mipmap.yd3, iv_vp3);

                guidePages.add(guidePage1);
                guidePages.add(guidePage2);
                guidePages.add(guidePage3);
                //3.创建adapter对象
                ViewListPagerAdapter adapter2 = new ViewListPagerAdapter();
                adapter2.setViews(guidePages, this);
                //4.绑定adapter
                ViewPagerMain.setAdapter(adapter2);

                // The page listener installs the swipe-to-leave touch handling once the pager
                // scrolls at index 2, the last of the three pages.
                ViewPagerMain.addOnPageChangeListener(createPageListener(mDownPosX));
            } else {
                SharedPrefs.putBoolean(XMStartupActivity.this, "first_showyd", false);
                // Later launches skip the guide: the pager is hidden, the static image is shown
                // and navigation starts immediately.
                im.setVisibility(View.VISIBLE);
                ViewPagerMain.setVisibility(View.GONE);

                navigateHome();
            }
        } catch (Exception e) {
            // Any setup exception is only printed, which leaves the user on the startup screen.
            e.printStackTrace();
        }
    }

    @NonNull
    private ViewPager.OnPageChangeListener createPageListener(float[] mDownPosX) {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // Only scroll callbacks at position 2 install the touch listener. Each such
                // callback sets it again, replacing the previous one.
                if (i == 2) {
                    ViewPagerMain.setOnTouchListener((view, event) -> handleTouch(mDownPosX, view, event));
                }
            }

            // Stores the pointer x at ACTION_DOWN. At ACTION_UP, the finger must have ended at or
            // left of its start (for example 500 − 300 = 200 ≥ 0) and the pager must still be on
            // page 2; then navigation runs. A tap counts too, since 0 ≥ 0. The handler returns
            // false, so the pager still processes the event.
            private boolean handleTouch(float[] mDownPosX, View view, MotionEvent event) {
                switch (MotionEventCompat.getActionMasked(event)) {
                    case MotionEvent.ACTION_DOWN:
                        final int index = MotionEventCompat.getActionIndex(event);
                        mDownPosX[0] = MotionEventCompat.getX(event, index);
                        break;
                    case MotionEvent.ACTION_UP:
                        float mUpPosX = MotionEventCompat.getX(event, 0);
                        if (mDownPosX[0] - mUpPosX >= 0) {
                            if (ViewPagerMain.getCurrentItem() == 2) {
                                if (ClickUtils.isFastClick()) {
                                    showProgress(true);
                                    progressFl.setOnClickListener(null);

                                    navigateHome();
                                    // This write still happens after navigateHome, because
                                    // finish() inside navigateHome returns normally.
                                    SharedPrefs.putBoolean(XMStartupActivity.this, "isFirstRun", false);
                                }
                            }
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
    }

    private void navigateHome() {

        // Hides the progress frame that the skip and swipe paths showed just before calling here.
        showProgress(false);

        try {
            // Any failure while filling device info is ignored, so navigation still goes ahead.
            BaseApplication.INSTANCE.initDeviceInfo();
        } catch (Exception e){
            // ignore exception
        }

        // The stored person decides the target. With none, the login screen opens. Otherwise a
        // refresh is requested and the main screen opens. In both cases this activity finishes.
        if (DBManager.getPerson() == null) {
            startActivity(new Intent(this, XMLoginActivity.class));
            finish();
        } else {
            presenter.requestRefresh();
            startActivity(new Intent(this, XMMainActivity.class));
            finish();
        }
    }

    /**
     * If statusText is empty, starts a 1000 ms RxTimer. On the first tick that finds an id, it
     * requests user info unless userLoaded is already true, then disposes the timer. If the id is
     * already known, user info is requested at once.
     */
    private void waitForClientId() {

        if(TextUtils.isEmpty(BaseApplication.statusText)) {
            countDownTimer = new RxTimer();
            countDownTimer.startInterval(1000, new RxTimer.TickListener() {

                @Override
                public void onTick(long aLong) {
                    if(TextUtils.isEmpty(BaseApplication.statusText)) {
                        BaseApplication.statusText = TextUtils.isEmpty(PushManager.getInstance().getClientid(getApplicationContext())) ? ""
                                : PushManager.getInstance().getClientid(getApplicationContext());
                    } else {
                        if(!userLoaded) {
                            presenter.requestUserInfo(BaseApplication.statusText);
                        }

                        if(countDownTimer != null) {
                            countDownTimer.dispose();
                            countDownTimer = null;
                        }
                    }
                }
            });
        } else {
            presenter.requestUserInfo(BaseApplication.statusText);

            // Disposes any timer left from an earlier call, so at most one poll is running.
            if(countDownTimer != null) {
                countDownTimer.dispose();
                countDownTimer = null;
            }
        }
    }

    public void loadGuideImage(int id, ImageView Image) {
        // The same resource id is used as the placeholder, and animation is turned off, so the
        // image appears without a transition.
        Glide.with(context)
                .load(Integer.valueOf(id))
                .placeholder(id)
                .dontAnimate()
                .into(Image);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading2() {
    }

    @Override
    public void showUserInfo(UserinfoBean bean) {

        // Marks the user as loaded so the polling timer stops requesting user info. If the result
        // holds no person, nothing else happens and the screen stays as it is.
        showProgress(false);
        userLoaded = true;

        Personal person = bean.getResult();
        if (person != null) {
            DBManager.addPerson(person);

            // Stores the uid, user code and avatar URL (built with size argument 0) in
            // preferences, then starts the IM engine.
            SharedPrefs.putString(this, "sp_userxmid", person.getUid());
            SharedPrefs.putString(this, "sp_userccode", person.getUsercode());
            SharedPrefs.putString(this, "sp_userxmimage", ImageUrlUtils.getImageUrl(person.getAvatar(), 0));
            ImEngine.init(this);

            presenter.requestRefresh();

            // Opens the main screen and finishes this activity one second after the refresh is
            // requested.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent;
                    mainIntent = new Intent(XMStartupActivity.this, XMMainActivity.class);
                    startActivity(mainIntent);
                    XMStartupActivity.this.finish();
                }
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the permission subscription if it is still live, releases the PermissionHelper
        // instance and stops the client-id timer, so none of them act on this activity after it is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }

        PermissionHelper.getInstance().release();

        if(countDownTimer != null) {
            countDownTimer.dispose();
            countDownTimer = null;
        }
    }

    @Override
    public void onLogoutDone() {
        showProgress(false);

        // Routes the same way as navigateHome, except that with no stored person it opens
        // find-account with login_type "1" instead of the login screen.
        if (DBManager.getPerson() == null) {
            Intent intent = new Intent(this, XMFindAccountActivity.class);
            intent.putExtra("login_type", "1");
            startActivity(intent);
            finish();
        } else {
            presenter.requestRefresh();
            startActivity(new Intent(this, XMMainActivity.class));
            finish();
        }
    }
}
