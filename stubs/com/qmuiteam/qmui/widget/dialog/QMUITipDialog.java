/* Stand-in for QMUI Android 1.x's QMUITipDialog and its Builder (not served in a support-library
 * form): a small dialog showing an optional spinner (icon type LOADING) above a tip text. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {

        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;

        private final Context mContext;
        private int mIconType = ICON_TYPE_NOTHING;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = mContext.getResources().getDisplayMetrics().density;
            int padding = (int) (20 * density);

            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setPadding(padding, padding, padding, padding);
            content.setBackgroundColor(0xC0000000);
            // Only LOADING adds an icon in this stub; any other type gives text alone, unlike
            // QMUI, whose builder also draws success, fail and info icons for its other icon
            // types.
            if (mIconType == ICON_TYPE_LOADING) {
                content.addView(new ProgressBar(mContext));
            }
            if (!TextUtils.isEmpty(mTipWord)) {
                TextView tip = new TextView(mContext);
                tip.setTextColor(Color.WHITE);
                tip.setGravity(Gravity.CENTER);
                tip.setText(mTipWord);
                content.addView(tip);
            }
            dialog.setContentView(content);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
