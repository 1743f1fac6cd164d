package com.brarifen.user.event.bean;

/**
 * Tells the chat fragment which conversation (teacher uid, assistant flag, call id) it is showing.
 */
public class AudMsgDataUpdateEvent {

    private String tuid;
    private int isAssistant;
    private String tel_id;

    public AudMsgDataUpdateEvent(String tuid, int isAssistant, String tel_id) {
        this.tuid = tuid;
        this.isAssistant = isAssistant;
        this.tel_id = tel_id;
    }

    public String getTuid() {
        return tuid;
    }

    public int getIsAssistant() {
        return isAssistant;
    }

    public String getTel_id() {
        return tel_id;
    }
}
