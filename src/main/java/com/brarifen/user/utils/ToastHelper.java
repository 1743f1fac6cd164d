/*
 * Shows short messages through a single CustomToast, changing its text while the weak reference
 * still holds it and creating a new one on the application context when it does not.
 */
package com.brarifen.user.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.brarifen.user.BaseApplication;
import com.brarifen.user.widget.toast.CustomToast;

import java.lang.ref.WeakReference;

public class ToastHelper {

    private static WeakReference<Toast> systemToastRef;
    private static WeakReference<CustomToast> toastRef;


    public static void showToast(CharSequence str) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(str)) return;
        try {
            if (toastRef != null && toastRef.get() != null) {
                toastRef.get().setText(str);
                toastRef.get().show();
            }else {
                CustomToast toast = CustomToast.makeText(BaseApplication.INSTANCE, str, Toast.LENGTH_SHORT);
                toastRef = new WeakReference<>(toast);
                toast.show();
            }
        }catch (Exception E) {
            // Any error while showing cancels the toast currently held instead of propagating.
            cancelToast();
        }
    }

    public static void cancelToast() {
        if (toastRef != null && toastRef.get() != null) {
            toastRef.get().cancel();
        }
    }

}
