/*
 * Keeps one app-wide Socket.IO connection in static fields, using Engine.IO version 3 framing over
 * an OkHttp WebSocket. init stores the application context and calls getClient, which builds,
 * wires and connects a WebSocketClient once, and only in the app's main process. Incoming frames
 * run through the listener: the open packet starts a heartbeat at the server's pingInterval, and
 * event frames are parsed, may trigger a reconnect, and are re-posted on RxBus. sendMessage and
 * leaveRoom wrap payloads as "42" event frames on the shared socket. close drops the socket, so
 * the next getClient builds a fresh one; init must run first.
 */
package com.brarifen.user.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brarifen.user.bean.util.ChatMsg;
import com.brarifen.user.bean.util.WSChatBean;
import com.brarifen.user.bean.util.WSLoginBean;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.utils.DeviceUtils;
import com.brarifen.user.utils.JsonParser;
import com.brarifen.user.utils.JsonUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.RxTimer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连接管理者
 */

public class ImEngine {

    private static final String TAG = "HYImEngine";

    private final static String TAG_SEND = TAG + "_Send";
    private final static String TAG_RECEIVER = TAG + "_Receiver";

    /**
     * Holds only static state and methods, so no instances are created.
     */
    private ImEngine(){}

    /**
     * 心跳包
     */
    private static final String PING_PACKET = "2";

    /**
     * 消息前缀
     */
    private static final String MESSAGE_PREFIX_TYPE = "2";

    public static final long HTTP_TIMEOUT_MS = 5000;

    /**
     * 连接延迟时间
     */
    private static final long CONNECT_DELAY_MS = 10000;

    /**
     * 心跳跳间隔时间
     */
    private static final long PING_TIMEOUT_MS = 8000;
    /**
     * 重连间隔时间
     */
    private static final long RECONNECT_TIMEOUT_MS = 8000;
    /**
     * 重连次数
     */
    private static final int MAX_RETRIES = 3;

    /**
     * One shared client with a 5000 ms connect timeout; retryOnConnectionFailure(false) stops
     * OkHttp from silently retrying a failed connect.
     */
    private static OkHttpClient httpClient =
            new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(HTTP_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false)
                    .build();

    /**
     * socket连接对象
     */
    private static volatile WebSocketClient socket;
    /**
     * 连接状态
     */
    private static Boolean connected = false;
    /**
     * 上下文
     */
    private static Context appContext;

    private static int retryCount = 0;
    /**
     * 在房间状态
     */
    private static Boolean inRoom = false;
    /**
     * 房间id
     */
    private static String roomId;

