/* Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib, not served on Maven
 * Central): request code and selection modes. */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Request code the callers pass to forResult. */
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
