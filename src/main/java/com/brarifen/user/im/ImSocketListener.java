/*
 * Every callback has an empty body, so ImEngine's anonymous subclass overrides only the events it
 * needs, and its super calls do nothing.
 */
package com.brarifen.user.im;

import okhttp3.Response;

import okio.ByteString;

/**
 * Websocket监听接口
 */

public abstract class ImSocketListener {

    public void onReconnect() {}

    public void onOpen(Response response) {}

    public void onMessage(String text) {}

    public void onBinaryMessage(ByteString bytes) {}

    public void onClosing(int code, String reason) {}

    public void onClosed(int code, String reason) {}

    public void onFailure(Throwable t, Response response) {}

}