    /**
     * Created lazily by startPing and shared with onFailure and close, which dispose it to stop
     * the heartbeat.
     */
    private static RxTimer pingTimer;

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // retained by this static field.
        appContext = context.getApplicationContext();
        ImEngine.getClient();
    }

    private static ArrayMap<String, String> extraHeaders;

    private static io.reactivex.disposables.Disposable sendDisposable;
    private static io.reactivex.disposables.Disposable receiveDisposable;

    // public methods ---------------------------------------------------------------------------------

    /**
     * 获取socket连接
     */
    public static WebSocketClient getClient() {
        // Double-checked locking on the volatile socket means concurrent first callers build only
        // one client.
        if (socket == null) {
            synchronized (ImEngine.class) {
                if (socket == null) {
                    // Connects only when the package name equals what
                    // DeviceUtils.getCurrentProcessName returns; in any other process socket stays
                    // null and getClient returns null.
                    if (appContext.getPackageName().equals(DeviceUtils.getCurrentProcessName(appContext))) {
                        connect();
                    }
                }
            }
        }
        return socket;
    }


    /**
     * 连接服务器
     */
    private static void connect() {
        try {
            LogUtils.logInfo("HYImEngine", "wss://ws.chat-host.example/socket.io/?EIO=3&transport=websocket");
            if (socket == null) {
                // The base URL comes from the system property "brarifen.ws.url" with a built-in
                // default, followed by EIO=3, transport=websocket and the stored user's token from
                // DBManager.getPerson().
                WebSocketClient client = new WebSocketClient.ClientBuilder(appContext)
                        .url(System.getProperty("brarifen.ws.url", "wss://ws.chat-host.example/socket.io/") + "?EIO=3&transport=websocket&token=" + DBManager.getPerson().getToken())
                        .retry(true)
                        .client(httpClient)
                        .build();
                // The listener is set before connect() is called and the field is assigned after,
                // so no reader of socket ever sees a client without its listener.
                client.setListener(new ImSocketListener() {
                    @Override
                    public void onOpen(Response response) {
                        LogUtils.logVerbose(TAG, "onOpen");
                    }

                    @Override
                    public void onMessage(String text) {
                        LogUtils.logVerbose(TAG, "onMessage" + text);
                        String type = "";
                        // Frames shorter than three characters are ignored, so one-character
                        // packets such as the Engine.IO pong "3" never reach parsing.
                        if (text.length() >= 3) {
                            String prefixStr = text.substring(0, 1);
                            // "0" is the Engine.IO open packet; its JSON body carries pingInterval
                            // as a string, which is parsed to a long and passed unchanged to
                            // RxTimer. If the number fails to parse, the catch below logs it and
                            // no heartbeat starts.
                            if (prefixStr.equals("0")) {
                                String jsonStr;
                                jsonStr = text.substring(1, text.length());
                                try {
                                    WSLoginBean login = JsonUtils.fromJson2(jsonStr, WSLoginBean.class);
                                    String pingInterval = login.getPingInterval();
                                    LogUtils.logInfo("HYImEngine", login.getPingInterval());
                                    startPing(Long.valueOf(Long.parseLong(pingInterval)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (text.indexOf("42") != -1) {
                                String jsonStr;
                                String strContent;
                                jsonStr = text.substring(2, text.length());
                                try {
                                    strContent = (String) JsonParser.parse(jsonStr);
                                } catch (JSONException e) {
                                    strContent = "";
                                    e.printStackTrace();
                                }
                                LogUtils.logJson(TAG_RECEIVER, strContent);
                                try {
                                    WSChatBean chat = JsonUtils.fromJson2(strContent, WSChatBean.class);
                                    // type is declared outside the try, so when parsing fails it
                                    // stays "" and the 1226 post below is skipped.
                                    type = chat.getType();
                                    // It reconnects only when code is "1" and the type is
                                    // "p2pChatList" or "p2pChat".
                                    if ("1".equals(chat.getCode()) && ("p2pChatList".equals(type) || "p2pChat".equals(type)))
                                        reconnect();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logInfo("HYImEngine", "解析失败");
                                }
                                // Every event frame is posted with code 1224 as the raw frame
                                // text, even when parsing failed; only frames that parsed as
                                // "p2pChat" are posted again with code 1226.
                                RxBus.getDefault().post(1224, new ChatMsg(text));
                                if ("p2pChat".equals(type)) {
                                    RxBus.getDefault().post(1226, new ChatMsg(text));
                                }

                            }
                        }
                    }

                    @Override
                    public void onBinaryMessage(ByteString bytes) {
                        LogUtils.logVerbose(TAG, "onMessage");
                        // The base-class methods are empty, so this call and the other super calls
                        // below only keep the hook in place.
                        super.onBinaryMessage(bytes);
                    }

                    @Override
                    public void onReconnect() {
                        LogUtils.logVerbose(TAG, "onReconnect");
                        super.onReconnect();
                    }

                    @Override
                    public void onClosing(int code, String reason) {
                        LogUtils.logVerbose(TAG, "onClosing");
                        super.onClosing(code, reason);
                    }

                    @Override
                    public void onClosed(int code, String reason) {
                        LogUtils.logVerbose(TAG, "onClosed");
                        super.onClosed(code, reason);
                    }

                    @Override
                    public void onFailure(Throwable t, Response response) {
                        LogUtils.logVerbose(TAG, "onFailure");
                        // Clears the connected flag and stops the heartbeat so pings are not sent
                        // on a dead socket; nothing here starts a reconnect.
                        connected = false;
                        if (pingTimer != null) {
                            pingTimer.dispose();
                        }
                    }
                });
                client.connect();
                socket = client;
            } else {
                // A client already exists, so it is reconnected in place and keeps its listener.
                socket.connect();
            }


        } catch (Exception e) {
            // Any exception while building or connecting is reported on RxBus under code 1220 with
            // a user-facing failure message, and socket is left unchanged.
            RxBus.getDefault().post(1220, "连接失败，请稍后再试");
            e.printStackTrace();
        }

    }

    /**
     * 发送消息
     */
    public static void sendMessage(Map<String, String> map) {
        // Gson.toJson of an already serialised string yields a quoted, escaped JSON string, so the
        // event argument is a string rather than an object. For example, a map with type "roomOut"
        // produces a frame such as 42["message","{\"type\":\"roomOut\",...}"]. socket must be
        // non-null, so getClient must have connected first.
        JSONObject json = new JSONObject(map);
        LogUtils.logJson(TAG_SEND, json.toString());
        String strJson = new Gson().toJson(json.toString());
        socket.sendText("42[\"message\"," + strJson + "]");

    }


    /**
     * 设置在房间状态
     */
    public static void setInRoom(boolean state) {
        inRoom = state;
    }

    /**
     * 离开房间
     */
    public static void leaveRoom(String roomIdStr) {
        // The flag is cleared before sending, so it reads false even if the send fails.
        inRoom = false;
        Map<String, String> map = new HashMap<>();
        map.put("type", "roomOut");
        map.put("roomid", roomIdStr);
        JSONObject json = new JSONObject(map);
        // Uses the same string-in-array framing as sendMessage, with the fixed type "roomOut" and
        // the given room id.
        String strJson = new Gson().toJson(json.toString()).toString();
        socket.sendText("42[\"message\"," + strJson + "]");

    }

    /**
     * 重连
     */
    public static void reconnect() {
        // Reuses the existing client, so socket must already have been built by getClient.
        socket.connect();
    }

    /**
     * 获取房间号
     */
    public static String getRoomId() {
        // Returns "" for both null and empty, so callers never receive null.
        if (TextUtils.isEmpty(roomId))
            return "";
        return roomId;
    }


    /**
     * 关闭连接
     */
    public static void close() {
        // The socket is closed before the field is cleared; the next getClient then builds and
        // connects a new client. The timer is disposed but kept, and startPing reuses it.
        socket.close();
        socket = null;
        if (pingTimer != null) {
            pingTimer.dispose();
        }
    }

    /**
     * 开启心跳
     */
    private static void startPing(Long interval) {
        if (pingTimer == null) {
            pingTimer = new RxTimer();
        }
        // Each tick sends "2", the Engine.IO ping packet, on the current socket. A failed send is
        // only logged; the interval keeps running.
        pingTimer.startInterval(interval, new RxTimer.TickListener() {
            @Override
            public void onTick(long tick) {
                if (!socket.sendText("2")) {
                    LogUtils.logInfo("startPing", "失败");
                }
            }
        });
    }


}
