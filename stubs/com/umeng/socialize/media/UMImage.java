/* Stand-in for Umeng share's com.umeng.socialize.media.UMImage (Umeng share-core is not served on
 * Maven Central): an image for a share card, given by URL or by drawable resource. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String imageUrl;
    private final int resId;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.imageUrl = null;
        this.resId = resId;
    }
}
