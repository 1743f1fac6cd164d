/*
 * Builds the app's home screen and fills it from data fetched through a HomepagePresenter: a
 * banner carousel, a four-column tag grid, a horizontal consultant row, a cover-flow list of
 * tests, an article list, a rotating headline, a vertical notice marquee, a coupon image and a
 * check-in button. Loading starts from dispatchVisibleToChildren, which lazyLoad, a delayed
 * onResume and pull-to-refresh all call; the presenter's result comes back through showHomepage or
 * showEmpty. skipNextResume makes the first onResume after lazyLoad skip its reload. The headline
 * ticker and the headline click handler share headlineNews and the notice indices. The check-in
 * flags are shared by showHomepage, the check-in click, showHbSing and the event-bus handler.
 */
package com.brarifen.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.activity.consultant.XMConsultListActivity;
import com.brarifen.user.activity.teacherinfo.XMTeacherSubActivity;
import com.brarifen.user.activity.web.XMWebDiscussActivity;
import com.brarifen.user.adapter.normal.HomeTestAdapter;
import com.brarifen.user.adapter.normal.HomeemoAdapter;
import com.brarifen.user.adapter.normal.HomepageConsultantAdapter;
import com.brarifen.user.adapter.normal.HomepageTagAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.LazyLoadFragment;
import com.brarifen.user.bean.nomal.HBSingBean;
import com.brarifen.user.bean.nomal.HomepageBean;
import com.brarifen.user.contract.HomepageContract;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.presenter.HomepagePresenter;
import com.brarifen.user.utils.ClickUtils;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.RxTimer;
import com.brarifen.user.utils.SharedPrefs;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.widget.VerticalMarqueeLayout;
import com.brarifen.user.widget.coverflow.CoverFlowLayoutManger;
import com.brarifen.user.widget.coverflow.RecyclerCoverFlow;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBottomPosCallback;

/**
 * Its widgets are bound by ButterKnife in onCreateView. initViews only wires adapters and
 * listeners, and every piece of content is filled later by showHomepage.
 */
