/*
 * Keeps one LitePal row per logged-in sender, linking that sender to a chat id and the other
 * party's id. It has only getters, setters and toString.
 */
package com.brarifen.user.dbmodel;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class XMChatSupDB extends LitePalSupport {

    /**
     * Unique column, so saving a second row with the same me_uid is rejected by the database.
     */
    @Column(unique = true)
    private String me_uid;        //登录发送人

    private long chat_id;        //消息主ID

    private String to_uid;

    public String getMe_uid() {
        return me_uid;
    }

    public void setMe_uid(String me_uid) {
        this.me_uid = me_uid;
    }

    public long getChat_id() {
        return chat_id;
    }

    public void setChat_id(long chat_id) {
        this.chat_id = chat_id;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    @Override
    public String toString() {
        // chat_id is printed inside quotes even though it is a long, for example chat_id='42'.
        return "XMChatSupDB{" +
                "me_uid='" + me_uid + '\'' +
                ", to_uid='" + to_uid + '\'' +
                ", chat_id='" + chat_id + '\'' +
                '}';
    }
}
