/* Stand-in for the app's API server (https://api.example/api-uapp/, UserRepository.UserApiService): the table of
 * path → handler. Each handler reads the form fields of the request (plus the common fields LoggingInterceptor adds:
 * token identifies the user), changes the store and computes the "result" of the code/msg/result envelope.
 * "200" is success, "401" a missing or bad token where one is needed, other codes carry a Chinese msg. */
package com.brarifen.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static com.brarifen.stub.server.Store.*;

final class Api {

    interface Handler {
        Object run(Call c);
    }

    /** One request: its form fields, the user its token names (null if none) and the msg to answer with. */
    static final class Call {
        final Map<String, String> f;
        final JsonObject u;
        String msg = "成功";

        Call(Map<String, String> f, JsonObject u) {
            this.f = f;
            this.u = u;
        }

        String p(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }

        int n(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double m(String k) {
            try {
                return Double.parseDouble(p(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String uid() {
            return s(u, "uid");
        }
    }

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String code, String msg) {
        return new Fail(code, msg);
    }

    static void failIf(boolean bad, String code, String msg) {
        if (bad) {
            throw new Fail(code, msg);
        }
    }

    /** Rows of each list that v1/tch/info shows on a consultant's profile. */
    private static final int ARTICLE_PREVIEW = 4;
    private static final int EVALUATE_PREVIEW = 3;

    private final Store st;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    Api(Store st) {
        this.st = st;
        account();
        content();
        community();
        messages();
        commerce();
    }

    int size() {
        return routes.size();
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** A path that answers without a login (a token, if sent, still names the user). */
    private void free(String path, Handler h) {
        open.add(path);
        routes.put(path, h);
    }

    JsonObject call(String path, Map<String, String> form) {
        synchronized (st) {
            Handler h = routes.get(path);
            if (h == null) {
                return obj("code", "404", "msg", "接口不存在");
            }
            Call c = new Call(form, st.byToken(form.get("token")));
            if (c.u == null && !open.contains(path)) {
                return obj("code", "401", "msg", "登录已失效，请重新登录");
            }
            try {
                Object result = h.run(c);
                JsonObject r = obj("code", "200", "msg", c.msg);
                if (result != null) {
                    r.add("result", el(result));
                }
                return r;
            } catch (Fail e) {
                return obj("code", e.code, "msg", e.getMessage());
            }
        }
    }

    // ---- account ----------------------------------------------------------------------------

    private void account() {
        free("v1/app/onopen", c -> {
            if (c.u != null) {
                c.u.addProperty("lastOpen", now());
                c.u.addProperty("deviceId", c.p("deviceId"));
            }
            return null;
        });
        free("v1/sys/app/lastversion", c -> {
            JsonObject latest = null;
            for (JsonObject v : st.all("appVersions")) {
                if (latest == null || newer(s(v, "version"), s(latest, "version"))) {
                    latest = v;
                }
            }
            failIf(latest == null || !newer(s(latest, "version"), c.p("appVersion")), "411", "已是最新版本");
            return pick(latest, "version", "content", "downloadUrl");
        });
        on("v1/user/logout", c -> {
            c.u.addProperty("token", "out-" + java.util.UUID.randomUUID());
            return null;
        });
        on("v1/user/bind/getui", c -> {
            c.u.addProperty("gtcid", c.p("gtcid"));
            return null;
        });
        on("v1/user/gettoken", c -> {
            failIf(!c.p("usercode").equals(s(c.u, "usercode")), "403", "账号不匹配");
            return obj("token", s(c.u, "token"), "uid", s(c.u, "uid"), "usercode", s(c.u, "usercode"));
        });
        free("v1/user/getinfo", c -> {
            JsonObject u = c.u;
            failIf(u == null && !c.p("token").isEmpty(), "401", "登录已失效，请重新登录");
            if (u == null) {
                String device = c.p("deviceId");
                failIf(device.isEmpty(), "401", "登录已失效，请重新登录");
                u = st.find("users", "guestDevice", device);
                if (u == null) {
                    u = newUser("", "游客");
                    u.addProperty("guestDevice", device);
                }
            }
            if (!c.p("gtcid").isEmpty()) {
                u.addProperty("gtcid", c.p("gtcid"));
            }
            return personal(u);
        });
        free("v1/user/send/smscode", c -> {
            st.issueSms(phone(c.p("phone")));
            c.msg = "发送成功";
            return null;
        });
        free("v1/user/send/logincode", c -> {
            st.issueSms(phone(c.p("phone")));
            c.msg = "发送成功";
            return null;
        });
        free("v1/user/login/account", c -> {
            JsonObject u = st.find("users", "usercode", c.p("usercode"));
            failIf(u == null || s(u, "pwd").isEmpty() || !s(u, "pwd").equals(c.p("pwd")), "400", "账号或密码错误");
            c.msg = "登录成功";
            return personal(u);
        });
        free("v1/user/login/phone", c -> phoneLogin(c, c.p("code")));
        free("v1/user/reg/phonesms", c -> phoneLogin(c, c.p("verifyCode")));
        free("v1/user/login/third", c -> {
            String key = thirdKey(c);
            JsonObject u = null;
            for (JsonObject o : st.all("users")) {
                if (o.has("third") && key.equals(s(o.getAsJsonObject("third"), c.p("thirdType")))) {
                    u = o;
                }
            }
            if (u == null) {
                u = newUser("", c.p("nickname").isEmpty() ? "新用户" : c.p("nickname"));
                u.getAsJsonObject("third").addProperty(c.p("thirdType"), key);
                if (!c.p("avatarUrl").isEmpty()) {
                    u.addProperty("avatar", c.p("avatarUrl"));
                }
                u.addProperty("gender", c.n("gender", 0));
            }
            c.msg = "登录成功";
            return personal(u);
        });
        on("v1/user/bind/third", c -> {
            String key = thirdKey(c);
            for (JsonObject o : st.all("users")) {
                failIf(o != c.u && o.has("third") && key.equals(s(o.getAsJsonObject("third"), c.p("thirdType"))),
                        "400", "该账号已绑定其他用户");
            }
            c.u.getAsJsonObject("third").addProperty(c.p("thirdType"), key);
            c.msg = "绑定成功";
            return null;
        });
        on("v1/user/bind/phone", c -> {
            String phone = phone(c.p("phone"));
            failIf(!st.checkSms(phone, c.p("code")), "6002", "验证码错误");
            JsonObject other = st.find("users", "phone", phone);
            failIf(other != null && other != c.u, "400", "该手机号已绑定其他账号");
            c.u.addProperty("phone", phone);
            c.msg = "绑定成功";
            return null;
        });
        on("v1/user/setpwd", c -> {
            failIf(!c.p("uid").isEmpty() && !c.p("uid").equals(c.uid()), "403", "无权修改该账号");
            failIf(!c.p("pwd").matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}"), "400", "密码需为6-16位字母和数字组合");
            failIf(!c.p("pwd").equals(c.p("verifyPwd")), "400", "两次输入的密码不一致");
            c.u.addProperty("pwd", c.p("pwd"));
            c.msg = "设置成功";
            return null;
        });
        on("v1/user/userinfo", c -> obj("uid", c.uid(), "nickname", s(c.u, "nickname"), "avatar", s(c.u, "avatar"),
                "avatarAuditStatus", 1, "nicknameAuditStatus", 1));
        on("v1/user/change/nickname", c -> {
            String name = c.p("nickname");
            failIf(name.isEmpty() || name.length() > 12, "400", "昵称需为1-12个字符");
            c.u.addProperty("nickname", name);
            c.msg = "修改成功";
            return null;
        });
        on("v1/user/change/avatar", c -> {
            c.u.addProperty("avatar", upload("avatar-" + c.uid(), c.p("avatar")));
            c.msg = "修改成功";
            return null;
        });
        on("v1/user/sys/self", c -> {
            JsonObject menus = obj("userGuide", st.url("userGuide"), "attention", st.url("attention"),
                    "discount", st.url("discount"), "favorite", st.url("favorite"), "appointment", st.url("appointment"));
            return obj("uid", c.uid(), "usercode", s(c.u, "usercode"), "nickname", s(c.u, "nickname"),
                    "avatar", s(c.u, "avatar"), "balance", dbl(c.u, "balance"),
                    "hasSignInHB", bool(st.d.getAsJsonObject("homepage"), "hasSignInHB"), "isSignedInHB", signedIn(c.u),
                    "unbindTip", s(st.cfg(), "unbindTip"), "serviceAgreementUrl", st.url("serviceAgreementUrl"),
                    "bind", obj("phoneBind", !s(c.u, "phone").isEmpty()), "menus", menus);
        });
        on("v1/user/sys/settinginfo", c -> {
            JsonObject third = c.u.getAsJsonObject("third");
            return obj("usercode", s(c.u, "usercode"), "phone", s(c.u, "phone"),
                    "bind", obj("phoneBind", !s(c.u, "phone").isEmpty(), "pwdBind", !s(c.u, "pwd").isEmpty(),
                            "wxBind", third != null && third.has("1"), "qqBind", third != null && third.has("2")),
                    "aboutsUrl", st.url("aboutsUrl"), "privacyAgreementUrl", st.url("privacyAgreementUrl"),
                    "serviceAgreementUrl", st.url("serviceAgreementUrl"));
        });
        on("v1/hb/singin", c -> {
            failIf(signedIn(c.u), "400", "今天已经签到过了");
            String money = s(st.cfg(), "signInMoney");
            c.u.addProperty("signDay", today());
            c.u.addProperty("balance", money(dbl(c.u, "balance") + Double.parseDouble(money)));
            c.msg = "签到成功";
            return obj("money", money);
        });
        on("v1/user/balance", c -> {
            return obj("balance", dbl(c.u, "balance"), "billDetailUrl", st.url("billDetailUrl"),
                    "privacyAgreementUrl", st.url("privacyAgreementUrl"), "serviceAgreementUrl", st.url("serviceAgreementUrl"),
                    "walletProtocolUrl", st.url("walletProtocolUrl"), "bind", obj("phoneBind", !s(c.u, "phone").isEmpty()));
        });
    }

    private Object phoneLogin(Call c, String code) {
        String phone = phone(c.p("phone"));
        failIf(!st.checkSms(phone, code), "6002", "验证码错误");
        JsonObject u = st.find("users", "phone", phone);
        if (u == null) {
            u = newUser(phone, "用户" + phone.substring(7));
        }
        if (!c.p("gtcid").isEmpty()) {
            u.addProperty("gtcid", c.p("gtcid"));
        }
        c.msg = "登录成功";
        return personal(u);
    }

    private static String phone(String phone) {
        failIf(!phone.matches("1\\d{10}"), "400", "请输入正确的手机号");
        return phone;
    }

    /** True when version a (e.g. "2.0.10") is later than b ("2.0.4"); parts compare as numbers. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? versionPart(x[i]) : 0, i < y.length ? versionPart(y[i]) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private static int versionPart(String part) {
        return part.matches("\\d+") ? Integer.parseInt(part) : 0;
    }

    private static String thirdKey(Call c) {
        String key = c.p("unionid").isEmpty() ? c.p("thirdOpenid") : c.p("unionid");
        failIf(key.isEmpty() || !c.p("thirdType").matches("[12]"), "400", "授权信息不完整");
        return key;
    }

    private JsonObject newUser(String phone, String nickname) {
        long uid = st.nextId("users", "uid");
        JsonObject u = obj("uid", uid, "usercode", String.valueOf(9000 + uid), "role", "user", "token",
                st.newToken(String.valueOf(uid)), "phone", phone, "pwd", "", "nickname", nickname,
                "avatar", st.base + "img/avatar/default.png", "gender", 0, "balance", 0.0, "ustatus", 1, "utype", 1,
                "appId", "1", "constellation", "", "ageBracket", "", "signature", "", "focus", new JsonArray(),
                "third", new JsonObject());
        st.arr("users").add(u);
        return u;
    }

    private static JsonObject personal(JsonObject u) {
        JsonObject p = pick(u, "token", "usercode", "nickname", "avatar", "phone", "gender", "balance", "ustatus", "utype",
                "appId", "constellation", "ageBracket", "signature");
        p.addProperty("uid", s(u, "uid"));
        return p;
    }

    private static boolean signedIn(JsonObject u) {
        return today().equals(s(u, "signDay"));
    }

    /** Keeps an uploaded picture (JPEG as hex or base64 text, see ImageUrlUtils) and answers the URL it is served at. */
    private String upload(String name, String data) {
        failIf(data.isEmpty(), "400", "请选择图片");
        byte[] bytes;
        if (data.matches("([0-9a-fA-F]{2})+")) {
            bytes = new byte[data.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
            }
        } else {
            try {
                bytes = java.util.Base64.getMimeDecoder().decode(data);
            } catch (IllegalArgumentException e) {
                bytes = data.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        String path = "/img/upload/" + name + "-" + (st.uploads.size() + 1) + ".jpg";
        st.uploads.put(path, bytes);
        return st.base + path.substring(1);
    }

    // ---- consultants, articles, tests -------------------------------------------------------

    private void content() {
        free("v1/homepage", c -> {
            JsonObject h = st.d.getAsJsonObject("homepage").deepCopy();
            h.addProperty("isSignedIn", c.u != null && signedIn(c.u));
            List<Object> teachers = new ArrayList<>();
            for (JsonObject t : teachers("teacher")) {
                if (bool(t, "recommend")) {
                    JsonObject v = teacherItem(t);
                    v.addProperty("appRecommendText", s(t, "appRecommendText"));
                    teachers.add(v);
                }
            }
            h.add("recommendTeachers", el(teachers));
            h.add("recommendArticles", el(map(recommended("1"), this::articleItem)));
            h.add("recommendTests", el(map(recommended("2"), this::articleItem)));
            return h;
        });
        free("v1/tch/category/list", c -> map(st.all("teacherCategories"), o -> pick(o, "catId", "catName")));
        free("v1/article/category/list", c -> {
            List<JsonObject> l = c.p("positionId").isEmpty() ? st.all("articleCategories")
                    : st.where("articleCategories", "positionId", c.p("positionId"));
            return map(l, o -> pick(o, "catId", "catName", "positionId"));
        });
        free("v2/tch/list", c -> paged("pageItems", byCategory(c.p("catId")), c, this::teacherItem));
        free("v1/tch/list", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : byCategory(c.p("catId"))) {
                if ((!c.p("isExpert").equals("1") || bool(t, "isExpert"))
                        && (!c.p("select").matches("[12]") || s(t, "gender").equals(c.p("select")))) {
                    l.add(t);
                }
            }
            String key = c.p("sort").equals("1") ? "diamondLevel" : c.p("sort").equals("2") ? "visitorCount" : null;
            if (key != null) {
                l.sort((a, b) -> Double.compare(dbl(b, key), dbl(a, key)));
            }
            return paged("pageItems", l, c, this::teacherItem);
        });
        free("v1/tch/search", c -> {
            String k = keyword(c);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : teachers("teacher")) {
                if ((s(t, "nickname") + s(t, "simpleIntro") + s(t, "studioName") + s(t, "tags")).contains(k)) {
                    l.add(t);
                }
            }
            return paged("pageItems", l, c, this::teacherItem);
        });
        free("v1/tch/info", c -> {
            JsonObject t = teacher(c.p("tuid"));
            t.addProperty("visitorCount", num(t, "visitorCount") + 1);
            JsonObject info = teacherItem(t);
            for (String k : new String[]{"intro", "tags", "audioIntro", "backgroundImg", "manualHelpCount",
                    "manualNiceRate", "priceIntro"}) {
                info.add(k, t.get(k).deepCopy());
            }
            info.addProperty("isFocus", c.u != null && contains(c.u, "focus", s(t, "uid")));
            return obj("teacherInfo", info,
                    "articleList", map(first(byAuthor(t, "1"), ARTICLE_PREVIEW), this::articleItem),
                    "testList", map(first(byAuthor(t, "2"), ARTICLE_PREVIEW), this::articleItem),
                    "evaluateList", map(first(evaluations(t), EVALUATE_PREVIEW), this::evaluationItem));
        });
        // The profile appends these pages to the rows v1/tch/info previewed, so they follow on from them.
        free("v1/tch/article/list", c -> {
            JsonObject t = teacher(c.p("tuid"));
            return map(page(after(byAuthor(t, c.p("positionId").isEmpty() ? "1" : c.p("positionId")), ARTICLE_PREVIEW), c),
                    this::articleItem);
        });
        free("v1/tch/evaluate/list", c -> map(page(after(evaluations(teacher(c.p("tuid"))), EVALUATE_PREVIEW), c),
                this::evaluationItem));
        on("v1/user/focus/teacher", c -> {
            JsonObject t = teacher(c.p("tuid"));
            boolean on = !c.p("optType").equals("0");
            toggle(c.u, "focus", num(t, "uid"), on);
            c.msg = on ? "关注成功" : "取消关注成功";
            return null;
        });
        free("v1/tch/appointment/init", c -> obj("backgroundImg", s(st.cfg(), "appointmentBackgroundImg")));
        on("v2/tch/appointment", c -> {
            JsonObject t = c.p("tuid").isEmpty() ? null : teacher(c.p("tuid"));
            return obj("appointmentId", appoint(c, t));
        });
        on("v3/tch/appointment", c -> {
            appoint(c, null);
            c.msg = "预约成功";
            return null;
        });
        free("v1/article/list", c -> {
            List<JsonObject> l = articles(c.p("catId").isEmpty() ? null : "catId", c.p("catId"));
            return paged("pageItems", l, c, this::articleItem);
        });
        free("v1/article/search", c -> {
            String k = keyword(c);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : articles(c.p("positionId").isEmpty() ? null : "positionId", c.p("positionId"))) {
                if ((s(a, "title") + s(a, "description")).contains(k)) {
                    l.add(a);
                }
            }
            return paged("pageItems", l, c, this::articleItem);
        });
        free("v1/article/detail", c -> {
            JsonObject a = st.find("articles", "articleId", c.p("articleId"));
            failIf(a == null, "411", "文章已删除");
            a.addProperty("showViewCount", num(a, "showViewCount") + 1);
            List<JsonObject> cm = articleComments(a);
            int size = c.n("commentSize", 10);
            JsonObject r = articleItem(a);
            r.addProperty("contentUrl", s(a, "h5Url"));
            r.addProperty("shareUrl", s(a, "h5Url"));
            r.addProperty("praiseCount", a.getAsJsonArray("praise").size());
            r.addProperty("commentCount", cm.size());
            r.addProperty("isCollect", c.u != null && contains(a, "collect", c.uid()));
            r.addProperty("isPraise", c.u != null && contains(a, "praise", c.uid()));
            r.add("commentPage", obj("pageItems", map(first(cm, size), o -> articleComment(o, c)),
                    "hasNextPage", cm.size() > size));
            return r;
        });
        free("v1/article/comment/list", c -> {
            JsonObject a = st.find("articles", "articleId", c.p("articleId"));
            failIf(a == null, "411", "文章已删除");
            return paged("pageItems", articleComments(a), c, o -> articleComment(o, c));
        });
        on("v1/article/comment/add", c -> {
            JsonObject a = st.find("articles", "articleId", c.p("articleId"));
            failIf(a == null, "411", "文章已删除");
            JsonObject cm = obj("commentId", st.nextId("articleComments", "commentId"), "articleId", num(a, "articleId"),
                    "uid", num(c.u, "uid"), "comment", text(c.p("comment"), "评论"), "commentTime", now(),
                    "praise", new JsonArray(), "replyNickname", "", "replyAvatar", "", "replyContent", "", "replyTime", 0);
            st.arr("articleComments").add(cm);
            c.msg = "评论成功";
            return articleComment(cm, c);
        });
        on("v1/article/comment/delete", c -> {
            JsonObject cm = st.find("articleComments", "commentId", c.p("commentId"));
            failIf(cm == null || !s(cm, "uid").equals(c.uid()), "404", "评论不存在");
            st.arr("articleComments").remove(cm);
            c.msg = "删除成功";
            return null;
        });
        on("v1/article/comment/praise", c -> praiseComment(c, true));
        on("v1/article/comment/unpraise", c -> praiseComment(c, false));
        free("v1/article/share", c -> {
            JsonObject a = article(c.p("articleId"));
            a.addProperty("shareCount", num(a, "shareCount") + 1);
            return obj("shareCount", num(a, "shareCount"), "shareUrl", s(a, "h5Url"), "title", s(a, "title"));
        });
        on("v1/article/behavior", c -> {
            JsonObject a = article(c.p("articleId"));
            boolean on = !c.p("optType").equals("0");
            String type = c.p("behaviorType");
            if (type.equals("1") || type.equals("3")) {
                toggle(a, type.equals("1") ? "collect" : "praise", c.uid(), on);
                c.msg = type.equals("1") ? (on ? "收藏成功" : "取消收藏") : (on ? "点赞成功" : "取消点赞");
            } else if (type.equals("2")) {
                a.addProperty("showViewCount", num(a, "showViewCount") + 1);
            } else {
                throw fail("400", "不支持的操作");
            }
            return null;
        });
    }

    private List<JsonObject> teachers(String role) {
        return st.where("users", "role", role);
    }

    private JsonObject teacher(String tuid) {
        JsonObject t = st.find("users", "uid", tuid);
        failIf(t == null || !(s(t, "role").equals("teacher") || s(t, "role").equals("assistant")), "404", "老师不存在");
        return t;
    }

    private List<JsonObject> byCategory(String catId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : teachers("teacher")) {
            if (catId.isEmpty() || catId.equals("0") || contains(t, "catIds", catId)) {
                l.add(t);
            }
        }
        return l;
    }

    private JsonObject teacherItem(JsonObject t) {
        JsonObject v = pick(t, "nickname", "avatar", "gender", "diamondLevel", "simpleIntro", "studioName", "isExpert");
        v.addProperty("tuid", num(t, "uid"));
        v.addProperty("isWork", bool(t, "isWork"));
        v.addProperty("isBusy", bool(t, "isBusy"));
        return v;
    }

    private static String keyword(Call c) {
        failIf(c.p("keyword").isEmpty(), "400", "请输入搜索内容");
        return c.p("keyword");
    }

    private JsonObject article(String id) {
        JsonObject a = st.find("articles", "articleId", id);
        failIf(a == null, "404", "文章不存在");
        return a;
    }

    /** Articles (positionId 1) and tests (2), newest first, optionally filtered by one field. */
    private List<JsonObject> articles(String key, String value) {
        List<JsonObject> l = key == null ? st.all("articles") : st.where("articles", key, value);
        newestFirst(l, "updateTime");
        return l;
    }

    private List<JsonObject> recommended(String positionId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : articles("positionId", positionId)) {
            if (bool(a, "recommend")) {
                l.add(a);
            }
        }
        return l;
    }

