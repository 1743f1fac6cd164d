/*
 * Checks the path from PageRouter.openWebWithToken to the web screen for user 1001. The router's
 * intent is built into an XMWebViewActivity. Its WebView must have loaded the page with the token
 * and app parameters appended, and its title must show the passed text. The test then calls the
 * object registered as the "android" JavaScript interface, as the page's script would, and checks
 * that it opens article 1. Last it checks that an address with its own query gets the parameters
 * joined with & instead of ?.
 */
package com.brarifen.user.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.R;
import com.brarifen.user.TestServer;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.utils.PageRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMWebViewActivityTest {

    private final ApiServer server = TestServer.get();

    @Test
    public void pageOpensWithTheTokenAndItsScriptOpensAnArticle() {
        Personal user = new Personal();
        user.setUid("1001");
        user.setUsercode("10001");
        user.setToken("u1001-token");
        DBManager.addPerson(user);
        // A plain Activity acts as the caller; only the intents it starts are read.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String page = server.apiUrl() + "h5/activity/spring";

        PageRouter.openWebWithToken(from, page, "活动详情");
        XMWebViewActivity web = Robolectric.buildActivity(XMWebViewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(R.id.web_consults_details);
        // The parameters follow "?" because the page address has no query of its own.
        assertEquals(page + "?token=u1001-token&appId=1&sourceDevice=2&appVersion=2.0.4",
                shadowOf(view).getLastLoadedUrl());
        assertEquals("活动详情", ((TextView) web.findViewById(R.id.tv_maintitle_name)).getText().toString());

        // what the page's script calls: window.android.gotoarticle(json)
        ((XMWebViewActivity) shadowOf(view).getJavascriptInterface("android"))
                .gotoarticle("{\"type\":\"1\",\"articleid\":\"1\"}");
        // The JSON's articleid arrives as the articleId extra of the article screen's intent.
        Intent article = shadowOf(web).getNextStartedActivity();
        assertEquals(XMWebDiscussActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("articleId"));

        // A page address with its own query gets the token as one more parameter.
        PageRouter.openWebWithToken(from, page + "?id=7", "活动详情");
        // This intent is not built into a screen; its url extra is enough to check the joining.
        assertEquals(page + "?id=7&token=u1001-token&appId=1&sourceDevice=2&appVersion=2.0.4",
                shadowOf(from).getNextStartedActivity().getStringExtra("url"));
    }
}
