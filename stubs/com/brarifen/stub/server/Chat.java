/* Stand-in for the app's chat socket (im/ImEngine: Engine.IO 3 / socket.io framing over a websocket): each
 * connection is a user, consultant, assistant or staff member named by the token in its URL. It answers the open
 * frame and pings, and relays, stores and answers the "message" events the app sends (p2pChat, p2pChatList,
 * p2pRead, telDial ..., kefuChat ...) as 42["message","<json>"] frames, the same framing the app sends. */
package com.brarifen.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static com.brarifen.stub.server.Store.*;

/**
 * Speaks only enough Engine.IO 3 and socket.io to carry events: it keeps each uid's open
 * websockets in conns under the Store lock and sends every parsed event through handle. Unlike a
 * socket.io server, it has no polling transport, no upgrade and no namespaces other than the
 * default one.
 */
final class Chat {

    private final Store st;
    private final Map<String, List<WebSocket>> conns = new HashMap<>();

    Chat(Store st) {
        this.st = st;
    }

    /** p2p_id as the app builds it: smaller uid first. */
    static String pid(String a, String b) {
        return Long.parseLong(a) < Long.parseLong(b) ? a + "_" + b : b + "_" + a;
    }

    WebSocketListener listener(final JsonObject me) {
        final String uid = s(me, "uid");
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (st) {
                    List<WebSocket> l = conns.get(uid);
                    if (l == null) {
                        conns.put(uid, l = new ArrayList<>());
                    }
                    l.add(ws);
                }
                // The open packet advertises a ping interval and a ping timeout, but nothing here
                // ever checks that pings arrive. An Engine.IO server closes a socket that stays
                // silent past the interval plus the timeout; here a silent socket stays in conns
                // until the websocket itself closes or fails.
                ws.send("0" + obj("sid", UUID.randomUUID().toString(), "upgrades", new JsonArray(),
                        "pingInterval", 25000, "pingTimeout", 60000));
                ws.send("40");
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                if (text.equals("2")) {
                    ws.send("3");
                    return;
                }
                // Only event packets are acted on, and all other packets are dropped without an
                // answer. A socket.io server would also act on a "41" namespace disconnect. It
                // would also accept an event that carries an ack id between "42" and the array;
                // here that id makes the parse below fail, and the sender gets the format error.
                if (!text.startsWith("42")) {
                    return;
                }
                JsonObject m;
                try {
                    // The event name in element 0 is never read, so an event under any name is
                    // handled as if it were "message". A socket.io server dispatches each event to
                    // the handler registered for its name.
                    JsonElement p = JsonParser.parseString(text.substring(2)).getAsJsonArray().get(1);
                    m = p.isJsonPrimitive() ? JsonParser.parseString(p.getAsString()).getAsJsonObject() : p.getAsJsonObject();
                } catch (RuntimeException e) {
                    ws.send(frame(obj("type", "", "code", "2", "msg", "消息格式错误")));
                    return;
                }
                synchronized (st) {
                    handle(me, m);
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                drop(ws);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                drop(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                drop(ws);
            }

            private void drop(WebSocket ws) {
                synchronized (st) {
                    List<WebSocket> l = conns.get(uid);
                    if (l != null) {
                        l.remove(ws);
                    }
                }
            }
        };
    }

    boolean online(String uid) {
        synchronized (st) {
            List<WebSocket> l = conns.get(uid);
            return l != null && !l.isEmpty();
        }
    }

    void closeAll() {
        synchronized (st) {
            for (List<WebSocket> l : conns.values()) {
                for (WebSocket ws : l) {
                    ws.close(1001, "server shutdown");
                }
            }
            conns.clear();
        }
    }

    private static String frame(JsonObject payload) {
        JsonArray a = new JsonArray();
        a.add("message");
        a.add(payload.toString());
        return "42" + a;
    }

    private void send(String uid, JsonObject payload) {
        List<WebSocket> l = conns.get(uid);
        if (l != null) {
            for (WebSocket ws : new ArrayList<>(l)) {
                ws.send(frame(payload));
            }
        }
    }

    /** An event for one receiver: the fields of m, then who sent it, with tuid = the receiver's counterpart. */
    private JsonObject ev(String type, JsonObject m, JsonObject from, String tuid) {
        JsonObject e = m.deepCopy();
        e.addProperty("type", type);
        e.addProperty("code", "0");
        if (!e.has("msg")) {
            e.addProperty("msg", "");
        }
        e.addProperty("uid", s(from, "uid"));
        e.addProperty("nickname", s(from, "nickname"));
        e.addProperty("avatar", s(from, "avatar"));
        e.addProperty("tuid", tuid);
        return e;
    }

