/* Stand-in for the app's API server (https://api.example/api-uapp/) and its chat socket (the socket.io URL of
 * im/ImEngine), neither of which can be had here: one okhttp MockWebServer on loopback whose Dispatcher serves
 *   POST {base}api-uapp/<path>            the endpoints of UserRepository.UserApiService (Api),
 *   GET  {base}socket.io/?...&token=...   the chat websocket (Chat),
 *   GET  {base}h5/..., {base}img/..., {base}audio/...  a tiny HTML page, PNG (or an uploaded file) or WAV for the
 *        URLs in the data (the user's own pages list the items of the user whose token is appended),
 *        {base}download/...  an empty ZIP standing in for an APK of appVersions,
 *   GET  {base}oauth2.0/me?access_token=...  QQ's open-id lookup (graph.qq.com, setting brarifen.qq.url),
 * with its state in memory (Store), seeded from stubs/server-data.json (system property brarifen.server.data).
 * The app is pointed at it by brarifen.api.url = apiUrl() and brarifen.ws.url = wsUrl() without its query. */
package com.brarifen.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class ApiServer {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final String dataPath;
    private final MockWebServer server = new MockWebServer();
    private Store store;
    private Api api;
    private Chat chat;
    private String base;

    public ApiServer() {
        this(System.getProperty("brarifen.server.data", "stubs/server-data.json"));
    }

    public ApiServer(String dataPath) {
        this.dataPath = dataPath;
    }

    public ApiServer start() throws IOException {
        return start(0);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with a fresh store read from the data file. */
    public ApiServer start(int port) throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        String json = new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        base = "http://127.0.0.1:" + server.getPort() + "/";
        store = new Store(json, base);
        api = new Api(store);
        chat = new Chat(store);
        return this;
    }

    public void shutdown() throws IOException {
        if (chat != null) {
            chat.closeAll();
        }
        server.shutdown();
    }

    /** The server's base URL, e.g. http://127.0.0.1:PORT/ */
    public String url() {
        return base;
    }

    /** The value for brarifen.api.url. */
    public String apiUrl() {
        return base + "api-uapp/";
    }

    /** The socket URL; brarifen.ws.url is this without its query (ImEngine appends "?EIO=3&transport=websocket&token=..."). */
    public String wsUrl() {
        return "ws" + base.substring(4) + "socket.io/?EIO=3&transport=websocket";
    }

    public Store store() {
        return store;
    }

    /** The SMS code last issued for this phone (what the user would read on the phone). */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** Number of API paths served. */
    public int endpoints() {
        return api.size();
    }

    private MockResponse handle(RecordedRequest r) {
        HttpUrl url = r.getRequestUrl();
        String path = url.encodedPath();
        if (path.startsWith("/api-uapp/") && "POST".equals(r.getMethod())) {
            JsonObject answer;
            try {
                answer = api.call(path.substring("/api-uapp/".length()), form(r.getBody().readUtf8()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = Store.obj("code", "500", "msg", "服务器错误");
            }
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(answer.toString());
        }
        if (path.startsWith("/socket.io")) {
            JsonObject user;
            synchronized (store) {
                user = store.byToken(url.queryParameter("token"));
            }
            if (user == null) {
                return new MockResponse().setResponseCode(401).setBody("bad token");
            }
            return new MockResponse().withWebSocketUpgrade(chat.listener(user));
        }
        if (path.startsWith("/img/")) {
            byte[] bytes;
            synchronized (store) {
                bytes = store.uploads.get(path);
            }
            return new MockResponse().setHeader("Content-Type", bytes == null ? "image/png" : "image/jpeg")
                    .setBody(new Buffer().write(bytes == null ? PNG : bytes));
        }
        if (path.startsWith("/download/")) {
            byte[] emptyZip = new byte[22];
            System.arraycopy(new byte[]{'P', 'K', 5, 6}, 0, emptyZip, 0, 4);
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new Buffer().write(emptyZip));
        }
        if (path.equals("/oauth2.0/me")) {
            String token = String.valueOf(url.queryParameter("access_token"));
            return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8")
                    .setBody("callback( {\"client_id\":\"YOUR_QQ_APP_ID\",\"openid\":\"openid-" + token
                            + "\",\"unionid\":\"unionid-" + token + "\"} );\n");
        }
        if (path.startsWith("/audio/")) {
            return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(wav()));
        }
        if (path.startsWith("/h5/")) {
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody(html(path, url.queryParameter("token")));
        }
        return new MockResponse().setResponseCode(404).setBody("not found");
    }

    /** A tiny page: an article or test of the data, or a page named in config.pages; the user's own pages list their items. */
    private String html(String path, String token) {
        String title;
        String text = path;
        synchronized (store) {
            String[] parts = path.split("/");
            JsonObject a = parts.length == 4 && parts[2].matches("article|test")
                    ? store.find("articles", "articleId", parts[3]) : null;
            title = a != null ? Store.s(a, "title") : Store.s(store.cfg().getAsJsonObject("pages"), path);
            if (a != null) {
                text = Store.s(a, "description");
            }
            List<String> mine = mine(path, store.byToken(token));
            if (mine != null) {
                text = mine.isEmpty() ? "暂无记录" : String.join("</p><p>", mine);
            }
        }
        title = title.isEmpty() ? "页面" : title;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
    }

    /** A line for each of the user's coupons, followed consultants, collected articles or trades; null on other pages. */
    private List<String> mine(String path, JsonObject user) {
        String uid = Store.s(user, "uid");
        List<String> lines = new ArrayList<>();
        switch (path) {
            case "/h5/mine/coupon":
                for (JsonObject c : store.where("coupons", "uid", uid)) {
                    String amount = Store.num(c, "type") == 1 ? String.format("￥%.2f", Store.dbl(c, "discountMoney"))
                            : new DecimalFormat("0.#").format(Store.dbl(c, "discount") * 10) + "折";
                    lines.add(Store.s(c, "title") + " " + amount + " 有效期至" + Store.time(Store.num(c, "expireTime"), "yyyy-MM-dd"));
                }
                return lines;
            case "/h5/mine/attention":
                if (user != null) {
                    for (JsonElement tuid : user.getAsJsonArray("focus")) {
                        lines.add(Store.s(store.user(tuid.getAsString()), "nickname"));
                    }
                }
                return lines;
            case "/h5/mine/favorite":
                for (JsonObject a : store.all("articles")) {
                    if (Store.contains(a, "collect", uid)) {
                        lines.add(Store.s(a, "title"));
                    }
                }
                return lines;
            case "/h5/wallet/bill":
                for (JsonObject t : store.where("trades", "uid", uid)) {
                    lines.add(String.format("￥%.2f", Store.dbl(t, "money")) + " "
                            + (Store.s(t, "payChannel").equals("2") ? "微信" : "支付宝") + " "
                            + (Store.num(t, "status") == 1 ? "已支付" : "待支付"));
                }
                return lines;
            default:
                return null;
        }
    }

    /** 0.1 s of silence, 8 kHz 8-bit mono. */
    private static byte[] wav() {
        byte[] b = new byte[44 + 800];
        ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 800)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(800);
        Arrays.fill(b, 44, b.length, (byte) 0x80);
        return b;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) {
                continue;
            }
            try {
                f.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                f.put(pair, "");
            }
        }
        return f;
    }

    /** Runs the server alone: java ... com.brarifen.stub.server.ApiServer [port] [data file] */
    public static void main(String[] args) throws IOException {
        ApiServer s = args.length > 1 ? new ApiServer(args[1]) : new ApiServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
        System.out.println("brarifen.api.url=" + s.apiUrl());
        System.out.println("brarifen.ws.url=" + s.wsUrl().replaceFirst("\\?.*", ""));
    }
}
