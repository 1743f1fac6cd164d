/*
 * Process-wide singleton that keeps the application context, a shared mutable list of MusicDB
 * records and a list of live activities. init must run once with the Application before
 * getAppContext returns non-null. It passes the context to three utility initializers and
 * registers a lifecycle callback that adds each created activity to the list and removes it when
 * destroyed. finishAllActivities walks that list from newest to oldest, finishes each activity not
 * already finishing, then empties the list.
 */
package com.brarifen.user.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.brarifen.user.dbmodel.MusicDB;
import com.brarifen.user.utils.AppUtils;
import com.brarifen.user.utils.BitmapCache;
import com.brarifen.user.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AppManager {

    private Context appContext;
    /**
     * getMusicList returns this same list object, so every caller reads and mutates shared state,
     * with no synchronization.
     */
    private final List<MusicDB> musicList = new ArrayList<>();
    /**
     * Filled only by ActivityLifecycleLogger, so activities created before init registers it are
     * never tracked.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches InstanceHolder, and JVM class
     * initialization makes that construction happen once and thread-safely.
     */
    private static class InstanceHolder {
        private static AppManager INSTANCE = new AppManager();
    }

    private AppManager() {
    }

    public static AppManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Application context) {
        this.appContext = context.getApplicationContext();
        AppUtils.init(appContext);
        ScreenUtils.init(appContext);
        BitmapCache.getInstance().init(appContext);
        context.registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
    }

    public Context getAppContext() {
        return appContext;
    }

    public List<MusicDB> getMusicList() {
        return musicList;
    }

    public void finishAllActivities() {
        List<Activity> list = activityStack;
        // Iterates backward so the most recently created activity finishes first. finish() does
        // not destroy synchronously, so the list is not modified during the loop.
        for (int i=list.size()-1; i>=0; i--) {
            Activity act = list.get(i);
            if (!act.isFinishing()) {
                act.finish();
            }
        }
        // Emptied right away; later onActivityDestroyed calls for these activities then find
        // nothing to remove.
        list.clear();

    }

    private class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
        private static final String TAG = "Activity";

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Log.i(TAG, "onCreate: "+activity.getClass().getSimpleName());
            activityStack.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.i(TAG, "onDestroy: "+activity.getClass().getSimpleName());
            activityStack.remove(activity);

        }
    }
}