    private void error(JsonObject me, String type, String code, String msg) {
        send(s(me, "uid"), obj("type", type, "code", code, "msg", msg));
    }

    private boolean staff(JsonObject u) {
        return s(u, "role").equals("staff");
    }

    private void handle(JsonObject me, JsonObject m) {
        String type = s(m, "type");
        String my = s(me, "uid");
        String to = s(m, "touid");
        JsonObject other = to.matches("\\d+") && !to.equals(my) ? st.user(to) : null;
        boolean needsPeer = type.startsWith("p2p") || type.startsWith("tel") || type.equals("userJoin");
        if (needsPeer && !type.equals("p2pRead") && !type.equals("p2pDel") && other == null) {
            error(me, type, "4", "对方不存在");
            return;
        }
        switch (type) {
            case "p2pChat": {
                String content = s(m, "content");
                if (content.isEmpty()) {
                    error(me, type, "3", "消息内容不能为空");
                    return;
                }
                JsonObject row = obj("chat_id", st.nextId("p2pChats", "chat_id"), "p2p_id", pid(my, to), "uid", num(me, "uid"),
                        "touid", num(other, "uid"), "content", content,
                        "p2p_type", s(m, "p2p_type").isEmpty() ? "1" : s(m, "p2p_type"), "is_free", "0",
                        "create_time", now(), "del", new JsonArray());
                st.arr("p2pChats").add(row);
                JsonObject e = ev(type, message(row), me, to);
                send(my, e);
                e.addProperty("tuid", my);
                send(to, e);
                break;
            }
            case "p2pChatList": {
                String pid = pid(my, to);
                long since = num(m, "chat_id");
                JsonArray list = new JsonArray();
                List<JsonObject> rows = st.where("p2pChats", "p2p_id", pid);
                for (int i = rows.size() - 1; i >= 0 && list.size() < 200; i--) {
                    JsonObject row = rows.get(i);
                    if (num(row, "chat_id") > since && !contains(row, "del", my)) {
                        list.add(message(row));
                    }
                }
                send(my, obj("type", type, "code", "0", "msg", "", "p2p_id", pid, "touid", to, "tuid", to, "has_more", "0",
                        "touid_read_chat_id", st.mark("p2p:" + pid + ":" + to), "msglist", list));
                break;
            }
            case "p2pRead": {
                JsonObject row = st.find("p2pChats", "chat_id", s(m, "chat_id"));
                if (row == null || !(s(row, "uid").equals(my) || s(row, "touid").equals(my))) {
                    error(me, type, "5", "消息不存在");
                    return;
                }
                String peer = s(row, "uid").equals(my) ? s(row, "touid") : s(row, "uid");
                String key = "p2p:" + s(row, "p2p_id") + ":" + my;
                st.mark(key, Math.max(st.mark(key), num(row, "chat_id")));
                send(peer, ev(type, obj("p2p_id", s(row, "p2p_id"), "touid", peer, "touid_read_chat_id", st.mark(key)), me, my));
                break;
            }
            case "p2pDel": {
                JsonObject row = st.find("p2pChats", "chat_id", s(m, "chat_id"));
                if (row == null || !(s(row, "uid").equals(my) || s(row, "touid").equals(my))) {
                    error(me, type, "5", "消息不存在");
                    return;
                }
                toggle(row, "del", num(me, "uid"), true);
                send(my, obj("type", type, "code", "0", "msg", "删除成功", "chat_id", num(row, "chat_id"),
                        "p2p_id", s(row, "p2p_id")));
                break;
            }
            case "p2pTeacherNotice": {
                send(my, ev(type, obj("touid", to, "msg", "已提醒" + s(other, "nickname") + "，上线后会第一时间回复您"), other, to));
                send(to, ev(type, m, me, my));
                break;
            }
            case "userJoin": {
                send(to, ev(type, m, me, my));
                boolean work = bool(other, "isWork") || online(to);
                send(my, ev("teacherStatus", obj("touid", my, "is_work", work ? "1" : "0", "is_busy",
                        bool(other, "isBusy") ? "1" : "0", "msg", work ? "老师在线" : "老师暂时不在线"), other, to));
                break;
            }
            case "p2pEndApplyReply": {
                send(to, ev(type, m, me, my));
                if (s(m, "reply").equals("1")) {
                    JsonObject end = obj("touid", to, "msg", "本次服务已结束");
                    send(my, ev("p2pEnd", end, me, to));
                    send(to, ev("p2pEnd", end, me, my));
                }
                break;
            }
            case "telDial": {
                long tel = st.nextId("calls", "tel_id");
                st.arr("calls").add(obj("tel_id", tel, "from", num(me, "uid"), "to", num(other, "uid"), "status", 0,
                        "createTime", now(), "startTime", 0, "endTime", 0));
                JsonObject e = obj("touid", to, "tel_id", String.valueOf(tel), "msg", "");
                send(my, ev(type, e, me, to));
                if (online(to)) {
                    send(to, ev(type, e, me, my));
                } else {
                    call(tel).addProperty("status", 4);
                    send(my, ev("telDialNoReply", obj("touid", to, "tel_id", String.valueOf(tel), "msg", "对方暂时无法接听"),
                            other, to));
                }
                break;
            }
            case "telDialReply":
            case "telToken":
            case "telDialCancel":
            case "telEnd":
            case "telEndApplyReply":
            case "telJoinChannel": {
                JsonObject call = call(s(m, "tel_id"));
                if (call == null || !(s(call, "from").equals(my) || s(call, "to").equals(my))) {
                    error(me, type, "6", "通话不存在");
                    return;
                }
                tel(type, me, other, m, call);
                break;
            }
            case "kefuChatList": {
                String user = staff(me) ? to : my;
                long since = num(m, "chat_id");
                JsonArray list = new JsonArray();
                List<JsonObject> rows = st.where("kefuChats", "u_uid", user);
                for (int i = rows.size() - 1; i >= 0 && list.size() < 200; i--) {
                    if (num(rows.get(i), "chat_id") > since && !contains(rows.get(i), "del", my)) {
                        list.add(kefu(rows.get(i)));
                    }
                }
                send(my, obj("type", type, "code", "0", "msg", "", "has_more", "0", "kefulist", list,
                        "touid_read_chat_id", st.mark("kefu:" + user + (staff(me) ? ":user" : ":staff"))));
                break;
            }
            case "kefuChat": {
                String user = staff(me) ? to : my;
                if (st.user(user) == null) {
                    error(me, type, "4", "对方不存在");
                    return;
                }
                if (s(m, "content").isEmpty()) {
                    error(me, type, "3", "消息内容不能为空");
                    return;
                }
                String kefuUid = staff(me) ? my : s(st.cfg(), "kefuUid");
                JsonObject row = obj("chat_id", st.nextId("kefuChats", "chat_id"), "u_uid", Long.parseLong(user),
                        "k_uid", Long.parseLong(kefuUid), "uid", num(me, "uid"),
                        "touid", Long.parseLong(staff(me) ? user : kefuUid), "content", s(m, "content"),
                        "create_time", now(), "del", new JsonArray());
                st.arr("kefuChats").add(row);
                JsonObject e = kefu(row);
                e.addProperty("type", type);
                e.addProperty("code", "0");
                e.addProperty("msg", "");
                send(user, e);
                for (JsonObject k : st.where("users", "role", "staff")) {
                    send(s(k, "uid"), e);
                }
                break;
            }
            case "kefuRead": {
                JsonObject row = st.find("kefuChats", "chat_id", s(m, "chat_id"));
                if (row == null || (!staff(me) && !s(row, "u_uid").equals(my))) {
                    error(me, type, "5", "消息不存在");
                    return;
                }
                String user = s(row, "u_uid");
                String key = "kefu:" + user + (staff(me) ? ":staff" : ":user");
                st.mark(key, Math.max(st.mark(key), num(row, "chat_id")));
                JsonObject e = obj("type", type, "code", "0", "msg", "", "u_uid", user, "uid", my,
                        "touid_read_chat_id", st.mark(key));
                if (staff(me)) {
                    send(user, e);
                } else {
                    for (JsonObject k : st.where("users", "role", "staff")) {
                        send(s(k, "uid"), e);
                    }
                }
                break;
            }
            case "roomOut":
                break;
            default:
                if (other == null) {
                    error(me, type, "2", "未知的消息类型");
                } else {
                    // p2pLeave, p2pEndApply, p2pStart, p2pStartReply, telDialProcessing ... go to the other side as sent
                    send(to, ev(type, m, me, my));
                }
        }
    }

