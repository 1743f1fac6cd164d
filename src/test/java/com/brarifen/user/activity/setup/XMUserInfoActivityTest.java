/*
 * Tests uploading an avatar as user 1602. Storage write permission is granted before the screen
 * opens. The avatar row is tapped and the get-content intent it starts for a result is captured. A
 * real 600 by 400 PNG is then written to the activity's cache directory and returned as that
 * result's data. The test waits for the upload toast and checks that the stored avatar path names
 * the user.
 */
package com.brarifen.user.activity.setup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.SeedUser;
import com.brarifen.user.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMUserInfoActivityTest {

    private final ApiServer server = TestServer.get();

    @Test
    public void pickedPictureIsUploadedAsTheAvatar() throws Exception {
        SeedUser.logIn("1602");
        // The permission is granted before setup, so tapping the avatar row goes straight to the
        // picker without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        XMUserInfoActivity activity = Robolectric.buildActivity(XMUserInfoActivity.class).setup().get();
        assertEquals("个人信息", ((TextView) activity.findViewById(R.id.tv_maintitle_name)).getText().toString());

        TestServer.tap(activity.findViewById(R.id.set_image));
        // Idling the main looper lets the work queued by the tap run, so the picker intent has
        // been started when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        File picture = new File(activity.getCacheDir(), "face.png");
        // A blank RGB image is enough: ImageIO writes a real PNG file, so the screen reads an
        // actual image through the file URI.
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", picture);
        // receiveResult hands RESULT_OK and the file URI to the activity for the captured request,
        // as a picker returning a chosen picture would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestServer.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        String avatar = server.store().user("1602").get("avatar").getAsString();
        // The check stops at avatar-1602-, so whatever follows the user id in the path is not
        // pinned.
        assertTrue(avatar, avatar.contains("/img/upload/avatar-1602-"));
    }
}
