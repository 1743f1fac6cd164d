package com.brarifen.user.carsh;

import com.brarifen.user.utils.LogUtils;

/**
 * Each callback only writes a verbose line under one fixed tag and changes no state.
 */
public class CrashEventListener implements cat.ereza.customactivityoncrash.b.a {
    @Override
    public void a() {
        LogUtils.logVerbose("CustomEventListener", "onLaunchErrorActivity");
    }

    @Override
    public void b() {
        LogUtils.logVerbose("CustomEventListener", "onRestartAppFromErrorActivity");
    }

    @Override
    public void c() {
        LogUtils.logVerbose("CustomEventListener", "onCloseAppFromErrorActivity");
    }
}
