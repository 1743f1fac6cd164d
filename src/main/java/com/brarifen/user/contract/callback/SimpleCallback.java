/*
 * Listener with two no-argument notifications, onRefresh and onDismiss.
 */
package com.brarifen.user.contract.callback;

public interface SimpleCallback {

    void onRefresh();
    void onDismiss();
}
