/*
 * Checks the evaluation screen as user 1701 rating consultant 2003, opened with type "2". @Before
 * logs the user in, starts the screen and waits until the four tags have arrived. The tests then
 * choose a satisfaction, rate the three star bars, tap a tag and type text. They check what is
 * stored under "evaluations". rate() sends an ACTION_UP straight to a star's view, since the bars
 * read a rating from where the finger is lifted.
 */
package com.brarifen.user.activity.order;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.widget.flowLayout.AutoFlowLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class XMEvaluationActivityTest {

    private final ApiServer server = TestServer.get();
    /**
     * Set by open() before each test; both tests read it.
     */
    private XMEvaluationActivity eval;

    /** Seed user 1701 evaluates 陈老师 (2003), opened as the chat menu opens it. */
    @Before
    public void open() {
        Personal me = new Personal();
        me.setUid("1701");
        me.setUsercode("11701");
        me.setToken("u1701-token");
        DBManager.addPerson(me);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), XMEvaluationActivity.class)
                .putExtra("tuid", "2003").putExtra("type", "2");
        eval = Robolectric.buildActivity(XMEvaluationActivity.class, start).setup().get();
        AutoFlowLayout<?> tags = eval.findViewById(R.id.afl_eval);
        // The tags come from the server, so the tests wait for all four before tapping one by
        // index.
        TestServer.await(() -> tags.getChildCount() == 4);
    }

    /** Each star bar reaches the server under its own name (及时服务 speed, 服务态度 attitude, 服务能力 ability). */
    @Test
    public void evaluationIsStoredWithEachStarUnderItsName() {
        // This satisfaction choice is expected to reach the server as satisficing 3.
        TestServer.tap(eval.findViewById(R.id.tv_eval_satisfired));
        // Each bar gets a different value (1, 2, 3), so a bar stored under the wrong name would
        // fail an assertion.
        rate(R.id.xrb_eval_star1, 1);
        rate(R.id.xrb_eval_star2, 2);
        rate(R.id.xrb_eval_star3, 3);
        // Tag index 1 is stored as evalTags "2".
        TestServer.tap(((ViewGroup) eval.findViewById(R.id.afl_eval)).getChildAt(1));
        ((android.widget.EditText) eval.findViewById(R.id.et_eval_content)).setText("耐心又专业");
        TestServer.tap(eval.findViewById(R.id.tv_eval_sure));
        TestServer.await(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

        List<JsonObject> all = server.store().list("evaluations");
        JsonObject mine = all.get(all.size() - 1);
        assertEquals(2003, mine.get("tuid").getAsInt());
        assertEquals(1701, mine.get("uid").getAsInt());
        assertEquals(3, mine.get("satisficing").getAsInt());
        assertEquals(1, mine.get("speedStar").getAsInt());
        assertEquals(2, mine.get("attitudeStar").getAsInt());
        assertEquals(3, mine.get("abilityStar").getAsInt());
        assertEquals("2", mine.get("evalTags").getAsString());
        assertEquals("耐心又专业", mine.get("content").getAsString());
    }

    /** No satisfaction chosen: nothing is sent. */
    @Test
    public void withoutSatisfactionNothingIsSent() {
        int before = server.store().list("evaluations").size();
        // Stars are set, but with no satisfaction chosen the submit is still refused.
        rate(R.id.xrb_eval_star1, 5);
        TestServer.tap(eval.findViewById(R.id.tv_eval_sure));
        assertEquals("暂未选择满意度", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().list("evaluations").size());
        assertFalse(eval.isFinishing());
    }

    /** A finger lifted on the right half of star n, as XLHRatingBar reads a rating. */
    private void rate(int bar, int n) {
        // Star n is the bar's child n − 1, so n runs from 1.
        View star = ((ViewGroup) eval.findViewById(bar)).getChildAt(n - 1);
        long t = SystemClock.uptimeMillis();
        // x = star.getWidth() places the lift at the star's right edge, which counts as the whole
        // star; y and metaState are 0.
        MotionEvent up = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, star.getWidth(), 0, 0);
        star.dispatchTouchEvent(up);
        // recycle returns the event to MotionEvent's pool; it must not be used afterwards.
        up.recycle();
    }
}
