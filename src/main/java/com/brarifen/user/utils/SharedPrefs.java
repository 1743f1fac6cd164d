/*
 * Static helpers that read and write primitive values in a single private SharedPreferences file
 * named "shareLink", fetched again from the Context on every call. Each write opens its own editor
 * and saves it through commitEditor, so separate puts are separate saves, not one batch. Getters
 * come in pairs: the "2" versions use fixed defaults ("", 0, 0L, false), and the WithDefault
 * versions take a default from the caller.
 */
package com.brarifen.user.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class SharedPrefs {
    private final static String PREF_NAME = "shareLink";

    /**
     * 写字符串
     */
    public static final void putString(Context context, String node, String value) {
        // Editor.putString treats a null value like remove, so storing null deletes the key.
        SharedPreferences.Editor secure_edit = getPrefs(context).edit();
        secure_edit.putString(node, value);
        commitEditor(secure_edit);
    }

    /**
     * 写int
     */
    public static final void putInt(Context context, String node, int value) {
        SharedPreferences.Editor secure_edit = getPrefs(context).edit();
        secure_edit.putInt(node, value);
        commitEditor(secure_edit);
    }

    /**
     * 写长整型
     */
    public static final void putLong(Context context, String node, long value) {
        SharedPreferences.Editor secure_edit = getPrefs(context).edit();
        secure_edit.putLong(node, value);
        commitEditor(secure_edit);
    }

    /**
     * 写boolean
     */
    public static final void putBoolean(Context context, String node, boolean value) {
        SharedPreferences.Editor secure_edit = getPrefs(context).edit();
        secure_edit.putBoolean(node, value);
        commitEditor(secure_edit);
    }

    /**
     * 返回string
     *
     */
    public static final String getString2(Context context,  String node) {
        // A missing key reads as the empty string, not null.
        return readString(context, node, "");
    }

    /**
     * 返回string
     */
    public static final String getStringWithDefault(Context context,  String node, String default_str) {
        return readString(context, node, default_str);
    }

    private static final String readString(Context context,  String node, String default_str) {
        String node_name = node;
        SharedPreferences sp = getPrefs(context);
        // If the key exists with a different type, getString throws ClassCastException instead of
        // returning the default.
        return sp.getString(node_name, default_str);
    }

    /**
     * 返回int
     */
    public static final int getInt2(Context context,  String node) {
        // Missing keys read as 0, so a stored 0 and an absent key can't be told apart.
        return readInt(context, node, 0);
    }

    /**
     * 返回int
     *
     */
    public static final int getIntWithDefault(Context context,  String node, int default_value) {
        return readInt(context, node, default_value);
    }

    public static final int readInt(Context context,  String node, int default_value) {
        String node_name = node;
        SharedPreferences sp = getPrefs(context);
        return sp.getInt(node_name, default_value);
    }

    /**
     * 返回长整型
     */
    public static final long getLong2(Context context,  String node) {
        return readLong(context, node, 0);
    }

    /**
     * 返回长整型
     */
    public static final long getLongWithDefault(Context context,  String node, long default_value) {
        return readLong(context, node, default_value);
    }

    private static final long readLong(Context context,  String node, long default_value) {
        String node_name = node;
        SharedPreferences sp = getPrefs(context);
        return sp.getLong(node_name, default_value);
    }

    /**
     * 返回boolean
     */
    public static final boolean getBoolean2(Context context,  String node) {
        return readBoolean(context, node, false);
    }

    /**
     * 返回boolean
     */
    public static final boolean getBooleanWithDefault(Context context,  String node, boolean default_value) {
        return readBoolean(context, node, default_value);
    }

    public static final boolean readBoolean(Context context,  String node, boolean default_value) {
        String node_name = node;
        SharedPreferences sp = getPrefs(context);
        return sp.getBoolean(node_name, default_value);
    }

    public static void remove( Context context,String key) {
        // Removing a key that doesn't exist is harmless; the save still goes through commitEditor.
        SharedPreferences.Editor secure_edit = getPrefs(context).edit();
        secure_edit.remove(key);
        commitEditor(secure_edit);
    }

    public static void clearAll(Context context) {
        // Runs clearPrefs, then clears the same file once more with a new editor.
        clearPrefs(context);
        SharedPreferences.Editor secure_edit = getPrefs(context).edit();
        secure_edit.clear();//清空数据
        commitEditor(secure_edit);
    }

    public static void clearPrefs(Context context) {
        SharedPreferences.Editor secure_edit = getPrefs(context).edit();
        secure_edit.clear();//清空数据
        commitEditor(secure_edit);
    }

    private static SharedPreferences getPrefs(Context context) {
        // Every helper shares this one file, so callers must keep their keys distinct.
        return context.getSharedPreferences(PREF_NAME, android.content.Context.MODE_PRIVATE);
    }

    @SuppressLint("NewApi")
    public static final void commitEditor(SharedPreferences.Editor editor) {
        // apply() does not exist below API 9, so commit() writes synchronously there; apply()
        // updates memory at once, writes the file in the background and reports no result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

}