    private List<JsonObject> byAuthor(JsonObject t, String positionId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : articles("positionId", positionId)) {
            if (s(a, "tuid").equals(s(t, "uid"))) {
                l.add(a);
            }
        }
        return l;
    }

    private JsonObject articleItem(JsonObject a) {
        JsonObject v = pick(a, "articleId", "positionId", "title", "cover", "description", "h5Url", "showViewCount",
                "showTestCount", "totalQuestion", "price", "updateTime");
        v.addProperty("categoryId", num(a, "catId"));
        v.addProperty("showCommentCount", st.where("articleComments", "articleId", s(a, "articleId")).size());
        v.addProperty("showPraiseCount", a.getAsJsonArray("praise").size());
        v.addProperty("showCollectionCount", a.getAsJsonArray("collect").size());
        v.addProperty("showShareCount", num(a, "shareCount"));
        v.addProperty("isRecommend", bool(a, "recommend") ? 1 : 0);
        return v;
    }

    private List<JsonObject> articleComments(JsonObject a) {
        List<JsonObject> l = st.where("articleComments", "articleId", s(a, "articleId"));
        newestFirst(l, "commentTime");
        return l;
    }

    private JsonObject articleComment(JsonObject cm, Call c) {
        JsonObject u = st.user(s(cm, "uid"));
        JsonObject v = pick(cm, "commentId", "comment", "commentTime", "replyNickname", "replyAvatar", "replyContent",
                "replyTime");
        v.addProperty("uid", s(cm, "uid"));
        v.addProperty("nickname", s(u, "nickname"));
        v.addProperty("avatar", s(u, "avatar"));
        v.addProperty("praiseCount", cm.getAsJsonArray("praise").size());
        v.addProperty("praise", c.u != null && contains(cm, "praise", c.uid()));
        return v;
    }

