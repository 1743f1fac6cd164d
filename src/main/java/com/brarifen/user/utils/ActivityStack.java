/*
 * Keeps a process-wide list of Activity instances so that code anywhere can finish them or count
 * them by class. add appends an activity and logs the list size. The finish and query methods walk
 * the list in insertion order, match on the exact runtime class (a subclass does not match) and
 * skip null entries. Nothing here removes entries, so the logged size is the number of adds so
 * far.
 */
package com.brarifen.user.utils;

import android.app.Activity;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    /**
     * Static list shared by every caller; the static block wraps a LinkedList as a synchronized
     * list, so each single add or size call is synchronized.
     */
    private static List<Activity> activities;

    private static final String TAG = "j";

    public static List getActivities(){
        return activities;
    }

    static {
        activities = Collections.synchronizedList(new LinkedList<Activity>());
    }

    public static void add(Activity activity) {
        activities.add(activity);

        Log.e(TAG, "Task Size = " + activities.size());
    }

    /**
     * Finishes only the first activity, in insertion order, whose class equals c, then returns at
     * once; the size is logged only when none matched.
     */
    public static void finishActivity(Class<?> c) {
        for (Activity activity : activities) {
            if (activity != null && activity.getClass().equals(c)) {
                activity.finish();
                return;
            }
        }

        Log.e(TAG, "Task Size = " + activities.size());
    }

    /**
     * Compares classes, not instances, so every activity of the same class as mine is kept, mine
     * included.
     */
    public static void finishOthers(Activity mine) {
        for (Activity activity : activities) {
            if (activity != null && (!activity.getClass().equals(mine.getClass()))) {
                activity.finish();
            }
        }

        Log.e(TAG, "Task Size = " + activities.size());
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }

        Log.e(TAG, "Task Size = " + activities.size());
    }

    public static boolean hasActivity(Class cs) {
        for (Activity activity : activities) {
            if (activity != null && activity.getClass().equals(cs)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Counts exact-class matches; adding two instances of one class gives 2.
     */
    public static int countActivities(Class cs) {
        int i = 0;
        for (Activity activity : activities) {
            if (activity != null && activity.getClass().equals(cs)) {
                i++;
            }
        }

        return i;
    }
}
