/*
 * Builds a bottom share sheet that sends a web link card to QQ, WeChat, WeChat Moments or Sina
 * Weibo through the Umeng share SDK. Builder creates the helper and fills its fields through
 * private setters. build() inflates the sheet and creates the SDK listener, so show() works only
 * after build(). A platform tap checks that the client app is installed, then doShare assembles a
 * UMWeb and hands it to the shared ShareAction. Outcomes go to the ShareCallback if one was given,
 * otherwise to short toasts.
 */
package com.brarifen.user.widget.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarifen.user.R;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {
    private Activity activity;
    private ShareAction shareAction;
    private UMShareListener shareListener;
    /**
     * These fields are static yet reassigned by every constructor call; the row listeners and the
     * not-installed message lookup read them.
     */
    private static String qqPackageName;
    private static String wechatPackageName;

    private Context context;
    private String title;
    private String description;
    private String thumbUrl;
    private String webUrl;
    private String extra;
    private UMImage thumbImage;
    private UMWeb webMedia;

    private Dialog shareDialog;
    private Dialog customDialog;
    private Dialog loadingDialog;
    private ShareCallback callback;

    /**
     * Private, so instances come only from Builder. The ShareAction made here is reused for every
     * share.
     */
    private ShareHelper(Activity activity) {
        this.context = activity;
        this.activity = activity;
        qqPackageName = "com.tencent.mobileqq";
        wechatPackageName = "com.tencent.mm";
        shareAction = new ShareAction(activity);
    }

    /**
     * These static setters write to Umeng's global PlatformConfig, so they affect every helper and
     * need no instance.
     */
    public static void configWeixin(String appid, String appSecret) {
        PlatformConfig.setWeixin(appid, appSecret);
    }

    public static void configSinaWeibo(String appid, String appSecret) {
        PlatformConfig.setSinaWeibo(appid, appSecret, null);
    }

    public static void configQZone(String appId, String appSecret) {
        PlatformConfig.setQQZone(appId, appSecret);
    }

    public static void setDebug(boolean debug) {
    }

    /**
     * Passes the host activity's result to UMShareAPI for this helper's context, so it must run
     * before reset() clears context.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this.context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drops the helper's references, including the dialog, listener and ShareAction. After this,
     * show(), dismiss() and any share hit null fields, so the helper cannot be reused. The static
     * package-name fields keep their values.
     */
    public void reset() {
        this.activity = null;
        this.thumbImage = null;
        this.webMedia = null;
        this.context = null;
        this.shareDialog = null;
        this.title = null;
        this.description = null;
        this.thumbUrl = null;
        this.webUrl = null;
        this.shareListener = null;
        this.callback = null;
        this.shareAction = null;
        this.customDialog = null;
        this.loadingDialog = null;
    }

    /**
     * Runs from Builder.build() and creates the listener first, so a tap on any row finds
     * shareListener set.
     */
    private void initDialog() {
        this.initListener();
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_share, null);
        this.shareDialog = new Dialog(this.context, R.style.ShareDialogStyle);
        // Feature id 1 is Window.FEATURE_NO_TITLE.
        this.shareDialog.requestWindowFeature(1);
        this.shareDialog.setCancelable(false);
        this.shareDialog.getWindow().setContentView(view);
        WindowManager.LayoutParams lp = this.shareDialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT, giving full screen width. Gravity 83 is Gravity.BOTTOM (80) |
        // Gravity.LEFT (3), which pins the sheet to the bottom edge.
        lp.width = -1;
        lp.gravity = 83;
        this.shareDialog.getWindow().setAttributes(lp);
        LinearLayout llShareQQ = (LinearLayout) view.findViewById(R.id.ll_share_qq);
        LinearLayout llShareWX = (LinearLayout) view.findViewById(R.id.ll_share_wx);
        LinearLayout llShareWB = (LinearLayout) view.findViewById(R.id.ll_share_wb);
        TextView cancel = (TextView) view.findViewById(R.id.tv_share_cancle);
        LinearLayout llShareWXCircle = (LinearLayout) view.findViewById(R.id.ll_share_wxcircle);
        // QQ, WeChat and Moments go through the install check, while Weibo calls doShare directly
        // without one. Every row cancels the sheet after starting the share.
        llShareQQ.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareToPlatform(qqPackageName, SHARE_MEDIA.QQ);
                shareDialog.cancel();
            }
        });
        llShareWX.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareToPlatform(wechatPackageName, SHARE_MEDIA.WEIXIN);
                shareDialog.cancel();
            }
        });
        llShareWB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doShare(SHARE_MEDIA.SINA, true);
                shareDialog.cancel();
            }
        });
        llShareWXCircle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareToPlatform(wechatPackageName, SHARE_MEDIA.WEIXIN_CIRCLE);
                shareDialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });
        // Passing true also makes the dialog cancelable again, so the earlier setCancelable(false)
        // no longer blocks back-press dismissal.
        this.shareDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * A registered callback's onAppNotInstalled takes precedence, and the toast is used only when
     * no callback is set.
     */
    private void shareToPlatform(String packageName, SHARE_MEDIA shareMedia) {
        if (isAppInstalled(this.context, packageName)) {
            this.doShare(shareMedia, false);
        } else if (this.callback != null) {
            this.callback.onAppNotInstalled();
        } else {
            // Pick the "client not installed" message for the package
            String msg = null;
            // Hash match followed by an exact equals maps the name to an index. For example,
            // "com.tencent.mm" gives 1 and the WeChat text. Any other name keeps -1, so msg stays
            // null.
            byte platformIndex = -1;
            switch(packageName.hashCode()) {
                case 361910168:
                    if (packageName.equals("com.tencent.mobileqq")) {
                        platformIndex = 0;
                    }
                    break;
                case 1536737232:
                    if (packageName.equals("com.sina.weibo")) {
                        platformIndex = 2;
                    }
                    break;
                case -973170826:
                    if (packageName.equals("com.tencent.mm")) {
                        platformIndex = 1;
                    }
                    break;
            }

            switch(platformIndex) {
                case 0:
                    msg = "QQ客户端未安装";
                    break;
                case 1:
                    msg = "微信客户端未安装";
                    break;
                case 2:
                    msg = "微博客户端未安装";
                    break;
            }

            Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The listener reads callback and context when each event fires, not when it is created. Each
     * outcome goes to the callback if set, else to a toast.
     */
    private void initListener() {
        this.shareListener = new UMShareListener() {
            public void onStart(SHARE_MEDIA media) {
            }

            public void onResult(SHARE_MEDIA media) {
                if (callback == null) {
                    Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onSuccess(media);
                }

            }

            public void onError(SHARE_MEDIA media, Throwable error) {
                if (callback == null) {
                    Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(media, error);
                }

            }

            public void onCancel(SHARE_MEDIA media) {
                if (callback == null) {
                    Toast.makeText(context, media + "分享取消", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onCancel(media);
                }

            }
        };
    }

    /**
     * These setters are reachable only through Builder. doShare reads the fields at tap time, so
     * Builder calls made after build() still take effect.
     */
    private void setTitle(String title) {
        this.title = title;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    private void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    private void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    private void setExtra(String extra) {
        this.extra = extra;
    }

    private void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    private void setCustomDialog(Dialog dialog) {
        this.customDialog = dialog;
    }

    /**
     * Needs build() first, because shareDialog is created only in initDialog.
     */
    public void show() {
        this.shareDialog.show();
    }

    public void dismiss() {
        this.shareDialog.cancel();
    }

    /**
     * 8192 is PackageManager.GET_UNINSTALLED_PACKAGES, so a package removed with its data kept
     * still counts. An unknown name throws NameNotFoundException, which gives false.
     */
    private boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 8192);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A null or empty url, title or description falls back to a fixed literal. A non-null thumbUrl
     * builds a new UMImage and caches it in thumbImage. With no thumbnail, the bundled xmicon
     * resource is used.
     */
    private void doShare(SHARE_MEDIA media, boolean fromWeibo) {
        String url = TextUtils.isEmpty(this.webUrl) ? "www.baidu.com" : this.webUrl;
        String shareTitle = TextUtils.isEmpty(this.title) ? "示例应用" : this.title;
        String shareDescription = TextUtils.isEmpty(this.description) ? "一起来示例应用" : this.description;
        // The check is != null rather than isEmpty, so an empty thumbUrl still yields a UMImage.
        if (this.thumbUrl != null) {
            this.thumbImage = new UMImage(this.context, this.thumbUrl);
        }

        UMImage image;
        if (this.thumbImage != null) {
            image = this.thumbImage;
        } else {
            image = new UMImage(this.activity, R.mipmap.xmicon);
        }

        UMWeb web = new UMWeb(url);
        web.setTitle(shareTitle);
        web.setDescription(shareDescription);
        web.setThumb(image);
        // The shared ShareAction gets its platform, media and listener replaced before every
        // share().
        this.shareAction.setPlatform(media).withMedia(web).setCallback(this.shareListener);
        this.shareAction.share();
    }

    /**
     * The constructor creates the helper at once, and each setter returns this for chaining.
     * build() returns that same instance, so calling it again rebuilds the dialog and listener on
     * one helper.
     */
    public static class Builder {
        private Context context;
        private ShareHelper helper;
        private Activity activity;

        public Builder(Activity activity) {
            this.helper = new ShareHelper(activity);
        }

        public Builder title(String title) {
            this.helper.setTitle(title);
            return this;
        }

        public Builder description(String description) {
            this.helper.setDescription(description);
            return this;
        }

        public Builder url(String url) {
            this.helper.setWebUrl(url);
            return this;
        }

        public Builder thumbUrl(String thumbUrl) {
            this.helper.setThumbUrl(thumbUrl);
            return this;
        }

        public Builder callback(ShareCallback callback) {
            this.helper.setCallback(callback);
            return this;
        }

        public Builder dialog(Dialog dialog) {
            this.helper.setCustomDialog(dialog);
            return this;
        }

        public ShareHelper build() {
            this.helper.initDialog();
            return this.helper;
        }
    }
}
