/*
 * Receives a share's outcome: missing client app, success, failure with its error, or
 * cancellation.
 */
package com.brarifen.user.widget.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareCallback {
    void onAppNotInstalled();

    void onSuccess(SHARE_MEDIA media);

    void onFailure(SHARE_MEDIA media, Throwable error);

    void onCancel(SHARE_MEDIA media);
}
