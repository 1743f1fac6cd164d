/*
 * Reads the crash details from its launching intent through CustomActivityOnCrash, then at once
 * starts the main screen with an isRestart flag and finishes, so the user never stays on this
 * layout. The full report is logged only once the storage permissions are granted, and then on the
 * UI thread; if they are denied, only the stack trace line has been logged.
 */
package com.brarifen.user.carsh;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.brarifen.user.R;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PermissionHelper;
import com.brarifen.user.utils.TaskRunner;

public class XMCrashActivity extends AppCompatActivity {
    private final String tag = getClass().getSimpleName();
    private io.reactivex.disposables.Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);

        reportCrash();

        // Restart the main screen instead of staying on the error screen
        Intent intent = new Intent(XMCrashActivity.this, XMMainActivity.class);
        intent.putExtra("isRestart", true);
        startActivity(intent);
        finish();
    }

    private void reportCrash() {
        final String stackString = cat.ereza.customactivityoncrash.CustomActivityOnCrash.getStackTraceFromIntent(getIntent());
        cat.ereza.customactivityoncrash.CustomActivityOnCrash.getActivityLogFromIntent(getIntent());
        // Captured into a final local so the permission callback can still use it after onCreate
        // has returned and the activity has finished.
        final String report = cat.ereza.customactivityoncrash.CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());
        LogUtils.logVerbose(tag, "stackString: " + stackString);

        PermissionHelper.getInstance().fromActivity(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .requestPermissionsLegacy(false, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // onGranted posts the logging to the UI thread through TaskRunner rather
                        // than logging on the callback's own thread.
                        TaskRunner.postToUi(new TaskRunner.UiTask() {
                            @Override
                            public void execute() {
                                LogUtils.logMessage(report);
                            }
                        });
                    }

                    @Override
                    public void onDenied() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