    private Object praiseComment(Call c, boolean on) {
        JsonObject cm = st.find("articleComments", "commentId", c.p("commentId"));
        failIf(cm == null, "404", "评论不存在");
        toggle(cm, "praise", c.uid(), on);
        c.msg = on ? "点赞成功" : "取消点赞";
        return obj("praiseCount", cm.getAsJsonArray("praise").size());
    }

    private List<JsonObject> evaluations(JsonObject t) {
        List<JsonObject> l = st.where("evaluations", "tuid", s(t, "uid"));
        newestFirst(l, "evaluateTime");
        return l;
    }

    private JsonObject evaluationItem(JsonObject e) {
        JsonObject u = st.user(s(e, "uid"));
        JsonObject v = pick(e, "evaluateId", "serviceType", "satisficing", "attitudeStar", "abilityStar", "speedStar",
                "evaluateTime", "content", "evalTags");
        v.addProperty("uid", s(e, "uid"));
        v.addProperty("nickname", s(u, "nickname"));
        v.addProperty("avatar", s(u, "avatar"));
        return v;
    }

    private long appoint(Call c, JsonObject t) {
        String phone = phone(c.p("phone"));
        failIf(!st.checkSms(phone, c.p("code")), "6002", "验证码错误");
        long id = st.nextId("appointments", "appointmentId");
        st.arr("appointments").add(obj("appointmentId", id, "uid", num(c.u, "uid"), "tuid", t == null ? 0 : num(t, "uid"),
                "phone", phone, "appointmentTime", c.p("appointmentTime"), "content", c.p("content"), "createTime", now()));
        return id;
    }

