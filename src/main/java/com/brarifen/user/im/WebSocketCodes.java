/*
 * Groups constant codes for the WebSocket layer: close codes, close reasons, and int connection
 * states. STATE_CLOSED is -1 rather than the next number in sequence.
 */
package com.brarifen.user.im;

/**
 * 标识码
 */

public class WebSocketCodes {

    class CloseCode {
        /**
         * 1000 and 1001 are the standard WebSocket close codes for normal closure and going away.
         */
        public static final int NORMAL_CLOSE_CODE = 1000;
        public static final int GOING_AWAY_CODE = 1001;
    }

    class CloseReason {
        public static final String NORMAL_CLOSE_REASON = "normal close";
        public static final String ABNORMAL_CLOSE_REASON = "abnormal close";
    }

    // WebSocket state

    /**
     * 连接中
     */
    public static final int STATE_CONNECTING = 0;
    /**
     * 打开
     */
    public static final int STATE_OPEN = 1;
    /**
     * 关闭中
     */
    public static final int STATE_CLOSING = 2;
    /**
     * 关闭
     */
    public static final int STATE_CLOSED = -1;
}
