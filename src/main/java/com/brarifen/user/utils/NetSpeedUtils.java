/*
 * Estimates an app uid's download speed in KB per second by comparing TrafficStats received bytes
 * between calls, and formats the result. lastRxBytes and lastTime hold the previous sample, so the
 * first call measures against zero.
 */
package com.brarifen.user.utils;

import android.net.TrafficStats;

public class NetSpeedUtils {
    public static long lastRxBytes = 0;
    public static long lastTime = 0;

    public static int getSpeed(int uid){
        long rxKb = getRxKb(uid);
        long curTime = System.currentTimeMillis();
        long diffRxKb = rxKb - lastRxBytes;
        long diffTime = curTime - lastTime;

        // For example, 300 KB more over 1500 ms gives 300*1000/1500 = 200. Two calls within the
        // same millisecond make diffTime 0, and the long division throws ArithmeticException.
        long speed = diffRxKb * 1000 / diffTime;
        lastTime = curTime;
        lastRxBytes = rxKb;
        return (int) speed;
    }

    public static long getRxKb(int uid){
        // An unsupported counter reads as 0 KB.
        if(TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED){
            return 0;
        }else {
            return TrafficStats.getUidRxBytes(uid)/1024;
        }
    }

    public static String formatSpeed(int speed){
        String str;
        // Exactly 1024 stays in kb/s form.
        if(speed > 1024){
            String s = speed/1024+"";
            // For 2560: 2 whole units, then 512 * 10 / 1024 = 5, giving "2.5m/s".
            str = s+"."+(speed - Integer.valueOf(s)*1024)*10/1024+"m/s";
        }else{
            str = speed+"kb/s";
        }
        return str;
    }
}
