/*
 * Shows a teacher's profile page: initData reads the uid, type and isBottom extras, asks the
 * presenter for the teacher record, and wires the click handlers and four list adapters. The
 * presenter answers through the View2 callbacks. showTeacherInfo fills the header, intro audio,
 * price, tags and the first page of articles, tests and evaluations, while showTeacherWithTag and
 * showTeacher append later pages when a section's row is tapped. showResult flips the follow state
 * after a follow request. A MediaPlayer for the intro clip is created in showTeacherInfo, toggled
 * by the audio button, paused by a bus event and released on error or destroy. The page counters,
 * the follow flag and the scratch lists are fields shared between the click handlers and these
 * callbacks.
 */
package com.brarifen.user.activity.teacherinfo;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.activity.web.XMWebDiscussActivity;
import com.brarifen.user.adapter.normal.TeacherTagsAdapter;
import com.brarifen.user.adapter.normal.TeacherartcleAdapter;
import com.brarifen.user.adapter.normal.TeacherevalAdapter;
import com.brarifen.user.adapter.normal.TeachertestAdapter;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.TeacherInfoBean;
import com.brarifen.user.contract.TeacherInfoContract;
import com.brarifen.user.presenter.TeacherInfoPresenter;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.event.bean.FullTeacherDialogEvent;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.StatusBarBuilder;
import com.brarifen.user.utils.ToastHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @备注：老师详情主页面
 */

public class XMTeacherPageActivity extends BaseMvpActivity<TeacherInfoPresenter> implements TeacherInfoContract.View2 {

    /**
     * Used as the analytics event id sent each time teacher info is shown.
     */
    private static final String FROM_DIALOG = "XMTeacherPageActivity";
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;
    @BindView(R.id.iv_teacp_headimage)
    RoundedImageView ivTeacpHeadimage;
    @BindView(R.id.ll_teacp_focus)
    LinearLayout llTeacpFocus;
    @BindView(R.id.tv_teacp_name)
    TextView tvTeacpName;
    @BindView(R.id.tv_teacp_nptotle)
    TextView tvTeacpNptotle;
    @BindView(R.id.tv_teacp_ratotle)
    TextView tvTeacpRatotle;
    @BindView(R.id.tv_teacp_focus)
    TextView tvTeacpFocus;
    @BindView(R.id.iv_teacp_showaudio)
    ImageView ivTeacpShowaudio;
    @BindView(R.id.tv_teacp_myvoice)
    TextView tvTeacpMyvoice;
    @BindView(R.id.tv_teacp_perexper)
    TextView tvTeacpPerexper;
    @BindView(R.id.rv_teacp_tag)
    RecyclerView rvTeacpTag;
    @BindView(R.id.ll_teacp_atten)
    LinearLayout llTeacpAtten;
    @BindView(R.id.ll_teacp_pirce)
    LinearLayout llTeacpPirce;
    @BindView(R.id.tv_teacp_priceinto)
    TextView tvTeacpPriceinto;
    @BindView(R.id.ll_teacp_gobottom)
    LinearLayout llTeacpGobottom;
    @BindView(R.id.tv_teacp_artext)
    TextView tvTeacpArtext;
    @BindView(R.id.tv_teacp_rateacc)
    TextView tvTeacpRateacc;
    @BindView(R.id.tv_teacp_totalk)
    TextView tvTeacpTotalk;
    @BindView(R.id.cl_teacp_bottom)
    ConstraintLayout clTeacpBottom;
    @BindView(R.id.rv_teacp_article)
    RecyclerView rvTeacpArticle;
    @BindView(R.id.tv_teacp_testtext)
    TextView tvTeacpTesttext;
    @BindView(R.id.rv_teacp_test)
    RecyclerView rvTeacpTest;
    @BindView(R.id.tv_teacp_evaltext)
    TextView tvTeacpEvaltext;
    @BindView(R.id.rv_teacp_eval)
    RecyclerView rvTeacpEval;
    @BindView(R.id.nsv_main)
    NestedScrollView nsvMain;
    @BindView(R.id.tv_teacp_numpeople)
    TextView tvTeacpNumpeople;

