package com.brarifen.user.event.bean;

/**
 * Header and permission state of the teacher chat (RxBus 206), posted by XMAudioMsgActivity once the
 * service init has arrived. disableChat / disableVoice are 1 when that service is switched off;
 * allotAssistantId above 0 means an assistant answers instead of the teacher.
 */
public class TeacherWorkEvent {

    private boolean isWork;
    private boolean isBusy;
    private String nickname;
    private String t_image;
    private String t_studio;
    private int disableChat;
    private int disableVoice;
    private int allotAssistantId;
    private int hasInServiceOrder;

    public TeacherWorkEvent(boolean isWork, boolean isBusy, String nickname, String t_image, String t_studio,
                            int disableChat, int disableVoice, int allotAssistantId, int hasInServiceOrder) {
        this.isWork = isWork;
        this.isBusy = isBusy;
        this.nickname = nickname;
        this.t_image = t_image;
        this.t_studio = t_studio;
        this.disableChat = disableChat;
        this.disableVoice = disableVoice;
        this.allotAssistantId = allotAssistantId;
        this.hasInServiceOrder = hasInServiceOrder;
    }

    public boolean isIsWork() {
        return isWork;
    }

    public boolean isIsBusy() {
        return isBusy;
    }

    public String getNickname() {
        return nickname;
    }

    public String getT_image() {
        return t_image;
    }

    public String getT_studio() {
        return t_studio;
    }

    public int getDisableChat() {
        return disableChat;
    }

    public int getDisableVoice() {
        return disableVoice;
    }

    public int getAllotAssistantId() {
        return allotAssistantId;
    }

    public int getHasInServiceOrder() {
        return hasInServiceOrder;
    }
}
