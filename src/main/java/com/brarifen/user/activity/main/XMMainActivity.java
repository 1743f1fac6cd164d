/*
 * Shows the app's four-tab main screen, where a CustomViewPager holds the home, community, message
 * and mine fragments, and selectTab moves the pager and recolors the matching tab label. initData
 * fires MainPresenter requests for the token, advertising, user info, unread count, emoji and
 * update data. The presenter answers through the View2 callbacks, which save the token and user
 * through DBManager and the emoji data through FileUtils, or update the message badge.
 * Integer-coded RxBus events switch tabs, refresh the unread count, show dialogs and handle
 * logout, relogin and expired login. Leaving the screen takes two back presses within two seconds.
 */
package com.brarifen.user.activity.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarifen.user.BaseApplication;
import com.brarifen.user.R;
import com.brarifen.user.activity.login.XMFindAccountActivity;
import com.brarifen.user.adapter.util.FragmentListAdapter;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.AdvertisingInfo;
import com.brarifen.user.bean.nomal.EmojiBean;
import com.brarifen.user.bean.nomal.GetTokenBean;
import com.brarifen.user.bean.nomal.UnreadBean;
import com.brarifen.user.bean.nomal.UpdateInfo;
import com.brarifen.user.bean.nomal.UserinfoBean;
import com.brarifen.user.contract.MainContract;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.event.bean.UpDataEvent;
import com.brarifen.user.fragment.XMCommunityFragment;
import com.brarifen.user.fragment.XMHomePageFragment;
import com.brarifen.user.fragment.XMMessageFragment;
import com.brarifen.user.fragment.XMMineFragment;
import com.brarifen.user.im.ImEngine;
import com.brarifen.user.presenter.MainPresenter;
import com.brarifen.user.utils.FileUtils;
import com.brarifen.user.utils.JsonUtils;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.widget.BadgeTextView;
import com.brarifen.user.widget.CustomViewPager;
import com.google.gson.Gson;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * 主页面：首页、社区、消息、我的 四个 tab。
 */
public class XMMainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View2 {

    /**
     * The page index here (0 to 3) matches the fragment order built in initViews and the tab
     * numbers used by onClick and selectTab.
     */
    @BindView(R.id.pager)
    CustomViewPager pager;
    @BindView(R.id.iv_main_homepage)
    ImageView ivMainHomepage;
    @BindView(R.id.tv_main_homepage)
    TextView tvMainHomepage;
    @BindView(R.id.ll_main_homepage)
    LinearLayout llMainHomepage;
    @BindView(R.id.iv_main_community)
    ImageView ivMainCommunity;
    @BindView(R.id.tv_main_community)
    TextView tvMainCommunity;
    @BindView(R.id.ll_main_community)
    LinearLayout llMainCommunity;
    @BindView(R.id.iv_main_message)
    ImageView ivMainMessage;
    /**
     * Label of the message tab, placed third in tabTexts; the badge beside it is tvMainMessage.
     */
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    /**
     * The unread-message badge, hidden on logout or when the count is 0 and shown by showUnread
     * otherwise.
     */
    @BindView(R.id.tv_main_message)
    BadgeTextView tvMainMessage;
    @BindView(R.id.rl_main_message)
    RelativeLayout rlMainMessage;
    @BindView(R.id.iv_main_mine)
    ImageView ivMainMine;
    @BindView(R.id.tv_iv_main_mine)
    TextView tvIvMainMine;
    @BindView(R.id.ll_main_mine)
    LinearLayout llMainMine;

    /**
     * Tab labels in page order, so selectTab colors tabTexts[i] for page i.
     */
    private TextView[] tabTexts;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Replaces whatever super.createPresenter set with a MainPresenter built from this
        // activity.
        presenter = new MainPresenter(this, this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The edge swipe-back gesture is turned off, so it cannot close this screen.
        getSwipeBackLayout().setEnableGesture(false);
        // This array must be filled before selectTab(0) below, because selectTab loops over it.
        tabTexts = new TextView[]{tvMainHomepage, tvMainCommunity, tvAttention, tvIvMainMine};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(XMHomePageFragment.newInstance());
        fragments.add(XMCommunityFragment.newInstance());
        fragments.add(new XMMessageFragment());
        fragments.add(XMMineFragment.isParentVisible());
        pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count (4) keeps every fragment alive, so switching tabs does
        // not recreate them.
        pager.setOffscreenPageLimit(fragments.size());
        selectTab(0);
    }