    // ---- posts and their comments -----------------------------------------------------------

    private void community() {
        free("v1/posts/list", c -> paged("list", posts(c.p("postsType"), null), c, p -> postItem(p, c)));
        on("v1/posts/uplist", c -> {
            c.u.addProperty("postsReadTime", now());
            return paged("list", posts(c.p("postsType"), c.uid()), c, p -> postItem(p, c));
        });
        on("v1/posts/unread", c -> {
            int n = 0;
            for (JsonObject p : posts(c.p("postsType"), c.uid())) {
                for (JsonObject cm : postComments(p)) {
                    if (!s(cm, "uid").equals(c.uid()) && num(cm, "createTime") > num(c.u, "postsReadTime")) {
                        n++;
                    }
                }
            }
            return obj("unreadNum", n);
        });
        on("v1/posts/add", c -> {
            failIf(!c.p("postsType").matches("[12]"), "400", "帖子类型错误");
            long id = st.nextId("posts", "postsId");
            st.arr("posts").add(obj("postsId", id, "postsType", c.n("postsType", 1), "uid", num(c.u, "uid"),
                    "content", text(c.p("postsContent"), "内容"), "createTime", now(), "likes", new JsonArray()));
            c.msg = "发帖成功";
            return obj("postsId", id);
        });
        free("v1/posts/detail", c -> {
            JsonObject p = post(c.p("postsId"));
            JsonObject v = postItem(p, c);
            v.add("commentList", obj("list", map(first(postComments(p), 10), this::commentItem)));
            return v;
        });
        on("v1/posts/del", c -> {
            JsonObject p = post(c.p("postsId"));
            failIf(!s(p, "uid").equals(c.uid()), "403", "只能删除自己的帖子");
            st.arr("posts").remove(p);
            for (JsonObject cm : postComments(p)) {
                st.arr("comments").remove(cm);
            }
            c.msg = "删除成功";
            return null;
        });
        on("v1/comment/add", c -> {
            JsonObject p = post(c.p("sourceId"));
            long id = st.nextId("comments", "commentId");
            st.arr("comments").add(obj("commentId", id, "sourceId", num(p, "postsId"), "commentType", num(p, "postsType"),
                    "uid", num(c.u, "uid"), "content", text(c.p("content"), "评论"), "createTime", now()));
            c.msg = "评论成功";
            return obj("commentId", id);
        });
        free("v1/comment/list", c -> paged("list", postComments(post(c.p("sourceId"))), c, this::commentItem));
        on("v1/like/switch", c -> {
            JsonObject p = post(c.p("sourceId"));
            boolean on = !contains(p, "likes", c.uid());
            toggle(p, "likes", num(c.u, "uid"), on);
            c.msg = on ? "点赞成功" : "取消点赞";
            return obj("action", on ? 1 : 0, "praiseCount", p.getAsJsonArray("likes").size());
        });
    }

    private JsonObject post(String id) {
        JsonObject p = st.find("posts", "postsId", id);
        failIf(p == null, "404", "帖子不存在");
        return p;
    }

