/*
 * Receives the three error-screen callbacks of the CustomActivityOnCrash library and only logs
 * each one at verbose level under the tag CustomEventListener, which differs from the class name;
 * none of them changes app state.
 */
package com.brarifen.user.carsh;

import com.brarifen.user.utils.LogUtils;

public class CrashEventListener implements cat.ereza.customactivityoncrash.CustomActivityOnCrash.EventListener {
    @Override
    public void onLaunchErrorActivity() {
        LogUtils.logVerbose("CustomEventListener", "onLaunchErrorActivity");
    }

    @Override
    public void onRestartAppFromErrorActivity() {
        LogUtils.logVerbose("CustomEventListener", "onRestartAppFromErrorActivity");
    }

    @Override
    public void onCloseAppFromErrorActivity() {
        LogUtils.logVerbose("CustomEventListener", "onCloseAppFromErrorActivity");
    }
}