    @Override
    protected void initData() {
        // The token refresh, advertising and IM init run only with a stored person, since
        // fetchToken takes that person's usercode; the user info, unread, emoji and update
        // requests run either way.
        if (DBManager.getPerson() != null) {
            presenter.fetchToken(DBManager.getPerson().getUsercode(), BaseApplication.statusText);
            presenter.fetchAdvertising(BaseApplication.statusText);
            ImEngine.init(BaseApplication.INSTANCE);
        }
        presenter.fetchUserInfo(BaseApplication.statusText);
        presenter.fetchUnread();
        // With no cached emoji file, "0" is sent as the last update time. Otherwise the cached
        // JSON is parsed back into EmojiBean.ResultBean, the same type showEmoji saves, and its
        // lastUpdateTime is sent as text; for example, 12345 goes out as "12345".
        String emojiCache = FileUtils.loadEmoji();
        presenter.fetchEmoji(emojiCache == null ? "0"
                : String.valueOf(JsonUtils.fromJson2(emojiCache, EmojiBean.ResultBean.class).getLastUpdateTime()));
        presenter.fetchUpdate();
    }

    public void onClick(View view) {
        // Each tab container id maps to its page index; any other id is ignored.
        switch (view.getId()) {
            case R.id.ll_main_homepage:
                selectTab(0);
                break;
            case R.id.ll_main_community:
                selectTab(1);
                break;
            case R.id.rl_main_message:
                selectTab(2);
                break;
            case R.id.ll_main_mine:
                selectTab(3);
                break;
        }
    }

