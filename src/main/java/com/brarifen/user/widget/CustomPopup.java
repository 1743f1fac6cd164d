/*
 * Wraps a focusable PopupWindow built from a Builder, and can dim the host activity's window while
 * the popup shows. showAsDropDown lowers the activity window's alpha before showing, and the
 * dismiss listener sets it back to 1.0. Because of that, dismissing through dismiss(), back or an
 * outside touch all undo the dim. A WRAP_CONTENT height is measured when the popup is built, so
 * getHeight() gives pixels before it is ever shown.
 */
package com.brarifen.user.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 的封装：new CustomPopup.Builder(ctx).size(w, h).setView(v).enableBackgroundDark(true)
 * .setBgDarkAlpha(0.5f).create()。宽高可为 WRAP_CONTENT / MATCH_PARENT；高为 WRAP_CONTENT 时 create() 先测量内容，
 * getHeight() 返回测量得到的像素值。背景变暗时，显示期间把所在 Activity 窗口的 alpha 调为 bgDarkAlpha，
 * 关闭时恢复。点外部可关闭。
 */
public class CustomPopup {

    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    private final float bgDarkAlpha;
    /**
     * Holds the measured pixel height when the builder asked for WRAP_CONTENT. Otherwise it holds
     * the builder's value, which may be MATCH_PARENT (-1).
     */
    private int height;

    private CustomPopup(Builder builder) {
        this.context = builder.context;
        View contentView = builder.contentView;
        this.backgroundDark = builder.backgroundDark;
        this.bgDarkAlpha = builder.bgDarkAlpha;
        this.height = builder.height;

        if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // UNSPECIFIED in both directions lets the content take its natural size with no screen
            // limit. contentView must not be null at this point.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = contentView.getMeasuredHeight();
        }

        // The last argument makes the popup focusable. The builder's raw width and height are
        // passed, so the window still resolves WRAP_CONTENT itself.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        // A non-null background lets PopupWindow catch outside touches and dismiss on them.
        // Transparent keeps the content's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (backgroundDark) {
                    // Full alpha is restored however the popup was dismissed.
                    setWindowAlpha(1.0f);
                }
            }
        });
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        // The dim is applied before show, so the host fades as the popup appears.
        if (backgroundDark) {
            setWindowAlpha(bgDarkAlpha);
        }
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public int getHeight() {
        return height;
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity context has a window that can be dimmed. With any other context, the
        // dim options do nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Window alpha runs from 0 (transparent) to 1 (opaque). setAttributes is needed for the
        // change to take effect.
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * Collects the options for one popup. Width and height default to WRAP_CONTENT, dimming is
     * off, and bgDarkAlpha 1.0 gives no visible dim until it is set lower.
     */
    public static class Builder {
        private final Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean backgroundDark;
        private float bgDarkAlpha = 1.0f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setSize(int width, int height) {
            return size(width, height);
        }

        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder enableBackgroundDark(boolean enable) {
            this.backgroundDark = enable;
            return this;
        }

        public Builder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        /**
         * setView must be called first, because the constructor uses the content view directly.
         */
        public CustomPopup create() {
            return new CustomPopup(this);
        }
    }
}
