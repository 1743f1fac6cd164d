/* Stand-in for RichText 3.x's RichTextConfig (com.zzhoujay.richtext, not served on Maven Central):
 * the settings of one RichText.from(..) call and the fluent RichTextConfigBuild that collects
 * them and renders into a TextView. */
package com.zzhoujay.richtext;

import android.widget.TextView;

public class RichTextConfig {

    final String source;
    boolean autoFix = true;
    boolean resetSize = false;
    boolean showBorder = false;
    boolean autoPlay = false;
    ImageHolder.ScaleType scaleType;
    /** Size of images in px; 0 means not set. */
    int width;
    int height;
    Object tag;

    private RichTextConfig(String source) {
        this.source = source;
    }

    public static class RichTextConfigBuild {

        private final RichTextConfig config;

        RichTextConfigBuild(String source) {
            config = new RichTextConfig(source);
        }

        public RichTextConfigBuild autoFix(boolean autoFix) {
            config.autoFix = autoFix;
            return this;
        }

        public RichTextConfigBuild resetSize(boolean resetSize) {
            config.resetSize = resetSize;
            return this;
        }

        public RichTextConfigBuild showBorder(boolean showBorder) {
            config.showBorder = showBorder;
            return this;
        }

        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            config.autoPlay = autoPlay;
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            config.scaleType = scaleType;
            return this;
        }

        public RichTextConfigBuild size(int width, int height) {
            config.width = width;
            config.height = height;
            return this;
        }

        /** Ties the RichText to a tag (usually its host) until RichText.recycle(). */
        public RichTextConfigBuild bind(Object tag) {
            config.tag = tag;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(config, textView);
            richText.render();
            return richText;
        }
    }
}
