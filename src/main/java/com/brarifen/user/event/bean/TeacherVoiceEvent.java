package com.brarifen.user.event.bean;

/**
 * Total voice minutes available for the call screen (RxBus 208).
 */
public class TeacherVoiceEvent {

    private int totletime;

    public TeacherVoiceEvent(int totletime) {
        this.totletime = totletime;
    }

    public int getTotletime() {
        return totletime;
    }
}
