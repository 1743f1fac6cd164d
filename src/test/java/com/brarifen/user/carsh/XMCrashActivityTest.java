/*
 * Throws on a background thread and checks the app's crash handling. One log must be written under
 * today's crash folder on external storage, and XMCrashActivity must be started. That screen then
 * starts XMMainActivity with isRestart set and finishes. Storage permissions and a mounted state
 * are set first so the log can be written. A SecurityManager that refuses System.exit is in place
 * only while the thread runs.
 */
package com.brarifen.user.carsh;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.brarifen.user.activity.main.XMMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMCrashActivityTest {

    @Test
    public void anUncaughtExceptionIsLoggedAndTheCrashScreenRestartsTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // CustomActivityOnCrash ends the process after starting its screen; the test JVM stays.
        System.setSecurityManager(new SecurityManager() {
            // Left empty, so every other check passes and the manager blocks nothing but exit.
            @Override
            public void checkPermission(Permission perm) {
            }

            // Any exit throws instead; for example, exit 10 becomes SecurityException "exit 10",
            // and the test JVM keeps running.
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            worker.start();
            // join waits for the thread, so the crash handling has run before anything is checked.
            worker.join();
        } finally {
            // Removed in finally even if join fails; clearing it is allowed because
            // checkPermission lets it through.
            System.setSecurityManager(null);
        }

        // The folder is named after today's date in yyyyMMdd form, under the app's Log directory.
        File[] logs = new File(Environment.getExternalStorageDirectory(), "Android/data/com.brarifen.user/Log/"
                + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/crash").listFiles();
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("java.lang.IllegalStateException(boom)"));

        // The crash screen is started from the application, so the application's shadow holds the
        // intent.
        Intent crash = shadowOf(app).getNextStartedActivity();
        assertEquals(XMCrashActivity.class.getName(), crash.getComponent().getClassName());
        XMCrashActivity screen = Robolectric.buildActivity(XMCrashActivity.class, crash).setup().get();
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(XMMainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("isRestart", false));
        assertTrue(screen.isFinishing());
    }
}