    private List<JsonObject> posts(String type, String uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : st.all("posts")) {
            if ((type.isEmpty() || s(p, "postsType").equals(type)) && (uid == null || s(p, "uid").equals(uid))) {
                l.add(p);
            }
        }
        newestFirst(l, "createTime");
        return l;
    }

    private List<JsonObject> postComments(JsonObject p) {
        List<JsonObject> l = st.where("comments", "sourceId", s(p, "postsId"));
        newestFirst(l, "createTime");
        return l;
    }

    private JsonObject postItem(JsonObject p, Call c) {
        JsonObject u = st.user(s(p, "uid"));
        List<JsonObject> cm = postComments(p);
        JsonObject v = pick(p, "postsId", "postsType", "content", "createTime");
        v.addProperty("uid", s(p, "uid"));
        v.addProperty("nickname", s(u, "nickname"));
        v.addProperty("avatar", s(u, "avatar"));
        v.addProperty("createTimeStr", time(num(p, "createTime"), "yyyy-MM-dd HH:mm"));
        v.addProperty("praiseCount", p.getAsJsonArray("likes").size());
        v.addProperty("isLike", c.u != null && contains(p, "likes", c.uid()) ? "1" : "0");
        v.addProperty("totalCommentCount", cm.size());
        v.add("commentList", obj("list", map(first(cm, 3), this::commentItem)));
        return v;
    }

    private JsonObject commentItem(JsonObject cm) {
        JsonObject u = st.user(s(cm, "uid"));
        String role = s(u, "role");
        JsonObject v = pick(cm, "commentId", "sourceId", "content", "createTime");
        v.addProperty("fromUid", s(cm, "uid"));
        v.addProperty("fnickname", s(u, "nickname"));
        v.addProperty("favatar", s(u, "avatar"));
        v.addProperty("fidentity", role.equals("teacher") ? 2 : role.equals("assistant") ? 3 : 1);
        v.addProperty("createTimeStr", time(num(cm, "createTime"), "yyyy-MM-dd HH:mm"));
        return v;
    }

    // ---- messages, notices, chat list, feedback ---------------------------------------------

    private void messages() {
        on("v1/msg/unread/num", c -> counters(c.uid()));
        on("v2/msg/chatlist", c -> {
            JsonObject r = counters(c.uid());
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject item : conversations(c.uid())) {
                if (num(item, "chatTime") > c.n("limitTime", 0)) {
                    l.add(item);
                }
            }
            r.add("chatList", el(first(l, c.n("limitSize", 20))));
            r.add("advertList", st.arr("messageAdverts").deepCopy());
            return r;
        });
        on("v1/msg/chat/delete", c -> {
            String other = c.p("msgId");
            long last = 0;
            for (JsonObject m : st.where("p2pChats", "p2p_id", Chat.pid(c.uid(), other))) {
                last = Math.max(last, num(m, "chat_id"));
            }
            st.mark("hide:" + c.uid() + ":" + other, last);
            c.msg = "删除成功";
            return null;
        });
        on("v1/msg/order", c -> notices(c, "orderMsgs", "createTime", "order"));
        on("v1/msg/official", c -> notices(c, "officialMsgs", "updateTime", "official"));
        on("v1/msg/systemmsgs", c -> notices(c, "systemMsgs", "updateTime", "sys"));
        on("v1/msg/kefu/init", c -> {
            JsonObject k = st.user(s(st.cfg(), "kefuUid"));
            return obj("kefuUid", s(k, "uid"), "nickname", s(k, "nickname"), "avatar", s(k, "avatar"),
                    "quickEntryList", st.arr("kefuQuickEntries").deepCopy());
        });
        free("v1/msg/emoticonlist", c -> {
            JsonObject e = st.d.getAsJsonObject("emoji");
            failIf(c.p("lastUpdateTime").equals(s(e, "lastUpdateTime")), "8001", "表情无更新");
            return e.deepCopy();
        });
        on("v1/msg/upload/pic", c -> obj("picUrl", upload("msg-" + c.uid(), c.p("msgPic"))));
        on("v1/msg/userlinkmans", c -> {
            Set<String> ids = new java.util.LinkedHashSet<>();
            for (JsonObject item : conversations(c.uid())) {
                ids.add(s(item, "msgObjId"));
            }
            for (JsonObject o : st.orders(c.uid())) {
                ids.add(s(o, "tuid"));
            }
            List<JsonObject> l = new ArrayList<>();
            for (String id : ids) {
                JsonObject t = st.user(id);
                String role = s(t, "role");
                if (role.equals("teacher") || role.equals("assistant")) {
                    l.add(obj("tuid", id, "teacherName", s(t, "nickname"), "teacherAvatar", s(t, "avatar"),
                            "isAssistant", role.equals("assistant") ? 1 : 0));
                }
            }
            return page(l, c);
        });
        free("v1/suggest/tags", c -> map(st.where("suggestTags", "tagType", c.p("tagType")), o -> pick(o, "tagId", "tagName")));
        on("v1/suggest/feedback/add", c -> feedback(c, null));
        on("v1/suggest/complaint/add", c -> feedback(c, teacher(c.p("tuid"))));
    }

    /** The chat-list rows (XMMsgDB) of one user: one per counterpart, newest first. */
    private List<JsonObject> conversations(String uid) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject m : st.all("p2pChats")) {
            String other = s(m, "uid").equals(uid) ? s(m, "touid") : s(m, "touid").equals(uid) ? s(m, "uid") : null;
            if (other != null && !contains(m, "del", uid)) {
                last.put(other, m);
            }
        }
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : last.entrySet()) {
            JsonObject m = e.getValue();
            if (num(m, "chat_id") <= st.mark("hide:" + uid + ":" + e.getKey())) {
                continue;
            }
            JsonObject t = st.user(e.getKey());
            l.add(obj("msgId", Long.parseLong(e.getKey()), "chatType", 1, "nickname", s(t, "nickname"),
                    "avatar", s(t, "avatar"), "content", s(m, "p2p_type").equals("9") ? "[图片]" : s(m, "content"),
                    "chatTime", num(m, "create_time"), "unreadNum", unread(uid, e.getKey()), "msgObjId", e.getKey(),
                    "isAssistant", s(t, "role").equals("assistant") ? 1 : 0));
        }
        newestFirst(l, "chatTime");
        return l;
    }

    private int unread(String uid, String other) {
        String pid = Chat.pid(uid, other);
        int n = 0;
        for (JsonObject m : st.where("p2pChats", "p2p_id", pid)) {
            if (s(m, "uid").equals(other) && num(m, "chat_id") > st.mark("p2p:" + pid + ":" + uid) && !contains(m, "del", uid)) {
                n++;
            }
        }
        return n;
    }

    private JsonObject counters(String uid) {
        int chat = 0;
        List<JsonObject> convs = conversations(uid);
        for (JsonObject item : convs) {
            chat += num(item, "unreadNum");
        }
        int kefu = 0;
        for (JsonObject m : st.where("kefuChats", "u_uid", uid)) {
            if (!s(m, "uid").equals(uid) && num(m, "chat_id") > st.mark("kefu:" + uid + ":user")) {
                kefu++;
            }
        }
        int order = newNotices(uid, "orderMsgs", "createTime", "order");
        int official = newNotices(uid, "officialMsgs", "updateTime", "official");
        int sys = newNotices(uid, "systemMsgs", "updateTime", "sys");
        return obj("linkManNum", convs.size(), "chatMsgNum", chat, "kefuMsgNum", kefu, "orderMsgNum", order,
                "officialMsgNum", official, "sysMsgNum", sys, "allMsgNum", chat + kefu + order + official + sys);
    }

    /** Notices of one kind meant for this user (uid absent or 0 means everybody), newest first. */
    private List<JsonObject> noticesFor(String uid, String table, String timeKey) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : st.all(table)) {
            if (s(n, "uid").isEmpty() || s(n, "uid").equals("0") || s(n, "uid").equals(uid)) {
                l.add(n);
            }
        }
        l.sort((a, b) -> Long.compare(num(b, timeKey), num(a, timeKey)));
        return l;
    }

    private int newNotices(String uid, String table, String timeKey, String kind) {
        int n = 0;
        for (JsonObject o : noticesFor(uid, table, timeKey)) {
            if (num(o, timeKey) > st.mark("read:" + kind + ":" + uid)) {
                n++;
            }
        }
        return n;
    }

    /** A page of notices older than limitTime (0 = newest); readTime is when the user had read this kind before. */
    private Object notices(Call c, String table, String timeKey, String kind) {
        long limitTime = c.n("limitTime", 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : noticesFor(c.uid(), table, timeKey)) {
            if (limitTime <= 0 || num(n, timeKey) < limitTime) {
                l.add(pick(n, "subject", "content", timeKey, "jumpType", "jumpUrl"));
            }
        }
        if (limitTime <= 0) {
            st.mark("before:" + kind + ":" + c.uid(), st.mark("read:" + kind + ":" + c.uid()));
            st.mark("read:" + kind + ":" + c.uid(), now());
        }
        return obj("readTime", st.mark("before:" + kind + ":" + c.uid()), "msgList", first(l, c.n("limitSize", 10)));
    }

    private Object feedback(Call c, JsonObject t) {
        failIf(c.p("problem").isEmpty() && c.p("tagIds").isEmpty(), "400", "请选择问题类型或填写描述");
        st.arr("feedback").add(obj("uid", num(c.u, "uid"), "kind", t == null ? "feedback" : "complaint",
                "tuid", t == null ? 0 : num(t, "uid"), "tagIds", c.p("tagIds"), "tagTexts", c.p("tagTexts"),
                "problem", c.p("problem"), "pics", c.p("pics"), "createTime", now()));
        c.msg = t == null ? "反馈成功" : "投诉成功";
        return null;
    }

    // ---- services, orders, coupons, payment, recharge, evaluation ---------------------------

    private void commerce() {
        on("v2/service/init", c -> {
            JsonObject t = teacher(c.p("tuid"));
            c.u.addProperty("serviceTuid", s(t, "uid"));
            JsonObject a = c.p("needAllotAssistant").equals("1") && num(t, "assistantUid") > 0
                    ? st.user(s(t, "assistantUid")) : null;
            int chatMin = 0;
            int voiceMin = 0;
            for (JsonObject o : activeOrders(c.uid(), s(t, "uid"))) {
                if (num(o, "serviceType") % 2 == 1) {
                    chatMin += num(o, "duration");
                } else {
                    voiceMin += num(o, "duration");
                }
            }
            List<JsonObject> ev = evaluations(t);
            int good = 0;
            for (JsonObject e : ev) {
                good += num(e, "satisficing") == 3 ? 1 : 0;
            }
            double minPrice = Double.MAX_VALUE;
            for (JsonObject sv : st.all("services")) {
                minPrice = Math.min(minPrice, dbl(sv, "unitPrice"));
            }
            return obj("tuid", num(t, "uid"), "nickname", s(t, "nickname"), "avatar", s(t, "avatar"),
                    "studioId", num(t, "studioId"), "studioName", s(t, "studioName"), "minPrice", minPrice,
                    "goodEvalRate", ev.isEmpty() ? 100 : good * 100 / ev.size(), "commentCount", ev.size(),
                    "visitorCount", num(t, "visitorCount"), "isBusy", bool(t, "isBusy"), "isWork", bool(t, "isWork"),
                    "isFocus", contains(c.u, "focus", s(t, "uid")), "chatDuration", chatMin, "voiceDuration", voiceMin,
                    "isFirstOrder", firstOrder(c.uid()) ? 1 : 0, "firstOrderRewardMin", num(st.cfg(), "firstOrderRewardMin"),
                    "disableChat", 0, "disableVoice", voiceMin > 0 ? 0 : 1,
                    "inServiceType", chatMin + voiceMin == 0 ? "0" : voiceMin > 0 ? "2" : "1", "inVioce", "0",
                    "chatHelpUrl", st.url("chatHelpUrl"), "chatHelpTitle", s(st.cfg(), "chatHelpTitle"),
                    "allotAssistantId", a == null ? 0 : num(a, "uid"), "allotAssistantName", s(a, "nickname"),
                    "allotAssistantAvatar", s(a, "avatar"), "hasInServiceOrder", chatMin + voiceMin > 0 ? 1 : 0);
        });
        free("v1/service/list", c -> {
            if (!c.p("tuid").isEmpty() && c.u != null) {
                c.u.addProperty("serviceTuid", s(teacher(c.p("tuid")), "uid"));
            }
            JsonObject r = obj("isFirstOrder", c.u != null && firstOrder(c.uid()) ? 1 : 0,
                    "firstOrderRewardMin", num(st.cfg(), "firstOrderRewardMin"),
                    "dealproUrl", st.url("dealproUrl"), "privateproUrl", st.url("privateproUrl"));
            for (String kind : new String[]{"chat", "voice", "chatCombo", "voiceCombo"}) {
                r.add(kind, el(map(st.where("services", "kind", kind), sv -> {
                    JsonObject v = pick(sv, "id", "title", "serviceType", "unitPrice", "unitDuration", "currentPrice",
                            "discount", "expireUnitTime");
                    v.addProperty("select", false);
                    return v;
                })));
            }
            return r;
        });
        on("v1/service/order/coupon/list", c -> {
            // serviceType "0" (or none) lists every usable coupon, another value only the coupons for that kind of
            // purchase (a coupon without serviceType serves all); discountMoney is what the coupon takes off money
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject cp : usableCoupons(c.uid(), c.m("money"))) {
                if (c.n("serviceType", 0) != 0 && num(cp, "serviceType") != 0 && num(cp, "serviceType") != c.n("serviceType", 0)) {
                    continue;
                }
                JsonObject v = pick(cp, "receiveId", "couponId", "type", "title", "intro", "discount", "minMoney",
                        "effectTime", "expireTime");
                v.addProperty("discountMoney", couponOff(cp, c.m("money")));
                v.addProperty("select", false);
                l.add(v);
            }
            return l;
        });
        on("v2/service/order/list", c -> {
            List<JsonObject> l = st.orders(c.uid());
            newestFirst(l, "createTime");
            return map(page(l, c), this::orderItem);
        });
        on("v2/service/order/detail", c -> orderItem(myOrder(c, c.p("orderId"))));
        on("v1/service/order/paydetail", c -> {
            JsonObject o = myOrder(c, c.p("orderId"));
            failIf(!c.p("payId").isEmpty() && !c.p("payId").equals(s(o, "recordId")), "404", "支付记录不存在");
            return orderItem(o);
        });
        on("v1/service/order/cancel", c -> {
            JsonObject o = myOrder(c, c.p("orderId"));
            failIf(dbl(o, "paidTotalMoney") > 0 || num(o, "servStatus") != 0, "400", "订单已支付或已开始，无法取消");
            o.addProperty("servStatus", 4);
            o.addProperty("payStatus", 2);
            notice(o, "订单已取消", "您的订单" + s(o, "orderNo") + "已取消");
            c.msg = "取消成功";
            return null;
        });
        on("v2/service/order/purchase", c -> {
            boolean existing = !c.p("payId").isEmpty() || c.m("payMoney") > 0;
            JsonObject o = existing ? myOrder(c, c.p("orderId")) : newOrder(c);
            double due = remaining(o);
            failIf(due <= 0.001 || num(o, "servStatus") == 4, "400", "订单已支付或已关闭");
            JsonObject coupon = null;
            double off = 0;
            if (!c.p("receiveId").isEmpty() && !c.p("receiveId").equals("0")) {   // "0": no coupon
                coupon = st.find("coupons", "receiveId", c.p("receiveId"));
                failIf(coupon == null || !usableCoupons(c.uid(), due).contains(coupon), "400", "优惠券不可用");
                off = couponOff(coupon, due);
            }
            double pay = money(due - off);
            double fromBalance = money(Math.min(Math.min(c.m("balance"), dbl(c.u, "balance")), pay));
            String channel = c.p("payChannel");
            failIf(pay - fromBalance > 0.001 && !channel.matches("[12]"), "402", "余额不足，请选择其他支付方式");
            if (!existing) {
                st.arr("orders").add(o);
                notice(o, "订单已创建", "您的订单" + s(o, "orderNo") + "已创建，待支付" + s(o, "totalMoney") + "元");
            }
            if (pay - fromBalance <= 0.001) {
                c.u.addProperty("balance", money(dbl(c.u, "balance") - pay));
                o.addProperty("accountMoney", money(dbl(o, "accountMoney") + pay));
                if (coupon != null) {
                    coupon.addProperty("used", true);
                    o.addProperty("discountMoney", money(dbl(o, "discountMoney") + off));
                    o.addProperty("couponId", num(coupon, "couponId"));
                }
                paid(o, pay);
                c.msg = "支付成功";
                return obj("orderId", s(o, "orderId"), "orderCode", s(o, "orderNo"), "prepayParam", "");
            }
            JsonObject trade = trade(c.u, "1", s(o, "orderId"), money(pay - fromBalance), channel);
            trade.addProperty("balance", fromBalance);
            trade.addProperty("discount", off);
            trade.addProperty("receiveId", c.p("receiveId"));
            return obj("orderId", s(o, "orderId"), "orderCode", s(trade, "tradeNo"), "prepayParam", s(trade, "prepayParam"));
        });
        on("v1/service/order/pay", c -> {
            JsonObject o = myOrder(c, c.p("orderId"));
            double due = remaining(o);
            failIf(due <= 0.001 || num(o, "servStatus") == 4, "400", "订单已支付或已关闭");
            failIf(!c.p("payChannel").matches("[12]"), "400", "请选择支付方式");
            JsonObject trade = trade(c.u, "1", s(o, "orderId"), due, c.p("payChannel"));
            return obj("orderCode", s(trade, "tradeNo"), "prepayParam", s(trade, "prepayParam"));
        });
        free("v1/recharge/init", c -> obj("moneyList", st.cfg().getAsJsonArray("rechargeMoney").deepCopy(),
                "agreementUrl", st.url("rechargeAgreementUrl"), "balance", c.u == null ? 0 : dbl(c.u, "balance")));
        on("v1/recharge/submit", c -> {
            failIf(c.m("money") <= 0 || c.m("money") > 50000, "400", "请输入正确的充值金额");
            failIf(!c.p("payChannel").matches("[12]"), "400", "请选择支付方式");
            JsonObject trade = trade(c.u, "2", "", money(c.m("money")), c.p("payChannel"));
            return obj("tradeNo", s(trade, "tradeNo"), "prepayParam", s(trade, "prepayParam"));
        });
        free("alipay/checkstatus", this::checkStatus);
        free("wxpay/checkstatus", this::checkStatus);
        free("v1/service/evaluate/init", c -> obj("tagList", map(st.all("evaluateTags"), o -> pick(o, "tagId", "tagName"))));
        on("v1/tch/evaluate", c -> {
            JsonObject t = teacher(c.p("tuid"));
            return evaluate(c, t, 0, 0);
        });
        on("v1/service/evaluate/expend", c -> {
            JsonObject o = myOrder(c, c.p("expendId"));
            failIf(bool(o, "evaluated"), "400", "该订单已评价");
            evaluate(c, teacher(s(o, "tuid")), num(o, "serviceType"), num(o, "orderId"));
            o.addProperty("evaluated", true);
            return null;
        });
    }

    private List<JsonObject> activeOrders(String uid, String tuid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.orders(uid)) {
            if ((tuid == null || s(o, "tuid").equals(tuid)) && num(o, "payStatus") == 1 && num(o, "servStatus") <= 1) {
                l.add(o);
            }
        }
        return l;
    }

    private boolean firstOrder(String uid) {
        for (JsonObject o : st.orders(uid)) {
            if (dbl(o, "paidTotalMoney") > 0) {
                return false;
            }
        }
        return true;
    }

    private List<JsonObject> usableCoupons(String uid, double money) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject cp : st.where("coupons", "uid", uid)) {
            if (!bool(cp, "used") && num(cp, "effectTime") <= now() && num(cp, "expireTime") > now()
                    && money >= dbl(cp, "minMoney")) {
                l.add(cp);
            }
        }
        return l;
    }

    /** What a coupon takes off an amount: type 1 a sum of money, otherwise a rate (discount 0.9 pays 90%). */
    private static double couponOff(JsonObject coupon, double amount) {
        return money(Math.min(amount, num(coupon, "type") == 1 ? dbl(coupon, "discountMoney")
                : amount * (1 - dbl(coupon, "discount"))));
    }

    private JsonObject myOrder(Call c, String orderId) {
        JsonObject o = st.order(orderId);
        failIf(o == null || !s(o, "uid").equals(c.uid()), "404", "订单不存在");
        return o;
    }

    /** A new unpaid order (not stored yet) for the service package named by orderId; the amount is read from what
     * the app pays from the balance, the consultant is the one whose services the user last looked at. */
    private JsonObject newOrder(Call c) {
        JsonObject sv = st.find("services", "id", c.p("orderId"));
        failIf(sv == null, "404", "服务不存在");
        // a package with a discount sells at its currentPrice, unitPrice being the price before the discount
        double unit = dbl(sv, "currentPrice") > 0 ? dbl(sv, "currentPrice") : dbl(sv, "unitPrice");
        // Paid from the balance alone, the app sends amount × unit price − coupon as "balance".
        int amount = c.p("payChannel").matches("[12]") ? 1
                : (int) Math.max(1, Math.ceil((c.m("balance") + c.m("discount")) / unit - 0.001));
        double total = unit * amount;
        String rule = "";
        // the first-order minutes come off a service sold without a discount, as the app prices it
        if (firstOrder(c.uid()) && dbl(sv, "discount") <= 0 && num(sv, "unitDuration") > 0) {
            total = Math.max(0, total - unit / num(sv, "unitDuration") * num(st.cfg(), "firstOrderRewardMin"));
            rule = "（首单优惠" + num(st.cfg(), "firstOrderRewardMin") + "分钟）";
        }
        JsonObject t = st.user(s(c.u, "serviceTuid"));
        long id = Math.max(st.nextId("orders", "orderId"), 5001);
        long duration = num(sv, "unitDuration") * amount;
        JsonObject o = obj("orderId", id, "orderNo", "XM" + time(now(), "yyyyMMdd") + String.format("%04d", id % 10000),
                "uid", num(c.u, "uid"), "tuid", t == null ? 0 : num(t, "uid"),
                "assistantUid", t == null ? 0 : num(t, "assistantUid"), "serviceId", s(sv, "id"),
                "serviceType", num(sv, "serviceType"), "title", s(sv, "title"), "amount", amount, "duration", duration,
                "totalMoney", money(total), "paidTotalMoney", 0.0, "accountMoney", 0.0, "rechargeMoney", 0.0,
                "discountMoney", 0.0, "couponId", 0, "payStatus", 0, "servStatus", 0, "createTime", now(),
                "startTime", 0, "endTime", 0, "intro", s(sv, "title") + " " + duration + "分钟" + rule,
                "recordId", 7000 + id);
        return o;
    }

    /** What is still to pay: total less what was paid and what coupons took off. */
    private static double remaining(JsonObject o) {
        return money(dbl(o, "totalMoney") - dbl(o, "paidTotalMoney") - dbl(o, "discountMoney"));
    }

    private void paid(JsonObject o, double amount) {
        o.addProperty("paidTotalMoney", money(dbl(o, "paidTotalMoney") + amount));
        boolean full = remaining(o) <= 0.001;
        o.addProperty("payStatus", full ? 1 : 3);
        if (full && num(o, "startTime") == 0) {
            o.addProperty("startTime", now());
            o.addProperty("endTime", now() + 30 * 86400);
        }
        notice(o, "订单支付成功", "您的订单" + s(o, "orderNo") + "已支付" + money(amount) + "元");
    }

    private void notice(JsonObject o, String subject, String content) {
        st.arr("orderMsgs").add(obj("uid", num(o, "uid"), "subject", subject, "content", content, "createTime", now()));
    }

    private JsonObject orderItem(JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject t = st.user(s(o, "tuid"));
        JsonObject a = st.user(s(o, "assistantUid"));
        JsonObject u = st.user(s(o, "uid"));
        double total = dbl(o, "totalMoney");
        v.addProperty("orderId", s(o, "orderId"));
        v.addProperty("tuid", s(o, "tuid"));
        v.addProperty("orderCode", s(o, "orderNo"));
        v.addProperty("payRate", total <= 0 ? 100 : (int) Math.round((total - remaining(o)) * 100 / total));
        v.addProperty("payTotalMoney", remaining(o));
        v.addProperty("status", num(o, "servStatus"));
        v.addProperty("orderTime", num(o, "createTime"));
        v.addProperty("expireTime", num(o, "endTime"));
        v.addProperty("isInExpire", num(o, "endTime") > 0 && num(o, "endTime") < now() ? 1 : 0);
        v.addProperty("couponExpire", false);
        v.addProperty("appId", "1");
        v.addProperty("tchAvatar", s(t, "avatar"));
        v.addProperty("tchNickname", s(t, "nickname"));
        v.addProperty("teacherName", s(t, "nickname"));
        v.addProperty("assistantName", s(a, "nickname"));
        v.addProperty("userName", s(u, "nickname"));
        v.addProperty("privacyAgreementUrl", st.url("privacyAgreementUrl"));
        v.addProperty("serviceAgreementUrl", st.url("serviceAgreementUrl"));
        return v;
    }

    /** A payment to be made outside (Alipay "1" / WeChat "2"); no payment service is here, so it stays unpaid. */
    private JsonObject trade(JsonObject user, String orderType, String orderId, double money, String channel) {
        String no = "T" + time(now(), "yyyyMMddHHmmss") + (st.arr("trades").size() + 1);
        // The prepay parameters are fixed placeholder values (appid "stub-wx-app", sign "stub"),
        // not an order registered with WeChat Pay or Alipay, so neither payment app can complete
        // them. Here nothing sets the trade's status to 1, so checkStatus keeps answering 402.
        String prepay = channel.equals("2")
                ? obj("appid", "stub-wx-app", "partnerid", "stub-partner", "prepayid", no, "package", "Sign=WXPay",
                "noncestr", Long.toHexString(no.hashCode()), "timestamp", String.valueOf(now()), "sign", "stub").toString()
                : "app_id=stub-alipay&out_trade_no=" + no + "&total_amount=" + money;
        JsonObject t = obj("tradeNo", no, "uid", num(user, "uid"), "orderType", orderType, "orderId", orderId, "money", money,
                "payChannel", channel, "status", 0, "prepayParam", prepay, "createTime", now());
        st.arr("trades").add(t);
        return t;
    }

    private Object checkStatus(Call c) {
        JsonObject t = st.find("trades", "tradeNo", c.p("outTradeNo"));
        if (t == null) {
            JsonObject o = st.find("orders", "orderNo", c.p("outTradeNo"));
            if (o != null && num(o, "payStatus") == 1) {
                c.msg = "支付成功";
                return null;
            }
            throw fail("404", "交易不存在");
        }
        failIf(num(t, "status") != 1, "402", "订单未支付");
        c.msg = "支付成功";
        return null;
    }

    private Object evaluate(Call c, JsonObject t, long serviceType, long orderId) {
        failIf(c.n("satisficing", 0) < 1 || c.n("satisficing", 0) > 3, "400", "请选择满意度");
        for (String k : new String[]{"attitudeStar", "abilityStar", "speedStar"}) {
            failIf(c.n(k, 0) < 1 || c.n(k, 0) > 5, "400", "请完成星级评价");
        }
        st.arr("evaluations").add(obj("evaluateId", st.nextId("evaluations", "evaluateId"), "tuid", num(t, "uid"),
                "uid", num(c.u, "uid"), "orderId", orderId, "serviceType", serviceType, "satisficing", c.n("satisficing", 1),
                "attitudeStar", c.n("attitudeStar", 5), "abilityStar", c.n("abilityStar", 5), "speedStar", c.n("speedStar", 5),
                "evalTags", c.p("evalTags"), "content", c.p("content"), "evaluateTime", now()));
        c.msg = "评价成功";
        return null;
    }

    // ---- lists ------------------------------------------------------------------------------

    private static String text(String v, String what) {
        failIf(v.isEmpty(), "400", what + "不能为空");
        failIf(v.length() > 500, "400", what + "不能超过500字");
        return v;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l, String timeKey) {
        l.sort((a, b) -> Long.compare(num(b, timeKey), num(a, timeKey)));
        return l;
    }

    private static <T> List<T> first(List<T> l, int n) {
        return l.subList(0, Math.max(0, Math.min(n, l.size())));
    }

    private static <T> List<T> after(List<T> l, int n) {
        return l.subList(Math.min(n, l.size()), l.size());
    }

    private static List<JsonObject> page(List<JsonObject> l, Call c) {
        int num = Math.max(1, c.n("pageNum", 1));
        int size = Math.max(1, c.n("pageSize", 10));
        int from = Math.min(l.size(), (num - 1) * size);
        return l.subList(from, Math.min(l.size(), from + size));
    }

    private static JsonObject paged(String key, List<JsonObject> l, Call c, Function<JsonObject, JsonObject> view) {
        int num = Math.max(1, c.n("pageNum", 1));
        int size = Math.max(1, c.n("pageSize", 10));
        return obj(key, map(page(l, c), view), "pageNum", num, "pageSize", size, "totalCount", l.size(),
                "hasNextPage", num * size < l.size());
    }

    private static List<JsonObject> map(List<JsonObject> l, Function<JsonObject, JsonObject> view) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) {
            r.add(view.apply(o));
        }
        return r;
    }
}
