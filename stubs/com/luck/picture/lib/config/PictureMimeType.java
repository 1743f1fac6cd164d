/* Stand-in for PictureSelector 2.x's PictureMimeType (com.luck.picture.lib, not served on Maven
 * Central): the media kind given to openGallery. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Pick images only. */
    public static int ofImage() {
        return 1;
    }
}
