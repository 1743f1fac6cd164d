package com.brarifen.user.bean.util;

/**
 * One raw websocket frame as ImEngine received it (RxBus 1224 / 1226). Subscribers hand getMsg() to
 * MessageDispatcher, which parses it.
 */
public class ChatMsg {

    private String msg;

    public ChatMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
