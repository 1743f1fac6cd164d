/*
 * Checks the feedback screen, opened as seed user 1607. With no uid extra it sends feedback; with
 * a uid it sends a complaint about that consultant. open() waits until the three tags have come
 * from the server. Each test picks tags, types text, optionally adds a picture, and submits, then
 * reads the last entry stored under "feedback". The picture flow grants storage permission, taps
 * the first picture slot, catches the activity-for-result it starts and answers it with a PNG
 * written to the cache directory.
 */
package com.brarifen.user.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.SeedUser;
import com.brarifen.user.TestServer;
import com.brarifen.user.widget.flowLayout.AutoFlowLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMSuggestionsActivityTest {

    private final ApiServer server = TestServer.get();

    /** Opens the screen as user 1607 (a complaint when tuid is set) and waits for its tags. */
    private XMSuggestionsActivity open(String tuid) {
        // SeedUser stores user 1607 as the logged-in person before the activity reads it.
        SeedUser.logIn("1607");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XMSuggestionsActivity.class);
        if (tuid != null) {
            intent.putExtra("uid", tuid);
        }
        XMSuggestionsActivity activity = Robolectric.buildActivity(XMSuggestionsActivity.class, intent).setup().get();
        AutoFlowLayout<?> tags = activity.findViewById(R.id.afl_sugges);
        // The tags arrive from the server; tapping them before all three exist would pick the
        // wrong child or none.
        TestServer.await(() -> tags.getChildCount() == 3);
        return activity;
    }

    /**
     * Returns the most recent feedback entry; the store must hold at least one, or get(-1) throws.
     */
    private JsonObject lastFeedback() {
        List<JsonObject> all = server.store().list("feedback");
        return all.get(all.size() - 1);
    }

    @Test
    public void feedbackWithTagTextAndPictureIsSent() throws Exception {
        XMSuggestionsActivity activity = open(null);
        AutoFlowLayout<?> tags = activity.findViewById(R.id.afl_sugges);
        // Tag index 1 is sent as tagIds "2" and tagTexts 页面问题.
        TestServer.tap(tags.getChildAt(1));
        ((TextView) activity.findViewById(R.id.et_sugges_input)).setText("页面打不开");
        // 页面打不开 is five characters, so the counter reads "5/100".
        assertEquals("5/100", ((TextView) activity.findViewById(R.id.tv_sugges_num)).getText().toString());

        // Permission is granted before the tap, which is then expected to start an activity for
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = activity.findViewById(R.id.rv_suggestions_list);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 of the picture list holds the slot whose fiv view starts the pick.
        TestServer.tap(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(activity.getCacheDir(), "screen.png");
        // A real 300x200 PNG is written so the screen has a decodable file behind the returned
        // URI.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Answers the captured request with RESULT_OK and a file URI, as a picker would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        // After the pick the picture list holds two items.
        assertEquals(2, pictures.getAdapter().getItemCount());

        TestServer.tap(activity.findViewById(R.id.tv_eval_sure));
        TestServer.await(activity::isFinishing);

        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = lastFeedback();
        assertEquals("feedback", sent.get("kind").getAsString());
        assertEquals("2", sent.get("tagIds").getAsString());
        assertEquals("页面问题", sent.get("tagTexts").getAsString());
        assertEquals("页面打不开", sent.get("problem").getAsString());
        assertFalse(sent.get("pics").getAsString().isEmpty());
    }

    @Test
    public void complaintAboutTheConsultantIsSent() {
        // Passing uid 2001 turns the screen into a complaint about that consultant, titled 客服中心
        // and stored with kind "complaint" and tuid 2001.
        XMSuggestionsActivity activity = open("2001");
        assertEquals("客服中心", ((TextView) activity.findViewById(R.id.tv_maintitle_name)).getText().toString());
        // Tag index 0 in the complaint set is 服务态度差.
        TestServer.tap(((AutoFlowLayout<?>) activity.findViewById(R.id.afl_sugges)).getChildAt(0));
        ((TextView) activity.findViewById(R.id.et_sugges_input)).setText("回复很慢");
        TestServer.tap(activity.findViewById(R.id.tv_eval_sure));
        TestServer.await(activity::isFinishing);

        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = lastFeedback();
        assertEquals("complaint", sent.get("kind").getAsString());
        assertEquals(2001, sent.get("tuid").getAsInt());
        assertEquals("服务态度差", sent.get("tagTexts").getAsString());
    }

    @Test
    public void feedbackWithoutATagIsNotSent() {
        // Text is entered but no tag is tapped, so the submit is refused with 请选择标签.
        XMSuggestionsActivity activity = open(null);
        ((TextView) activity.findViewById(R.id.et_sugges_input)).setText("页面打不开");
        TestServer.tap(activity.findViewById(R.id.tv_eval_sure));

        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
