/*
 * Static helpers that read device fields from Build, find the current process name, check
 * connectivity through ConnectivityManager, and convert text to and from Base64 over UTF-8 bytes.
 * Nothing is cached, and each call queries the system again.
 */
package com.brarifen.user.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.List;

/**
 * 设备信息、网络状态、进程名，以及消息内容用的 Base64 编解码（UTF-8）
 */
public class DeviceUtils {

    /**
     * A fixed charset makes encode and decode agree regardless of the platform default.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private DeviceUtils() {
    }

    /**
     * 设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本，例如 "9"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 当前进程名；主进程的进程名等于包名
     */
    public static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                // Matches this process's pid against the running-process list. If the list is null
                // or has no matching entry, the fallback below is used.
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // Application.getProcessName exists only from API 28. On older versions with no match the
        // result is null, so callers must handle null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which is reported as not connected.
        return info != null && info.isConnected();
    }

    /**
     * UTF-8 文本转 Base64（不换行）
     */
    public static String base64Encode(String text) {
        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * Base64 转回 UTF-8 文本
     */
    public static String base64Decode(String text) {
        // DEFAULT decoding accepts input with or without line breaks. Malformed Base64 makes
        // Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(text, Base64.DEFAULT), UTF_8);
    }
}
