package com.brarifen.user.im;

import com.brarifen.user.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The other side of a chat in a test (a consultant or the customer-service staff): a second
 * connection to the replacement chat socket under that account's token. It keeps every event the
 * server sends it and sends events in the app's own framing.
 */
public final class PeerSocket implements AutoCloseable {

    private final List<JsonObject> received = new CopyOnWriteArrayList<>();
    private final CountDownLatch open = new CountDownLatch(1);
    private final WebSocket socket;

    public PeerSocket(String token) {
        Request request = new Request.Builder().url(TestServer.get().wsUrl() + "&token=" + token).build();
        socket = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                open.countDown();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (text.startsWith("42")) {
                    JsonArray frame = JsonParser.parseString(text.substring(2)).getAsJsonArray();
                    received.add(JsonParser.parseString(frame.get(1).getAsString()).getAsJsonObject());
                }
            }
        });
        try {
            if (!open.await(10, TimeUnit.SECONDS)) {
                throw new AssertionError("peer socket did not open");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends {"type": type, key1: value1, ...} as the app does. */
    public void send(String type, String... keyValues) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        for (int i = 0; i < keyValues.length; i += 2) {
            m.addProperty(keyValues[i], keyValues[i + 1]);
        }
        JsonArray frame = new JsonArray();
        frame.add("message");
        frame.add(m.toString());
        socket.send("42" + frame);
    }

    /** The latest event of this type received so far, or null. */
    public JsonObject last(String type) {
        JsonObject found = null;
        for (JsonObject m : received) {
            if (type.equals(m.get("type").getAsString())) {
                found = m;
            }
        }
        return found;
    }

    /** Lets the app's main looper run until an event of this type has arrived, and returns it. */
    public JsonObject await(String type) {
        TestServer.await(() -> last(type) != null);
        return last(type);
    }

    public void clear() {
        received.clear();
    }

    @Override
    public void close() {
        socket.close(1000, null);
    }
}
