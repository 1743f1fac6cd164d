/* Stand-in for RichText 3.x's RichText (com.zzhoujay.richtext, not served on Maven Central):
 * RichText.from(html)...into(textView) sets the text as HTML through Html.fromHtml. Images are
 * not fetched: each <img> takes a blank space of the size given to size(w, h). recycle() drops
 * the RichTexts bound to tags. */
package com.zzhoujay.richtext;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichText {

    /** RichTexts bound to a tag, by tag. */
    private static final Map<Object, List<RichText>> BOUND = new HashMap<>();

    private final RichTextConfig config;
    private TextView textView;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
        if (config.tag != null) {
            synchronized (BOUND) {
                List<RichText> list = BOUND.get(config.tag);
                if (list == null) {
                    list = new ArrayList<>();
                    BOUND.put(config.tag, list);
                }
                list.add(this);
            }
        }
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static void recycle() {
        synchronized (BOUND) {
            for (List<RichText> list : BOUND.values()) {
                for (RichText richText : list) {
                    richText.textView = null;
                }
            }
            BOUND.clear();
        }
    }

    void render() {
        if (textView == null) {
            return;
        }
        String source = config.source == null ? "" : config.source;
        textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                Drawable blank = new ColorDrawable(Color.TRANSPARENT);
                blank.setBounds(0, 0, config.width, config.height);
                return blank;
            }
        }, null));
    }
}
