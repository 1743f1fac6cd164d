/*
 * Shows one post with its comments and lets the user comment on it, like or unlike it and, when
 * the user wrote it, delete it. initData reads the post id, type and author uid from the launching
 * intent, asks the presenter for the detail and wires every listener; the presenter answers
 * through the View2 callbacks below. showDetail fills the header and first comment page, while
 * pull-to-refresh and load-more request comment pages whose results reach showDetailUpdate. The
 * page field is shared between those requests and callbacks and decides whether results replace or
 * extend the list and which refresh indicator stops. The like count is held locally and adjusted
 * per like result rather than reloaded.
 */
package com.brarifen.user.activity.mine;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.PostDetailAdapter;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.AddPostingBean;
import com.brarifen.user.bean.nomal.PostingDetailBean;
import com.brarifen.user.bean.nomal.PostingDzBean;
import com.brarifen.user.contract.PostingDetailContract;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.presenter.PostingDetailPresenter;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.KeyboardUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.SoftInputAdjuster;
import com.brarifen.user.utils.TextFormatter;
import com.brarifen.user.utils.ToastHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 帖子详情
 */

public class XMPostingDetailActivity extends BaseMvpActivity<PostingDetailPresenter> implements PostingDetailContract.View2 {


    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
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
    @BindView(R.id.tv_posting_image)
    RoundedImageView tvPostingImage;
    @BindView(R.id.tv_posting_title)
    TextView tvPostingTitle;
    @BindView(R.id.tv_posting_time)
    TextView tvPostingTime;
    @BindView(R.id.back_image)
    ImageView backImage;


    private PostDetailAdapter replyAdapter;
    @BindView(R.id.tv_posting_desc)
    TextView tvPostingDesc;
    @BindView(R.id.rv_posting_morereplay)
    TextView rvPostingMorereplay;
    @BindView(R.id.rv_posting_replaylist)
    RecyclerView rvPostingReplaylist;
    @BindView(R.id.et_webd_edit)
    EditText etWebdEdit;
    @BindView(R.id.cl_webd_bottom)
    ConstraintLayout clWebdBottom;
    @BindView(R.id.sml_replay)
    SmartRefreshLayout smlReplay;
    @BindView(R.id.iv_posting_dz)
    ImageView ivPostingDz;
    @BindView(R.id.iv_posting_dznum)
    TextView ivPostingDznum;
    @BindView(R.id.ll_posting_dz)
    LinearLayout llPostingDz;
    /**
     * Filled from the intent extras "postid", "type" and "uid"; type is dereferenced in initData,
     * so the intent must carry it.
     */
    private String postId, type, uid;
    /**
     * Last comment page requested, starting at 1; showDetailUpdate and hideLoading read it to
     * choose between replacing and appending, and between stopping the refresh or the load-more
     * indicator.
     */
    private int page = 1;

