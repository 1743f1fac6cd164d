/* Stand-in for RichText 3.x's ImageHolder (com.zzhoujay.richtext, not served on Maven Central):
 * only its ScaleType enum, which RichTextConfig.RichTextConfigBuild.scaleType takes. */
package com.zzhoujay.richtext;

public class ImageHolder {

    public enum ScaleType {
        fit_xy
    }
}