    private JsonObject call(Object telId) {
        return st.find("calls", "tel_id", telId);
    }

    private void tel(String type, JsonObject me, JsonObject other, JsonObject m, JsonObject call) {
        String my = s(me, "uid");
        String to = s(other, "uid");
        String tel = s(call, "tel_id");
        switch (type) {
            case "telDialReply":
                if (s(m, "reply").equals("1") && num(call, "status") == 0) {
                    call.addProperty("status", 1);
                    call.addProperty("startTime", now());
                    send(my, ev(type, agora(m, call, my), me, to));
                    send(to, ev(type, agora(m, call, to), me, my));
                } else {
                    call.addProperty("status", 4);
                    send(to, ev(type, obj("touid", to, "tel_id", tel, "reply", "2", "msg", "对方拒绝了通话"), me, my));
                }
                break;
            case "telToken":
                if (num(call, "status") > 1) {
                    error(me, type, "6", "通话已结束");
                } else {
                    send(my, ev(type, agora(m, call, my), other, to));
                }
                break;
            case "telDialCancel":
                call.addProperty("status", 3);
                send(to, ev(type, m, me, my));
                send(my, ev(type, m, me, to));
                break;
            case "telEndApplyReply":
                send(to, ev(type, m, me, my));
                if (!s(m, "reply").equals("1")) {
                    break;
                }
                // an accepted end request ends the call
            case "telEnd": {
                if (num(call, "status") == 1) {
                    call.addProperty("endTime", now());
                }
                call.addProperty("status", 2);
                long seconds = num(call, "startTime") > 0 ? num(call, "endTime") - num(call, "startTime") : 0;
                JsonObject e = obj("touid", to, "tel_id", tel, "voice_duration", seconds, "msg", "通话已结束");
                send(my, ev("telEnd", e, me, to));
                send(to, ev("telEnd", e, me, my));
                break;
            }
            default:
                send(to, ev(type, m, me, my));
        }
    }

