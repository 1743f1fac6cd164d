package com.brarifen.user.event.bean;

import android.content.Intent;

/**
 * The downloaded update is ready (RxBus 2); the receiver starts the install intent.
 */
public class UpDataEvent {

    private Intent installIntent;

    public UpDataEvent(Intent installIntent) {
        this.installIntent = installIntent;
    }

    public Intent getInstallIntent() {
        return installIntent;
    }
}
