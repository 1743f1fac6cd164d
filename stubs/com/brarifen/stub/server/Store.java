/* Stand-in for the app's API server and chat socket (https://api.example/api-uapp/ and the socket.io host of
 * im/ImEngine): the in-memory store. It holds the seed data of stubs/server-data.json as a Gson tree that the
 * handlers read and change (users, tokens, consultants, articles, posts, orders, coupons, chats ...), the SMS codes
 * it issued and the files uploaded to it. Every access goes through this object's lock. */
package com.brarifen.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

public final class Store {

    final JsonObject d;
    final String base;
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();

    Store(String json, String base) {
        this.base = base;
        d = JsonParser.parseString(json.replace("{base}", base)).getAsJsonObject();
    }

    // ---- test hooks -------------------------------------------------------------------------

    /** The SMS code last issued for this phone (null if none). */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    public synchronized double balance(String uid) {
        return dbl(user(uid), "balance");
    }

    /** The live user record (uid, token, phone, balance, ...), or null. */
    public synchronized JsonObject user(String uid) {
        return find("users", "uid", uid);
    }

    public synchronized String token(String uid) {
        return s(user(uid), "token");
    }

    public synchronized List<JsonObject> orders(String uid) {
        return where("orders", "uid", uid);
    }

    public synchronized JsonObject order(String orderId) {
        return find("orders", "orderId", orderId);
    }

    /** The live records of one table of the data file (e.g. "p2pChats", "trades", "coupons"). */
    public synchronized List<JsonObject> list(String name) {
        return all(name);
    }

    // ---- tables -----------------------------------------------------------------------------

    JsonArray arr(String name) {
        JsonArray a = d.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            d.add(name, a);
        }
        return a;
    }

    List<JsonObject> all(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(name)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    JsonObject find(String name, String key, Object value) {
        for (JsonObject o : all(name)) {
            if (s(o, key).equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> where(String name, String key, Object value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (s(o, key).equals(String.valueOf(value))) {
                l.add(o);
            }
        }
        return l;
    }

    long nextId(String name, String key) {
        long max = 0;
        for (JsonObject o : all(name)) {
            max = Math.max(max, o.has(key) ? o.get(key).getAsLong() : 0);
        }
        return max + 1;
    }

    JsonObject byToken(String token) {
        return token == null || token.isEmpty() ? null : find("users", "token", token);
    }

    JsonObject cfg() {
        return d.getAsJsonObject("config");
    }

    String url(String key) {
        return s(cfg().getAsJsonObject("urls"), key);
    }

    /** Per-user marks (read positions, hidden chats, sign-in days ...) kept in the "reads" object. */
    long mark(String key) {
        JsonObject r = d.getAsJsonObject("reads");
        return r.has(key) ? r.get(key).getAsLong() : 0;
    }

    void mark(String key, long value) {
        d.getAsJsonObject("reads").addProperty(key, value);
    }

    String newToken(String uid) {
        return "u" + uid + "-" + Long.toHexString(random.nextLong() & 0xffffffffL);
    }

    // ---- SMS codes --------------------------------------------------------------------------

    String issueSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        lastSms.put(phone, code);
        return code;
    }

    /** A code is good once: a right code is used up, a wrong one leaves it. */
    boolean checkSms(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(sms.get(phone))) {
            return false;
        }
        sms.remove(phone);
        return true;
    }

    // ---- small JSON helpers -----------------------------------------------------------------

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long num(JsonObject o, String k) {
        return (long) dbl(o, k);
    }

    static boolean bool(JsonObject o, String k) {
        String v = s(o, k);
        return v.equals("true") || v.equals("1");
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** obj("a", 1, "b", "x") → {"a":1,"b":"x"} */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    /** A new object with the given keys of o (missing keys are left out). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                r.add(k, o.get(k).deepCopy());
            }
        }
        return r;
    }

    static boolean contains(JsonObject o, String k, Object v) {
        JsonArray a = o.getAsJsonArray(k);
        if (a != null) {
            for (JsonElement e : a) {
                if (e.getAsString().equals(String.valueOf(v))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Adds (on) or removes (off) v in the array o[k]; returns whether it changed. */
    static boolean toggle(JsonObject o, String k, Object v, boolean on) {
        if (!o.has(k)) {
            o.add(k, new JsonArray());
        }
        if (contains(o, k, v) == on) {
            return false;
        }
        JsonArray a = o.getAsJsonArray(k);
        if (on) {
            a.add(el(v));
        } else {
            for (java.util.Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) {
                if (it.next().getAsString().equals(String.valueOf(v))) {
                    it.remove();
                }
            }
        }
        return true;
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static String time(long seconds, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(seconds * 1000));
    }

    static String today() {
        return time(now(), "yyyyMMdd");
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
