/*
 * Handles runtime permission requests through one shared helper. fromActivity or fromFragment
 * stores the host FragmentActivity, withPermissions stores the list, and requestPermissions asks
 * for them via RxPermissions and reports one combined result. Because the instance is shared,
 * these calls must run in that order for each request, and a later fromActivity replaces the host
 * used by showDialog. release dismisses any prompt and clears the host and the permission list,
 * after which showDialog does nothing until a host is set again.
 */
package com.brarifen.user.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 运行时权限申请（基于 RxPermissions）。用法：
 * getInstance().fromActivity(a).withPermissions(...).requestPermissions(flag, callback)；
 * 全部授予回调 onGranted，否则回调 onDenied。被拒绝后可用 showDialog 引导到系统设置；页面销毁时调用 release。
 */
public class PermissionHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile PermissionHelper instance;

    /**
     * The process-wide singleton holds this strongly until release, so the Activity stays
     * reachable after it finishes unless release is called.
     */
    private FragmentActivity activity;
    /**
     * Starts empty and is reset to empty by release; it becomes null only if a caller passes null
     * to withPermissions.
     */
    private String[] permissions = new String[0];
    private AlertDialog settingsDialog;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    public PermissionHelper fromActivity(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    public PermissionHelper fromFragment(Fragment fragment) {
        // getActivity returns null when the fragment is not attached, which leaves no host for the
        // next request or dialog.
        this.activity = fragment.getActivity();
        return this;
    }

    public PermissionHelper withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 申请 withPermissions 给出的全部权限
     *
     * @param required 调用方对必需权限传 true；申请过程相同
     * @return 申请的订阅，页面销毁时可 dispose
     */
    public Disposable requestPermissions(boolean required, final PermissionCallback callback) {
        // Creates a fresh RxPermissions on the stored host each time, so a host must be set first.
        // request emits one Boolean that is true only when every listed permission is granted.
        return new RxPermissions(activity)
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // Denial of any single permission, including one marked "don't ask again",
                        // goes to onDenied.
                        if (granted) {
                            callback.onGranted();
                        } else {
                            callback.onDenied();
                        }
                    }
                });
    }

    public Disposable requestPermissionsLegacy(boolean required, PermissionCallback callback) {
        return requestPermissions(required, callback);
    }

    /**
     * 权限被拒绝后的提示框，"去设置" 打开本应用的系统设置页
     *
     * @param finishOnCancel 点 "取消" 时是否关闭当前页面
     */
    public void showDialog(final boolean finishOnCancel) {
        // Captured locally so the button handlers keep using this host even if release or another
        // fromActivity changes the field while the dialog is open.
        final FragmentActivity current = activity;
        // With no host, or a host that is finishing, the dialog cannot be shown, so the call is
        // skipped.
        if (current == null || current.isFinishing()) {
            return;
        }
        // Only one prompt is kept at a time: an open one is dismissed before the new one replaces
        // it in the field.
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
        settingsDialog = new AlertDialog.Builder(current)
                .setTitle("权限申请")
                .setMessage("权限被拒绝，部分功能无法使用，请到设置中开启相关权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI makes the system open this app's own details page, where
                        // the user can grant the permissions.
                        intent.setData(Uri.fromParts("package", current.getPackageName(), null));
                        current.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finishOnCancel) {
                            current.finish();
                        }
                    }
                })
                .create();
        settingsDialog.show();
    }

    /**
     * 释放页面引用
     */
    public void release() {
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
        settingsDialog = null;
        activity = null;
        permissions = new String[0];
    }
}
