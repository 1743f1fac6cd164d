/*
 * Hosts a web page whose URL, title and share mode come from the launching intent's extras, and
 * lets the page's script call back into the app through an object registered as "android". The
 * chrome client drives the progress bar and title, while the view client keeps same-host links
 * inside the WebView, sends other links to an external viewer and swaps between the zwtws and jzcw
 * panels as pages start, finish or fail. Share data is filled only when the page's script calls
 * getinfo, and the share button reads those fields when tapped. Most other script callbacks parse
 * a JSON string into HarticleBean and open another screen.
 */
package com.brarifen.user.activity.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarifen.user.R;
import com.brarifen.user.activity.consultant.XMConsultListActivity;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.nomal.HarticleBean;
import com.brarifen.user.contract.EmptyContract;
import com.brarifen.user.presenter.MiscPresenter;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.JsonUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.widget.share.ShareHelper;
import com.umeng.analytics.MobclickAgent;

public class XMWebViewActivity extends BaseMvpActivity<MiscPresenter> implements EmptyContract.View2 {

    @BindView(R.id.web_consults_details)
    WebView mWebView;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.zwtws)
    LinearLayout zwtws;
    @BindView(R.id.jzcw)
    LinearLayout jzcw;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    /**
     * The title from the extras; when empty, the page's own title is shown instead.
     */
    private String title;
    private String url;
    private String type;
    /**
     * These four share fields stay null until the page's script calls getinfo.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private ShareHelper shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xm_web;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        presenter = new MiscPresenter(this, this);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initData() {

        // The extras must hold "title", "url" and "type"; url is also the base host used to decide
        // which links stay in this WebView.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        url = bundle.getString("url");
        type = bundle.getString("type");

        if (!TextUtils.isEmpty(title)) {
            setMainTitle(title);
        }

        // Only type "1" shows the share icon, though the click listener below is attached to
        // llMainRight in every case.
        if (type.equals("1")) {
            ivRightImage.setVisibility(View.VISIBLE);
            ivRightImage.setImageResource(R.mipmap.test_share_icon);
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //分享的监听器
        llMainRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is rebuilt on each tap from whatever getinfo last stored, so a page
                // that never called getinfo shares null values.
                shareDialog = new ShareHelper.Builder(XMWebViewActivity.this)

                        .title(shareTitle)
                        .description(shareContent)
                        .url(shareUrl)
                        .thumbUrl(ImageUrlUtils.getImageUrl(shareImage, 0))
                        .build();
                shareDialog.show();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (null != myProgressBar) {
                    // At 100 the bar is hidden; any lower value makes it visible again, so a later
                    // navigation shows the bar once more.
                    if (newProgress == 100) {
                        //加载完毕后，mProgressBar从屏幕中去掉
                        myProgressBar.setVisibility(View.INVISIBLE);
                    } else {
                        //加载中
                        if (View.INVISIBLE == myProgressBar.getVisibility()) {
                            //如果mProgressBar不可见，则将设置为VISIBLE
                            myProgressBar.setVisibility(View.VISIBLE);
                        }
                        //设置进度百分比
                        myProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The outer title field is checked, not this parameter: a title passed in the
                // extras always wins over the page's title.
                if (TextUtils.isEmpty(XMWebViewActivity.this.title)) {
                    setMainTitle(title);
                }
            }
        });

        // js获取原生相关
        mWebView.addJavascriptInterface(this, "android");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setUserAgentString(System.getProperty("http.agent"));
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSupportZoom(false); // 不支持缩放
        mWebView.getSettings().setDisplayZoomControls(false); // 不显示缩放控件
        // The client is set right after loadUrl on the same thread, so it handles callbacks for
        // that first load.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link's host is compared, ignoring case, with the host of the URL passed in
                // the extras: if they are equal the link loads here; otherwise it goes to another
                // app as ACTION_VIEW. Returning true in both branches stops the WebView's default
                // handling of the link.
                Uri target = Uri.parse(url);
                String host = Uri.parse(XMWebViewActivity.this.url).getHost();
                if (host != null && host.equalsIgnoreCase(target.getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no app can handle the link, the exception is printed and the tap does
                        // nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // An error hides the WebView and shows jzcw; onPageStarted reverses this on the
                // next load.
                if (mWebView != null && jzcw != null) {
                    jzcw.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // zwtws is shown in onPageStarted and hidden here once the page is done.
                if (zwtws != null) {
                    zwtws.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Any NullPointerException thrown by the visibility calls is caught and printed,
                // so the steps after the failing call are skipped.
                try {
                    super.onPageStarted(view, url, favicon);
                    zwtws.setVisibility(View.VISIBLE);
                    jzcw.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        MobclickAgent.onEvent(context, "XMWebViewActivity");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {

            // The WebView is detached from its parent and stopped before destroy, so the layout
            // holds no reference to a destroyed view.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
        // The share dialog exists only if the user opened it at least once.
        if (shareDialog != null)
            shareDialog.reset();
    }

    /**
     * Called by page script as android.gotoarticle(json); methods marked this way run on the
     * WebView's own bridge thread, not the UI thread. A bean whose type is "1" opens the
     * discussion screen with its article id as a string; any other type opens its detail URL
     * through PageRouter.
     */
    @JavascriptInterface
    public void gotoarticle(String type) {
        LogUtils.logInfo("type", type);
        if (!TextUtils.isEmpty(type)) {
            // An empty string is ignored; a non-empty string is parsed into HarticleBean before
            // its type is compared.
            HarticleBean bean = JsonUtils.fromJson2(type, HarticleBean.class);
            if (bean.getType().equals("1")) {
                Intent intent = new Intent(XMWebViewActivity.this, XMWebDiscussActivity.class);
                intent.putExtra("articleId", "" + bean.getArticleid());
                startActivity(intent);
            } else {
                PageRouter.openWebWithToken(XMWebViewActivity.this, bean.getDetailurl(), bean.getTitle());
            }
        }
    }

    @JavascriptInterface
    public void gototeacher(String id) {
        // The id from the script is passed unchanged, with the same "1" flag that lookteacher
        // uses.
        PageRouter.openTeacherPage(XMWebViewActivity.this, id, "1");
    }

    @JavascriptInterface
    public void getinfo(String shareUrl, String shareTitle, String shareContent, String shareImage) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImage = shareImage;
    }

    @JavascriptInterface
    public void getprotitle(String json) {
        LogUtils.logInfo("type", json.toString());
        if (!TextUtils.isEmpty(json)) {
            HarticleBean bean = JsonUtils.fromJson2(json, HarticleBean.class);
            // Only a non-empty pro URL leads anywhere; otherwise the call has no effect.
            if (!TextUtils.isEmpty(bean.getProurl())) {
                PageRouter.openWebWithToken(XMWebViewActivity.this, bean.getProurl(), bean.getTitle());
            }
        }
    }

    @JavascriptInterface
    public void lookteacher(String json) {
        LogUtils.logInfo("type", json.toString());
        if (!TextUtils.isEmpty(json)) {
            HarticleBean bean = JsonUtils.fromJson2(json, HarticleBean.class);
            if (!TextUtils.isEmpty(bean.getTeacherId())) {
                // The teacher id is joined to an empty string so the router receives a String.
                PageRouter.openTeacherPage(XMWebViewActivity.this, "" + bean.getTeacherId(), "1");
            }
        }
    }

    @JavascriptInterface
    public void gotochat(String json) {
        LogUtils.logInfo("type", json.toString());
        if (!TextUtils.isEmpty(json)) {
            HarticleBean bean = JsonUtils.fromJson2(json, HarticleBean.class);
            if (!TextUtils.isEmpty(bean.getTeacherId())) {
                // Opens the audio message screen for the parsed teacher id; an empty id does
                // nothing.
                PageRouter.openAudioMsg(XMWebViewActivity.this, "" + bean.getTeacherId(), "1", "1", 1);
            }
        }
    }

    @JavascriptInterface
    public void gotochatlist() {
        // Opens the consult list with type "1" and an empty content extra, without reading
        // anything from the page.
        Intent intent = new Intent(this, XMConsultListActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("content", "");
        startActivity(intent);
    }

}