    @BindView(R.id.ll_teacp_article)
    RelativeLayout llTeacpArticle;
    @BindView(R.id.ll_teacp_test)
    RelativeLayout llTeacpTest;
    @BindView(R.id.ll_teacp_eval)
    RelativeLayout llTeacpEval;
    @BindView(R.id.tv_teacp_gobottom)
    TextView tvTeacpGobottom;
    @BindView(R.id.ll_teacp_name)
    RelativeLayout llTeacpName;
    /**
     * Teacher id from the uid extra; it is sent with every presenter request and passed on to the
     * chat and sub pages.
     */
    private String teacherUid;
    /**
     * The type extra. A value of "2" sends chat taps to XMTeacherSubActivity and any other value
     * opens the audio message page. initData calls equals on it, so the extra must be present.
     */
    private String fromType;
    /**
     * The isBottom extra. A value of "1" scrolls the page to the bottom once teacher info arrives,
     * and null is allowed.
     */
    private String fromBottom;
    /**
     * Null until showTeacherInfo finds an intro clip, and set back to null by dropAudioIntro.
     */
    private MediaPlayer audioPlayer;
    /**
     * Set true only by the player's prepared callback, and the audio button ignores taps until
     * then, so start is not reached through the button before preparation ends.
     */
    private boolean audioPrepared;
    /**
     * Filled by showTeacherInfo; startTeacherSubActivity does nothing while it is null.
     */
    private TeacherInfoBean.ResultBean.TeacherInfoBeans teacherInfo;
    /**
     * Copied from the server's follow flag on load and flipped by showResult. The follow button
     * sends "0" while it is true and "1" while it is false.
     */
    private boolean isFocused;
    /**
     * Next page to request for each section. Each starts at 1 and is incremented right after its
     * request is sent, so the first tap asks for page 1 and the second for page 2.
     */
    private int articlePageIndex = 1;
    private int testPageIndex = 1;
    private int evalPageIndex = 1;
    /**
     * Scratch lists reused by showTeacher and showTeacherWithTag. Each is cleared, filled with
     * converted items from one response page, then handed to its adapter's addData.
     */
    private List<TeacherInfoBean.ResultBean.EvaluateListBean> evaluateList = new ArrayList<>();
    private List<TeacherInfoBean.ResultBean.TestListBean> testList = new ArrayList<>();
    private List<TeacherInfoBean.ResultBean.ArticleListBean> articleList = new ArrayList<>();
    private TeacherTagsAdapter tagAdapter;
    private TeacherartcleAdapter articleAdapter;
    private TeachertestAdapter testAdapter;
    private TeacherevalAdapter evalAdapter;

