/*
 * Receives the push SDK's callbacks and turns each transparent message into a system notification.
 * onReceiveMessageData parses the payload JSON into a GeTuiBean and posts an RxBus event with code
 * 106 for two kinds of extra content. It then builds a notification whose tap and dismissal both
 * broadcast to NotificationBroadcastReceiver, with the raw payload attached to the tap. The static
 * counters appMode and userMode on BaseApplication are bumped per notification, giving each
 * PendingIntent its own request code and each notification its own id. The nested subService
 * enters the foreground briefly and then stops itself.
 */
package com.brarifen.user.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.brarifen.user.BaseApplication;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.GeTuiBean;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.bean.GeTuiEvent;
import com.brarifen.user.utils.JsonUtils;
import com.brarifen.user.utils.LogUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.List;

/**
 * 继承 GTIntentService 接收来自个推的消息, 透传消息以通知的形式显示
 */
public class IntentService extends GTIntentService {
    public  static  final  int FOREGROUND_ID=1001;
    private  static  final  int  NOTIFICATION_ID=6666;
    private  static  final  int  TIMEOUT_MS =  1000*60*5;
    /**
     * Enters the foreground with FOREGROUND_ID and a minimal Notification, then stops itself at
     * once. Binding is not supported.
     */
    public static class subService extends Service{

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onCreate() {
            super.onCreate();
            LogUtils.logWarn("PushService","subService onCreate");

        }

        @Override
        public void onDestroy() {
            LogUtils.logWarn("PushService","subService -> onDestroy");
            super.onDestroy();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            LogUtils.logWarn("PushService","subService -> onStartCommand");
            try {
                // Below Android O a bare Notification is used. From O on a channel is required, so
                // the getui channel is created and a notification with the app icon is built on
                // it.
                Notification foreground = new Notification();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(new NotificationChannel("getui", "通知消息", NotificationManager.IMPORTANCE_DEFAULT));
                    foreground = new Notification.Builder(this, "getui").setSmallIcon(R.mipmap.xmicon).build();
                }
                startForeground(FOREGROUND_ID,foreground);
                // stopSelf follows immediately after startForeground. Any exception in these steps
                // is swallowed, and the base class's result is returned either way.
                stopSelf();

            }catch (Exception e ){

            }
            return super.onStartCommand(intent, flags, startId);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("GTIntentService","IntentService onCreate");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.logError("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        LogUtils.logError("GTIntentService", "onReceiveMessageData -> " + "GTTransmitMessage = " + msg.getPayload());
        LogUtils.logError("GTIntentService","是否在前台:"+BaseApplication.INSTANCE.getActivityCount());
        NotificationManager   notificationManager =(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder   builder = null;
        // On O and later the builder is tied to the getui channel, which createChannel registers
        // just before notify; older versions have no channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context,"getui");
        }else {
            builder = new Notification.Builder(context);
        }
        Notification notification = null;
        //删除
        Intent dintent = new Intent(this,NotificationBroadcastReceiver.class);
        dintent.setAction("notification_cancelled");
        // Dismissing the notification broadcasts notification_cancelled, which the receiver
        // ignores; the request code is always 0 and FLAG_ONE_SHOT lets it fire once.
        PendingIntent intentDel = PendingIntent.getBroadcast(this, 0, dintent, PendingIntent.FLAG_ONE_SHOT);
        //初始化
        builder.setSmallIcon(R.mipmap.xmicon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.xmicon));
        builder.setDeleteIntent(intentDel);

        Intent notIntent = new Intent();
        byte[] payload = msg.getPayload();
        // With no payload nothing is built, so notification stays null and no notification is
        // shown.
        if (payload == null) {
            LogUtils.logError("GTIntentService", "receiver payload = null");
        } else {
            String pushData = new String(payload);
            Bundle bundle = new Bundle();
            GeTuiBean geTuiBean = null;
            try {
                // A parse failure or a null bean throws inside this try and is caught, which again
                // leaves notification null.
                geTuiBean = JsonUtils.fromJson2(pushData, GeTuiBean.class);
                // Code 106 is posted with different first arguments for msg_system and
                // msg_official; any other extra content posts no event but still produces a
                // notification.
                if(geTuiBean.getExtra() != null && geTuiBean.getExtra().getExtraContent() != null && geTuiBean.getExtra().getExtraContent().equals("msg_system")){
                    RxBus.getDefault().post(106, new GeTuiEvent("1","2",1));
                }else if(geTuiBean.getExtra() != null && geTuiBean.getExtra().getExtraContent() != null && geTuiBean.getExtra().getExtraContent().equals("msg_official")){
                    RxBus.getDefault().post(106, new GeTuiEvent("2","2",1));
                }
                String from = geTuiBean.getFrom();
                // A null title or content becomes an empty string; otherwise appending an empty
                // string turns the value into a String.
                builder.setContentTitle(geTuiBean.getTitle() != null ? geTuiBean.getTitle()+"" : "");
                builder.setContentText(geTuiBean.getContent() != null ? geTuiBean.getContent()+"" : "");

                notification = builder.build();
                // Plain assignment leaves FLAG_AUTO_CANCEL as the only flag, so a tap removes the
                // notification; when is set to the receipt time.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.when = System.currentTimeMillis();

            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.logError("GTIntentService", "receiver payload = " + pushData);
        }
        LogUtils.logError("GTIntentService", "执行下 ");
        if(notification != null){
            // appMode serves as the PendingIntent request code. FLAG_UPDATE_CURRENT rewrites the
            // extras of a matching intent, so a fresh code keeps each notification's own payload;
            // for example, appMode 4 becomes 5 and this tap intent no longer matches the previous
            // one.
            BaseApplication.appMode = BaseApplication.appMode + 1;
            Intent notificationIntent = new Intent(context, NotificationBroadcastReceiver.class);
            notificationIntent.putExtra("HOMEPAGE_FRAGMENT","1");
            notificationIntent.setAction("notification_clicked");
            // The second setAction replaces the first, so the broadcast's action is
            // android.intent.action.oppopush; the receiver treats every action except
            // notification_cancelled as a tap.
            notificationIntent.setAction("android.intent.action.oppopush");
            // payload is non-null here, because notification is only built in the branch where the
            // payload exists.
            notificationIntent.putExtra("NotificationBroadcastReceiver",new String(payload));
            PendingIntent contentIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    BaseApplication.appMode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // 点击小图标执行意图
            notification.contentIntent = contentIntent;
            Log.d("GTIntentService", notificationIntent.toUri(1));
            // userMode serves as the notification id, so each message gets a new id and stacks
            // instead of replacing the previous notification.
            BaseApplication.userMode = BaseApplication.userMode +1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists adds no second channel, so this
                // per-message call still leaves a single getui channel.
                notificationManager.createNotificationChannel(createChannel());
            }
            notificationManager.notify(BaseApplication.userMode,notification);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    /**
     * Only logs the content; taps on these notifications open nothing here.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        LogUtils.logError("GTIntentService", msg.getContent());
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }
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
    /**
     * Same id, name and importance as the channel subService creates, so both use one getui
     * channel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel createChannel(){
        NotificationChannel notificationChannel = new NotificationChannel("getui", "通知消息", NotificationManager.IMPORTANCE_DEFAULT);
        return notificationChannel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("GTIntentService","IntentService onDestroy");
    }
}
