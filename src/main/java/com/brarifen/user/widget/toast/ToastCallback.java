/*
 * Passes a Toast, declared @NonNull, to the implementer through one method.
 */
package com.brarifen.user.widget.toast;

import android.support.annotation.NonNull;
import android.widget.Toast;

public interface ToastCallback {

    void onToast(@NonNull Toast toast);
}
