package com.brarifen.user.event.bean;

/**
 * A push message arrived (RxBus 106). type "1" is a system message, "2" an official one.
 */
public class GeTuiEvent {

    private String type;
    private String status;
    private int count;

    public GeTuiEvent(String type, String status, int count) {
        this.type = type;
        this.status = status;
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }
}
