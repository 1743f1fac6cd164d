/*
 * Builds the account page: a header with avatar, nickname, ID, balance and a sign-in area, plus a
 * four-column grid of menu entries, and keeps it in step with the account data that
 * SelfInfoPresenter returns. initViews wires the grid, every click handler and pull-to-refresh.
 * lazyLoad, onResume, the refresh listener and bus events 103 and 107 ask the presenter for a
 * reload. The result comes back through showSysSelf, which fills the views, stores the menu URLs
 * and userCode, and saves a changed avatar or nickname to the local person record. userCode,
 * isVisibleLoaded and skipNextRefresh together decide which of those triggers actually reload.
 */
package com.brarifen.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.activity.mine.XMSuggestionsActivity;
import com.brarifen.user.activity.order.XMOrderCenterActivity;
import com.brarifen.user.activity.recharge.XMRechargeActivity;
import com.brarifen.user.activity.recharge.XMWalletActivity;
import com.brarifen.user.activity.setup.XMPhoneCheckActivity;
import com.brarifen.user.activity.setup.XMSetUpActivity;
import com.brarifen.user.activity.setup.XMUserInfoActivity;
import com.brarifen.user.adapter.util.HomeMineListAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.LazyLoadFragment;
import com.brarifen.user.bean.nomal.HBSingBean;
import com.brarifen.user.bean.nomal.SysSelfBean;
import com.brarifen.user.bean.util.HomeMineListBean;
import com.brarifen.user.contract.SelfContract;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.dbmodel.PersonalDB;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.presenter.SelfInfoPresenter;
import com.brarifen.user.utils.ClickUtils;
import com.brarifen.user.utils.DecimalUtils;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.ToastHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Implements SelfContract.View2, so the presenter answers through showSysSelf, showHbSing and
 * showEmpty.
 */