public class XMHomePageFragment extends LazyLoadFragment implements HomepageContract.View2 {
    @BindView(R.id.iv_main_tablec)
    RoundedImageView ivMainTablec;
    @BindView(R.id.iv_main_tablez)
    RoundedImageView ivMainTablez;
    @BindView(R.id.iv_main_checkin)
    ImageView ivMainCheckin;
    @BindView(R.id.tv_main_checkin)
    TextView tvMainCheckin;
    @BindView(R.id.ll_main_checkin)
    LinearLayout llMainCheckin;
    @BindView(R.id.rv_main_tag)
    RecyclerView rvMainTag;
    @BindView(R.id.rv_main_namelist)
    RecyclerView rvMainNamelist;
    @BindView(R.id.tv_main_teachermore)
    TextView tvMainTeachermore;
    @BindView(R.id.rv_main_emolist)
    RecyclerView rvMainEmolist;
    @BindView(R.id.tv_main_emomore)
    TextView tvMainEmomore;
    @BindView(R.id.tv_main_emotion)
    TextView tvMainEmotion;
    @BindView(R.id.tv_main_qgname)
    TextView tvMainQgname;
    @BindView(R.id.sml_main_refresh)
    SmartRefreshLayout smlMainRefresh;
    @BindView(R.id.cl_main_top)
    ConstraintLayout clMainTop;
    @BindView(R.id.tv_main_testmore)
    TextView tvMainTestmore;
    @BindView(R.id.tv_main_testname)
    TextView tvMainTestname;
    @BindView(R.id.rv_main_testlist)
    RecyclerCoverFlow rvMainTestlist;
    @BindView(R.id.tv_main_toptext)
    TextView tvMainToptext;
    @BindView(R.id.tv_main_titletext)
    VerticalMarqueeLayout<HomepageBean.ResultBean.HeadlineNoticeBean> tvMainTitletext;
    @BindView(R.id.tv_main_adv)
    ImageView tvMainAdv;
    @BindView(R.id.iv_main_kefu)
    LinearLayout ivMainKefu;
    @BindView(R.id.iv_main_titletop)
    ImageView ivMainTitletop;
    @BindView(R.id.cd_main_titletop)
    CardView cdMainTitletop;
    @BindView(R.id.ll_main_toptext)
    LinearLayout llMainToptext;
    @BindView(R.id.tab_bar_keyword_et)
    TextView tabBarKeywordEt;
    @BindView(R.id.ll_main_search)
    LinearLayout llMainSearch;
    @BindView(R.id.ll_main_twotab)
    LinearLayout llMainTwotab;
    @BindView(R.id.banner_main)
    XBanner bannerMain;
    @BindView(R.id.sv_main_scroll)
    ScrollView svMainScroll;
    @BindView(R.id.ll_main_test)
    LinearLayout llMainTest;
    private HomepageTagAdapter tagAdapter;
    private HomepageConsultantAdapter consultantAdapter;
    private HomeemoAdapter emoAdapter;
    private List<String> serviceCategoryBeen = new ArrayList<>();
    private HomeTestAdapter testAdapter;
    /**
     * 当前头条位置
     */
    private int currentNoticeIndex;
    /**
     * Index of the headline the ticker will show on its next tick. It runs one ahead of
     * currentNoticeIndex, which the headline click handler reads.
     */
    private int noticeIndex;
    /**
     * Kept in a field so the guide's own "know" button can remove it.
     */
    private HighLight highlightGuide;
    private ImageView ivPlaceholder;
    /**
     * Held so onStop can release it.
     */
    private CoverFlowLayoutManger coverFlowManager;
    /**
     * Set by lazyLoad and cleared by the next onResume, so only one resume reload is skipped.
     */
    private boolean skipNextResume;
    /**
     * Read by the check-in click. Written by showHomepage, onCheckinStateChanged and showHbSing.
     */
    private Boolean isSignedIn = false;
    /**
     * The check-in click does nothing while this is false; showHomepage sets it from
     * isHasSignInHB.
     */
    private Boolean hasSignInHb = false;
    /**
     * Null whenever no ticker is running. Every disposal site either replaces it or nulls it.
     */
    private RxTimer headlineTimer;
    private Disposable subscription;
    /**
     * Replaced on every showHomepage. The headline click indexes it with currentNoticeIndex.
     */
    private List<HomepageBean.ResultBean.HeadlineNewsBean> headlineNews = new ArrayList<>();
    /**
     * Always the same list object handed to setBannerData, so a click position in the banner
     * indexes the matching entry.
     */
    private List<HomepageBean.ResultBean.HeadBannerBean> headBanners = new ArrayList<>();
    private List<HomepageBean.ResultBean.HeadBannerBean> headBannersLocal = new ArrayList<>();
    /**
     * Only entry 0 is shown and used for the click target.
     */
    private List<HomepageBean.ResultBean.CouponReceiveEntryBean> discounts = new ArrayList<>();

    /**
     * The presenter comes only from lazyLoadChildren, so the casts to HomepagePresenter in this
     * class hold as long as that method returns that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return lazyLoadChildren();
    }


    public static XMHomePageFragment newInstance() {
        return new XMHomePageFragment();
    }


    /**
     * Passes this fragment as the presenter's HomepageContract.View2, together with the context.
     */
    protected HomepagePresenter lazyLoadChildren() {
        return new HomepagePresenter(this, context);
    }


