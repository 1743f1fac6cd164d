/*
 * Handles the broadcasts sent by the push notifications' tap and delete intents. Deletions are
 * ignored. A tap copies every extra, including the payload and HOMEPAGE_FRAGMENT, into a new
 * intent. That intent opens XMMainActivity when it already roots a running task, and
 * XMStartupActivity otherwise.
 */
package com.brarifen.user.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brarifen.user.BaseApplication;
import com.brarifen.user.activity.launch.XMStartupActivity;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.utils.LogUtils;

import java.util.List;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public static final String LOG_TAG = "GTIntentService";
    public static final String TYPE_KEY = "type";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the delete action returns early; every other action, including the tap intent's,
        // falls through to the else branch.
        if(intent.getAction().equals("notification_cancelled")){
            return;

        }else{
            LogUtils.logInfo("NotificationBroadcastReceiver","收到了");
            try {
                // The payload and HOMEPAGE_FRAGMENT extras go on to the opened screen.
                Intent appIntent =  new Intent().putExtras(intent);
                Class<?> aClass = isActivityOnTop(context, XMMainActivity.class) ? XMMainActivity.class : XMStartupActivity.class;
                // NEW_TASK is needed because the start goes through the application object rather
                // than an activity. CLEAR_TOP removes any activities above the target if it is
                // already in the task. Any failure here is swallowed and nothing opens.
                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                appIntent.setClass(context,aClass);
                BaseApplication.INSTANCE.startActivity(appIntent);
            }catch (Exception e){

            }

        }
    }
    /**
     * True only when the class resolves to a component that is the base activity of one of at most
     * ten tasks from getRunningTasks(10); it checks the root of each task, not its top.
     */
    private boolean isActivityOnTop(Context context, Class<?> clazz) {
        ComponentName component = new Intent(context, clazz).resolveActivity(context.getPackageManager());
        if (component != null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                if (runningTaskInfo.baseActivity.equals(component)) {
                    return true;
                }
            }
        }
        return false;
    }

}
