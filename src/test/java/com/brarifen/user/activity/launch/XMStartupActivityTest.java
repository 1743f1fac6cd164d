/*
 * Checks the launch screen on two runs inside one test. On the first run it shows a consent
 * dialog, records that it was accepted, shows a three-page guide and goes to login on skip. On the
 * second run it reads the stored flag, shows no dialog and goes straight to login. The permissions
 * are granted before each test, so the run starts with them already held.
 */
package com.brarifen.user.activity.launch;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.login.XMLoginActivity;
import com.brarifen.user.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMStartupActivityTest {

    private Application app;

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void firstLaunchAsksConsentShowsGuideThenLogin_secondLaunchSkipsBoth() {
        XMStartupActivity first = Robolectric.buildActivity(XMStartupActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // While the dialog is up, nothing has been started yet.
        assertNull(shadowOf(first).getNextStartedActivity());

        TestServer.tap(privacy.findViewById(R.id.tv_iknow));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(privacy.isShowing());
        // Accepting writes first_lookxi as false; the default true is what an unset preference
        // reads as, so a fresh install counts as a first launch.
        assertFalse(SharedPrefs.getBooleanWithDefault(app, "first_lookxi", true));
        ViewPager guide = first.findViewById(R.id.ViewPagerMain);
        assertEquals(3, guide.getAdapter().getCount());

        TestServer.tap(first.findViewById(R.id.iv_main_skip));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(XMLoginActivity.class.getName(), next.getComponent().getClassName());
        // Skipping starts login and finishes the launch screen.
        assertTrue(first.isFinishing());

        // Clears the remembered dialog so the null check below sees only dialogs from the second
        // launch.
        ShadowDialog.reset();
        XMStartupActivity second = Robolectric.buildActivity(XMStartupActivity.class).setup().get();
        // Lets the second launch run its posted work before checking that it started login.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(XMLoginActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
