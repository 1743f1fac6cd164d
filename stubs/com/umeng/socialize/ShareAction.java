/* Stand-in for Umeng share's com.umeng.socialize.ShareAction (Umeng share-core is not served on
 * Maven Central). Sharing to another app is not rebuilt: share() answers the callback, on the
 * main thread, with onStart and then onCancel, as when the user backs out of the share. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA media = platform;
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(media);
                listener.onCancel(media);
            }
        });
    }
}
