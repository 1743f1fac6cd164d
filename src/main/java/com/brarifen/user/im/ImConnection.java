package com.brarifen.user.im;

import okhttp3.WebSocket;

import okio.ByteString;

/**
 * IM连接接口
 */

public interface ImConnection {
    // WebSocket

    /**
     * 获取Request
     */
    WebSocket getRequest();

    /**
     * 设置状态
     */
    void setState(int state);

    /**
     * 发送文本
     */
    boolean sendText(String text);

    /**
     * 发送字节
     */
    boolean sendBytes(ByteString bytes);

    /**
     * 连接
     */
    void connect();

    /**
     * 关闭
     */
    void close();


    /**
     * 判读是否连接
     */
    boolean isConnected();


    /**
     * 获取状态
     */
    int getState();

}
