/*
 * Shows one article inside a WebView and, below it in a shared scroll view, a paged list of
 * comments with a bottom bar for sharing, collecting, praising and writing a comment. It reads the
 * article id from the launching intent, sets up views and listeners in initData, then asks
 * ArtDetailPresenter for the detail; replies come back through the ArticleContract.View2
 * callbacks, which update the list, the flags and the count badges. The fields collected, praised,
 * praiseCount, commentCount and the paging state are shared between the click handlers and those
 * callbacks, so each handler chooses what to send from the state the last reply left. Page script
 * can call back into the activity through the bridge registered under the name "android".
 */
package com.brarifen.user.activity.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.ArtDetailReplayAdapter;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.ArtAddBean;
import com.brarifen.user.bean.nomal.ArtDetailBean;
import com.brarifen.user.bean.nomal.ArtRepalyListBean;
import com.brarifen.user.bean.nomal.HarticleBean;
import com.brarifen.user.bean.nomal.ShareBean;
import com.brarifen.user.contract.ArticleContract;
import com.brarifen.user.presenter.ArtDetailPresenter;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.JsonUtils;
import com.brarifen.user.utils.KeyboardUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.SoftInputAdjuster;
import com.brarifen.user.utils.TextFormatter;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.widget.BadgeTextView;
import com.brarifen.user.widget.share.ShareCallback;
import com.brarifen.user.widget.share.ShareHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * discuss
 */
