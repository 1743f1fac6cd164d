package com.brarifen.user.im;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarifen.user.TestServer;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * A seed user logged in the way the app keeps a login (a PersonalDB row), with the app's chat socket
 * connected under that user's token, as XMMainActivity does after login.
 */
public final class ChatUser {

    public static void logIn(String uid, String usercode, String token) {
        TestServer.get();
        Personal person = new Personal();
        person.setUid(uid);
        person.setUsercode(usercode);
        person.setToken(token);
        DBManager.addPerson(person);
        ImEngine.init(RuntimeEnvironment.getApplication());
        TestServer.await(() -> ImEngine.getClient().isConnected());
    }

    /**
     * Starts the chat screen with these extras (as PageRouter.openAudioMsg puts them, plus tel_id
     * when not null).
     */
    public static ActivityController<XMAudioMsgActivity> openChat(String tuid, String isUseAss, int isAssistant, String telId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XMAudioMsgActivity.class)
                .putExtra("tuid", tuid).putExtra("type", "1").putExtra("isUseAss", isUseAss)
                .putExtra("isAssistant", isAssistant).putExtra("tel_id", telId);
        return openChat(intent);
    }

    /**
     * The message page joins the pager on the first layout of the attached window, and the answers
     * it waits for (asked for in onResume) must not overtake that layout: on a device it comes
     * within a frame, while here the main looper is paused and a frame would come after them. So
     * the window is attached and laid out before the activity resumes and before the looper runs
     * again.
     */
    public static ActivityController<XMAudioMsgActivity> openChat(Intent intent) {
        ActivityController<XMAudioMsgActivity> controller = Robolectric.buildActivity(XMAudioMsgActivity.class, intent)
                .create().start().postCreate(null);
        View decor = controller.get().getWindow().getDecorView();
        ReflectionHelpers.setField(Activity.class, controller.get(), "mDecor", decor);
        ReflectionHelpers.callInstanceMethod(Activity.class, controller.get(), "makeVisible");
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return controller.resume();
    }

    public static void logOut() {
        if (ImEngine.getClient() != null) {
            ImEngine.close();
        }
    }

    private ChatUser() {
    }
}
