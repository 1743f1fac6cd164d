/*
 * Immutable holder of the six string values an incoming-call dialog needs. Every value is set once
 * by the constructor and only read back through getters, so receivers can pass one instance along
 * unchanged.
 */
package com.brarifen.user.event.bean;

/**
 * Incoming-call dialog data (RxBus 109 in, 108 out). type "2" is the teacher of the open chat, "1" anyone else.
 */
public class FullTeacherDialogEvent {

    private String type;
    private String tuid;
    private String tel_id;
    private String nickname;
    private String avatar;
    /**
     * is_assistant is kept as a string here, while AudMsgDataUpdateEvent holds an int isAssistant.
     */
    private String is_assistant;

    public FullTeacherDialogEvent(String type, String tuid, String tel_id, String nickname, String avatar, String is_assistant) {
        this.type = type;
        this.tuid = tuid;
        this.tel_id = tel_id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.is_assistant = is_assistant;
    }

    public String getType() {
        return type;
    }

    public String getTuid() {
        return tuid;
    }

    public String getTel_id() {
        return tel_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_assistant() {
        return is_assistant;
    }
}