public class XMWebDiscussActivity extends BaseMvpActivity<ArtDetailPresenter> implements ArticleContract.View2 {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;
    @BindView(R.id.wv_webd)
    WebView wvWebd;
    @BindView(R.id.rv_webd)
    RecyclerView rvWebd;
    @BindView(R.id.cl_webd_bottom)
    ConstraintLayout clWebdBottom;
    @BindView(R.id.nsw_main)
    NestedScrollView nswMain;
    @BindView(R.id.ll_disscuess)
    LinearLayout llDisscuess;
    @BindView(R.id.tv_webd_share)
    ImageView tvWebdShare;
    @BindView(R.id.tv_webd_collect)
    ImageView tvWebdCollect;
    @BindView(R.id.tv_webd_dz)
    ImageView tvWebdDz;
    @BindView(R.id.tv_webd_discuess)
    ImageView tvWebdDiscuess;
    @BindView(R.id.tv_webd_disnum)
    BadgeTextView tvWebdDisnum;
    @BindView(R.id.tvwebd_dznum)
    BadgeTextView tvwebdDznum;
    @BindView(R.id.et_webd_edit)
    EditText etWebdEdit;
    @BindView(R.id.zwtws)
    LinearLayout zwtws;
    /**
     * True until a reply says otherwise; showDetail sets it from the first comment page and
     * showReplyList clears it when a later page comes back empty.
     */
    private boolean hasNextPage = true;
    /**
     * Number of the last comment page requested; the first page arrives with the detail, so the
     * scroll listener's first request asks for page 2.
     */
    private int page = 1;
    private ArtDetailReplayAdapter replyAdapter;
    private String articleId;
    /**
     * Only written and logged by the getinfo bridge method.
     */
    private String info;
    private int praiseCount;
    private int commentCount;
    /**
     * collected and praised mirror the article's state from the last reply and decide whether a
     * tap on the bottom icons sends "1" to set or "0" to undo.
     */
    private boolean collected;
    private boolean praised;
    /**
     * Set once the user reaches the bottom after the last page, so the no-more-data toast shows
     * only once and no further page requests go out.
     */
    private boolean noMoreData;
    /**
     * Lock shared by all comment rows so only one comment praise request is in flight; it is
     * cleared by showCollectResult, showPraiseResult and hideLoading.
     */
    private boolean praiseBusy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webdiscuss;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // The activity is passed for both constructor arguments.
        presenter = new ArtDetailPresenter(this, this);
    }

    /**
     * Share fields, filled by showDetail and read when the share button builds its dialog; they
     * stay null until the detail has arrived.
     */
    private String cover;
    private String shareUrl;
    private String title;
    private String description;
    /**
     * Rebuilt on every share tap; onActivityResult and onDestroy act on the latest one.
     */
    private ShareHelper shareDialog;
    private ShareCallback shareDialogBuilder;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initData() {
        SoftInputAdjuster.attach(this);
        articleId = getIntent().getStringExtra("articleId");
        setMainTitle("文章详情");
        // Exposes this activity to page script as window.android, so the @JavascriptInterface
        // methods getinfo and lookteacher can be called from the loaded article.
        wvWebd.addJavascriptInterface(this, "android");
        wvWebd.getSettings().setJavaScriptEnabled(true);
        // Content is always fetched from the network rather than cache, and the user agent is
        // replaced with the system http.agent property instead of the WebView default.
        wvWebd.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvWebd.getSettings().setUserAgentString(System.getProperty("http.agent"));
        wvWebd.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvWebd.getSettings().setLoadWithOverviewMode(true);
        wvWebd.getSettings().setAppCacheEnabled(true);
        wvWebd.getSettings().setDomStorageEnabled(true);
        wvWebd.getSettings().setSupportZoom(false);
        wvWebd.getSettings().setDisplayZoomControls(false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        replyAdapter = new ArtDetailReplayAdapter();
        rvWebd.setLayoutManager(manager);
        replyAdapter.bindToRecyclerView(rvWebd);
        // With nested scrolling off, the list scrolls as part of nswMain, so the bottom check
        // below sees the web content and the comments as one column.
        rvWebd.setNestedScrollingEnabled(false);
        nswMain.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrolled exactly to the bottom: for a child 3000 px tall in a
                // 1200 px view that is scrollY 1800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (!noMoreData) {
                        // The page number is raised before the request; once a reply with no items
                        // sets hasNextPage false, the next bottom hit sets noMoreData and shows
                        // the toast once.
                        if (hasNextPage) {
                            page++;
                            presenter.requestArtReply(articleId, page);
                        } else {
                            noMoreData = true;
                            ToastHelper.showToast("暂无更多数据");
                        }
                    }
                }
            }
        });
        tvWebdDiscuess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps the scroll view so the comment section starts at the top of the viewport.
                nswMain.scrollTo(0, llDisscuess.getTop());
            }
        });
        tvWebdCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last argument is "0" to undo and "1" to set, chosen from the current flag;
                // the third argument, "1" here and "3" in the praise handler, is the only
                // difference between the two actions.
                if (collected) {
                    presenter.submitArt(articleId, "1", "1", "0");
                } else {
                    presenter.submitArt(articleId, "1", "1", "1");
                }
            }
        });
        tvWebdDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (praised) {
                    presenter.submitArt(articleId, "1", "3", "0");
                } else {
                    presenter.submitArt(articleId, "1", "3", "1");
                }
            }
        });
        etWebdEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's send action is handled; the trimmed text must be non-empty,
                // the field is cleared right after the request is sent, and the keyboard is hidden
                // either way.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (TextUtils.isEmpty(etWebdEdit.getText().toString().trim())) {
                        ToastHelper.showToast("请输入信息");
                    } else {
                        presenter.requestArtAdd(articleId, etWebdEdit.getText().toString().trim());
                        etWebdEdit.setText("");
                    }
                    KeyboardUtils.hideKeyboard(XMWebDiscussActivity.this);
                }
                // Returning false leaves the action to the default editor handling as well.
                return false;
            }
        });
        replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_artreply_dz://点赞
                        // A tap while another praise request is pending is dropped; the row's
                        // isPraise flag picks which presenter call is made, and the position is
                        // passed along so the result can update the same row.
                        if (!praiseBusy) {
                            praiseBusy = true;
                            if (replyAdapter.getData().get(position).isPraise()) {
                                presenter.requestArtReport(replyAdapter.getData().get(position).getCommentId() + "", position);
                            } else {
                                presenter.requestArtPraise(replyAdapter.getData().get(position).getCommentId() + "", position);
                            }
                        }
                        break;
                    case R.id.iv_artreply_delete://删除
                        // Passes the comment id and row position; showLikeResult is the callback
                        // that removes a row by position.
                        presenter.requestArtCollect(replyAdapter.getData().get(position).getCommentId() + "", position);
                        break;
                }
            }
        });
        tvWebdShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap from the fields showDetail stored, with the
                // cover turned into an image URL by ImageUrlUtils.
                shareDialog = new ShareHelper.Builder(XMWebDiscussActivity.this)
                        .title(title)
                        .description(description)
                        .url(shareUrl)
                        .thumbUrl(ImageUrlUtils.getImageUrl(cover, 0))
                        .build();
                shareDialog.show();
                presenter.requestArtDelete(articleId);
            }
        });
        wvWebd.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The zwtws view is hidden and the bottom bar and scroll view are shown only once
                // the page has finished loading.
                if (zwtws != null) {
                    zwtws.setVisibility(View.GONE);
                }
                try {
                    clWebdBottom.setVisibility(View.VISIBLE);
                    nswMain.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
                // After each load, a script is run in the page that calls a method on the android
                // bridge, passing the page's des variable.
                view.loadUrl("javascript:window.android.sharedata(des);");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.logInfo("onReceivedError", "onReceivedError");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                LogUtils.logInfo("onReceivedError", "onReceivedError1");
            }
        });
        // The detail request starts the flow; showDetail then loads the page URL and fills the
        // first comment page.
        presenter.requestArtDetail(articleId);
        MobclickAgent.onEvent(context, "XMWebDiscussActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the most recent share dialog.
        shareDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareDialog != null) {
            shareDialog.reset();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window through
        // XMWebDiscussActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void showDetail(ArtDetailBean bean) {
        LogUtils.logInfo("getArtScuess", PageRouter.buildAuthUrl(bean.getResult().getContentUrl()));
        // The content URL passes through PageRouter.buildAuthUrl before loading; setNewData
        // replaces any existing rows, so the list starts from this first comment page.
        wvWebd.loadUrl(PageRouter.buildAuthUrl(bean.getResult().getContentUrl()));
        replyAdapter.setNewData(bean.getResult().getCommentPage().getPageItems());
        hasNextPage = bean.getResult().getCommentPage().isHasNextPage();
        praiseCount = bean.getResult().getPraiseCount();
        commentCount = bean.getResult().getCommentCount();
        collected = bean.getResult().isIsCollect();
        praised = bean.getResult().isIsPraise();
        // Icons and badges follow the server's flags and counts; a badge is hidden when its count
        // is 0 or less.
        if (collected) {
            tvWebdCollect.setImageResource(R.mipmap.article_collection_1);
        } else {
            tvWebdCollect.setImageResource(R.mipmap.article_collection);
        }
        if (praised) {
            tvWebdDz.setImageResource(R.mipmap.article_fabulous_1);
        } else {
            tvWebdDz.setImageResource(R.mipmap.article_fabulous);
        }
        cover = bean.getResult().getCover();
        shareUrl = bean.getResult().getShareUrl();
        title = bean.getResult().getTitle();
        description = bean.getResult().getDescription();
        if (praiseCount > 0) {
            tvwebdDznum.setVisibility(View.VISIBLE);
            tvwebdDznum.setText(praiseCount + "");
        } else {
            tvwebdDznum.setVisibility(View.GONE);
        }
        if (commentCount > 0) {
            tvWebdDisnum.setVisibility(View.VISIBLE);
            tvWebdDisnum.setText(commentCount + "");
        } else {
            tvWebdDisnum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showReplyList(ArtRepalyListBean bean) {
        // An empty page is the signal that paging is done; non-empty pages are appended after the
        // existing rows.
        if (bean.getResult().getPageItems().size() > 0) {
            replyAdapter.addData(bean.getResult().getPageItems());
        } else {
            hasNextPage = false;
        }
    }

    @Override
    public void showReplyResult(String tag, String code, StringBean bean) {
        // Tag "1" means collection and any other tag means praise; code "0" means the action was
        // undone. The article praise badge is adjusted locally rather than reloaded.
        if (tag.equals("1")) {//收藏取消收藏
            if (code.equals("0")) {
                ToastHelper.showToast("取消收藏成功");
                collected = false;
                tvWebdCollect.setImageResource(R.mipmap.article_collection);
            } else {
                ToastHelper.showToast("收藏成功");
                collected = true;
                tvWebdCollect.setImageResource(R.mipmap.article_collection_1);
            }
        } else {//点赞取消点赞
            if (code.equals("0")) {
                ToastHelper.showToast("取消点赞成功");
                praised = false;
                updatePraiseCount(false);
                tvWebdDz.setImageResource(R.mipmap.article_fabulous);
            } else {
                ToastHelper.showToast("点赞成功");
                updatePraiseCount(true);
                praised = true;
                tvWebdDz.setImageResource(R.mipmap.article_fabulous_1);
            }
        }
    }

    /**
     * Adjusts the article praise badge by one; a decrement never goes below 0, so from 1 it
     * becomes 0 and the badge hides, while from 3 it becomes 2 and stays shown.
     */
    private void updatePraiseCount(boolean isPraised) {
        if (isPraised) {//加1
            praiseCount++;
            tvwebdDznum.setVisibility(View.VISIBLE);
            tvwebdDznum.setText(praiseCount + "");
        } else {//减1
            if (praiseCount - 1 > 0) {
                praiseCount--;
                tvwebdDznum.setVisibility(View.VISIBLE);
                tvwebdDznum.setText(praiseCount + "");
            } else {
                praiseCount = 0;
                tvwebdDznum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // The server message is ignored and a fixed network-error toast is shown.
        ToastHelper.showToast("网络异常请稍后再试");
    }

    @Override
    public void showAddResult(ArtAddBean bean) {
        // The new comment from the add reply is copied into the list's item type and inserted at
        // index 0 so it appears first; the comment badge is then raised by one.
        ArtDetailBean.ResultBean.CommentPageBean.PageItemsBean item = new ArtDetailBean.ResultBean.CommentPageBean.PageItemsBean();
        item.setAvatar(bean.getResult().getAvatar());
        item.setComment(bean.getResult().getComment());
        item.setCommentId(bean.getResult().getCommentId());
        item.setCommentTime(bean.getResult().getCommentTime());
        item.setNickname(bean.getResult().getNickname());
        item.setReplyAvatar(bean.getResult().getReplyAvatar());
        item.setReplyContent(bean.getResult().getReplyContent());
        item.setReplyNickname(bean.getResult().getReplyNickname());
        item.setReplyTime(bean.getResult().getReplyTime());
        item.setUid(bean.getResult().getUid());
        replyAdapter.addData(0, item);
        commentCount++;
        tvWebdDisnum.setVisibility(View.VISIBLE);
        tvWebdDisnum.setText(commentCount + "");
        ToastHelper.showToast("评论成功");
    }

    @Override
    public void showLikeResult(StringBean bean, int position) {
        ToastHelper.showToast(bean.getMsg());
        // Removes the row at the position captured at tap time and refreshes the whole list; the
        // comment badge then drops by one, clamped at 0 with the badge hidden, as in
        // updatePraiseCount.
        replyAdapter.getData().remove(position);
        replyAdapter.notifyDataSetChanged();
        if (commentCount - 1 > 0) {
            commentCount--;
            tvWebdDisnum.setVisibility(View.VISIBLE);
            tvWebdDisnum.setText(commentCount + "");
        } else {
            commentCount = 0;
            tvWebdDisnum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCollectResult(StringBean bean, int position) {
        // Releases the praise lock and marks the row praised with its count raised by one; a row
        // at 9 gets 10 in its model and the label TextFormatter.formatCount(10).
        praiseBusy = false;
        updatePraiseItem(TextFormatter.formatCount(replyAdapter.getData().get(position).getPraiseCount() + 1) + "", replyAdapter.getData().get(position).getPraiseCount() + 1, position, true);
    }

    @Override
    public void showPraiseResult(StringBean bean, int position) {
        // Same as showCollectResult but unmarks the row and lowers its count by one; there is no
        // floor at 0 here.
        praiseBusy = false;
        updatePraiseItem(TextFormatter.formatCount(replyAdapter.getData().get(position).getPraiseCount() - 1) + "", replyAdapter.getData().get(position).getPraiseCount() - 1, position, false);
    }

    @Override
    public void showShare(ShareBean bean) {

    }

    @Override
    public void hideLoading() {
        // Clearing the lock here too means it is released when loading ends, not only on the two
        // praise callbacks.
        praiseBusy = false;
    }

    @Override
    public void showDeleteResult(String bean) {
        if (zwtws != null) {
            zwtws.setVisibility(View.GONE);
        }
        ToastHelper.showToast(bean);
    }

    /**
     * Called from page script through the android bridge on a WebView thread rather than the main
     * thread; only the first argument is kept.
     */
    @JavascriptInterface
    public void getinfo(String msg1, String msg2, String msg3, String msg4) {
        info = msg1;
        LogUtils.logInfo("getInfo", info);
    }

    /**
     * 更新评论项
     */
    public void updatePraiseItem(String praiseCount, int praiseCount1, int position, boolean b) {
        // The praiseCount parameter is the label text and shadows the field; praiseCount1 is the
        // number stored in the row model and b the new praised state. The model is updated even
        // when the row's views are off screen.
        replyAdapter.getData().get(position).setPraiseCount(praiseCount1);
        replyAdapter.getData().get(position).setPraise(b);
        // getViewByPosition gives null when the row is not currently laid out, so only the model
        // changes in that case.
        ImageView image = (ImageView) replyAdapter.getViewByPosition(position, R.id.tv_artreply_dz);
        if (image != null) {
            if (b) {
                image.setImageResource(R.mipmap.article_fabulous_0_1);
            } else {
                image.setImageResource(R.mipmap.article_fabulous_0);
            }
        }
        TextView text = (TextView) replyAdapter.getViewByPosition(position, R.id.tv_artreply_dznum);
        if (text != null) {
            if (b) {
                text.setTextColor(context.getResources().getColor(R.color.msgaud_order_working));
            } else {
                text.setTextColor(context.getResources().getColor(R.color.color_replay));
            }
            text.setText(praiseCount);
        }
    }

    /**
     * Called from page script with a JSON string; when it parses to a HarticleBean with a
     * non-empty teacher id, the teacher page is opened with that id and "1". Like getinfo, it runs
     * on a WebView thread.
     */
    @JavascriptInterface
    public void lookteacher(String json) {
        LogUtils.logInfo("type", json.toString());
        if (!TextUtils.isEmpty(json)) {
            HarticleBean bean = JsonUtils.fromJson2(json, HarticleBean.class);
            if (!TextUtils.isEmpty(bean.getTeacherId())) {
                PageRouter.openTeacherPage(this, bean.getTeacherId() + "", "1");
            }
        }
    }
}