public class XMMineFragment extends LazyLoadFragment implements SelfContract.View2 {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;
    Unbinder headerUnbinder;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.iv_mine_image)
    RoundedImageView ivMineImage;
    @BindView(R.id.tv_mine_sign)
    TextView tvMineSign;
    @BindView(R.id.tv_mine_signtip)
    TextView tvMineSigntip;
    @BindView(R.id.tv_mine_phonebind)
    TextView tvMinePhonebind;
    @BindView(R.id.iv_mine_wallet)
    ImageView ivMineWallet;
    @BindView(R.id.rv_mine_list)
    RecyclerView rvMineList;
    /**
     * Holds the binding made in onCreateView and released in onDestroyView; it is null before the
     * view is first created.
     */
    Unbinder viewUnbinder;
    @BindView(R.id.iv_mine_setup)
    ImageView ivMineSetup;
    @BindView(R.id.tv_mine_bakg)
    View tvMineBakg;
    @BindView(R.id.tv_mine_batext)
    TextView tvMineBatext;
    @BindView(R.id.tv_mine_balance)
    TextView tvMineBalance;
    @BindView(R.id.iv_mine_recharge)
    ImageView ivMineRecharge;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.tv_mine_nickname)
    TextView tvMineNickname;
    @BindView(R.id.tv_mine_userid)
    TextView tvMineUserid;
    @BindView(R.id.ll_mine_phonebind)
    LinearLayout llMinePhonebind;
    @BindView(R.id.iv_mine_hb)
    ImageView ivMineHb;
    @BindView(R.id.srl_main)
    SmartRefreshLayout srlMain;
    /**
     * Set from showSysSelf, showHbSing and event 103, and read by the sign-in tap to choose
     * between a toast and a presenter call.
     */
    private Boolean isSignedIn = false;
    /**
     * Copied from each showSysSelf result; when false, the whole sign-in area (background, label,
     * tip and icon) is hidden.
     */
    private Boolean hasSignInHb = false;

    /**
     * Empty means no account data has arrived yet, or event 102 has cleared it; lazyLoad and
     * onResume load only while it is empty, and showSysSelf fills it.
     */
    private String userCode = "";

    private HomeMineListAdapter menuAdapter;

    /**
     * Shared with menuAdapter by reference, so changes show after notifyDataSetChanged; the click
     * handler reads titles back from it by position.
     */
    private ArrayList<HomeMineListBean> menuList = new ArrayList<>();

    /**
     * This and the URL fields below stay null until the first showSysSelf, and their menu taps do
     * nothing while the value is empty.
     */
    private String userGuideUrl; // 新手指引

    private String attentionUrl; // 我的关注

    private String discountUrl; // 优惠券

    private String appointmentUrl; // 我的预约

    private String serviceAgreementUrl; // 服务声明

    private String favoriteUrl; // 我的收藏

    @Override
    protected BasePresenter createPresenter() {

        // Every (SelfInfoPresenter) presenter cast in this class relies on this returning a
        // SelfInfoPresenter; any other type would make those casts fail at runtime.
        return lazyLoadChildren();
    }

    public static XMMineFragment isParentVisible() {
        // Plain factory that returns a new fragment with no arguments.
        return new XMMineFragment();
    }

    protected SelfInfoPresenter lazyLoadChildren() {
        // The presenter receives this fragment as its view; context comes from the base class.
        return new SelfInfoPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        backLl.setVisibility(View.GONE);
        dispatchVisibleToChildren();
        tvMaintitleName.setText("我的");
        // INVISIBLE keeps the divider's space in the layout, unlike the GONE used for backLl.
        veMaintitleLine.setVisibility(View.INVISIBLE);
    }

    /**
     * False until lazyLoad first runs, so a resume before the first lazy load does not start a
     * second request.
     */
    private boolean isVisibleLoaded;

    private void dispatchVisibleToChildren() {
        // Four columns: the nine entries below lay out as rows of 4, 4 and 1.
        final GridLayoutManager layoutManager4 = new GridLayoutManager(context, 4);
        rvMineList.setLayoutManager(layoutManager4);
        // The adapter is attached before the list is filled, so the notifyDataSetChanged after the
        // adds is what makes the entries appear.
        menuAdapter = new HomeMineListAdapter(menuList);
        rvMineList.setAdapter(menuAdapter);
        // menuList lives as long as the fragment, so clearing it first keeps the entries from
        // doubling when this runs again for a re-created view.
        menuList.clear();
        menuList.add(new HomeMineListBean(R.mipmap.my_order_icon, "我的订单",null));
        menuList.add(new HomeMineListBean(R.mipmap.my_attention_icon, "我的关注", "36"));
        menuList.add(new HomeMineListBean(R.mipmap.my_collection_icon, "我的收藏", "24"));
        menuList.add(new HomeMineListBean(R.mipmap.my_coupons_icon, "优惠券", "24"));
        menuList.add(new HomeMineListBean(R.mipmap.my_opinion_icon, "意见反馈",null));
        menuList.add(new HomeMineListBean(R.mipmap.my_account_icon, "绑定账号",null));
        menuList.add(new HomeMineListBean(R.mipmap.guide, "新手指引",null));
        menuList.add(new HomeMineListBean(R.mipmap.my_law_icon, "服务声明",null));
        menuList.add(new HomeMineListBean(R.mipmap.setting_icon, "系统设置",null));
        menuAdapter.notifyDataSetChanged();
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch is by title text, so a title changed in the list above must also be
                // changed here, or a tap on that entry does nothing.
                switch (menuList.get(position).getTitle()) {
                    case "系统设置":
                        startActivity(new Intent(getActivity(), XMSetUpActivity.class));
                        break;
                    case "优惠券":
                        // Web entries open only after showSysSelf has supplied a non-empty URL;
                        // before that the tap is ignored.
                        if(!TextUtils.isEmpty(discountUrl)) {
                            PageRouter.openWebWithToken(getActivity(), discountUrl, "优惠券");
                        }
                        break;
                    case "我的订单":
                        startActivity(new Intent(getActivity(), XMOrderCenterActivity.class));
                        break;
                    case "我的关注":
                        if(!TextUtils.isEmpty(attentionUrl)) {
                            PageRouter.openWebWithToken(getActivity(), attentionUrl, "我的关注");
                        }
                        break;
                    case "我的预约":
                        if(!TextUtils.isEmpty(appointmentUrl)) {
                            PageRouter.openWebWithToken(getActivity(), appointmentUrl, "我的预约");
                        }
                        break;
                    case "意见反馈":
                        startActivity(new Intent(getActivity(), XMSuggestionsActivity.class));
                        break;
                    case "服务声明":
                        if(!TextUtils.isEmpty(serviceAgreementUrl)) {
                            PageRouter.openWebWithToken(getActivity(), serviceAgreementUrl, "服务声明");
                        }
                        break;
                    case "我的收藏":
                        if(!TextUtils.isEmpty(favoriteUrl)) {
                            PageRouter.openWebWithToken(getActivity(), favoriteUrl, "我的收藏");
                        }
                        break;
                    case "绑定账号":
                        startActivity(new Intent(getActivity(), XMPhoneCheckActivity.class));
                        break;
                    case "新手指引":
                        if(!TextUtils.isEmpty(userGuideUrl)) {
                            PageRouter.openWebWithToken(getActivity(), userGuideUrl, "新手指引");
                        }
                        break;
                }
            }
        });
        // Turns off the grid's own nested scrolling so that it moves with its container instead of
        // scrolling on its own.
        rvMineList.setNestedScrollingEnabled(false);

        ivMineSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), XMSetUpActivity.class));
            }
        });

        ivMineRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), XMRechargeActivity.class));
            }
        });

        ivMineWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), XMWalletActivity.class));
            }
        });

        llMinePhonebind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), XMPhoneCheckActivity.class));
            }
        });

        ivMineImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), XMUserInfoActivity.class));
            }
        });