    /**
     * The presenter receives this activity for both constructor arguments, and its results come
     * back through the View2 methods below.
     */
    @Override
    protected void createPresenter() {
        super.createPresenter();
        presenter = new TeacherInfoPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacherpage;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ButterKnife.bind fills every @BindView field from this activity's view hierarchy, and
        // code that touches those fields needs it to have run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The status bar colour and light mode are applied only on API 23 and above, the level
        // where light status bar icons exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarBuilder.with(this).statusBarDrawable(getResources().getDrawable(R.color.teacher_bkg1)).init();
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        teacherUid = getIntent().getStringExtra("uid");
        fromType = getIntent().getStringExtra("type");
        fromBottom = getIntent().getStringExtra("isBottom");

        // Starts the main load, whose result is delivered to showTeacherInfo.
        presenter.requestTeacher(teacherUid);
        setMainTitle("老师详情");
        setTitleLineVisible(false);

        if (fromType.equals("2")) {
            tvTeacpTotalk.setText("私聊");
            tvTeacpGobottom.setText("私聊");
        } else {
            tvTeacpTotalk.setText("私聊");
            tvTeacpGobottom.setText("私聊");
        }
        // Sends "0" to unfollow when already followed and "1" to follow otherwise. The local flag
        // and button look change only later, in showResult.
        llTeacpFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFocused) {
                    presenter.requestTeacherSearch(teacherUid, "0");
                } else {
                    presenter.requestTeacherSearch(teacherUid, "1");
                }
            }
        });

        // The talk button and the bottom bar route the same way. Type "2" opens the sub page with
        // the loaded teacher's details, and any other type opens the audio message page for this
        // teacher.
        tvTeacpTotalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType.equals("2")) {
                    startTeacherSubActivity();
                } else {
                    PageRouter.openAudioMsg(XMTeacherPageActivity.this, teacherUid, "1" ,"1", 1);
                }
            }
        });

        llTeacpGobottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType.equals("2")) {
                    startTeacherSubActivity();
                } else {
                    PageRouter.openAudioMsg(XMTeacherPageActivity.this, teacherUid, "1" ,"1", 1);
                }
            }
        });

        // Each section row asks for the next page of its section. Articles and tests share
        // requestTeacherFilter, told apart by "1" and "2", and showTeacherWithTag treats type "1"
        // as articles and anything else as tests.
        llTeacpArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestTeacherFilter(teacherUid, articlePageIndex, "1");
                articlePageIndex++;
            }
        });

        llTeacpTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestTeacherFilter(teacherUid, testPageIndex, "2");
                testPageIndex++;
            }
        });

        // Evaluation pages are appended by showTeacher.
        llTeacpEval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestTeacherPage(teacherUid, evalPageIndex);
                evalPageIndex++;
            }
        });

        // Articles and tests are laid out in two columns, evaluations in one vertical list and
        // tags in three columns. bindToRecyclerView attaches each adapter to its list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        articleAdapter = new TeacherartcleAdapter();
        rvTeacpArticle.setLayoutManager(layoutManager);

        articleAdapter.bindToRecyclerView(rvTeacpArticle);
        rvTeacpArticle.setNestedScrollingEnabled(true);

        GridLayoutManager layoutManager1 = new GridLayoutManager(context, 2);
        testAdapter = new TeachertestAdapter();
        rvTeacpTest.setLayoutManager(layoutManager1);

        testAdapter.bindToRecyclerView(rvTeacpTest);
        rvTeacpTest.setNestedScrollingEnabled(true);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        evalAdapter = new TeacherevalAdapter();
        rvTeacpEval.setLayoutManager(layoutManager2);
        evalAdapter.bindToRecyclerView(rvTeacpEval);
        rvTeacpEval.setNestedScrollingEnabled(true);


        GridLayoutManager layoutManager7 = new GridLayoutManager(context, 3);
        tagAdapter = new TeacherTagsAdapter();
        rvTeacpTag.setLayoutManager(layoutManager7);
        tagAdapter.bindToRecyclerView(rvTeacpTag);

        llTeacpAtten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this row scrolls the page back to the top.
                nsvMain.scrollTo(0, 0);
            }
        });

        // Opens the discussion web page for the tapped article, passing its id converted to a
        // string.
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(XMTeacherPageActivity.this, XMWebDiscussActivity.class);
                intent.putExtra("articleId", articleAdapter.getData().get(position).getArticleId() + "");
                startActivity(intent);
            }
        });
        // Opens the tapped test's H5 page through PageRouter, titled with the test's title.
        testAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PageRouter.openWebPageWithToken(context, testAdapter.getData().get(position).getH5Url(),
                        testAdapter.getData().get(position).getTitle(), "1");
            }
        });
        ivTeacpShowaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback. play_icon is shown while paused or stopped and stop_icon while
                // playing; a null player, meaning no intro clip, or one still preparing makes the
                // tap do nothing.
                if (audioPlayer != null && audioPrepared) {
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                        ivTeacpShowaudio.setImageResource(R.mipmap.play_icon);
                    } else {
                        ivTeacpShowaudio.setImageResource(R.mipmap.stop_icon);
                        audioPlayer.start();
                    }
                }

            }
        });


    }

    /**
     * Handles bus code 108 on the main thread. A playing intro clip is paused and its button shows
     * play_icon again, while a paused, unprepared or absent player is left as it is.
     */
    @Subscribe(code = 108, threadMode = ThreadMode.MAIN)
    public void onFullTeacherDialogEvent(FullTeacherDialogEvent event) {
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
                ivTeacpShowaudio.setImageResource(R.mipmap.play_icon);
            }
        }
    }


    /**
     * Stops and releases the intro player when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
        }
    }

    /**
     * Releases the player and nulls it so later taps and events skip it, clears the prepared flag,
     * and hides the audio button and its label. It is called from the player's error listener and
     * from the setup catch block in showTeacherInfo.
     */
    private void dropAudioIntro() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        audioPrepared = false;
        ivTeacpShowaudio.setVisibility(View.GONE);
        tvTeacpMyvoice.setVisibility(View.GONE);
    }

    /**
     * Opens XMTeacherSubActivity with the teacher's id, avatar, nickname and studio name. A tap
     * while the uid is empty, or before showTeacherInfo has stored the teacher, does nothing.
     */
    private void startTeacherSubActivity() {
        if (!TextUtils.isEmpty(teacherUid) && teacherInfo != null) {
            Intent intent = new Intent(this, XMTeacherSubActivity.class);
            intent.putExtra("tuid", teacherUid);
            intent.putExtra("image", teacherInfo.getAvatar());
            intent.putExtra("nickname", teacherInfo.getNickname());
            intent.putExtra("studioname", teacherInfo.getStudioName());
            startActivity(intent);
        }
    }

    /**
     * Fills the page from the main load. The header image loads the background image URL cropped
     * to a circle, with a placeholder while it loads and in place of it when no URL is set.
     */
    @Override
    public void showTeacherInfo(TeacherInfoBean data) {
        teacherInfo = data.getResult().getTeacherInfo();

        if (!TextUtils.isEmpty(teacherInfo.getBackgroundImg())) {
            Glide.with(this).load(ImageUrlUtils.getFullUrl(teacherInfo.getBackgroundImg(), 0)).placeholder(R.mipmap.home_placeholder_image).circleCrop().dontAnimate().into(ivTeacpHeadimage);
        } else {
            ivTeacpHeadimage.setImageResource(R.mipmap.home_placeholder_image);
        }

        // The player is created only when there is an intro clip. prepareAsync returns at once and
        // preparation finishes in the background. If any step fails, the player is released and
        // the button hidden.
        if (!TextUtils.isEmpty(teacherInfo.getAudioIntro())) {
            ivTeacpShowaudio.setVisibility(View.VISIBLE);
            tvTeacpMyvoice.setVisibility(View.VISIBLE);
            try {
                // Cleared before the new player is built, so a tap during preparation is ignored.
                audioPrepared = false;
                audioPlayer = new MediaPlayer();
                audioPlayer.setLooping(false);
                audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        audioPrepared = true;
                    }
                });
                audioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call a completion listener.
                        dropAudioIntro();
                        return true;
                    }
                });
                audioPlayer.setDataSource(ImageUrlUtils.getFullUrl(teacherInfo.getAudioIntro(), 0));
                audioPlayer.prepareAsync();
            } catch (Exception e) {
                // setDataSource can throw, for example an IOException for a bad source, and the
                // clip is then dropped and its button hidden.
                dropAudioIntro();
            }
        } else {
            ivTeacpShowaudio.setVisibility(View.GONE);
            tvTeacpMyvoice.setVisibility(View.GONE);
        }
        // The price row is shown only when the price text is non-empty.
        if (!TextUtils.isEmpty(teacherInfo.getPriceIntro())) {
            llTeacpPirce.setVisibility(View.VISIBLE);
            tvTeacpPriceinto.setText(teacherInfo.getPriceIntro());
        } else {
            llTeacpPirce.setVisibility(View.GONE);
        }

        tvTeacpName.setText(teacherInfo.getNickname());
        // Empty counts or rates show as blank text, and a rate of "98" shows as "98%".
        tvTeacpNptotle.setText(TextUtils.isEmpty(teacherInfo.getManualHelpCount()) ? "" : teacherInfo.getManualHelpCount());
        tvTeacpRatotle.setText(TextUtils.isEmpty(teacherInfo.getManualNiceRate()) ? "" : teacherInfo.getManualNiceRate() + "%");
        // The button stays visible in both follow states and only its label and background differ;
        // the _un drawable marks a followed teacher.
        isFocused = teacherInfo.isIsFocus();
        if (teacherInfo.isIsFocus()) {
            llTeacpFocus.setVisibility(View.VISIBLE);
            tvTeacpFocus.setText("已关注");
            llTeacpFocus.setBackground(getResources().getDrawable(R.drawable.shape_bkg_ff5657_un));
        } else {
            llTeacpFocus.setVisibility(View.VISIBLE);
            tvTeacpFocus.setText("关注");
            llTeacpFocus.setBackground(getResources().getDrawable(R.drawable.shape_bkg_ff5657));
        }
        tvTeacpPerexper.setText(teacherInfo.getIntro());

        // The tag row is hidden when the tag list is null or empty.
        if (teacherInfo.getTags() != null && teacherInfo.getTags().size() > 0) {
            tagAdapter.setNewData(teacherInfo.getTags());
            rvTeacpTag.setVisibility(View.VISIBLE);
        } else {
            rvTeacpTag.setVisibility(View.GONE);
        }
        // The first page of each section replaces whatever its adapter held.
        articleAdapter.setNewData(data.getResult().getArticleList());
        testAdapter.setNewData(data.getResult().getTestList());
        evalAdapter.setNewData(data.getResult().getEvaluateList());
        //集合size==0的控件处理
        if (data.getResult().getArticleList().size() == 0) {
            tvTeacpArtext.setVisibility(View.GONE);
            rvTeacpArticle.setVisibility(View.GONE);
            llTeacpArticle.setVisibility(View.GONE);
        }
        // A section with no items hides its title, list and paging row, and one with exactly one
        // item hides only the paging row. For example, 1 article keeps the list and hides the row,
        // while 3 articles keep all three.
        if (data.getResult().getArticleList().size() <= 1) {
            llTeacpArticle.setVisibility(View.GONE);
        }
        if (data.getResult().getTestList().size() == 0) {
            tvTeacpTesttext.setVisibility(View.GONE);
            rvTeacpTest.setVisibility(View.GONE);
            llTeacpTest.setVisibility(View.GONE);
        }
        if (data.getResult().getTestList().size() <= 1) {
            llTeacpTest.setVisibility(View.GONE);
        }
        if (data.getResult().getEvaluateList().size() == 0) {
            tvTeacpEvaltext.setVisibility(View.GONE);
            rvTeacpEval.setVisibility(View.GONE);
            llTeacpEval.setVisibility(View.GONE);
        }
        if (data.getResult().getEvaluateList().size() <= 1) {
            llTeacpEval.setVisibility(View.GONE);
        }
        // With isBottom "1" the scroll view jumps to its bottom once the content has been set.
        if (fromBottom != null && fromBottom.equals("1")) {
            nsvMain.fullScroll(View.FOCUS_DOWN);
        }
        // Logs an analytics event through Umeng's MobclickAgent, named by FROM_DIALOG.
        MobclickAgent.onEvent(context, FROM_DIALOG);
    }

    /**
     * Used here only to show a toast saying the network request failed and the user should exit
     * and retry.
     */
    @Override
    public void hideLoading() {
        ToastHelper.showToast("网络请求异常，请退出后重试");
    }

    /**
     * Appends a page of articles for type "1" or of tests for any other type. Each response item
     * is copied field by field into the section's bean type, and tests also copy the H5 URL that
     * their item click opens. A null or empty page shows a no-more toast and leaves the list
     * unchanged.
     */
    @Override
    public void showTeacherWithTag(TeacherInfoBean.ResultBean data, String types) {
        if (types.equals("1")) {
            if (data.getResult() != null && data.getResult().size() > 0) {
                articleList.clear();
                for (int i = 0; i < data.getResult().size(); i++) {
                    TeacherInfoBean.ResultBean.ArticleListBean articleListBean = new TeacherInfoBean.ResultBean.ArticleListBean();
                    articleListBean.setArticleId(data.getResult().get(i).getArticleId());
                    articleListBean.setCover(data.getResult().get(i).getCover());
                    articleListBean.setTitle(data.getResult().get(i).getTitle());
                    articleListBean.setDescription(data.getResult().get(i).getDescription());
                    articleListBean.setPositionId(data.getResult().get(i).getPositionId());
                    articleListBean.setCategoryId(data.getResult().get(i).getCategoryId());
                    articleListBean.setTotalQuestion(data.getResult().get(i).getTotalQuestion());
                    articleListBean.setShowViewCount(data.getResult().get(i).getShowViewCount());
                    articleListBean.setShowCommentCount(data.getResult().get(i).getShowCommentCount());
                    articleListBean.setShowCollectionCount(data.getResult().get(i).getShowCollectionCount());
                    articleListBean.setShowPraiseCount(data.getResult().get(i).getShowPraiseCount());
                    articleListBean.setShowShareCount(data.getResult().get(i).getShowShareCount());
                    articleListBean.setShowTestCount(data.getResult().get(i).getShowTestCount());
                    articleListBean.setIsRecommend(data.getResult().get(i).getIsRecommend());
                    articleListBean.setPrice(data.getResult().get(i).getPrice());
                    articleListBean.setUpdateTime(data.getResult().get(i).getUpdateTime());
                    articleList.add(articleListBean);
                }
                articleAdapter.addData(articleList);
            } else {
                ToastHelper.showToast("暂无更多文章");
            }
        } else {
            if (data.getResult() != null && data.getResult().size() > 0) {
                testList.clear();
                for (int i = 0; i < data.getResult().size(); i++) {
                    TeacherInfoBean.ResultBean.TestListBean testListBean = new TeacherInfoBean.ResultBean.TestListBean();
                    testListBean.setArticleId(data.getResult().get(i).getArticleId());
                    testListBean.setCover(data.getResult().get(i).getCover());
                    testListBean.setTitle(data.getResult().get(i).getTitle());
                    testListBean.setDescription(data.getResult().get(i).getDescription());
                    testListBean.setPositionId(data.getResult().get(i).getPositionId());
                    testListBean.setCategoryId(data.getResult().get(i).getCategoryId());
                    testListBean.setTotalQuestion(data.getResult().get(i).getTotalQuestion());
                    testListBean.setShowViewCount(data.getResult().get(i).getShowViewCount());
                    testListBean.setShowCommentCount(data.getResult().get(i).getShowCommentCount());
                    testListBean.setShowCollectionCount(data.getResult().get(i).getShowCollectionCount());
                    testListBean.setShowPraiseCount(data.getResult().get(i).getShowPraiseCount());
                    testListBean.setShowShareCount(data.getResult().get(i).getShowShareCount());
                    testListBean.setShowTestCount(data.getResult().get(i).getShowTestCount());
                    testListBean.setIsRecommend(data.getResult().get(i).getIsRecommend());
                    testListBean.setPrice(data.getResult().get(i).getPrice());
                    testListBean.setUpdateTime(data.getResult().get(i).getUpdateTime());
                    testListBean.setH5Url(data.getResult().get(i).getH5Url());
                    testList.add(testListBean);
                }
                testAdapter.addData(testList);

            } else {
                ToastHelper.showToast("暂无更多测试");
            }
        }

    }

    /**
     * Appends a page of evaluations, copying each response item into an EvaluateListBean before
     * addData. A null or empty page shows a no-more-evaluations toast.
     */
    @Override
    public void showTeacher(TeacherInfoBean.ResultBean data) {
        if (data.getResult() != null && data.getResult().size() > 0) {
            evaluateList.clear();
            for (int i = 0; i < data.getResult().size(); i++) {
                TeacherInfoBean.ResultBean.EvaluateListBean evaluateListBean = new TeacherInfoBean.ResultBean.EvaluateListBean();
                evaluateListBean.setEvaluateId(data.getResult().get(i).getEvaluateId());
                evaluateListBean.setUid(data.getResult().get(i).getUid());
                evaluateListBean.setNickname(data.getResult().get(i).getNickname());
                evaluateListBean.setServiceType(data.getResult().get(i).getServiceType());
                evaluateListBean.setSatisficing(data.getResult().get(i).getSatisficing());
                evaluateListBean.setAttitudeStar(data.getResult().get(i).getAttitudeStar());
                evaluateListBean.setAbilityStar(data.getResult().get(i).getAbilityStar());
                evaluateListBean.setSpeedStar(data.getResult().get(i).getSpeedStar());
                evaluateListBean.setEvaluateTime(data.getResult().get(i).getEvaluateTime());
                evaluateListBean.setContent(data.getResult().get(i).getContent());
                evaluateListBean.setEvalTags(data.getResult().get(i).getEvalTags());
                evaluateListBean.setAvatar(data.getResult().get(i).getAvatar());
                evaluateList.add(evaluateListBean);
            }
            evalAdapter.addData(evaluateList);
        } else {
            ToastHelper.showToast("暂无更多评价");
        }
    }

    /**
     * Flips from the current isFocused, so it has to answer the request that was sent from that
     * same state. For example, with isFocused true the button sent "0", and this sets the flag
     * false, shows the follow label and background, and shows the unfollow toast.
     */
    @Override
    public void showResult(StringBean data) {
        if (isFocused) {
            isFocused = false;
            llTeacpFocus.setBackground(getResources().getDrawable(R.drawable.shape_bkg_ff5657));
            tvTeacpFocus.setText("关注");
            ToastHelper.showToast("取消关注成功");
        } else {
            isFocused = true;
            llTeacpFocus.setBackground(getResources().getDrawable(R.drawable.shape_bkg_ff5657_un));
            tvTeacpFocus.setText("已关注");
            ToastHelper.showToast("关注成功");
        }
    }


}
