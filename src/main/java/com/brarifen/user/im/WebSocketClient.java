/*
 * Wraps one OkHttp WebSocket at a time behind ImConnection and relays its events to a single
 * ImSocketListener. connect and close are synchronized and swap the webSocket field. Every socket
 * gets its own SocketListener, and callbacks from a socket that is no longer current are dropped.
 * The volatile state and socket fields are written both from caller threads and from OkHttp
 * callbacks, and only a failure schedules reconnectRunnable on the main looper.
 */
package com.brarifen.user.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * 基于 OkHttp WebSocket 的长连接。
 * <pre>
 * WebSocketClient client = new WebSocketClient.ClientBuilder(context).url(url).retry(true).client(okHttpClient).build();
 * client.setListener(listener);
 * client.connect();
 * </pre>
 * 状态取 WebSocketCodes 的 STATE_*。OkHttp 的回调在它自己的线程上转给 ImSocketListener。
 * retry 为 true 时，连接失败（onFailure）后隔 RECONNECT_DELAY_MS 毫秒在主线程重连（先回调 onReconnect），
 * 直到连上或调用了 close()。
 */
public class WebSocketClient implements ImConnection {

    /**
     * Five seconds pass between a failure and the next attempt. There is no backoff, so a server
     * that stays down is retried at this fixed rate.
     */
    private static final long RECONNECT_DELAY_MS = 5000;

    private final Context context;
    private final String url;
    private final boolean retry;
    private final OkHttpClient okHttpClient;
    /**
     * Reconnects always run on the main looper, whatever thread reported the failure, which lets
     * connect and close cancel a pending one with removeCallbacks.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImSocketListener listener;
    /**
     * Read without the lock by sendText and by listener callbacks on OkHttp threads.
     */
    private volatile WebSocket webSocket;
    private volatile int state = WebSocketCodes.STATE_CLOSED;
    /** 调用 close() 之后为 true，connect() 之后为 false */
    private volatile boolean manualClose;

    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            // A close() that lands after the post but before the runnable runs wins, and no
            // reconnect follows.
            if (manualClose) {
                return;
            }
            if (listener != null) {
                listener.onReconnect();
            }
            connect();
        }
    };

    private WebSocketClient(ClientBuilder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.retry = builder.retry;
        // Without a supplied client, a default OkHttpClient is built for this connection.
        this.okHttpClient = builder.client != null ? builder.client : new OkHttpClient();
    }

    public void setListener(ImSocketListener listener) {
        this.listener = listener;
    }

    /**
     * 建立连接；已有连接时先断开旧连接再重新连接
     */
    @Override
    public synchronized void connect() {
        manualClose = false;
        // A pending retry is dropped so that a manual connect is not followed by a second one five
        // seconds later.
        mainHandler.removeCallbacks(reconnectRunnable);
        if (webSocket != null) {
            // The old socket is cancelled; once webSocket points at the new one, the old socket's
            // late callbacks fail isCurrent and are ignored.
            webSocket.cancel();
        }
        setState(WebSocketCodes.STATE_CONNECTING);
        Request request = new Request.Builder().url(url).build();
        webSocket = okHttpClient.newWebSocket(request, new SocketListener());
    }

    /**
     * 主动关闭，不再重连
     */
    @Override
    public synchronized void close() {
        manualClose = true;
        mainHandler.removeCallbacks(reconnectRunnable);
        if (webSocket != null) {
            setState(WebSocketCodes.STATE_CLOSING);
            // close returns false when the socket is already closing, closed or cancelled, and
            // cancel then drops it at once.
            if (!webSocket.close(WebSocketCodes.CloseCode.NORMAL_CLOSE_CODE, WebSocketCodes.CloseReason.NORMAL_CLOSE_REASON)) {
                webSocket.cancel();
            }
            // Cleared right away, so this socket's own onClosed fails isCurrent and the listener
            // receives no further callbacks from it after a manual close.
            webSocket = null;
        }
        setState(WebSocketCodes.STATE_CLOSED);
    }

    /**
     * 发送文本；没有连接或连接已失败时返回 false。连接建立前发送的内容由 OkHttp 排队，连上后发出。
     */
    @Override
    public boolean sendText(String text) {
        // A local copy keeps a concurrent close from nulling the field between the check and the
        // send.
        WebSocket socket = webSocket;
        return socket != null && socket.send(text);
    }

    @Override
    public boolean sendBytes(ByteString bytes) {
        WebSocket socket = webSocket;
        return socket != null && socket.send(bytes);
    }

    @Override
    public WebSocket getRequest() {
        return webSocket;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isConnected() {
        // Only OPEN counts; CONNECTING returns false even though sendText would queue.
        return state == WebSocketCodes.STATE_OPEN;
    }

    private boolean isCurrent(WebSocket socket) {
        return socket == webSocket;
    }

    private void scheduleReconnect() {
        if (retry && !manualClose) {
            // Removing first keeps at most one retry pending.
            mainHandler.removeCallbacks(reconnectRunnable);
            mainHandler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MS);
        }
    }

    private class SocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, Response response) {
            if (!isCurrent(socket)) {
                return;
            }
            setState(WebSocketCodes.STATE_OPEN);
            if (listener != null) {
                listener.onOpen(response);
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (!isCurrent(socket)) {
                return;
            }
            if (listener != null) {
                listener.onMessage(text);
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            if (!isCurrent(socket)) {
                return;
            }
            if (listener != null) {
                listener.onBinaryMessage(bytes);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // 服务端要求关闭：回应关闭帧
            socket.close(code, reason);
            if (!isCurrent(socket)) {
                return;
            }
            setState(WebSocketCodes.STATE_CLOSING);
            if (listener != null) {
                listener.onClosing(code, reason);
            }
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            if (!isCurrent(socket)) {
                return;
            }
            setState(WebSocketCodes.STATE_CLOSED);
            if (listener != null) {
                listener.onClosed(code, reason);
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (!isCurrent(socket)) {
                return;
            }
            // State drops to CLOSED before the listener runs, so isConnected is already false
            // inside onFailure.
            setState(WebSocketCodes.STATE_CLOSED);
            if (listener != null) {
                listener.onFailure(t, response);
            }
            scheduleReconnect();
        }
    }

    public static class ClientBuilder {
        private final Context context;
        private String url;
        private boolean retry;
        private OkHttpClient client;

        public ClientBuilder(Context context) {
            this.context = context;
        }

        public ClientBuilder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * 连接失败后是否自动重连
         */
        public ClientBuilder retry(boolean retry) {
            this.retry = retry;
            return this;
        }

        public ClientBuilder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public WebSocketClient build() {
            return new WebSocketClient(this);
        }
    }
}