    /** The voice-call stand-in's join data: the app hands these to the RTC engine stand-in. */
    private static JsonObject agora(JsonObject m, JsonObject call, String uid) {
        JsonObject e = m.deepCopy();
        e.addProperty("tel_id", s(call, "tel_id"));
        e.addProperty("reply", "1");
        e.addProperty("agora_appid", "stub-rtc-app");
        e.addProperty("agora_token", "stub-rtc-token-" + s(call, "tel_id") + "-" + uid);
        e.addProperty("agora_channel", "tel_" + s(call, "tel_id"));
        e.addProperty("agora_uid", Long.parseLong(uid));
        return e;
    }

    /** A p2p message row as the app stores it (XMChatptopDB fields). */
    private JsonObject message(JsonObject row) {
        JsonObject from = st.user(s(row, "uid"));
        JsonObject to = st.user(s(row, "touid"));
        return obj("chat_id", num(row, "chat_id"), "app_id", "1", "p2p_id", s(row, "p2p_id"), "p2p_type", s(row, "p2p_type"),
                "is_free", s(row, "is_free"), "uid", s(row, "uid"), "nickname", s(from, "nickname"), "avatar", s(from, "avatar"),
                "touid", s(row, "touid"), "tonickname", s(to, "nickname"), "toavatar", s(to, "avatar"),
                "content", s(row, "content"), "create_time", num(row, "create_time"), "ip", "127.0.0.1", "source_device", "2");
    }

    /** A customer-service message row (XMChatKefuDB fields). */
    private JsonObject kefu(JsonObject row) {
        JsonObject from = st.user(s(row, "uid"));
        JsonObject to = st.user(s(row, "touid"));
        return obj("chat_id", num(row, "chat_id"), "app_id", "1", "u_uid", s(row, "u_uid"), "k_uid", s(row, "k_uid"),
                "uid", s(row, "uid"), "nickname", s(from, "nickname"), "avatar", s(from, "avatar"), "touid", s(row, "touid"),
                "tonickname", s(to, "nickname"), "content", s(row, "content"), "create_time", num(row, "create_time"),
                "ip", "127.0.0.1", "source_device", "2", "u_delete", "0", "is_delete", "0", "status", "1", "label", "");
    }
}
