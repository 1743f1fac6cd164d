/*
 * Runs a chat screen with one target user, taken from intent extras, built around a single message
 * fragment inside a ViewPager and TabLayout. On the first resume it asks ServicePresenter for
 * service-init data. showServiceInit then fills the header with name, avatar, busy label and
 * follow icon, and reposts the result on RxBus code 206; a later code-207 event carrying true asks
 * for the data again. The fragment reports chat and voice status back through callbacks that
 * change the header label, and voice status "3" blocks swipe-back and both back paths. A
 * connectivity receiver, registered in initData and unregistered in onDestroy, opens a
 * non-cancelable dialog that finishes the activity whenever no network is available.
 */
package com.brarifen.user.activity.audmesg;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brarifen.user.BaseApplication;
import com.brarifen.user.R;
import com.brarifen.user.activity.mine.XMSuggestionsActivity;
import com.brarifen.user.activity.order.XMEvaluationActivity;
import com.brarifen.user.adapter.util.IconTabAdapter;
import com.brarifen.user.contract.ServiceContract;
import com.brarifen.user.contract.callback.PairCallback;
import com.brarifen.user.contract.callback.StringCallback;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.ServiceInitBean;
import com.brarifen.user.presenter.ServicePresenter;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.event.bean.TeacherWorkEvent;
import com.brarifen.user.fragment.audmesg.XMAudMsgMFragment;
import com.brarifen.user.fragment.audmesg.XMPurchaseOptionDialogFragment;
import com.brarifen.user.utils.DeviceUtils;
import com.brarifen.user.utils.SoftInputAdjuster;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.widget.BadgeTextView;
import com.brarifen.user.widget.CustomPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class XMAudioMsgActivity extends BaseMvpActivity<ServicePresenter> implements ServiceContract.View2 {


    @BindView(R.id.tv_madmsg_leftback)
    ImageView tvMadmsgLeftback;
    @BindView(R.id.iv_madmsg_image)
    RoundedImageView ivMadmsgImage;
    @BindView(R.id.tv_madmsg_name)
    TextView tvMadmsgName;
    @BindView(R.id.tv_madmsg_status)
    TextView tvMadmsgStatus;
    @BindView(R.id.ll_madmsg_name)
    LinearLayout llMadmsgName;
    @BindView(R.id.iv_audmsg_isfocus)
    ImageView ivAudmsgIsfocus;
    @BindView(R.id.tv_madmsg_kefu)
    ImageView tvMadmsgKefu;
    @BindView(R.id.tl_audmsg)
    TabLayout tlAudmsg;
    @BindView(R.id.vp_audmsg)
    ViewPager vpAudmsg;
    @BindView(R.id.tv_madmsg_nametag)
    TextView tvMadmsgNametag;
    @BindView(R.id.tv_madmsg_more)
    ImageView tvMadmsgMore;

    private CustomPopup popupWindow;
    /**
     * One title goes to IconTabAdapter along with the one fragment built in initFragments.
     */
    private String[] tabTitles = new String[]{"信息"};
    private XMPurchaseOptionDialogFragment purchaseDialog;
    private XMAudMsgMFragment msgFragment;
    private IconTabAdapter pagerAdapter;


    @BindView(R.id.tv_madmsg_num)
    BadgeTextView tvMadmsgNum;
    /**
     * Boxed and null until showServiceInit assigns them from the server result.
     */
    private Boolean isBusy;
    private Boolean isWork;
    @BindView(R.id.iv_audmsg_praise)
    TextView ivAudmsgPraise;
    @BindView(R.id.iv_audmsg_eval)
    TextView ivAudmsgEval;

    /**
     * Local copy of the follow state: it picks the "0" or "1" sent to requestServiceSave and is
     * flipped in showResult.
     */
    private Boolean isFocused = false;
    private String targetUid;
    private String chatId;

    private String telId;
    private ServiceInitBean serviceInitBean;
    private String inServiceType;
    private String chatHelpUrl;
    /**
     * Public and empty until showServiceInit sets them from the assistant or from the target user.
     */
    public String avatarUrl = "";
    public String nickname = "";
    private String studioName;
    /**
     * True unless the "isUseAss" extra is exactly "0". It picks the "1" or "0" passed to
     * requestServiceInit and is handed to the fragment as a boolean.
     */
    private boolean useAssistant = true;

    /**
     * Last value reported by the fragment's voice-status listener. It starts empty, so the
     * equals("3") checks in both back handlers have a value before any report arrives.
     */
    private String callStatus = "";
    private boolean initialized = false;
    private boolean pendingPermission = true;
    /**
     * Set on the first onResume, so later resumes send no new init request.
     */
    private boolean resumeHandled;
    /**
     * Read from the "isAssistant" extra, default 1. With 1 the more button opens the help page
     * directly; with 0 the avatar opens the teacher page and the more button shows the popup menu.
     */
    private int isAssistant = 1;
    /**
     * Updated on tab selection; nothing in this class reads it back.
     */
    private int tabPosition;

    /**
     * Created and registered in initData, and unregistered in onDestroy.
     */
    private NetworkChangeReceiver networkReceiver;

    private IntentFilter networkFilter;

    /**
     * Kept so showNetworkErrorDialog can tell whether a dialog is already on screen.
     */
    private AlertDialog networkErrorDialog;

    /**
     * Layout resource used by the base activity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_audiomsg;
    }

    /**
     * Captured in initData so the voice-status callback can turn the swipe-back gesture off and
     * on.
     */
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // The activity serves as both the context and the ServiceContract.View2 that receives
        // results.
        presenter = new ServicePresenter( this, this);
    }

    @Override
    protected void initData() {
        SoftInputAdjuster.attach(this);
        swipeBackLayout = getSwipeBackLayout();
        targetUid = getIntent().getStringExtra("tuid");
        chatId = getIntent().getStringExtra("chat_id");
        telId = getIntent().getStringExtra("tel_id");
        isAssistant = getIntent().getIntExtra("isAssistant", 1);
        // A missing extra or "1" gives true; only "0" gives false.
        if (getIntent().getStringExtra("isUseAss") == null || !getIntent().getStringExtra("isUseAss").equals("0")) {
            useAssistant = true;
        } else {
            useAssistant = false;
        }

        tvMadmsgLeftback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the fragment reports voice status "3" the header back arrow only shows a
                // toast and the activity stays open.
                if (callStatus.equals("3")) {
                    ToastHelper.showToast("通话中不可返回");
                    return;
                } else {
                    finish();
                }
            }
        });
        tvMadmsgKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XMAudioMsgActivity.this, XMSuggestionsActivity.class);
                intent.putExtra("uid", targetUid);
                startActivity(intent);
            }
        });
        ivMadmsgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-assistant chats (isAssistant 0) open the teacher page from the avatar;
                // with 1 the tap does nothing.
                if (isAssistant == 0)
                    PageRouter.openTeacherPage(XMAudioMsgActivity.this, targetUid, "1");
            }
        });
        ivAudmsgIsfocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "0" when already following and "1" otherwise. isFocused and the icon
                // change only when showResult answers.
                if (isFocused) {
                    presenter.requestServiceSave(targetUid, "0");
                } else {
                    presenter.requestServiceSave(targetUid, "1");
                }
            }
        });
        tvMadmsgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isAssistant 1 the button opens the help URL directly, and only once
                // showServiceInit has set a non-empty chatHelpUrl.
                if (isAssistant == 1) {
                    if (!TextUtils.isEmpty(chatHelpUrl)) {
                        PageRouter.openWebWithToken(XMAudioMsgActivity.this, chatHelpUrl, "帮助");
                    }
                } else {
                    // A new popup view and CustomPopup are built on every tap, so the follow label
                    // always matches the current isFocused.
                    View view = LayoutInflater.from(XMAudioMsgActivity.this).inflate(R.layout.pop_msgaud_menu, null);
                    popupWindow = new CustomPopup.Builder(XMAudioMsgActivity.this)
                            .size(-2, -2)
                            .setView(view)
                            .enableBackgroundDark(true)
                            .setBgDarkAlpha(0.5f)
                            .create();
                    // Shown under the more icon with offsets -300 and 20.
                    popupWindow.showAsDropDown(tvMadmsgMore, -300, 20);
                    TextView status = view.findViewById(R.id.tv_msgpop_kj);
                    TextView attention = view.findViewById(R.id.tv_msgpop_focus);
                    TextView order = view.findViewById(R.id.tv_msgpop_order);
                    TextView help = view.findViewById(R.id.tv_msgpop_help);
                    if (isFocused) {
                        attention.setText("取消关注");
                    } else {
                        attention.setText("关注老师");
                    }
                    status.setText("查看空间");
                    // Same follow toggle as the header icon, but it dismisses the popup first.
                    attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            if (isFocused) {
                                presenter.requestServiceSave(targetUid, "0");
                            } else {
                                presenter.requestServiceSave(targetUid, "1");
                            }
                        }
                    });
                    status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            PageRouter.openTeacherPage(XMAudioMsgActivity.this, targetUid, "1");
                        }
                    });
                    order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the evaluation screen for this target with type "2" through
                            // the inherited context field.
                            Intent intent = new Intent(context, XMEvaluationActivity.class);
                            intent.putExtra("tuid", targetUid);
                            intent.putExtra("type", "2");
                            startActivity(intent);
                            popupWindow.dismiss();
                        }
                    });
                    help.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no help URL yet, the popup still closes but nothing opens.
                            if (!TextUtils.isEmpty(chatHelpUrl)) {
                                PageRouter.openWebWithToken(XMAudioMsgActivity.this, chatHelpUrl, "帮助");
                            }
                            popupWindow.dismiss();
                        }
                    });
                }
            }
        });
        ivAudmsgEval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the teacher page at its bottom section, regardless of isAssistant.
                PageRouter.openTeacherPageAtBottom(context, targetUid, "1", true);
            }
        });

        // Catches the case where the screen opens already offline, before any connectivity
        // broadcast arrives.
        if (!DeviceUtils.isNetworkConnected(context)) {
            showNetworkErrorDialog();

        }

        // 注册广播监听网络变化
        networkFilter = new IntentFilter();
        // Any connectivity change reaches NetworkChangeReceiver, which only reacts to loss of
        // connection.
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, networkFilter);

        // Records one analytics event per creation of this screen.
        MobclickAgent.onEvent(context, "XMAudioMsgActivity");
        initFragments(isAssistant);
        // If RECORD_AUDIO is missing, an explanatory dialog comes first. Only its positive button
        // starts the RxPermissions request, and granting or refusing only shows a toast, so the
        // chat opens either way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage("为了您可以正常的语音通话，请同意授权语音权限")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new RxPermissions(XMAudioMsgActivity.this)
                                    .request(Manifest.permission.RECORD_AUDIO)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            ToastHelper.showToast("获取权限成功");
                                        } else {
                                            ToastHelper.showToast("权限被拒绝，您将无法通话");
                                        }
                                    });
                        }
                    })
                    .setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(true)
                    .show();
        }

    }

    /**
     * 显示网络错误提示对话框
     */
    private void showNetworkErrorDialog() {
        // Connectivity broadcasts can come in bursts; this guard keeps a second dialog off while
        // one is showing. The dialog cannot be cancelled, so confirming it, which finishes the
        // activity, is the only way out.
        if (networkErrorDialog != null && networkErrorDialog.isShowing()) return;
        networkErrorDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("暂无网络，请稍后重试")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 网络变化广播接收器
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the outer activity's context field, not the receiver's context parameter.
            ConnectivityManager connectivityManager = (ConnectivityManager) XMAudioMsgActivity.this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {

                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isAvailable();

                if (!isConnected) {
                    showNetworkErrorDialog();
                }
            }
        }
    }

    private void showPurchaseDialog() {
        if (purchaseDialog == null) {
            purchaseDialog = new XMPurchaseOptionDialogFragment(getSupportFragmentManager());
            Bundle bundle = new Bundle();
            bundle.putString("msgaud_main_image", avatarUrl);
            bundle.putString("msgaud_main_name", nickname);
            bundle.putString("msgaud_main_isstudio", studioName);
            bundle.putString("msgaud_main_tuid", targetUid);
            purchaseDialog.setArguments(bundle);
        }
        if (purchaseDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(purchaseDialog).commit();
        }
        purchaseDialog.showDialog();
    }

    @Override
    public void showServiceInit(ServiceInitBean serviceInitBean) {
        this.serviceInitBean = serviceInitBean;
        studioName = serviceInitBean.getResult().getStudioName();
        if (serviceInitBean.getResult().getAllotAssistantId() > 0) {
            nickname = serviceInitBean.getResult().getAllotAssistantName();
            avatarUrl = ImageUrlUtils.resizeUrl(serviceInitBean.getResult().getAllotAssistantAvatar(), 300);
        } else {
            nickname = serviceInitBean.getResult().getNickname();
            avatarUrl = ImageUrlUtils.resizeUrl(serviceInitBean.getResult().getAvatar(), 300);
        }
        // An empty URL skips Glide and leaves whatever image the view already shows.
        if (!TextUtils.isEmpty(avatarUrl))
            Glide.with(this).load(avatarUrl).placeholder(R.mipmap.home_placeholder_image).dontAnimate().into(ivMadmsgImage);
        chatHelpUrl = serviceInitBean.getResult().getChatHelpUrl();

        tvMadmsgName.setText(nickname);
        isBusy = serviceInitBean.getResult().isIsBusy();
        isWork = serviceInitBean.getResult().isIsWork();
        isFocused = serviceInitBean.getResult().isIsFocus();
        ivAudmsgIsfocus.setImageResource(isFocused ? R.mipmap.chat_attention_selected_button : R.mipmap.chat_attention_default_button);
        inServiceType = serviceInitBean.getResult().getInServiceType();
        // isBusy was just assigned above; a busy target shows the busy label and any other result
        // hides it.
        if (isBusy) {
            tvMadmsgStatus.setVisibility(View.VISIBLE);
            tvMadmsgStatus.setText("忙碌中");
            tvMadmsgStatus.setTextColor(getResources().getColor(R.color.msgaud_order_working));
        } else {
            tvMadmsgStatus.setVisibility(View.GONE);
        }
        // Republishes the init result on RxBus code 206, together with the chat and voice disable
        // flags, assistant id and in-service-order value, for any subscriber to that code.
        RxBus.getDefault().post(206, new TeacherWorkEvent(isWork, isBusy, nickname, avatarUrl, studioName,
                this.serviceInitBean.getResult().getDisableChat(), this.serviceInitBean.getResult().getDisableVoice(), this.serviceInitBean.getResult().getAllotAssistantId(), this.serviceInitBean.getResult().getHasInServiceOrder()));
    }

    @Override
    public void hideLoading() {
        ToastHelper.showToast("网络请求异常，请退出后重试");
    }

    private void initFragments(int isAssistant) {
        // chat_id and tel_id are put into the bundle only when non-empty, so the fragment sees
        // them as absent otherwise.
        Bundle bundle = new Bundle();
        bundle.putString("tuid", targetUid);
        if (!TextUtils.isEmpty(chatId))
            bundle.putString("chat_id", chatId);
        if (!TextUtils.isEmpty(telId))
            bundle.putString("tel_id", telId);
        bundle.putInt("isAssistant", isAssistant);
        bundle.putBoolean("isUseAss", useAssistant);
        List<Fragment> fragments = new ArrayList<>();
        msgFragment = new XMAudMsgMFragment();
        msgFragment.setArguments(bundle);
        fragments.add(msgFragment);
        // Fragment chat status sets the header label. "1" and "5" hide it; "3", "4" and "6" show
        // the busy text. "2" changes text and color without touching visibility, so after a "1"
        // the label stays hidden. Other codes are ignored.
        msgFragment.SetOnChatTextListener(new PairCallback() {
            @Override
            public void onResult(String type, String message) {
                if (type.equals("1")) {
                    tvMadmsgStatus.setVisibility(View.GONE);
                } else if (type.equals("2")) {
                    tvMadmsgStatus.setText("正在为您文字服务中");
                    tvMadmsgStatus.setTextColor(getResources().getColor(R.color.msgaud_order_working));
                } else if (type.equals("3")) {
                    tvMadmsgStatus.setVisibility(View.VISIBLE);
                    tvMadmsgStatus.setText("忙碌中");
                    tvMadmsgStatus.setTextColor(getResources().getColor(R.color.msgaud_order_working));
                } else if (type.equals("4")) {
                    tvMadmsgStatus.setVisibility(View.VISIBLE);
                    tvMadmsgStatus.setText("忙碌中");
                    tvMadmsgStatus.setTextColor(getResources().getColor(R.color.msgaud_order_working));
                } else if (type.equals("5")) {
                    tvMadmsgStatus.setVisibility(View.GONE);
                } else if (type.equals("6")) {
                    tvMadmsgStatus.setVisibility(View.VISIBLE);
                    tvMadmsgStatus.setText("忙碌中");
                    tvMadmsgStatus.setTextColor(getResources().getColor(R.color.msgaud_order_working));
                }
            }
        });
        // Every voice-status report hides the header label. "3" turns the swipe-back gesture off
        // and any other value turns it back on, matching the back-button checks.
        msgFragment.setOnVoiceStatusListener(new StringCallback() {
            @Override
            public void onStringResult(String result) {
                callStatus = result;
                tvMadmsgStatus.setVisibility(View.GONE);
                if (callStatus.equals("3")) {
                    swipeBackLayout.setEnableGesture(false);
                } else {
                    swipeBackLayout.setEnableGesture(true);
                }
            }
        });


        // The adapter gets the application context, not the activity.
        pagerAdapter = new IconTabAdapter(getSupportFragmentManager(),
                fragments, tabTitles, getApplicationContext());


        vpAudmsg.setAdapter(pagerAdapter);
        tlAudmsg.setupWithViewPager(vpAudmsg);
        // Tab views come from the adapter, and the selection listener below expects an iv_tab
        // image inside each of them.
        for (int i = 0; i < tlAudmsg.getTabCount(); i++) {
            tlAudmsg.getTabAt(i).setCustomView(pagerAdapter.createTabView(i));
        }
        tlAudmsg.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                ImageView img = tab.getCustomView().findViewById(R.id.iv_tab);
                // Positions 0 and 1 get message and phone icons; any other position keeps its
                // icon.
                switch (tab.getPosition()) {
                    case 0:
                        img.setImageResource(R.mipmap.chat_message_selected_button);
                        break;
                    case 1:
                        img.setImageResource(R.mipmap.chat_phone_selected_button);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView img = tab.getCustomView().findViewById(R.id.iv_tab);
                switch (tab.getPosition()) {
                    case 0:
                        img.setImageResource(R.mipmap.chat_message_default_button);
                        break;
                    case 1:
                        img.setImageResource(R.mipmap.chat_phone_default_button);
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


    }

    /**
     * Returns null until showServiceInit has run at least once.
     */
    public ServiceInitBean getServiceInitBean() {
        if (serviceInitBean != null)
            return serviceInitBean;
        return null;
    }


    @Override
    public void showResult(StringBean stringBean) {
        if (isFocused) {
            isFocused = false;
            ToastHelper.showToast("取消关注成功");
            ivAudmsgIsfocus.setImageResource(R.mipmap.chat_attention_default_button);
        } else {
            isFocused = true;
            ivAudmsgIsfocus.setImageResource(R.mipmap.chat_attention_selected_button);
            ToastHelper.showToast("关注成功");
        }
    }

    /**
     * Runs on the main thread for RxBus code 207. Only true triggers a new init request, using the
     * same "1"/"0" choice as onResume; false does nothing.
     */
    @Subscribe(code = 207, threadMode = ThreadMode.MAIN)
    public void onWorkStatusChanged(Boolean isWork) {
        if (isWork) {
            if (useAssistant) presenter.requestServiceInit(targetUid, "1");
            else presenter.requestServiceInit(targetUid, "0");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeHandled) return;
        resumeHandled = true;
        if (useAssistant) presenter.requestServiceInit(targetUid, "1");
        else presenter.requestServiceInit(targetUid, "0");
    }

    @Override
    public void onBackPressed() {
        if (callStatus.equals("3")) {
            ToastHelper.showToast("通话中不可返回");
        } else {
            super.onBackPressed();
            finish();
        }
    }

    private void registerNetworkCallback() {
        // 检查API级别，仅当API >= 21时注册网络监听回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 检查权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 6.0+系统，检查修改系统设置的权限
                if (Settings.System.canWrite(context)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                            @Override
                            public void onAvailable(@NonNull Network network) {
                                super.onAvailable(network);
                                Log.e("HY_NET", "onAvailable");
                            }

                            @Override
                            public void onLost(@NonNull Network network) {
                                super.onLost(network);
                                Log.e("HY_NET", "onLost");
                                // 发生网络问题时弹窗提示
                            showNetworkErrorDialog();
                            }

                            @Override
                            public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
                                super.onLinkPropertiesChanged(network, linkProperties);
                                Log.e("HY_NET", "onLinkPropertiesChanged");
                            }

                            @Override
                            public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                                super.onCapabilitiesChanged(network, networkCapabilities);
                                Log.e("HY_NET", "onCapabilitiesChanged");
                            }

                            @Override
                            public void onLosing(@NonNull Network network, int maxMsToLive) {
                                super.onLosing(network, maxMsToLive);
                                Log.e("HY_NET", "onLosing");
                            }

                            @Override
                            public void onUnavailable() {
                                super.onUnavailable();
                                Log.e("HY_NET", "onUnavailable");
                            }
                        });
                    }
                } else {
                    // 没有权限，请求WRITE_SETTINGS权限
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + BaseApplication.INSTANCE.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.INSTANCE.startActivity(intent);
                }
            } else {
                // 6.0以下系统直接注册监听
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(@NonNull Network network) {
                            super.onAvailable(network);
                            Log.e("HY_NET", "onAvailable");
                        }

                        @Override
                        public void onLost(@NonNull Network network) {
                            super.onLost(network);
                        showNetworkErrorDialog();
                        Log.e("HY_NET", "onLost");
                        }

                        @Override
                        public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
                            super.onLinkPropertiesChanged(network, linkProperties);
                            Log.e("HY_NET", "onLinkPropertiesChanged");
                        }

                        @Override
                        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                            super.onCapabilitiesChanged(network, networkCapabilities);
                            Log.e("HY_NET", "onCapabilitiesChanged");
                        }

                        @Override
                        public void onLosing(@NonNull Network network, int maxMsToLive) {
                            super.onLosing(network, maxMsToLive);
                            Log.e("HY_NET", "onLosing");
                        }

                        @Override
                        public void onUnavailable() {
                            super.onUnavailable();
                            Log.e("HY_NET", "onUnavailable");
                        }
                    });
                }
            }
        }
        // API < 21 不做处理
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views in this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData.
        unregisterReceiver(networkReceiver);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the message fragment; msgFragment stays null until
        // initFragments has run.
        if (msgFragment != null) msgFragment.onActivityResult(requestCode, resultCode, data);
    }

}
