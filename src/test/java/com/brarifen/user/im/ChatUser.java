package com.brarifen.user.im;

import com.brarifen.user.TestServer;
import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;

import org.robolectric.RuntimeEnvironment;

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
        // ImEngine keeps one socket per process; a socket left by another test carries another token.
        ImEngine.init(RuntimeEnvironment.getApplication());
        ImEngine.close();
        ImEngine.init(RuntimeEnvironment.getApplication());
        TestServer.await(() -> ImEngine.getClient().isConnected());
    }

    public static void logOut() {
        if (ImEngine.getClient() != null) {
            ImEngine.close();
        }
    }

    private ChatUser() {
    }
}
