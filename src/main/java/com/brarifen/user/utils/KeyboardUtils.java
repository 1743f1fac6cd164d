/*
 * Checks and hides the soft keyboard for an Activity, using the decor view's visible frame for
 * detection and InputMethodManager for hiding.
 */
package com.brarifen.user.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * 软键盘是否弹出：窗口可见区域比根视图矮出四分之一以上时视为弹出
     */
    public static boolean isKeyboardShowing(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        // The visible frame excludes the area covered by the keyboard, so its bottom moves up when
        // the keyboard opens.
        root.getWindowVisibleDisplayFrame(visible);
        int rootHeight = root.getHeight();
        // Before the first layout the height is 0; this reports the keyboard as hidden instead of
        // comparing against zero.
        if (rootHeight == 0) {
            return false;
        }
        // Example: root 2000 px with visible bottom 1200 gives 800 > 500, so the keyboard counts
        // as shown.
        return rootHeight - visible.bottom > rootHeight / 4;
    }

    /**
     * 收起软键盘
     */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus, because hideSoftInputFromWindow
        // needs some window token.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }
}
