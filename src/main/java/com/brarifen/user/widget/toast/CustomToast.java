/*
 * Wraps one Toast created by makeText; setText, show and cancel all act on that same Toast, so one
 * object can be kept and shown again with new text.
 */
package com.brarifen.user.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 应用内提示：包装一个系统 Toast，可重复 setText + show 复用同一个实例
 */
public class CustomToast {

    private final Toast toast;

    /**
     * Private: makeText is the only way to build one.
     */
    private CustomToast(Toast toast) {
        this.toast = toast;
    }

    /**
     * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        return new CustomToast(Toast.makeText(context, text, duration));
    }

    public void setText(CharSequence text) {
        toast.setText(text);
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
