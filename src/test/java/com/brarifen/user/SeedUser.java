package com.brarifen.user;

import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.utils.SharedPrefs;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

/**
 * Signs in a seed user of the replacement server the way the login screens store a login answer:
 * a PersonalDB row (DBManager.addPerson) and the uid and user code in SharedPrefs.
 */
public final class SeedUser {

    public static Personal logIn(String uid) {
        Personal person = new Gson().fromJson(TestServer.get().store().user(uid), Personal.class);
        DBManager.addPerson(person);
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "sp_userxmid", person.getUid());
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "sp_userccode", person.getUsercode());
        return person;
    }

    private SeedUser() {
    }
}