//        签到
        tvMineBakg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes on only when ClickUtils.isFastClick() returns true; taps it rejects are
                // dropped.
                if (ClickUtils.isFastClick()) {
                    // If already signed in, only a toast is shown; otherwise refreshSelfInfo goes
                    // to the presenter, and showHbSing is the callback that marks the sign-in as
                    // done.
                    if(isSignedIn) {
                        ToastHelper.showToast("已签到");
                    } else {
                        ((SelfInfoPresenter) presenter).refreshSelfInfo();
                    }
                }
            }
        });

        // Whatever triggers this callback reloads self info. The response path then makes the same
        // srlMain.finishRefresh() call as showEmpty.
        srlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((SelfInfoPresenter) presenter).loadSelfInfo();
            }
        });
        // Records an analytics event each time the views are set up.
        MobclickAgent.onEvent(context, "XMMineFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ID line comes from the local person record, not from the server result, so it shows
        // before the first load; an empty user code prints just the prefix.
        if (DBManager.getPerson() != null) {
            tvMineUserid.setText("ID： " + (TextUtils.isEmpty(DBManager.getPerson().getUsercode()) ? "" : DBManager.getPerson().getUsercode()));
        }
        // Reloads only after lazyLoad has run once and no user code is held. That happens
        // before the first response, or after event 102 has cleared it.
        if (isVisibleLoaded && (TextUtils.isEmpty(userCode))) {
            ((SelfInfoPresenter) presenter).loadSelfInfo();
        }
        // Paired with onPageEnd in onPause to time the page.
        MobclickAgent.onPageStart("XMMineFragment");
    }

    @Subscribe(code = 102, threadMode = ThreadMode.MAIN)
    public void onUserCodeCleared(Boolean b) {
        // With userCode empty, the next onResume after lazyLoad has run reloads the account data.
        userCode = "";
    }

    /**
     * Set by lazyLoad. The first event 107 after that is swallowed, because
     * lazyLoad may already have started a load.
     */
    private boolean skipNextRefresh;

    @Subscribe(code = 107, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(Boolean aBoolean) {
        // Every event 107 after the skipped one reloads the account data.
        if (skipNextRefresh) skipNextRefresh = false;
        else ((SelfInfoPresenter) presenter).loadSelfInfo();
    }

    @Subscribe(code = 103, threadMode = ThreadMode.MAIN)
    public void onSignInStatusChanged(String text) {
        // showSysSelf and showHbSing post "3" and "4" on code 103 themselves; ignoring those two
        // values stops the fragment's own posts from starting another load, which would repeat on
        // every response. Any other text counts as a sign-in.
        if (!text.equals("3") && !text.equals("4")) {
            isSignedIn = true;
            tvMineSign.setText("已签到");
            ((SelfInfoPresenter) presenter).loadSelfInfo();
        }

    }

    @Override
    public void showSysSelf(SysSelfBean sysSelfBean) {
        // Stops the pull-to-refresh spinner first, whether or not this load came from a pull.
        srlMain.finishRefresh();
        // A filled userCode stops lazyLoad and onResume from loading again until event 102 clears
        // it.
        userCode = sysSelfBean.getResult().getUsercode();
        // The bind-phone row shows only when the phone is unbound and the server sent a non-empty
        // tip; in every other case it is hidden.
        if(!sysSelfBean.getResult().getBind().isPhoneBind()) {
            if(TextUtils.isEmpty(sysSelfBean.getResult().getUnbindTip())) {
                llMinePhonebind.setVisibility(View.GONE);
            } else {
                llMinePhonebind.setVisibility(View.VISIBLE);
                tvMinePhonebind.setText(sysSelfBean.getResult().getUnbindTip());
            }
        } else {
            llMinePhonebind.setVisibility(View.GONE);
        }
        userGuideUrl = sysSelfBean.getResult().getMenus().getUserGuide();
        tvMineBalance.setText(DecimalUtils.format(sysSelfBean.getResult().getBalance(), 2));
        isSignedIn = sysSelfBean.getResult().isIsSignedInHB();
        hasSignInHb = sysSelfBean.getResult().isHasSignInHB();
        attentionUrl = sysSelfBean.getResult().getMenus().getAttention();
        discountUrl = sysSelfBean.getResult().getMenus().getDiscount();
        appointmentUrl = sysSelfBean.getResult().getMenus().getAppointment();
        serviceAgreementUrl = sysSelfBean.getResult().getServiceAgreementUrl();
        favoriteUrl = sysSelfBean.getResult().getMenus().getFavorite();
        // All four sign-in views share one visibility, driven by hasSignInHb.
        if (!hasSignInHb) {
            tvMineBakg.setVisibility(View.GONE);
            tvMineSign.setVisibility(View.GONE);
            tvMineSigntip.setVisibility(View.GONE);
            ivMineHb.setVisibility(View.GONE);
        } else {
            tvMineBakg.setVisibility(View.VISIBLE);
            tvMineSign.setVisibility(View.VISIBLE);
            tvMineSigntip.setVisibility(View.VISIBLE);
            ivMineHb.setVisibility(View.VISIBLE);
        }

        // Broadcasts the state on code 103 ("3" for signed in, "4" for not) so other subscribers
        // match this label; onSignInStatusChanged here ignores both values.
        if (isSignedIn) {
            //已签到
            tvMineSign.setText("已签到");
            RxBus.getDefault().post(103, "3");
        } else {
            //未签到
            tvMineSign.setText("领红包");
            RxBus.getDefault().post(103, "4");
        }

        String headPortrait = sysSelfBean.getResult().getAvatar();
        String nickname = sysSelfBean.getResult().getNickname();
        // A server avatar that differs from the stored one is saved first and then loaded;
        // otherwise the stored avatar is shown. Either way Glide loads only a non-empty path,
        // passing 300 to ImageUrlUtils.buildImageUrl, circle-cropped, with a placeholder.
        if (!headPortrait.equals(DBManager.getPerson().getAvatar())) {
            PersonalDB personalDB = DBManager.getPerson();
            personalDB.setAvatar(headPortrait);
            personalDB.save();
            if (!TextUtils.isEmpty(headPortrait)) {
                Glide.with(context)
                        .load(ImageUrlUtils.buildImageUrl(headPortrait, 300))
                        .placeholder(R.mipmap.login_headportrai)
                        .circleCrop()
                        .dontAnimate().into(ivMineImage);
            }
        } else {
            if (!TextUtils.isEmpty(DBManager.getPerson().getAvatar())) {
                Glide.with(context)
                        .load(ImageUrlUtils.buildImageUrl(DBManager.getPerson().getAvatar(), 300))
                        .placeholder(R.mipmap.login_headportrai)
                        .circleCrop()
                        .dontAnimate().into(ivMineImage);
            }
        }

        // Same pattern for the nickname: a changed value is saved and shown, and an equal one is
        // shown from the record, with null shown as empty text.
        if (!nickname.equals(DBManager.getPerson().getNickname())) {
            PersonalDB personalDB = DBManager.getPerson();
            personalDB.setNickname(nickname);
            personalDB.save();
            tvMineNickname.setText(nickname);
        } else {
            tvMineNickname.setText(TextUtils.isEmpty(DBManager.getPerson().getNickname()) ? "" : DBManager.getPerson().getNickname());
        }
    }

    @Override
    public void showHbSing(HBSingBean hbSingBean) {
        ToastHelper.showToast("签到成功");
        // Sets the flag and label at once instead of waiting for the reload started below; that
        // reload's showSysSelf then overwrites them with server values.
        isSignedIn = true;
        tvMineSign.setText("已签到");
        ((SelfInfoPresenter) presenter).loadSelfInfo();
        // Code 103 with "3" tells other subscribers the sign-in is done, and code 105 carries the
        // amount from the result as a Double.
        RxBus.getDefault().post(103, "3");
        RxBus.getDefault().post(105, Double.valueOf(hbSingBean.getResult().getMoney()));
    }

    @Override
    public void showEmpty() {
        // Only stops the refresh spinner; the views keep their previous values.
        srlMain.finishRefresh();
    }

    @Override
    protected void lazyLoad() {
        // Skips the request when data is already held, but the two flags below are set either way.
        if (TextUtils.isEmpty(userCode)) {
            ((SelfInfoPresenter) presenter).loadSelfInfo();
        }
        isVisibleLoaded = true;
        skipNextRefresh = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view built by the base class, and keeps the Unbinder
        // for onDestroyView.
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null; a second unbind throws, so this runs once per
        // created view.
        viewUnbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XMMineFragment");
    }
}