    private void selectTab(int index) {
        // With smoothScroll set to false, the pager jumps straight to the page without the slide
        // animation.
        pager.setCurrentItem(index, false);
        for (int i = 0; i < tabTexts.length; i++) {
            // Example: index 2 colors tvAttention with colorPrimary and the other three labels
            // with third_text.
            tabTexts[i].setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.third_text));
        }
    }

    @Override
    public void onBackPressed() {
        // Example: with lastBackTime at 0, a press at 10000 ms shows the toast and stores 10000. A
        // press at 11500 ms is only 1500 ms later, which is not over 2000, so the activity closes.
        // A press exactly 2000 ms later also closes it.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis();
            ToastHelper.showToast("再按一次退出");
        } else {
            super.onBackPressed();
        }
    }

    //安装新版本
    @Subscribe(code = 2, threadMode = ThreadMode.MAIN)
    public void onInstallEvent(UpDataEvent event) {
        // Starts whatever install intent the event carries, on the main thread as set by the MAIN
        // thread mode.
        startActivity(event.getInstallIntent());
    }

    //登录成功（退出后在 XMFindAccountActivity 重新登录，本页一直在其下面）
    @Subscribe(code = 101, threadMode = ThreadMode.MAIN)
    public void onLoginEvent(Boolean login) {
        // Both requests run again so the user info and unread count follow the account that just
        // logged in.
        presenter.fetchUserInfo(BaseApplication.statusText);
        presenter.fetchUnread();
    }

    //退出登录：本页留着，等重新登录（101）
    @Subscribe(code = 102, threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(Boolean logout) {
        // Only the badge changes here; no request is made and no stored data is touched.
        tvMainMessage.setVisibility(View.GONE);
    }

    //签到红包金额
    @Subscribe(code = 105, threadMode = ThreadMode.MAIN)
    public void onRedPacketEvent(Object money) {
        // money is joined into the message by string concatenation, so any object shows through
        // its toString, and null shows as "null".
        new AlertDialog.Builder(this)
                .setTitle("签到成功")
                .setMessage("恭喜获得红包 " + money + " 元，已存入钱包")
                .setPositiveButton("知道了", null)
                .show();
    }

    //推送消息、新聊天消息：刷新未读数
    @Subscribe(code = 106, threadMode = ThreadMode.MAIN)
    public void onPushEvent(Object event) {
        // Codes 106 and 1226 both end in the same fetchUnread call, whose reply arrives in
        // showUnread.
        presenter.fetchUnread();
    }

    @Subscribe(code = 1226, threadMode = ThreadMode.MAIN)
    public void onNewChatEvent(Object event) {
        presenter.fetchUnread();
    }

    //首页跳转到社区的情感文章（true）或心理测试（false）
    @Subscribe(code = 215, threadMode = ThreadMode.MAIN)
    public void onCommunityEvent(Boolean isArticle) {
        // The community page becomes current before code 213 goes out, and the flag is passed on
        // unchanged.
        selectTab(1);
        RxBus.getDefault().post(213, isArticle);
    }

    @Subscribe(code = 218, threadMode = ThreadMode.MAIN)
    public void onMineEvent(Boolean mine) {
        selectTab(3);
    }

    //登录过期：回到登录页
    @Subscribe(code = 500, threadMode = ThreadMode.MAIN)
    public void onTokenOutEvent(Boolean out) {
        // 同时失败的几个请求各发一次 500，只处理第一次
        if (isFinishing()) {
            // finish() at the end of the first run makes isFinishing() true, and that is what
            // turns away later code-500 events.
            return;
        }
        ToastHelper.showToast("登录已过期，请重新登录");
        // The stored user record is removed before the login screen is started with login_type
        // "1".
        DBManager.delete();
        Intent intent = new Intent(this, XMFindAccountActivity.class);
        intent.putExtra("login_type", "1");
        startActivity(intent);
        // Finishing here both removes this screen and sets the isFinishing flag that the check
        // above reads.
        finish();
    }

    @Override
    public void showToken(GetTokenBean bean) {
        // A null result or an empty token leaves the stored token unchanged.
        if (bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getToken())) {
            DBManager.P_UpdateToken(bean.getResult().getToken());
        }
    }

    @Override
    public void showUserInfo(UserinfoBean bean) {
        // A null result is skipped, so the stored person is only replaced by real data.
        if (bean.getResult() != null) {
            DBManager.addPerson(bean.getResult());
        }
    }

    @Override
    public void showUpdate(UpdateInfo bean) {
        // Without a result or a download URL no dialog appears, so an empty answer means no update
        // is offered.
        if (bean.getResult() == null || TextUtils.isEmpty(bean.getResult().getDownloadUrl())) {
            return;
        }
        UpdateInfo.ResultBean info = bean.getResult();
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + info.getVersion())
                .setMessage(info.getContent())
                .setPositiveButton("立即更新", (dialog, which) -> {
                    // The ProgressDialog is only built and styled here. presenter.downloadApk
                    // receives it together with the URL, the version, this activity and a Handler
                    // created inside this click, which runs on the main thread.
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setTitle("正在下载");
                    presenter.downloadApk(info.getDownloadUrl(), progressDialog, new Handler(), info.getVersion(), this);
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    @Override
    public void showAdvertising(AdvertisingInfo bean) {
    }

    @Override
    public void showUnread(UnreadBean bean) {
        // Examples: a null result or a count of 0 hides the badge; 42 shows "42"; 150 shows "99+".
        int num = bean.getResult() == null ? 0 : bean.getResult().getAllMsgNum();
        tvMainMessage.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        tvMainMessage.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    @Override
    public void showEmoji(EmojiBean bean) {
        if (bean.getResult() != null) {
            // The saved JSON is what initData later reads through FileUtils.loadEmoji to send
            // lastUpdateTime.
            FileUtils.saveEmoji(new Gson().toJson(bean.getResult()));
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void hideLoading4() {
    }

    @Override
    public void showEmpty() {
    }
}
