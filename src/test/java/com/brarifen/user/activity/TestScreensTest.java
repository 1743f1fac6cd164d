/*
 * Starts two demo activities and checks one sign from each: the text of the play view in the
 * static BaseApplication.musicShowView after TestActivty, and the latest toast after
 * TesttwoActivity.
 */
package com.brarifen.user.activity;

import android.Manifest;
import android.widget.TextView;

import com.brarifen.user.BaseApplication;
import com.brarifen.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    @Test
    public void bothDemoScreensStart() {
        Robolectric.buildActivity(TestActivty.class).setup();
        assertEquals("播放了", ((TextView) BaseApplication.musicShowView.findViewById(R.id.play)).getText().toString());

        // RECORD_AUDIO is granted before the second activity starts, and the toast the test
        // expects is 有权限.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(TesttwoActivity.class).setup();
        assertEquals("有权限", ShadowToast.getTextOfLatestToast());
    }
}
