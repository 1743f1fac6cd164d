package com.brarifen.user.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarifen.user.R;
import com.brarifen.user.SeedUser;
import com.brarifen.user.TestServer;
import com.brarifen.user.activity.main.XMMainActivity;
import com.brarifen.user.activity.mine.XMSuggestionsActivity;
import com.brarifen.user.activity.order.XMOrderCenterActivity;
import com.brarifen.user.activity.setup.XMPhoneCheckActivity;
import com.brarifen.user.activity.setup.XMSetUpActivity;
import com.brarifen.user.activity.setup.XMUserInfoActivity;
import com.brarifen.user.activity.web.XMWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMMineFragmentTest {

    @Test
    public void mineTabShowsTheUserAndItsEntriesOpenTheirScreens() {
        TestServer.get();
        SeedUser.logIn("1601");
        XMMainActivity main = Robolectric.buildActivity(XMMainActivity.class).setup().get();
        TestServer.tap(main.findViewById(R.id.ll_main_mine));
        TextView balance = main.findViewById(R.id.tv_mine_balance);
        TestServer.await(() -> "8.80".equals(balance.getText().toString()));

        assertEquals("阿梅", ((TextView) main.findViewById(R.id.tv_mine_nickname)).getText().toString());
        assertEquals("ID： 16001", ((TextView) main.findViewById(R.id.tv_mine_userid)).getText().toString());
        assertEquals("绑定手机号，账号更安全", ((TextView) main.findViewById(R.id.tv_mine_phonebind)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mine_phonebind).getVisibility());

        Class<?>[] opens = {XMOrderCenterActivity.class, XMWebViewActivity.class, XMWebViewActivity.class,
                XMWebViewActivity.class, XMSuggestionsActivity.class, XMPhoneCheckActivity.class,
                XMWebViewActivity.class, XMWebViewActivity.class, XMSetUpActivity.class};
        RecyclerView menu = main.findViewById(R.id.rv_mine_list);
        for (int i = 0; i < opens.length; i++) {
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(opens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.iv_mine_image).performClick();
        assertEquals(XMUserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