    /**
     * commentCount comes from each detail load; praiseCount is seeded by showDetail only for posts
     * of type 1 and then moved by one on each like result.
     */
    private int commentCount, praiseCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_postingdetail;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        presenter = new PostingDetailPresenter(this, this);
    }

    @Override
    protected void initData() {
        SoftInputAdjuster.attach(this);
        postId = getIntent().getStringExtra("postid");
        type = getIntent().getStringExtra("type");
        uid = getIntent().getStringExtra("uid");
        presenter.requestDetail(postId);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        replyAdapter = new PostDetailAdapter();
        rvPostingReplaylist.setLayoutManager(manager);
        // bindToRecyclerView sets the adapter on the list as well as giving the adapter a
        // reference to it, so no separate setAdapter call is made.
        replyAdapter.bindToRecyclerView(rvPostingReplaylist);

        // Type "1" gets the mood-detail title; any other value gets the help-request title.
        if (type.equals("1")) {
            setMainTitle("心情详情");
        } else {
            setMainTitle("求助详情");
        }


        // Turned off so the list does not run its own nested scroll and moves with the surrounding
        // refresh layout.
        rvPostingReplaylist.setNestedScrollingEnabled(false);


        // The delete icon appears only when the post's uid equals the stored user's uid. Any
        // exception here, such as a missing stored user or a null uid, is swallowed and leaves the
        // icon as the layout defines it.
        try {
            if (uid.equals(DBManager.getInstance().getPerson().getUid())) {
                ivRightImage.setVisibility(View.VISIBLE);
                ivRightImage.setImageResource(R.mipmap.delete_icon);
            } else {
                ivRightImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }


        ivRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success the presenter calls showResult, which closes this screen.
                presenter.requestDelete(postId);
            }
        });
        smlReplay.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                            // Resetting to 1 makes showDetailUpdate replace the list and stop the
                            // refresh indicator.
                            page = 1;
                            presenter.submitPosting(postId, type, page);
                        }

                    }
        );

        smlReplay.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // A page below 2 jumps to 2, otherwise it advances by one: after the initial load
                // page is 1, so the first load-more asks for 2, then 3, 4 and so on.
                if (page < 2) {
                    page = 2;
                } else {
                    page = page + 1;
                }
                presenter.submitPosting(postId, type, page);
            }
        });


        replyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Identity 2 opens the commenter's teacher page and identity 3 opens the
                // audio-message page, both keyed by the commenter's fromUid; taps on any other
                // identity do nothing.
                if (replyAdapter.getData().get(position).getFidentity() == 2) {
                    PageRouter.openTeacherPage(XMPostingDetailActivity.this, replyAdapter.getData().get(position).getFromUid(), "1");
                } else if (replyAdapter.getData().get(position).getFidentity() == 3) {
                    PageRouter.openAudioMsg(XMPostingDetailActivity.this, replyAdapter.getData().get(position).getFromUid(), "2" ,"0" ,1);
                }
            }
        });

        etWebdEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
                // Only the send action submits. Returning false leaves the event unconsumed for
                // every code.
                if (keyCode == EditorInfo.IME_ACTION_SEND) {
                    // An empty or blank field shows a prompt instead of submitting. Otherwise the trimmed
                    // text is sent and the field cleared. The keyboard is hidden in both cases.
                    if (TextUtils.isEmpty(etWebdEdit.getText().toString().trim())) {
                        ToastHelper.showToast("请输入信息");
                    } else {
                        presenter.submitComment(postId, type, etWebdEdit.getText().toString().trim());
                        etWebdEdit.setText("");
                    }
                    KeyboardUtils.hideSoftInput(XMPostingDetailActivity.this);
                }

                return false;
            }
        });


        llPostingDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same call serves like and unlike; showLikeResult reads which one took effect
                // from the response.
                presenter.requestDz(postId);
            }
        });
        // Records a Umeng analytics event named after this screen each time initData runs.
        MobclickAgent.onEvent(context, "XMPostingDetailActivity");
    }


    /**
     * The avatar is loaded only when its URL is non-empty, resized to 300 through ImageUrlUtils,
     * circle-cropped, with a placeholder while loading; otherwise the layout's image stays.
     */
    @Override
    public void showDetail(PostingDetailBean bean) {
        //头像
        if (!TextUtils.isEmpty(bean.getResult().getAvatar())) {
            Glide.with(context)
                    .load(ImageUrlUtils.resize(bean.getResult().getAvatar(), 300))
                    .placeholder(R.mipmap.login_headportrai).circleCrop().dontAnimate()
                    .into(tvPostingImage);
        }

        tvPostingTitle.setText(bean.getResult().getNickname());
        tvPostingTime.setText(bean.getResult().getCreateTimeStr());
        tvPostingDesc.setText(bean.getResult().getContent());
        commentCount = bean.getResult().getTotalCommentCount();
        // Shows the latest-comments label with the total, e.g. a total of 12 reads "最新评论   (12)".
        rvPostingMorereplay.setText("最新评论" + "   (" + commentCount + ")");

        // The list is replaced only when the detail carries a non-empty comment list, so a null or
        // empty one leaves the current rows in place.
        if (bean.getResult().getCommentList() != null && bean.getResult().getCommentList().getList().size() > 0) {
            replyAdapter.setNewData(bean.getResult().getCommentList().getList());
        }

        // The like bar is shown only for posts of type 1 and hidden for every other type; isLike
        // equal to "1" selects the liked icon and colour.
        if (bean.getResult().getPostsType() == 1) {
            praiseCount = bean.getResult().getPraiseCount();
            // The first count is shown as a plain integer, while showLikeResult formats later
            // counts through TextFormatter.formatCount.
            ivPostingDznum.setText(praiseCount + "");
            llPostingDz.setVisibility(View.VISIBLE);
            if (bean.getResult().getIsLike() != null && bean.getResult().getIsLike().equals("1")) {
                ivPostingDz.setImageResource(R.mipmap.like_click_icon);
                ivPostingDznum.setTextColor(context.getResources().getColor(R.color.msgaud_order_working));
            } else {
                ivPostingDz.setImageResource(R.mipmap.like_default_icon);
                ivPostingDznum.setTextColor(context.getResources().getColor(R.color.second_text));
            }
        } else {
            llPostingDz.setVisibility(View.GONE);

        }


    }

    /**
     * After a comment is posted, page returns to 1 and the whole detail is reloaded, so the
     * comment total and first page are refreshed through showDetail rather than showDetailUpdate.
     */
    @Override
    public void showAddPosting(AddPostingBean bean) {
        //刷新接口
        page = 1;
        presenter.requestDetail(postId);
        ToastHelper.showToast("评论成功");
    }

    @Override
    public void showResult(StringBean bean) {
        ToastHelper.showToast("删除成功");
        finish();
    }

    /**
     * On page 1 an empty result only shows a no-data toast and keeps the old rows, while a
     * non-empty one replaces them and scrolls to the top. On later pages an empty result shows a
     * no-more-data toast and anything else is appended. Each branch stops the indicator that
     * matches its page.
     */
    @Override
    public void showDetailUpdate(PostingDetailBean bean) {
        if (page == 1) {
            if (bean.getResult().getList().size() == 0) {
                ToastHelper.showToast("暂无数据");
            } else {
                replyAdapter.setNewData(bean.getResult().getList());
                rvPostingReplaylist.smoothScrollToPosition(0);
            }
            smlReplay.finishRefresh(true);
        } else {
            if (bean.getResult().getList().size() == 0) {
                ToastHelper.showToast("暂无更多数据");
            } else {
                replyAdapter.addData(bean.getResult().getList());
            }
            smlReplay.finishLoadMore(true);
        }
    }

    /**
     * Stops whichever indicator the current page implies: page 3 ends a load-more, page 1 ends a
     * refresh.
     */
    @Override
    public void hideLoading() {
        if (page > 1) {
            smlReplay.finishLoadMore(true);
        } else {
            smlReplay.finishRefresh(true);
        }
    }

    /**
     * 点赞结果
     */
    @Override
    public void showLikeResult(PostingDzBean bean) {
        // Action 1 means the post is now liked and the count rises by one (5 becomes 6); any other
        // action is treated as an unlike and the count drops by one.
        if (bean.getResult().getAction() == 1) {
            ToastHelper.showToast("点赞成功");
            praiseCount = praiseCount + 1;
            ivPostingDznum.setText(TextFormatter.formatCount(praiseCount));
            ivPostingDz.setImageResource(R.mipmap.like_click_icon);
            ivPostingDznum.setTextColor(context.getResources().getColor(R.color.msgaud_order_working));

        } else {
            ToastHelper.showToast("取消点赞成功");
            praiseCount = praiseCount - 1;
            ivPostingDznum.setText(TextFormatter.formatCount(praiseCount));
            ivPostingDz.setImageResource(R.mipmap.like_default_icon);
            ivPostingDznum.setTextColor(context.getResources().getColor(R.color.second_text));

        }

    }
}
