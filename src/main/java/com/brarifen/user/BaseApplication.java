/*
 * Runs once per app process at startup: it records itself as the shared instance, installs
 * LeakCanary and stops early inside LeakCanary's analyzer process, then sets up logging, the crash
 * screens, LitePal with DBManager, Getui push and the device id. The results land in public static
 * fields such as statusText, phoneUuid, screenDensityDpi and musicShowView, which other classes
 * read directly. Activity lifecycle callbacks count started-but-not-stopped activities in
 * activityCount and set enabled to false when that count falls to zero. Until onCreate has run,
 * these statics hold their default values.
 */
package com.brarifen.user;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.carsh.CrashEventListener;
import com.brarifen.user.carsh.CrashHandler;
import com.brarifen.user.carsh.XMCrashActivity;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.push.DemoPushService;
import com.brarifen.user.push.IntentService;
import com.brarifen.user.service.audio.AudioPlayer;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.SharedPrefs;
import com.brarifen.user.widget.MusicShowView;
import com.igexin.sdk.PushManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import org.litepal.LitePal;

import java.util.UUID;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * 应用入口：初始化本地数据库、日志、崩溃处理、推送 client id 和设备信息，并记录前后台状态。
 */
public class BaseApplication extends Application {

    /**
     * Assigned as the first step of onCreate, so it stays null until the framework has created the
     * Application object.
     */
    public static BaseApplication INSTANCE;
    /** 个推 client id */
    public static String statusText = "";
    /** 设备标识 */
    public static String phoneUuid = "";
    /** false 表示应用从后台回到前台 */
    public static boolean enabled = true;
    /** 通知的 PendingIntent 请求码与通知 id */
    public static int appMode;
    public static int userMode;
    /**
     * Filled by initDeviceInfo from the display metrics, for example 480 on an xxhdpi screen; it
     * is 0 until then.
     */
    public static int screenDensityDpi;
    /**
     * Built in onCreate with the Application as its context and shared through this static field.
     */
    public static MusicShowView musicShowView;

    /** LeakCanary is installed once per process */
    private static RefWatcher refWatcher;
    /**
     * Goes up by one in onActivityStarted and down by one in onActivityStopped, so it equals the
     * number of activities between those two calls; lifecycle callbacks arrive on the main thread.
     */
    private int activityCount;

    public static BaseApplication getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the watcher stored by onCreate: LeakCanary's real watcher in the app process,
     * RefWatcher.DISABLED in the analyzer process, and null before onCreate.
     */
    public static RefWatcher getRefWatcher(Context context) {
        return refWatcher;
    }

    public static AudioPlayer getAppComponent(Context context) {
        return AudioPlayer.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        if (refWatcher == null) {
            // In the analyzer process the watcher becomes RefWatcher.DISABLED instead of a real
            // install, so getRefWatcher still hands back a non-null object there.
            refWatcher = LeakCanary.isInAnalyzerProcess(this) ? RefWatcher.DISABLED : LeakCanary.install(this);
        }
        // LeakCanary runs its heap analysis in a separate process that also creates this
        // Application; returning here keeps the crash, database and push setup out of that
        // process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LogUtils.initLogger();
        CustomActivityOnCrash.install(this);
        // On an uncaught crash, CustomActivityOnCrash shows XMCrashActivity, its restart path
        // opens XMMainActivity, and CrashEventListener receives the crash events.
        CaocConfig.Builder.create()
                .errorActivity(XMCrashActivity.class)
                .restartActivity(XMMainActivity.class)
                .eventListener(new CrashEventListener())
                .apply();
        CrashHandler.getInstance().init(this);
        // LitePal is initialized directly ahead of DBManager.init, and the two keep that order.
        LitePal.initialize(this);
        DBManager.init();
        // Getui is started with DemoPushService, and then IntentService is registered for its
        // messages; both happen before the client id is read below.
        PushManager.getInstance().initialize(this, DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this, IntentService.class);
        // isEmpty covers both null and "", so statusText ends up holding either the client id or
        // an empty string, and never null.
        statusText = TextUtils.isEmpty(PushManager.getInstance().getClientid(this)) ? ""
                : PushManager.getInstance().getClientid(this);
        musicShowView = new MusicShowView(this);
        initDeviceInfo();
        // Only the start and stop callbacks do any work; the other four are empty overrides that
        // the interface requires.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // A count of zero means no started activity remains, so the app has left the
                // foreground; this class only ever makes the change to false.
                if (activityCount == 0) {
                    enabled = false;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 设备标识（首次生成后保存）和屏幕密度。
     */
    public void initDeviceInfo() {
        // If no id is stored under sp_phone_uuid, a random UUID string (36 characters in
        // 8-4-4-4-12 hex groups) is created and saved, so later launches reuse the same value.
        phoneUuid = SharedPrefs.getString2(this, "sp_phone_uuid");
        if (TextUtils.isEmpty(phoneUuid)) {
            phoneUuid = UUID.randomUUID().toString();
            SharedPrefs.putString(this, "sp_phone_uuid", phoneUuid);
        }
        screenDensityDpi = getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 处于前台（已 start 未 stop）的页面数。
     */
    public int getActivityCount() {
        return activityCount;
    }
}
