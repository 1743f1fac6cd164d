/*
 * Installs itself as the process-wide default handler for uncaught exceptions and, when one
 * arrives, prints it, appends it to a crash file through CrashLogger, cancels the app's shown
 * notifications, waits three seconds and then hands the exception to whatever handler was
 * installed before init. Only one instance exists, created eagerly; init must run before any crash
 * so that context is set when the handler needs the notification service.
 */
package com.brarifen.user.carsh;

import android.app.NotificationManager;
import android.content.Context;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;

    private static final int DELAY_MILLIS = 3 * 1000;
    private static CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();

        CrashLogger.logCrash(ex);

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        try {
            Thread.sleep(DELAY_MILLIS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }

    }
}
