/*
 * Builds a Dialog around a given LinearLayout using the my_dialog style, detaching the layout from
 * any current parent first. The dialog is returned unshown, so callers must call show themselves.
 * showDialog pins it to the bottom centre.
 */
package com.brarifen.user.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.brarifen.user.R;

public class DialogUtils {

    private static final DialogUtils INSTANCE = new DialogUtils();

    public static DialogUtils getInstance(){
        return INSTANCE;
    }

    private DialogUtils(){}

    public Dialog showDialog(Context context, LinearLayout layout) {
        return showDialogWithGravity(context, layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public Dialog showDialogWithGravity(Context context, LinearLayout layout, int gravity) {
        // A view can have only one parent; adding it to the dialog while it is still attached
        // would throw IllegalStateException.
        if (layout.getParent() != null) {
            ((ViewGroup)layout.getParent()).removeView(layout);
        }

        Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        // Clearing the decor padding and setting MATCH_PARENT lets the layout fill the window edge
        // to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(lp);

        return dialog;
    }
}
