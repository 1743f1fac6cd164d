/* Stand-in for ImageSelector's ImageLoader (com.yuyh.library.imgsel, not served on Maven Central):
 * the callback through which the selector has an image path shown in an ImageView. */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