    @Override
    protected void initViews() {
        //轮播
        bannerMain.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                HomepageBean.ResultBean.HeadBannerBean headBannerBean = (HomepageBean.ResultBean.HeadBannerBean) model;
                ImageView image = view.findViewById(R.id.banner_image);
                Glide.with(context)
                        .load(ImageUrlUtils.resizeUrl(headBannerBean.getImageUrl(), 0))
                        .placeholder(R.mipmap.home_banner_placeholder_image)
                        .centerCrop()
                        .dontAnimate()
                        .into(image);
            }
        });

        // Looks up headBanners by position instead of using model. A jumpType of 0 means no
        // navigation. "service_cat" opens the consultant list filtered by the source id,
        // "service_all" opens it with empty content, and any other source goes to
        // PageRouter.dispatchRoute with the id, URL and title.
        bannerMain.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (headBanners.get(position).getJumpType() != 0) {
                    if (headBanners.get(position).getJumpAppSource().equals("service_cat")) {
                        Intent mIntent = new Intent(getActivity(), XMConsultListActivity.class);
                        mIntent.putExtra("type", "1");
                        mIntent.putExtra("content", headBanners.get(position).getJumpAppSourceId());
                        startActivity(mIntent);
                    } else if (headBanners.get(position).getJumpAppSource().equals("service_all")) {
                        Intent mIntent = new Intent(getActivity(), XMConsultListActivity.class);
                        mIntent.putExtra("type", "1");
                        mIntent.putExtra("content", "");
                        startActivity(mIntent);
                    } else {
                        PageRouter.dispatchRoute(getActivity(), headBanners.get(position).getJumpAppSource(), headBanners.get(position).getJumpAppSourceId(), headBanners.get(position).getJumpUrl(), headBanners.get(position).getTitle());
                    }
                }
            }
        });


        //类型标签
        tagAdapter = new HomepageTagAdapter();
        // Four columns, so eight tags lay out as two rows; this matches the eight per-position
        // analytics events in the tag click handler.
        GridLayoutManager gridLayoutmanager = new GridLayoutManager(context, 4);
        rvMainTag.setLayoutManager(gridLayoutmanager);
        tagAdapter.bindToRecyclerView(rvMainTag);
        // Nested scrolling is off so the grid scrolls with the outer ScrollView instead of on its
        // own.
        rvMainTag.setNestedScrollingEnabled(false);
        //推荐咨询师
        LinearLayoutManager linearLayoutmanager = new LinearLayoutManager(context);
        //设置布局管理器
        linearLayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        consultantAdapter = new HomepageConsultantAdapter();
        rvMainNamelist.setLayoutManager(linearLayoutmanager);
        consultantAdapter.bindToRecyclerView(rvMainNamelist);
        // Unlike the two vertical lists, this horizontal row keeps nested scrolling on, so it can
        // scroll sideways inside the page.
        rvMainNamelist.setNestedScrollingEnabled(true);

        consultantAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The numeric tuid is turned into a String by appending "", and "1" is passed
                // through as the third argument.
                PageRouter.openTeacherPage(getActivity(), consultantAdapter.getData().get(position).getTuid() + "", "1");
            }
        });
        // Asks the refresh layout to close its header after 3000 ms, before any data has arrived.
        smlMainRefresh.finishRefresh(3000);

        //测试列表
        coverFlowManager = new CoverFlowLayoutManger(false, false, false, 0.7f);
        testAdapter = new HomeTestAdapter();
        rvMainTestlist.setLayoutManager(coverFlowManager);
        rvMainTestlist.setHasFixedSize(true);
        testAdapter.bindToRecyclerView(rvMainTestlist);

        LinearLayoutManager linearLayoutmanager2 = new LinearLayoutManager(context);
        //设置布局管理器
        linearLayoutmanager2.setOrientation(LinearLayoutManager.VERTICAL);
        emoAdapter = new HomeemoAdapter();
        rvMainEmolist.setLayoutManager(linearLayoutmanager2);
        emoAdapter.bindToRecyclerView(rvMainEmolist);
        rvMainEmolist.setNestedScrollingEnabled(false);

        // Draws the divideritem2 drawable between article rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divideritem2));
        rvMainEmolist.addItemDecoration(dividerItemDecoration);

        // Only the tv_mian_item_test child reacts, and only on the card at the selected position.
        // With card 1 centred, tapping the button on card 0 or 2 does nothing. The centred card's
        // H5 URL opens with a token, with its title and "1".
        testAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_mian_item_test) {
                    if (position == rvMainTestlist.getSelectedPos()) {
                        PageRouter.openWebPageWithToken(getActivity(), testAdapter.getData().get(position).getH5Url(), testAdapter.getData().get(position).getTitle(), "1");
                    }

                }
            }
        });
        // The analytics event is sent on every tap. The action runs only when
        // ClickUtils.isFastClick() returns true and the last load offered check-in. Once signed
        // in, the tap just shows a toast; otherwise it asks the presenter for refreshHomepage.
        ivMainKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "home_hbsign");
                if (ClickUtils.isFastClick() && hasSignInHb) {
                    if (isSignedIn) {
                        ToastHelper.showToast("已签到");
                    } else {
                        ((HomepagePresenter) presenter).refreshHomepage();
                    }
                }
            }
        });
        // Opens XMTeacherSubActivity with empty strings for all four extras, then logs an
        // analytics event.
        ivMainTablec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XMTeacherSubActivity.class);
                intent.putExtra("tuid", "");
                intent.putExtra("image", "");
                intent.putExtra("nickname", "");
                intent.putExtra("studioname", "");
                startActivity(intent);
                MobclickAgent.onEvent(context, "csubscribeEvent");
            }
        });
        // Posts code 215 with false on the RxBus, the same post the test "more" link makes; the
        // article "more" link posts true instead.
        ivMainTablez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "zsubscribeEvent");
                RxBus.getDefault().post(215, false);
            }
        });
        tvMainTeachermore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(getActivity(), XMConsultListActivity.class);
                mIntent.putExtra("type", "1");
                mIntent.putExtra("content", "");
                startActivity(mIntent);
            }
        });
        tvMainEmomore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.getDefault().post(215, true);
            }
        });

        tvMainTestmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.getDefault().post(215, false);
            }
        });

        // A pull runs the same reload as lazyLoad. showHomepage and showEmpty both call
        // finishRefresh to close the header.
        smlMainRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                dispatchVisibleToChildren();
            }
        });

        emoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(getActivity(), XMWebDiscussActivity.class);
                mIntent.putExtra("articleId", emoAdapter.getData().get(position).getArticleId() + "");
                startActivity(mIntent);
            }
        });

        // Uses the same routing rules as the banner click. Afterwards a per-position analytics
        // event is sent for positions 0 to 7, and any later position routes but sends no event.
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (tagAdapter.getData().get(position).getJumpType() != 0) {
                    if (tagAdapter.getData().get(position).getJumpAppSource().equals("service_cat")) {
                        Intent mIntent = new Intent(getActivity(), XMConsultListActivity.class);
                        mIntent.putExtra("type", "1");
                        mIntent.putExtra("content", tagAdapter.getData().get(position).getJumpAppSourceId());
                        startActivity(mIntent);
                    } else if (tagAdapter.getData().get(position).getJumpAppSource().equals("service_all")) {
                        Intent mIntent = new Intent(getActivity(), XMConsultListActivity.class);
                        mIntent.putExtra("type", "1");
                        mIntent.putExtra("content", "");
                        startActivity(mIntent);
                    } else {
                        PageRouter.dispatchRoute(getActivity(), tagAdapter.getData().get(position).getJumpAppSource(), tagAdapter.getData().get(position).getJumpAppSourceId(), tagAdapter.getData().get(position).getJumpUrl(), tagAdapter.getData().get(position).getTitle());
                    }
                }
                if (position == 0) {
                    //友盟统计 0
                    MobclickAgent.onEvent(context, "XMTopTag0");
                } else if (position == 1) {
                    //友盟统计 1
                    MobclickAgent.onEvent(context, "XMTopTag1");
                } else if (position == 2) {
                    //友盟统计 2
                    MobclickAgent.onEvent(context, "XMTopTag2");
                } else if (position == 3) {
                    //友盟统计 3
                    MobclickAgent.onEvent(context, "XMTopTag3");
                } else if (position == 4) {
                    //友盟统计 4
                    MobclickAgent.onEvent(context, "XMTopTag4");
                } else if (position == 5) {
                    //友盟统计 5
                    MobclickAgent.onEvent(context, "XMTopTag5");
                } else if (position == 6) {
                    //友盟统计 6
                    MobclickAgent.onEvent(context, "XMTopTag6");
                } else if (position == 7) {
                    //友盟统计 7
                    MobclickAgent.onEvent(context, "XMTopTag7");
                }


            }
        });

        // The headline shown is the one at currentNoticeIndex, set by the ticker or reset to 0 by
        // showHomepage. The page opens only when that headline's imageUrl is non-empty, and it
        // navigates to its jumpUrl. Any exception, such as one from indexing an empty list, is
        // only logged.
        llMainToptext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    LogUtils.logInfo("llMainToptext", currentNoticeIndex + headlineNews.get(currentNoticeIndex).getImageUrl());
                    if (!TextUtils.isEmpty(headlineNews.get(currentNoticeIndex).getImageUrl()) && currentNoticeIndex <= headlineNews.size() - 1) {
                        PageRouter.openWebWithToken(getActivity(), headlineNews.get(currentNoticeIndex).getJumpUrl(), headlineNews.get(currentNoticeIndex).getTitle());
                    }
                } catch (Exception e) {
                    LogUtils.logInfo("llMainToptext", currentNoticeIndex + e.toString());
                }
            }
        });
        // Opens the message search page with "2".
        llMainSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageRouter.openMsgSeek(getActivity(), "2");
            }
        });

        // Only the first coupon entry is opened. With no coupons the view is hidden by
        // showHomepage, and this check covers the empty case too.
        tvMainAdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (discounts != null && discounts.size() > 0) {
                    PageRouter.openWebWithToken(getActivity(), discounts.get(0).getJumpUrl(), discounts.get(0).getTitle());
                    MobclickAgent.onEvent(context, "ClickHBEvent");
                }
            }
        });
        // Sends a one-time page event once all listeners are set up.
        MobclickAgent.onEvent(context, "HomePageFragment");
    }


    /**
     * Anchors on fl_main in the host activity, so it needs getActivity() to be non-null. It
     * highlights the check-in area, the coupon image and the service button, each with its own tip
     * layout, position callback and shape. autoRemove(false) keeps the guide up until its "know"
     * button is tapped. Any exception is logged and no guide is shown.
     */
    private void showHighlightGuide() {

        try {
            highlightGuide = new HighLight(getActivity())
                    .anchor(getActivity().findViewById(R.id.fl_main))
                    //自定义提示布局显示的位置
                    .addHighLight(R.id.ll_main_checkin, R.layout.info_hight_hb, new OnBottomPosCallback(40.0F), new zhy.com.highlight.shape.RectLightShape())
                    .addHighLight(R.id.tv_main_adv, R.layout.info_hight_adv, new zhy.com.highlight.position.OnLeftPosCallback(), new zhy.com.highlight.shape.CircleLightShape())
                    .addHighLight(R.id.iv_main_kefu, R.layout.info_hightleft, new OnBottomPosCallback(), new zhy.com.highlight.shape.RectLightShape())
                    .autoRemove(false);

            highlightGuide.show();
            // The "know" button lives in the guide's own layout, so it can only be looked up after
            // show() has run.
            ImageView iv_know = highlightGuide.getHightLightView().findViewById(R.id.iv_know);

            iv_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    highlightGuide.remove();
                }
            });
        } catch (Exception e) {
            LogUtils.logInfo("mHightLight", "报错信息" + e.toString());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The single reload entry point. Any exception from the presenter call is dropped without a
     * toast, so neither showHomepage nor showEmpty runs for that attempt.
     */
    public void dispatchVisibleToChildren() {
        try {
            ((HomepagePresenter) presenter).loadHomepage();
        } catch (Exception e) {

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the notice marquee before the views go away.
        if (tvMainTitletext != null) {
            tvMainTitletext.stopScroll();
        }

        // Disposing the ticker stops onTick from writing to tvMainToptext after the view is
        // destroyed. Nulling it lets the later null checks tell that no ticker is running.
        if (headlineTimer != null) {
            headlineTimer.dispose();
            headlineTimer = null;

        }

        // viewUnbinder is the binding created in onCreateView(). It must be released exactly once per
        // created view.
        viewUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after lazyLoad() skips this reload, because that callback has
        // just loaded the page itself. The flag is cleared here, so only that one resume is
        // skipped.
        if (!skipNextResume) {
            // The reload is posted 1000 ms later on a Handler created here, so
            // dispatchVisibleToChildren runs on this thread's looper after the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dispatchVisibleToChildren();
                }
            }, 1000);
        } else {
            skipNextResume = false;
        }
        // Paired with stopAutoPlay in onStop.
        bannerMain.startAutoPlay();
        // Paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("HomePageFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomePageFragment");
    }


    @Override
    public void onStop() {
        super.onStop();
        // The null check covers a stop before initViews has created the manager.
        if (coverFlowManager != null) {
            coverFlowManager.release();
        }
        bannerMain.stopAutoPlay();
    }

    @Override
    public void showFinished() {

    }

    /**
     * Called with the loaded home data. It rebuilds every section from the bean and ends the
     * pull-to-refresh.
     */
    @Override
    public void showHomepage(HomepageBean bean) {
        // Ends the refresh header before any of the views are filled.
        smlMainRefresh.finishRefresh();
        // These two flags gate the check-in click until the next load or bus event changes them.
        isSignedIn = bean.getResult().isIsSignedIn();
        hasSignInHb = bean.getResult().isHasSignInHB();
        // The check-in icon and label appear only when the result offers check-in. The label and
        // colour then follow the signed-in state, using the same pair of texts and colours as
        // onCheckinStateChanged and showHbSing.
        if (bean.getResult().isHasSignInHB()) {
            ivMainCheckin.setVisibility(View.VISIBLE);
            tvMainCheckin.setVisibility(View.VISIBLE);
            if (bean.getResult().isIsSignedIn()) {

                tvMainCheckin.setText("已签到");
                tvMainCheckin.setTextColor(getResources().getColor(R.color.third_text));
            } else {
                tvMainCheckin.setText("领红包");
                tvMainCheckin.setTextColor(getResources().getColor(R.color.homepage_hb));
            }
        } else {
            ivMainCheckin.setVisibility(View.GONE);
            tvMainCheckin.setVisibility(View.GONE);
        }

        // Logs the id stored under "sp_userxmid" in shared preferences.
        LogUtils.logInfo("getHomepageScuess", "示例id" + SharedPrefs.getString2(getActivity(), "sp_userxmid"));
        //设置标签的数据
        tagAdapter.setNewData(bean.getResult().getServiceCategory());
        //设置推荐咨询师的数据
        consultantAdapter.setNewData(bean.getResult().getRecommendTeachers());

        // With more than one headline, the first title is shown at once and the ticker rotates the
        // rest every 5000 ms. Both indices start at 0. Any exception from starting the ticker is
        // dropped.
        if (bean.getResult().getHeadlineNews().size() > 1) {
            headlineNews = bean.getResult().getHeadlineNews();
            tvMainToptext.setText(TextUtils.isEmpty(headlineNews.get(0).getTitle()) ? "" : headlineNews.get(0).getTitle());
            noticeIndex = 0;
            currentNoticeIndex = 0;
            try {
                startHeadlineTicker(headlineNews);
            } catch (Exception e) {

            }

        } else {
            // With zero or one headline, any running ticker is stopped so it cannot overwrite the
            // single title. A null or empty list leaves the previous text in place.
            headlineNews = bean.getResult().getHeadlineNews();
            if (headlineTimer != null) {
                headlineTimer.dispose();
                headlineTimer = null;
            }
            noticeIndex = 0;
            currentNoticeIndex = 0;
            //设置头条的数据
            if (headlineNews != null && headlineNews.size() > 0) {
                tvMainToptext.setText(headlineNews.get(0).getTitle());
            }

        }


        //设置优惠券的数据
        discounts = bean.getResult().getCouponReceiveEntry();
        // The coupon image is visible whenever the list is non-empty. If entry 0 has an empty
        // image URL, no new load starts and the view keeps whatever it showed before.
        if (discounts != null && discounts.size() > 0) {
            tvMainAdv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(discounts.get(0).getImageUrl())) {
                Glide.with(context)
                        .load(ImageUrlUtils.resizeUrl(discounts.get(0).getImageUrl(), 300))
                        .placeholder(R.mipmap.login_headportrai)
                        .dontAnimate()
                        .into(tvMainAdv);
            }
        } else {
            tvMainAdv.setVisibility(View.GONE);
        }
        //设置美文推荐数据
        emoAdapter.setNewData(bean.getResult().getRecommendArticles());
        //设置测试推荐数据
        if (bean.getResult().getRecommendTests() != null
                && bean.getResult().getRecommendTests().size() != 0) {

            // A null or empty test list only hides the cover flow, and the adapter keeps its
            // previous items.
            testAdapter.setNewData(bean.getResult().getRecommendTests());
            rvMainTestlist.setVisibility(View.VISIBLE);
        } else {
            rvMainTestlist.setVisibility(View.GONE);
        }

        //设置中间两个小图片
        if (bean.getResult().getQuickEntry() != null
                && !TextUtils.isEmpty(bean.getResult().getQuickEntry().get(0).getImageUrl())) {
            // Quick entry 0 feeds the left image and entry 1 the right one, so a non-null list is
            // expected to hold at least two items.
            Glide.with(context)
                    .load(ImageUrlUtils.resizeUrl(bean.getResult().getQuickEntry().get(0).getImageUrl(), 0))
                    .placeholder(R.mipmap.home_banner_placeholder_image)
                    .dontAnimate()
                    .into(ivMainTablec);
        }

        if (bean.getResult().getQuickEntry() != null
                && !TextUtils.isEmpty(bean.getResult().getQuickEntry().get(1).getImageUrl())) {
            Glide.with(context)
                    .load(ImageUrlUtils.resizeUrl(bean.getResult().getQuickEntry().get(1).getImageUrl(), 0))
                    .placeholder(R.mipmap.home_banner_placeholder_image)
                    .dontAnimate()
                    .into(ivMainTablez);
        }
        // Exactly one test scrolls to position 0. Any other count, including null or empty,
        // scrolls to 1; with three tests, the middle card is centred.
        if (bean.getResult().getRecommendTests() != null && bean.getResult().getRecommendTests().size() == 1) {
            rvMainTestlist.smoothScrollToPosition(0);
        } else {
            rvMainTestlist.smoothScrollToPosition(1);
        }

        //头条刷新
        tvMainTitletext.setData(bean.getResult().getHeadlineNotices(), R.layout.item_vermar_text).setViewBinder(tvMainTitletext.new ViewBinder() {
            // Puts each notice's title into the text view of item_vermar_text.
            @Override
            public void bindView(View view, HomepageBean.ResultBean.HeadlineNoticeBean bean) {
                TextView tv = view.findViewById(R.id.tv_main_titletext1);
                tv.setText(bean.getTitle());
            }
        }).setOnItemChangeListener(new VerticalMarqueeLayout.ItemChangeListener() {
            @Override
            public void onItemChanged(int position) {
            }
        }).build();
        // Stops and then restarts the marquee so it scrolls the data just built.
        if (tvMainTitletext != null) {
            tvMainTitletext.stopScroll();
            tvMainTitletext.startScroll();
        }


        // The old list is cleared and the field is then pointed at the new list. That same list
        // goes to setBannerData, so click positions and banner items stay in step.
        headBanners.clear();
        headBanners = bean.getResult().getHeadBanner();
        // Auto-play and indicator dots are on only for more than one banner, so a single banner
        // stays still with no dots.
        bannerMain.setAutoPlayAble(headBanners.size() > 1);
        if (headBanners.size() > 1) {

            bannerMain.setPointsIsVisible(true);

        } else {
            bannerMain.setPointsIsVisible(false);

        }

        bannerMain.setBannerData(R.layout.layout_xbanner_imageview, headBanners);

    }

    /**
     * 循环头条列表
     */
    private void startHeadlineTicker(List<HomepageBean.ResultBean.HeadlineNewsBean> newsList) {
        // Disposes any earlier ticker first, so at most one ever writes the headline.
        if (headlineTimer != null) {
            headlineTimer.dispose();
        }
        headlineTimer = new RxTimer();
        // Rotates over the list it was given, not the headlineNews field, until it is restarted.
        // The indices it updates are shared with the click handler.
        headlineTimer.startInterval(5000, new RxTimer.TickListener() {

            @Override
            public void onTick(long count) {
                // Trace with three headlines, after showHomepage showed title 0: ticks show 0, 1
                // and 2, leaving noticeIndex at 3. The next tick takes this branch, shows title 0
                // and resets both indices to 0. The tick after that shows 0 again, so title 0
                // stays up for two ticks after each wrap.
                if (noticeIndex > newsList.size() - 1) {
                    tvMainToptext.setText(newsList.get(0).getTitle());
                    //此时 为0
                    noticeIndex = 0;
                    currentNoticeIndex = 0;
                } else {
                    // currentNoticeIndex takes the index just shown before noticeIndex moves
                    // ahead, so a click opens the headline now on screen.
                    tvMainToptext.setText(newsList.get(noticeIndex).getTitle());
                    currentNoticeIndex = noticeIndex;
                    noticeIndex++;
                    if (currentNoticeIndex == newsList.size()) {
                        currentNoticeIndex = currentNoticeIndex - 1;
                    }

                }
            }
        });
    }

    /**
     * Ends the refresh header and shows a network-error toast. No views are cleared, so earlier
     * content stays.
     */
    @Override
    public void showEmpty() {
        smlMainRefresh.finishRefresh();
        ToastHelper.showToast("网络异常，请稍后再试");
    }

    /**
     * The bus handler for code 500, delivered on the main thread; it only writes a log line.
     */
    @Subscribe(code = 500, threadMode = ThreadMode.MAIN)
    public void onFetched(Boolean data) {
        LogUtils.logInfo("okhttp", "获取了11");
    }

    /**
     * Handles code 103 on the main thread. "3" marks the user signed in and "4" marks them not
     * signed in, each with the matching label and colour. Any other value, such as the "1" that
     * showHbSing posts under the same code, changes nothing here. Visibility and hasSignInHb are
     * left as they are.
     */
    @Subscribe(code = 103, threadMode = ThreadMode.MAIN)
    public void onCheckinStateChanged(String data) {
        if (data.equals("3")) {
            isSignedIn = true;
            tvMainCheckin.setText("已签到");
            tvMainCheckin.setTextColor(getResources().getColor(R.color.third_text));
        } else if (data.equals("4")) {
            isSignedIn = false;
            tvMainCheckin.setText("领红包");
            tvMainCheckin.setTextColor(getResources().getColor(R.color.homepage_hb));

        }
    }

    /**
     * Marks check-in done locally, then posts code 103 with "1" and code 105 with the money amount
     * from the result.
     */
    @Override
    public void showHbSing(HBSingBean entry) {
        isSignedIn = true;
        tvMainCheckin.setText("已签到");
        tvMainCheckin.setTextColor(getResources().getColor(R.color.third_text));
        RxBus.getDefault().post(103, "1");
        RxBus.getDefault().post(105, entry.getResult().getMoney());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Loads the page, then sets skipNextResume so the onResume that follows does not start a
     * second, delayed load.
     */
    @Override
    protected void lazyLoad() {
        dispatchVisibleToChildren();
        skipNextResume = true;
    }

    Unbinder unbinder;
    /**
     * Set in onCreateView and released in onDestroyView, once for each created view.
     */
    Unbinder viewUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewUnbinder = ButterKnife.bind(this, view);

        return view;
    }

}
