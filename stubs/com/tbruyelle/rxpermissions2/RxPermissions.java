/* Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2, not served on Maven Central):
 * request(..) emits whether all the given permissions are already granted, checked with
 * ContextCompat.checkSelfPermission when subscribed. No permission dialog is shown. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
