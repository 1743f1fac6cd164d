/*
 * Opens the consultant list the way the home screen's 婚姻家庭 entry does, then checks the pager, the
 * listed consultants, and where a row and an avatar lead. findList reaches a page's RecyclerView
 * through the pager adapter's fragment. The list is laid out by hand so that its rows exist as
 * children.
 */
package com.brarifen.user.activity.consultant;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.activity.teacherinfo.XMTeacherPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMConsultListActivityTest {

    /** Home's "婚姻家庭" entry: the pager opens on that category, lists its consultants; a row opens the chat, an avatar the profile. */
    @Test
    public void categoryTabListsItsConsultants_rowOpensChat_avatarOpensProfile() {
        // Called first so the activity's requests reach the replacement server.
        TestServer.get();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), XMConsultListActivity.class)
                .putExtra("type", "2").putExtra("content", "2");
        XMConsultListActivity activity = Robolectric.buildActivity(XMConsultListActivity.class, start).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_consultl);
        TestServer.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // With these extras the pager is expected on index 1 of 3, titled 婚姻家庭.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("婚姻家庭", ((TextView) activity.findViewById(R.id.tv_maintitle_name)).getText().toString());

        TestServer.await(() -> findList(pager, 1).getAdapter().getItemCount() == 2);
        RecyclerView list = findList(pager, 1);
        // Children exist only after a measure and layout, and the test reads the first two of
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View first = list.getChildAt(0);
        assertEquals("林老师", ((TextView) first.findViewById(R.id.tv_consultlist_name)).getText().toString());

        TestServer.tap(first);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(XMAudioMsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2001", chat.getStringExtra("tuid"));

        // The second row's avatar, not the row itself, opens the profile of 2002 with type 2.
        TestServer.tap(list.getChildAt(1).findViewById(R.id.iv_consultlist_image));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(XMTeacherPageActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2002", profile.getStringExtra("uid"));
        assertEquals("2", profile.getStringExtra("type"));
    }

    private static RecyclerView findList(ViewPager pager, int position) {
        // Relies on getItem returning the fragment already attached for that page, since getView()
        // must be non-null.
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return f.getView().findViewById(R.id.rv_consult_fg);
    }
}
