/*
 * Stands in for the app's backend server: the in-memory data and the work of every endpoint of
 * net/RetrofitApiService (BackendServer does the HTTP plumbing, Seed the start data).
 *
 * Conventions settled here:
 * - Passwords are opaque strings: the server stores and compares them exactly as the app sends
 *   them (the app may send AES text; the server never decrypts). The seeded accounts hold the
 *   plain text "123456"; a test whose app encrypts calls setPassword(mobile, encryptedText).
 * - The session token is issued by /login/ and /register/ and read from the HTTP header "token".
 *   A new login of the same account replaces its older tokens: those answer state 98, unknown
 *   tokens state 97.
 * - Member types: "1" platform, "2" partner, "3" factory/provider, "4" customer. A user's
 *   typeCode is the id of its member; the caller's orders are those naming that member.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {

    static final Gson GSON = new Gson();
    static final String EXPIRED = "登录信息过期，请重新登录！";
    static final long CODE_LIFE = 10 * 60 * 1000L;
    static final Map<Integer, String> LABELS = new LinkedHashMap<>();
    static {
        String[] l = {"1", "待报价", "2", "待下单", "3", "待接单", "4", "待检测", "5", "待交付", "6", "待收付",
                "7", "待结单", "8", "已结单", "21", "已取消", "22", "已退单", "23", "退单中", "24", "已超时"};
        for (int i = 0; i < l.length; i += 2) LABELS.put(Integer.valueOf(l[i]), l[i + 1]);
    }

    final List<JsonObject> users = new ArrayList<>(), members = new ArrayList<>(), orders = new ArrayList<>(),
            docs = new ArrayList<>(), messages = new ArrayList<>(), complaints = new ArrayList<>(),
            feedbacks = new ArrayList<>(), dics = new ArrayList<>(), guides = new ArrayList<>(),
            versions = new ArrayList<>(), appraisals = new ArrayList<>(), points = new ArrayList<>();
    final JsonArray areas = new JsonArray();
    final Map<String, String> tokens = new HashMap<>();
    final Set<String> replaced = new HashSet<>();
    final Map<String, Object[]> codes = new HashMap<>();  // mobile or email -> {code, purpose, expiry}
    final Map<String, Object[]> files = new HashMap<>();  // id -> {name, bytes}
    String baseUrl = "http://127.0.0.1:8080/";
    private int seq = 1000;
    private final Random random = new Random();

    /** One request: parameters of query and form body, JSON body, caller. */
    public static final class Req {
        final Map<String, List<String>> params = new LinkedHashMap<>();
        JsonElement json;
        JsonObject user;
        byte[] file;
        String fileName;

        String p(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String k) {
            List<String> v = params.get(k);
            return v == null ? Collections.<String>emptyList() : v.stream().filter(x -> !x.isEmpty()).collect(Collectors.toList());
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        String j(String k) {
            return json != null && json.isJsonObject() ? s(json.getAsJsonObject(), k) : null;
        }

        String need(String k) {
            String v = p(k) != null ? p(k) : j(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(5, "缺少参数：" + k);
            return v.trim();
        }
    }

    /** A refused request: its state and readable message. */
    static final class Fail extends RuntimeException {
        final int state;

        Fail(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    interface Api {
        Object call(Req r);
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        o.add(k, v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonArray)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static double num(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String now() {
        return date(0);
    }

    /** A date {@code minutes} before now, as yyyy-MM-dd HH:mm:ss. */
    static String date(long minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutes * 60000L));
    }

    synchronized String id(String prefix) {
        return prefix + (++seq);
    }

    static JsonObject ok(Object aaData) {
        return obj("state", 0, "msg", "操作成功", "aaData", aaData);
    }

    static JsonObject fail(int state, String msg) {
        return obj("state", state, "msg", msg, "success", false);
    }

    /** Newest first by createDate (later added first on a tie), 1-based pages when pageNum is sent; dataCount = all rows. */
    static JsonObject page(List<JsonObject> rows, Req r) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        sorted.sort((a, b) -> String.valueOf(s(b, "createDate")).compareTo(String.valueOf(s(a, "createDate"))));
        int total = sorted.size();
        List<JsonObject> out = sorted;
        if (r.p("pageNum") != null) {
            int size = Math.max(1, r.i("pageSize", 20)), from = (Math.max(1, r.i("pageNum", 1)) - 1) * size;
            out = sorted.subList(Math.min(from, total), Math.min(from + size, total));
        }
        JsonObject res = ok(out);
        res.addProperty("dataCount", total);
        return res;
    }

    static <T> T find(List<T> l, Predicate<T> p, String notFound) {
        for (T t : l) if (p.test(t)) return t;
        throw new Fail(1, notFound);
    }

    static Predicate<JsonObject> is(String k, String v) {
        return o -> v != null && v.equals(s(o, k));
    }

    // ------------------------------------------------------------------ accounts

    JsonObject userBy(String mobileOrName) {
        for (JsonObject u : users) if (mobileOrName != null && (mobileOrName.equals(s(u, "mobile")) || mobileOrName.equals(s(u, "loginName")))) return u;
        return null;
    }

    JsonObject member(String id) {
        for (JsonObject m : members) if (id != null && id.equals(s(m, "id"))) return m;
        return null;
    }

    static String me(Req r) {
        return s(r.user, "typeCode");
    }

    /** Stands in for the SMS / e-mail: the code goes to the console and to verificationCode(key). */
    Object codeSent(String key, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, new Object[]{code, purpose, System.currentTimeMillis() + CODE_LIFE});
        System.out.println("[backend] " + purpose + " code for " + key + ": " + code);
        return ok("验证码已发送");
    }

    void useCode(String key, String purpose, String given) {
        Object[] c = codes.get(key);
        if (c == null || !purpose.equals(c[1]) || given == null || !given.trim().equals(c[0])) throw new Fail(3, "验证码错误");
        if (System.currentTimeMillis() > (Long) c[2]) throw new Fail(3, "验证码已过期，请重新获取");
        codes.remove(key);
    }

    Object login(Req r) {
        JsonObject u = userBy(r.j("loginName"));
        if (u == null) throw new Fail(1, "账号不存在");
        if (!String.valueOf(r.j("password")).equals(s(u, "password"))) throw new Fail(2, "密码错误");
        if (r.j("registrationId") != null) u.addProperty("jiguangRegistrationId", r.j("registrationId"));
        return session(u);
    }

    JsonObject session(JsonObject u) {
        String uid = s(u, "userId");
        tokens.entrySet().removeIf(e -> {
            if (e.getValue().equals(uid)) replaced.add(e.getKey());
            return e.getValue().equals(uid);
        });
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        JsonObject buttons = new JsonObject();
        for (int i = 1; i <= 11; i++) {
            buttons.addProperty("project_manage_" + i, "1");
            buttons.addProperty("project_manage_add_" + i, "1");
        }
        return obj("state", 0, "msg", "登录成功", "success", true, "token", token,
                "loginUser", obj("userId", uid, "typeId", s(u, "typeId"), "loginName", s(u, "loginName"),
                        "email", s(u, "email"), "mobile", s(u, "mobile"), "nickName", s(u, "nickName")),
                "sessionUser", obj("typeCode", s(u, "typeCode"), "extend", s(u, "extend"), "buttons", buttons),
                "integrateAccount", obj("yunxinAccId", s(u, "yunxinAccId"), "yunxinToken", s(u, "yunxinToken"),
                        "yunxinAppKey", s(u, "yunxinAppKey"), "jiguangRegistrationId", s(u, "jiguangRegistrationId")));
    }

    Object getCode(Req r, String purpose) {
        String mobile = r.need("loginName");
        boolean known = userBy(mobile) != null;
        if (purpose.equals("register") && known) throw new Fail(1, "该手机号已注册");
        if (purpose.equals("reset") && !known) throw new Fail(1, "账号不存在");
        return codeSent(mobile, purpose);
    }

    Object register(Req r) {
        String mobile = r.need("loginName"), password = r.need("password");
        if (userBy(mobile) != null) throw new Fail(1, "该手机号已注册");
        useCode(mobile, "register", r.j("verification"));
        String memberId = id("C");
        members.add(obj("id", memberId, "code", memberId, "type", "4", "name", mobile, "contactsMobile", mobile,
                "createDate", now(), "status", "1"));
        JsonObject u = addUser(mobile, password, "4", memberId, mobile);
        put(u, "mobileAreaCode", r.j("mobileAreaCode"));
        u.addProperty("status", "0");
        return session(u);
    }

    JsonObject addUser(String mobile, String password, String typeId, String memberId, String nickName) {
        String uid = id("U");
        JsonObject u = obj("userId", uid, "loginName", mobile, "mobile", mobile, "password", password, "typeId", typeId,
                "typeCode", memberId, "nickName", nickName, "level", "1", "points", 0, "status", "0", "extend", typeId,
                "yunxinAccId", "yx" + uid.toLowerCase(), "yunxinToken", UUID.randomUUID().toString().replace("-", ""),
                "yunxinAppKey", "okwin-im-key", "jiguangRegistrationId", "",
                "switches", obj("sysMessage", true, "busMessage", true, "orderPush", true, "sound", false));
        users.add(u);
        return u;
    }

    Object forgetPassword(Req r) {
        JsonObject u = userBy(r.need("loginName"));
        if (u == null) throw new Fail(1, "账号不存在");
        String pw = r.need("newPassword");
        useCode(s(u, "mobile"), "reset", r.j("verification"));
        u.addProperty("password", pw);
        return ok("密码已重置");
    }

    Object changePassword(Req r) {
        if (!r.need("oldPassword").equals(s(r.user, "password"))) throw new Fail(2, "原密码错误");
        r.user.addProperty("password", r.need("newPassword"));
        return ok("密码已修改");
    }

    Object accountSecurity(Req r) {
        JsonObject u = r.user;
        boolean email = s(u, "email") != null, phone = s(u, "mobile") != null, signed = "2".equals(s(u, "status"));
        int level = 1 + (email ? 1 : 0) + (phone ? 1 : 0) + (signed ? 1 : 0);
        return ok(obj("bindEmail", email ? "1" : "0", "bindPassword", "1", "bindPhone", phone ? "1" : "0",
                "bindSignup", signed ? "1" : "0", "secLevel", String.valueOf(level), "secLevelDes", level <= 2 ? "低" : level == 3 ? "中" : "高"));
    }

    Object bind(Req r, String field) {
        String value = r.need(field);
        useCode(value, "bind", r.p("code"));
        r.user.addProperty(field, value);
        return ok("绑定成功");
    }

    // ------------------------------------------------------------------ profile, points, switches, messages

    Object userInformation(Req r) {
        JsonObject u = r.user;
        return ok(obj("user", obj("userId", s(u, "userId"), "nickName", s(u, "nickName"), "filePath", s(u, "filePath"),
                "mobile", s(u, "mobile"), "email", s(u, "email")), "level", s(u, "level"), "points", s(u, "points"),
                "status", s(u, "status"), "opinion", s(u, "opinion"), "typeCode", s(u, "typeCode")));
    }

    Object updateBase(Req r) {
        if (r.p("nickName") == null && r.p("filePath") == null) throw new Fail(5, "缺少参数：nickName 或 filePath");
        for (String k : new String[]{"nickName", "filePath"}) if (r.p(k) != null) r.user.addProperty(k, r.p(k));
        return ok("修改成功");
    }

    void addPoints(JsonObject u, int count, String source, String remark) {
        int balance = Integer.parseInt(s(u, "points")) + count;
        u.addProperty("points", balance);
        points.add(obj("id", id("PT"), "pointId", s(u, "userId"), "pointsCount", String.valueOf(count),
                "pointsBalance", String.valueOf(balance), "pointsSource", source, "remark", remark,
                "createUserId", s(u, "userId"), "createdUserName", s(u, "nickName"), "createDate", now()));
    }

    Object pointsPage(Req r) {
        JsonObject p = page(points.stream().filter(is("pointId", s(r.user, "userId"))).collect(Collectors.toList()), r);
        return ok(obj("count", s(r.user, "points"), "data", obj("aaData", p.get("aaData"), "dataCount", p.get("dataCount"),
                "msg", "获取积分列表成功", "state", "1")));
    }

    Object switches(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        String[] labels = {"sysMessage", "系统消息通知", "busMessage", "业务消息通知", "orderPush", "订单推送", "sound", "声音提醒"};
        JsonObject sw = r.user.getAsJsonObject("switches");
        for (int i = 0; i < labels.length; i += 2)
            rows.add(obj("label", labels[i + 1], "field", labels[i], "value", sw.get(labels[i]).getAsBoolean()));
        return page(rows, r);
    }

    Object changeSwitch(Req r) {
        String field = r.need("field");
        JsonObject sw = r.user.getAsJsonObject("switches");
        if (!sw.has(field)) throw new Fail(1, "未知的开关：" + field);
        sw.addProperty(field, Boolean.parseBoolean(r.need("value")));
        return ok("设置成功");
    }

    List<JsonObject> myMessages(Req r, String type) {
        return messages.stream().filter(is("recipientId", s(r.user, "userId")))
                .filter(m -> !"1".equals(type) && !"2".equals(type) || type.equals(s(m, "msgType"))).collect(Collectors.toList());
    }

    Object messagePage(Req r) {
        return page(myMessages(r, r.p("msgType")), r);
    }

    /** msgType "1" or "2" marks that type read; without one, all types. */
    Object markAllAsRead(Req r) {
        for (JsonObject m : myMessages(r, r.p("msgType"))) m.addProperty("status", "1");
        return ok("已全部标记为已读");
    }

    Object messageCount(Req r) {
        int sys = (int) myMessages(r, "1").stream().filter(is("status", "0")).count();
        int bus = (int) myMessages(r, "2").stream().filter(is("status", "0")).count();
        return ok(obj("syscount", sys, "buscount", bus, "totalcount", sys + bus));
    }

    // ------------------------------------------------------------------ dictionaries, content, files

    static boolean match(String have, String want, boolean like) {
        return want == null || want.isEmpty() || have != null && (like ? have.contains(want) : have.equals(want));
    }

    Object datadicByType(Req r) {
        String type = r.need("dataType"), key = r.p("key");
        return ok(dics.stream().filter(is("dataType", type)).filter(d -> match(s(d, "dataKey"), key, false)).collect(Collectors.toList()));
    }

    Object datadicPage(Req r) {
        boolean like = "true".equals(r.p("autoLike"));
        List<JsonObject> rows = dics.stream().filter(d -> match(s(d, "dataType"), r.p("dataType"), false)
                && match(s(d, "dataKey"), r.p("dataKey"), like) && match(s(d, "extend"), r.p("extend"), false)).collect(Collectors.toList());
        JsonObject res = ok(rows);
        res.addProperty("dataCount", rows.size());
        return res;
    }

    Object guidePage(Req r) {
        boolean like = "true".equals(r.p("autoLike"));
        return page(guides.stream().filter(g -> match(s(g, "serviceGuideType"), r.p("serviceGuideType"), false)
                && match(s(g, "serviceGuideDetailType"), r.p("serviceGuideDetailType"), false)
                && match(s(g, "title"), r.p("title"), like)).collect(Collectors.toList()), r);
    }

    Object newestVersion(Req r) {
        String type = r.p("appType");
        JsonObject best = null;
        for (JsonObject v : versions)
            if (match(s(v, "appType"), type, false) && (best == null || versionNumber(s(v, "versionNo")) > versionNumber(s(best, "versionNo")))) best = v;
        return ok(best);
    }

    static long versionNumber(String v) {
        long n = 0;
        for (String part : v.split("\\.")) n = n * 1000 + Long.parseLong(part);
        return n;
    }

    /** Keeps the bytes and answers the URL this server serves them under. */
    public String storeFile(String name, byte[] bytes) {
        String fid = id("F");
        files.put(fid, new Object[]{name, bytes});
        try {
            return baseUrl + "files/" + fid + "/" + java.net.URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    Object upload(Req r) {
        if (r.file == null) throw new Fail(5, "缺少参数：file");
        String name = r.p("fileName") != null && !r.p("fileName").isEmpty() ? r.p("fileName") : r.fileName;
        if (name == null || name.isEmpty()) name = "file";
        String url = storeFile(name, r.file);
        return ok(obj("isSuccess", "true", "message", "上传成功", "code", "0", "url", url,
                "contentType", r.p("contentType"), "fileSize", String.valueOf(r.file.length), "fileName", name));
    }

    Object feedback(Req r) {
        JsonObject f = r.json.getAsJsonObject().deepCopy();
        if (s(f, "feedback") == null || s(f, "feedback").trim().isEmpty()) throw new Fail(5, "请填写反馈内容");
        put(f, "id", id("FB"));
        put(f, "createUserId", s(r.user, "userId"));
        put(f, "createDate", now());
        feedbacks.add(f);
        return ok(s(f, "id"));
    }

    // ------------------------------------------------------------------ members, sign-up, suppliers, IM

    Object signContent(Req r) {
        JsonObject m = member(r.p("membId") != null && !r.p("membId").isEmpty() ? r.p("membId") : me(r));
        JsonObject app = m == null ? null : m.getAsJsonObject("application");
        return ok(app == null ? null : obj("partner", app));
    }

    Object sign(Req r) {
        JsonObject body = r.json.getAsJsonObject();
        String memberId = s(body, "id") != null && !s(body, "id").isEmpty() ? s(body, "id") : me(r);
        JsonObject m = find(members, is("id", memberId), "会员不存在");
        if (s(body, "name") == null || s(body, "contactsMobile") == null) throw new Fail(5, "请填写名称和联系电话");
        JsonObject app = body.deepCopy();
        app.addProperty("id", memberId);
        app.addProperty("code", s(m, "code"));
        app.addProperty("status", "1");
        app.addProperty("createDate", now());
        app.addProperty("createUserId", s(r.user, "userId"));
        JsonObject provider = member(s(body, "providerId"));
        if (provider != null) app.addProperty("providerName", s(provider, "name"));
        for (JsonObject f : list(arr(app, "files"))) {
            if (s(f, "id") == null) f.addProperty("id", id("SF"));
            f.addProperty("membId", memberId);
            f.addProperty("membType", s(body, "type") == null ? "2" : s(body, "type"));
        }
        m.add("application", app);
        r.user.addProperty("status", "1");
        r.user.remove("opinion");
        return ok("提交成功，等待审核");
    }

    /** Platform decision on a sign-up application: status "2" signed or "3" rejected with an opinion. */
    public synchronized void reviewSignUp(String mobile, boolean approve, String opinion) {
        JsonObject u = userBy(mobile);
        u.addProperty("status", approve ? "2" : "3");
        put(u, "opinion", opinion);
        JsonObject m = member(s(u, "typeCode")), app = m.getAsJsonObject("application");
        if (app != null) app.addProperty("status", approve ? "2" : "3");
        if (approve) {
            // the approved account becomes a partner, as the seeded one is
            u.addProperty("typeId", "2");
            u.addProperty("extend", "2");
            m.addProperty("type", "2");
        }
    }

    Object suppliers(Req r) {
        int status = r.i("status", 0);
        return page(members.stream().filter(is("type", "3")).filter(m -> status == 0 || String.valueOf(status).equals(s(m, "status")))
                .map(m -> obj("id", s(m, "id"), "name", s(m, "name"), "code", s(m, "code"), "status", s(m, "status"),
                        "createDate", s(m, "createDate"))).collect(Collectors.toList()), r);
    }

    Object providerMarkers(Req r) {
        String type = r.p("processType");
        List<JsonObject> rows = members.stream().filter(is("type", "3"))
                .filter(m -> type == null || type.isEmpty() || String.valueOf(s(m, "processScope")).contains(type)).collect(Collectors.toList());
        Map<String, Integer> byCity = new LinkedHashMap<>();
        for (JsonObject m : rows) byCity.merge(String.valueOf(s(m, "cityName")), 1, Integer::sum);
        JsonArray count = new JsonArray();
        byCity.forEach((k, v) -> count.add(obj("cityName", k, "count", String.valueOf(v))));
        return ok(obj("data", rows, "countList", count));
    }

    Object imAccounts(Req r) {
        String type = r.need("memberType"), memberId = r.p("memberId");
        boolean service = "true".equals(r.p("isCusService"));
        return page(users.stream().filter(is("typeId", type))
                .filter(u -> memberId == null || memberId.isEmpty() || "0".equals(memberId) || memberId.equals(s(u, "typeCode")))
                .filter(u -> !service || "true".equals(s(u, "cusService")))
                .map(u -> obj("name", s(u, "nickName"), "userDTO", obj("userId", s(u, "userId"), "userIntegrateAccountEntity",
                        obj("yunxinAccId", s(u, "yunxinAccId"), "yunxinAppKey", s(u, "yunxinAppKey"), "yunxinToken", s(u, "yunxinToken")))))
                .collect(Collectors.toList()), r);
    }

    Object share(Req r) {
        addPoints(r.user, 10, "SHARE", "分享");
        return ok(s(r.user, "points"));
    }

    // ------------------------------------------------------------------ complaints

    List<JsonObject> myComplaints(Req r) {
        return complaints.stream().filter(c -> me(r).equals(s(c, "targetId")) || me(r).equals(s(c, "sourceId"))).collect(Collectors.toList());
    }

    Object complaintPage(Req r) {
        String status = r.p("status");
        return page(myComplaints(r).stream().filter(c -> match(s(c, "status"), status, false)).collect(Collectors.toList()), r);
    }

    Object complaintCreate(Req r) {
        if (r.p("content") == null || r.p("content").trim().isEmpty()) throw new Fail(5, "请填写投诉内容");
        JsonObject c = new JsonObject();
        for (String k : new String[]{"type", "sourceType", "sourceId", "sourceName", "targetType", "targetId", "targetName", "orderId", "content"})
            put(c, k, r.p(k));
        if (s(c, "sourceId") == null || s(c, "sourceId").isEmpty()) c.addProperty("sourceId", me(r));
        put(c, "id", id("CP"));
        put(c, "status", "1");
        put(c, "createDate", now());
        put(c, "createUserId", s(r.user, "userId"));
        put(c, "createUserName", s(r.user, "nickName"));
        put(c, "sourceHeadPath", s(r.user, "filePath"));
        complaints.add(c);
        return ok(s(c, "id"));
    }

    Object complaintHandle(Req r) {
        String opinion = r.need("handlingOpinions");
        JsonObject c = find(myComplaints(r), is("id", r.need("mainId")), "投诉不存在");
        if ("2".equals(s(c, "status"))) throw new Fail(4, "该投诉已处理");
        c.addProperty("status", "2");
        c.addProperty("handlingOpinions", opinion);
        c.addProperty("handleDate", now());
        c.addProperty("updateDate", now());
        return ok("处理成功");
    }

    // ------------------------------------------------------------------ orders

    List<JsonObject> myOrders(Req r) {
        String m = me(r);
        return orders.stream().filter(o -> m.equals(s(o, "partnerId")) || m.equals(s(o, "customerId")) || m.equals(s(o, "providerId")))
                .collect(Collectors.toList());
    }

    JsonObject myOrder(Req r, String key) {
        return find(myOrders(r), is("id", r.need(key)), "订单不存在");
    }

    public synchronized JsonObject order(String orderId) {
        return find(orders, is("id", orderId), "订单不存在: " + orderId);
    }

    static int status(JsonObject o) {
        return o.get("orderStatus").getAsInt();
    }

    static void require(JsonObject o, String action, Integer... allowed) {
        if (!Arrays.asList(allowed).contains(status(o)))
            throw new Fail(4, "订单当前状态（" + LABELS.get(status(o)) + "）不能" + action);
    }

    void move(JsonObject o, int to, String who, String what) {
        o.addProperty("orderStatus", to);
        o.addProperty("updateDate", now());
        arr(o, "operationVOList").add(obj("id", id("OP"), "orderId", s(o, "id"), "orderStatus", to, "statusName", LABELS.get(to),
                "description", what, "createUserName", who, "createDate", now()));
    }

    JsonObject vo(String memberId) {
        JsonObject m = member(memberId);
        if (m == null) return null;
        JsonObject v = m.deepCopy();
        v.remove("application");
        v.add("appraise", obj("details", appraisals.stream().filter(is("targetId", memberId)).collect(Collectors.toList())));
        return v;
    }

    /** What the caller sees of an order: member VOs, latest progress, its view of a chargeback. */
    JsonObject view(JsonObject o, Req r) {
        JsonObject v = o.deepCopy();
        for (String k : new String[]{"retreat", "progressRows", "deliveries", "offers", "prevStatus"}) v.remove(k);
        v.add("customerVO", vo(s(o, "customerId")));
        v.add("providerVO", vo(s(o, "providerId")));
        v.add("partnerVO", vo(s(o, "partnerId")));
        for (String t : new String[]{"customer", "provider", "partner"}) put(v, t + "Name", s(member(s(o, t + "Id")), "name"));
        List<JsonObject> progress = list(arr(o, "progressRows"));
        v.add("orderProgressVO", progress.isEmpty() ? null : progress.get(progress.size() - 1));
        v.addProperty("deliverState", arr(o, "deliveries").size() == 0 ? "1" : "0");
        v.addProperty("isMy", me(r).equals(s(o, "partnerId")) || me(r).equals(s(o, "customerId")) || me(r).equals(s(o, "providerId")));
        v.add("fileList", v.get("fileDetailList"));
        JsonObject rt = o.getAsJsonObject("retreat");
        if (rt != null) {
            boolean mine = me(r).equals(s(rt, "sourceMembId"));
            JsonObject row = null;
            for (JsonObject d : list(arr(rt, "detailVOList"))) if (me(r).equals(s(d, "targetMembId"))) row = d;
            boolean allDone = list(arr(rt, "detailVOList")).stream().noneMatch(is("result", "0"));
            v.add("orderRetreatPageVO", obj("id", s(rt, "id"), "isMy", mine, "isProcessed", mine || row == null ? allDone : !"0".equals(s(row, "result")),
                    "result", row == null ? null : s(row, "result"), "retreatReason", s(rt, "retreatReason"),
                    "sourceMembType", s(rt, "sourceMembType"), "createDate", s(rt, "createDate")));
        }
        return v;
    }

    Object orderPage(Req r) {
        List<String> st = r.all("orderStatus");
        return page(myOrders(r).stream().filter(o -> st.isEmpty() || st.contains(String.valueOf(status(o))))
                .map(o -> view(o, r)).collect(Collectors.toList()), r);
    }

    Object orderDetail(Req r) {
        return ok(view(myOrder(r, "id"), r));
    }

    Object newestOrder(Req r) {
        JsonObject best = null;
        for (JsonObject o : myOrders(r)) if (best == null || s(o, "createDate").compareTo(s(best, "createDate")) > 0) best = o;
        return ok(best == null ? null : view(best, r));
    }

    Object receive(Req r) {
        JsonObject o = myOrder(r, "orderId");
        if (!me(r).equals(s(o, "partnerId"))) throw new Fail(4, "只有该订单的合伙人可以接单");
        require(o, "接单", 3);
        if (!"1".equals(s(o, "receiveState")) && !"2".equals(s(o, "receiveState"))) throw new Fail(4, "该订单已接单");
        o.addProperty("receiveState", "3");
        move(o, 3, s(r.user, "nickName"), "合伙人已接单，等待生产工厂接单");
        return ok("接单成功");
    }

    double docSum(JsonObject o, String category) {
        return docs.stream().filter(is("orderId", s(o, "id"))).filter(is("type", category)).filter(d -> !"1".equals(s(d, "status")))
                .mapToDouble(d -> num(s(d, "amount"))).sum();
    }

    Object allCollect(Req r) {
        JsonObject o = myOrder(r, "orderId");
        require(o, "确认收付", 6);
        move(o, 7, s(r.user, "nickName"), "已确认收付，订单待结单");
        return obj("state", 0, "msg", "确认成功", "success", true, "orderAmount", s(o, "totalPrice"),
                "realPayAmount", money(docSum(o, "10")), "realPayInvoice", money(docSum(o, "9")));
    }

    Object cancelOrder(Req r) {
        JsonObject o = myOrder(r, "orderId");
        require(o, "取消", 1, 2, 3);
        move(o, 21, s(r.user, "nickName"), "订单已取消");
        return ok("订单已取消");
    }

    Object createOrder(Req r) {
        JsonObject b = r.json.getAsJsonObject();
        if (s(b, "name") == null || s(b, "quantity") == null) throw new Fail(5, "请填写产品名称和数量");
        JsonObject o = b.deepCopy();
        String oid = id("O");
        o.addProperty("id", oid);
        o.addProperty("code", "DD" + oid.substring(1));
        o.addProperty("quantity", s(b, "quantity"));
        o.addProperty("customerId", s(b, "customerId") == null || s(b, "customerId").isEmpty() ? me(r) : s(b, "customerId"));
        o.addProperty("progress", "0");
        o.addProperty("retreatStatus", 0);
        o.addProperty("createDate", now());
        o.addProperty("createUserId", s(r.user, "userId"));
        o.addProperty("createUserName", s(r.user, "nickName"));
        o.add("fileDetailList", files(b.get("fileList")));
        o.remove("fileList");
        orders.add(o);
        move(o, 1, s(r.user, "nickName"), "客户已提交需求，等待报价");
        return ok(oid);
    }

    JsonArray files(JsonElement in) {
        JsonArray out = new JsonArray();
        if (in instanceof JsonArray) for (JsonObject f : list(in.getAsJsonArray())) {
            String url = s(f, "fileUrl") != null ? s(f, "fileUrl") : s(f, "filePath") != null ? s(f, "filePath") : s(f, "url");
            out.add(obj("id", id("OF"), "fileName", s(f, "fileName"), "fileUrl", url, "filePath", url,
                    "fileSize", s(f, "fileSize"), "status", 0, "createDate", now()));
        }
        return out;
    }

    Object offers(Req r) {
        return ok(list(arr(myOrder(r, "orderId"), "offers")));
    }

    Object release(Req r) {
        JsonObject b = r.json.getAsJsonObject();
        JsonObject o = find(myOrders(r), is("id", s(b, "orderId")), "订单不存在");
        customerOrder(s(o, "id"), s(b, "offerId"));
        for (JsonElement f : files(b.get("fileList"))) arr(o, "fileDetailList").add(f);
        return ok("下单成功");
    }

    Object progressPage(Req r) {
        return page(list(arr(myOrder(r, "orderId"), "progressRows")), r);
    }

    Object deliveries(Req r) {
        List<JsonObject> rows = list(arr(myOrder(r, "orderId"), "deliveries"));
        Collections.reverse(rows);
        return ok(rows);
    }

    Object appraise(Req r) {
        if (!r.json.isJsonArray() || r.json.getAsJsonArray().size() == 0) throw new Fail(5, "缺少评价内容");
        for (JsonObject e : list(r.json.getAsJsonArray())) {
            JsonObject o = find(myOrders(r), is("id", s(e, "orderId")), "订单不存在");
            require(o, "评价", 7, 8);
            for (JsonObject d : list(arr(e, "details")))
                appraisals.add(obj("id", id("AP"), "mainId", s(o, "id"), "targetId", s(e, "targetId"), "dimensionCode", s(d, "dimensionCode"),
                        "dimensionName", s(d, "dimensionName"), "score", s(d, "score"), "description", s(e, "description"),
                        "createUserId", s(r.user, "userId"), "createUserName", s(r.user, "nickName"), "createDate", now()));
        }
        return ok("评价成功");
    }

    // ------------------------------------------------------------------ chargeback

    static final List<String> PARTIES = Arrays.asList("2", "3", "4");
    static final String[] PARTY_FIELD = {"partnerId", "providerId", "customerId"};

    Object applyRefund(Req r) {
        JsonObject o = myOrder(r, "orderId");
        openRefund(o, s(r.user, "typeId"), r.need("reason"));
        return ok("退单申请已提交");
    }

    void openRefund(JsonObject o, String party, String reason) {
        require(o, "申请退单", 4, 5, 6);
        JsonArray rows = new JsonArray();
        for (String t : PARTIES)
            if (!t.equals(party)) {
                String mid = s(o, PARTY_FIELD[PARTIES.indexOf(t)]);
                rows.add(obj("id", id("RD"), "targetMembType", t, "targetMembId", mid, "targetMembName", s(member(mid), "name"),
                        "result", "0", "updateDate", ""));
            }
        String source = s(o, PARTY_FIELD[PARTIES.indexOf(party)]);
        o.add("retreat", obj("id", id("R"), "orderId", s(o, "id"), "sourceMembType", party, "sourceMembId", source,
                "sourceMembName", s(member(source), "name"), "retreatReason", reason, "createDate", now(), "detailVOList", rows));
        o.addProperty("prevStatus", status(o));
        move(o, 23, s(member(source), "name"), "申请退单：" + reason);
    }

    Object cancelRefund(Req r) {
        JsonObject o = myOrder(r, "orderId");
        require(o, "撤销退单", 23);
        JsonObject rt = o.getAsJsonObject("retreat");
        if (!me(r).equals(s(rt, "sourceMembId"))) throw new Fail(4, "只能撤销自己发起的退单");
        o.remove("retreat");
        move(o, o.get("prevStatus").getAsInt(), s(r.user, "nickName"), "退单申请已撤销");
        return ok("已撤销退单");
    }

    Object refundApprove(Req r) {
        JsonObject o = myOrder(r, "orderId");
        decide(o, s(r.user, "typeId"), Boolean.parseBoolean(r.need("status")));
        return ok("处理成功");
    }

    void decide(JsonObject o, String party, boolean agree) {
        require(o, "处理退单", 23);
        JsonObject rt = o.getAsJsonObject("retreat");
        JsonObject row = null;
        for (JsonObject d : list(arr(rt, "detailVOList"))) if (party.equals(s(d, "targetMembType"))) row = d;
        if (row == null) throw new Fail(4, "不能处理自己发起的退单");
        if (!"0".equals(s(row, "result"))) throw new Fail(4, "已处理过该退单");
        row.addProperty("result", agree ? "1" : "2");
        row.addProperty("updateDate", now());
        List<JsonObject> rows = list(arr(rt, "detailVOList"));
        if (!agree) {
            o.remove("retreat");
            move(o, o.get("prevStatus").getAsInt(), s(row, "targetMembName"), "退单被拒绝");
        } else if (rows.stream().allMatch(is("result", "1"))) {
            move(o, 22, s(row, "targetMembName"), "各方同意，订单已退单");
            o.addProperty("retreatStatus", 1);
        }
    }

    Object retreatDetail(Req r) {
        JsonObject rt = myOrder(r, "orderId").getAsJsonObject("retreat");
        if (rt == null) throw new Fail(1, "该订单没有退单记录");
        return ok(rt);
    }

    // ------------------------------------------------------------------ project documents

    Object docPage(Req r) {
        JsonObject o = myOrder(r, "orderId");
        boolean mine = "true".equals(r.p("isMy"));
        String uid = s(r.user, "userId"), type = r.p("type");
        return page(docs.stream().filter(is("orderId", s(o, "id"))).filter(d -> match(s(d, "type"), type, false))
                .filter(d -> mine == uid.equals(s(d, "createUserId"))).collect(Collectors.toList()), r);
    }

    /** Both bodies (SendFileBody with fileUrl rows, PaymentBody with UpFileBean url rows) land here. */
    Object docCreate(Req r) {
        JsonObject b = r.json.getAsJsonObject();
        JsonObject o = find(myOrders(r), is("id", s(b, "orderId")), "订单不存在");
        if (status(o) >= 8) throw new Fail(4, "订单当前状态（" + LABELS.get(status(o)) + "）不能上传文件");
        String type = s(b, "type");
        if (type == null || dics.stream().noneMatch(d -> "PROJECT_MANAGE_CATEGORY".equals(s(d, "dataType")) && type.equals(s(d, "dataKey"))))
            throw new Fail(5, "未知的文件分类：" + type);
        JsonArray rows = b.get("detailAddParamList") instanceof JsonArray ? b.getAsJsonArray("detailAddParamList") : new JsonArray();
        if (rows.size() == 0) throw new Fail(5, "请上传文件");
        JsonObject d = newDoc(o, type, r.user);
        for (String k : new String[]{"title", "description", "amount", "publicScope", "taxType", "targetMembId", "targetMembName", "targetMembType"})
            if (s(b, k) != null) put(d, k, s(b, k));
        for (JsonObject f : list(rows)) {
            String url = s(f, "fileUrl") != null ? s(f, "fileUrl") : s(f, "url");
            // an upload's URL (storeFile: files/{id}/{encoded name}) leads back to the name it was uploaded under
            String[] p = url.split("/");
            Object[] up = p.length > 1 ? files.get(p[p.length - 2]) : null;
            String name = s(f, "fileName") != null ? s(f, "fileName") : up != null ? (String) up[0] : p[p.length - 1];
            arr(d, "detailVOList").add(detail(d, name, url, s(f, "fileSize"), s(f, "viewScope") == null ? "" : s(f, "viewScope"), r.user));
        }
        return ok(s(d, "id"));
    }

    JsonObject newDoc(JsonObject o, String type, JsonObject author) {
        long version = docs.stream().filter(is("orderId", s(o, "id"))).filter(is("type", type)).count() + 1;
        JsonObject d = obj("id", id("D"), "orderId", s(o, "id"), "type", type, "versionNo", String.valueOf(version), "status", "0",
                "sourceMembType", s(author, "typeId"), "sourceMembId", s(author, "typeCode"), "sourceMembName", s(member(s(author, "typeCode")), "name"),
                "createUserId", s(author, "userId"), "createUserName", s(author, "nickName"), "createDate", now(), "detailVOList", new JsonArray());
        docs.add(d);
        return d;
    }

    JsonObject detail(JsonObject d, String name, String url, String size, String scope, JsonObject author) {
        return obj("id", id("DD"), "mainId", s(d, "id"), "fileName", name, "fileUrl", url, "fileSize", size, "viewScope", scope,
                "status", "0", "downloadTimes", "0", "createUserId", s(author, "userId"), "createUserName", s(author, "nickName"), "createDate", now());
    }

    JsonObject[] myDetail(Req r) {
        String detailId = r.need("detailId");
        for (JsonObject d : docs)
            for (JsonObject f : list(arr(d, "detailVOList")))
                if (detailId.equals(s(f, "id"))) {
                    JsonObject o = find(myOrders(r), is("id", s(d, "orderId")), "文件不存在");
                    if (status(o) >= 8) throw new Fail(4, "订单已结单，文件不能再修改");
                    return new JsonObject[]{d, f};
                }
        throw new Fail(1, "文件不存在");
    }

    Object docMove(Req r) {
        String to = r.need("manageType");
        JsonObject[] df = myDetail(r);
        if (to.equals(s(df[0], "type"))) throw new Fail(4, "文件已在该分类中");
        if (dics.stream().noneMatch(d -> "PROJECT_MANAGE_CATEGORY".equals(s(d, "dataType")) && to.equals(s(d, "dataKey"))))
            throw new Fail(5, "未知的文件分类：" + to);
        JsonObject target = newDoc(order(s(df[0], "orderId")), to, userById(s(df[0], "createUserId")));
        arr(df[0], "detailVOList").remove(df[1]);
        if (arr(df[0], "detailVOList").size() == 0) docs.remove(df[0]);
        df[1].addProperty("mainId", s(target, "id"));
        arr(target, "detailVOList").add(df[1]);
        return ok("移动成功");
    }

    JsonObject userById(String uid) {
        return find(users, is("userId", uid), "用户不存在");
    }

    Object docDelete(Req r) {
        JsonObject[] df = myDetail(r);
        if ("1".equals(s(df[1], "status"))) throw new Fail(4, "文件已作废");
        df[1].addProperty("status", "1");
        df[1].addProperty("updateDate", now());
        return ok("文件已作废");
    }

    Object docScope(Req r) {
        JsonObject[] df = myDetail(r);
        df[1].addProperty("viewScope", r.p("viewScope") == null ? "" : r.p("viewScope"));
        return ok("设置成功");
    }

    // ------------------------------------------------------------------ finance

    List<JsonObject> financeRows(Req r, String amountCategory) {
        List<String> st = r.all("orderStatus");
        String start = r.p("startTime"), end = r.p("endTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : myOrders(r)) {
            String day = s(o, "createDate").substring(0, 10);
            if (!st.isEmpty() && !st.contains(String.valueOf(status(o))) || !match(s(o, "name"), r.p("name"), true)
                    || !match(s(o, "code"), r.p("code"), true) || !match(s(o, "deliveryTime"), r.p("deliveryTime"), true)
                    || start != null && !start.isEmpty() && day.compareTo(start.substring(0, Math.min(10, start.length()))) < 0
                    || end != null && !end.isEmpty() && day.compareTo(end.substring(0, Math.min(10, end.length()))) > 0
                    || status(o) < 3 || status(o) == 21) continue;
            double total = num(s(o, "totalPrice")), done = docSum(o, amountCategory);
            rows.add(obj("id", s(o, "id"), "orderId", s(o, "id"), "code", s(o, "code"), "name", s(o, "name"), "orderStatus", status(o),
                    "customerName", s(member(s(o, "customerId")), "name"), "providerName", s(member(s(o, "providerId")), "name"),
                    "totalAmount", money(total), "happenedAmount", money(done), "notYetAmount", money(Math.max(0, total - done)),
                    "isPay", done >= total, "deliveryTime", s(o, "deliveryTime"), "createDate", s(o, "createDate")));
        }
        return rows;
    }

    /** Totals over every matching order; isPay only splits the lists (true = paid in full). */
    Object financeStatistics(Req r, String category) {
        double[] t = new double[3];
        for (JsonObject row : financeRows(r, category)) {
            t[0] += num(s(row, "totalAmount"));
            t[1] += num(s(row, "happenedAmount"));
            t[2] += num(s(row, "notYetAmount"));
        }
        return obj("state", 0, "msg", "操作成功", "success", true, "totalAmount", money(t[0]), "happenedAmount", money(t[1]), "notYetAmount", money(t[2]));
    }

    Object financePage(Req r, String category) {
        String isPay = r.p("isPay");
        return page(financeRows(r, category).stream().filter(row -> isPay == null || isPay.equals(s(row, "isPay"))).collect(Collectors.toList()), r);
    }

    // ------------------------------------------------------------------ moves other parties make

    /** The factory quotes an order awaiting a quote: 1 -> 2. Answers the offer id. */
    public synchronized String quote(String orderId, String mouldPrice, String productPrice) {
        JsonObject o = order(orderId);
        require(o, "报价", 1);
        String oid = id("OF");
        arr(o, "offers").add(obj("id", oid, "orderId", orderId, "manageId", s(o, "providerId"), "mouldPrice", mouldPrice,
                "productPrice", productPrice, "remark", "", "fileList", new JsonArray(), "createDate", now(),
                "createUserName", s(member(s(o, "providerId")), "name")));
        move(o, 2, s(member(s(o, "providerId")), "name"), "工厂已报价");
        return oid;
    }

    /** The customer orders on an offer (null = the newest): 2 -> 3, waiting for the partner to accept. */
    public synchronized void customerOrder(String orderId, String offerId) {
        JsonObject o = order(orderId);
        require(o, "下单", 2);
        List<JsonObject> offers = list(arr(o, "offers"));
        if (offers.isEmpty()) throw new Fail(4, "该订单还没有报价");
        JsonObject offer = offerId == null ? offers.get(offers.size() - 1) : find(offers, is("id", offerId), "报价不存在");
        double mould = num(s(offer, "mouldPrice")), product = num(s(offer, "productPrice"));
        o.addProperty("mouldPrice", money(mould));
        o.addProperty("productPrice", money(product));
        o.addProperty("totalPrice", money(mould + product * num(s(o, "quantity"))));
        o.addProperty("receiveState", "1");
        move(o, 3, s(member(s(o, "customerId")), "name"), "客户已下单，等待合伙人接单");
    }

    /** The factory accepts after the partner did (receiveState "3"): 3 -> 4. */
    public synchronized void factoryAccept(String orderId) {
        JsonObject o = order(orderId);
        require(o, "工厂接单", 3);
        if (!"3".equals(s(o, "receiveState"))) throw new Fail(4, "合伙人尚未接单");
        move(o, 4, s(member(s(o, "providerId")), "name"), "生产工厂已接单，开始生产");
    }

    /** The factory reports a day's progress (percent points) on an order being produced (4 or 5). */
    public synchronized void reportProgress(String orderId, int todayPercent, String description) {
        JsonObject o = order(orderId);
        require(o, "上报进度", 4, 5);
        int total = Math.min(100, Integer.parseInt(s(o, "progress")) + todayPercent);
        double qty = num(s(o, "quantity"));
        o.addProperty("progress", String.valueOf(total));
        arr(o, "progressRows").add(obj("id", id("PG"), "orderId", orderId, "createDate", now(), "description", description,
                "createUserName", s(member(s(o, "providerId")), "name"), "todayPlanProgress", String.valueOf(todayPercent),
                "todayRealProgress", String.valueOf(todayPercent), "historyAddProgress", String.valueOf(total),
                "todayRealQuantity", String.valueOf(Math.round(qty * todayPercent / 100)), "todayPlanQuantity", String.valueOf(Math.round(qty * todayPercent / 100)),
                "historyAddQuantity", String.valueOf(Math.round(qty * total / 100)), "totalQuantity", s(o, "quantity")));
    }

    /** The customer's inspection of the produced goods passed: 4 -> 5. */
    public synchronized void inspectionPassed(String orderId) {
        JsonObject o = order(orderId);
        require(o, "检测", 4);
        move(o, 5, s(member(s(o, "customerId")), "name"), "检测通过，等待交付");
    }

    /** The factory delivers a batch of an order awaiting delivery (5). Answers the delivery id. */
    public synchronized String deliver(String orderId, String quantity, String remark) {
        JsonObject o = order(orderId);
        require(o, "交付", 5);
        String did = id("DL");
        arr(o, "deliveries").add(obj("id", did, "orderId", orderId, "quantity", quantity, "unitCode", s(o, "unitCode"), "status", "0",
                "remark", remark, "fileList", new JsonArray(), "createDate", now(), "createUserName", s(member(s(o, "providerId")), "name")));
        move(o, 5, s(member(s(o, "providerId")), "name"), "工厂交付 " + quantity);
        return did;
    }

    /** The customer inspects a delivery; once passed deliveries cover the quantity: 5 -> 6. */
    public synchronized void inspectDelivery(String orderId, String deliveryId, boolean passed) {
        JsonObject o = order(orderId);
        JsonObject d = find(list(arr(o, "deliveries")), is("id", deliveryId), "交付记录不存在");
        if (!"0".equals(s(d, "status"))) throw new Fail(4, "该交付已验收");
        d.addProperty("status", passed ? "1" : "2");
        double done = list(arr(o, "deliveries")).stream().filter(is("status", "1")).mapToDouble(x -> num(s(x, "quantity"))).sum();
        if (status(o) == 5 && done >= num(s(o, "quantity"))) move(o, 6, s(member(s(o, "customerId")), "name"), "全部交付已验收，待收付");
    }

    /** The platform settles an order awaiting statement: 7 -> 8. */
    public synchronized void statement(String orderId) {
        JsonObject o = order(orderId);
        require(o, "结单", 7);
        move(o, 8, "平台", "订单已结单");
    }

    /** An order not taken in time: 1, 2 or 3 -> 24. */
    public synchronized void timeout(String orderId) {
        JsonObject o = order(orderId);
        require(o, "超时关闭", 1, 2, 3);
        move(o, 24, "平台", "订单已超时");
    }

    /** Another party ("3" factory, "4" customer) asks to charge back an order in 4, 5 or 6: -> 23. */
    public synchronized void requestRefund(String orderId, String membType, String reason) {
        openRefund(order(orderId), membType, reason);
    }

    /** Another party's decision on a pending chargeback; all agree -> 22, a refusal -> back. */
    public synchronized void refundDecision(String orderId, String membType, boolean agree) {
        decide(order(orderId), membType, agree);
    }

    /** A system ("1") or business ("2") message to the user with that mobile. */
    public synchronized String sendMessage(String mobile, String msgType, String title, String content) {
        JsonObject u = userBy(mobile);
        String mid = id("M");
        messages.add(obj("id", mid, "msgId", mid, "msgType", msgType, "title", title, "msgContent", content, "status", "0",
                "isReminded", false, "recipientId", s(u, "userId"), "recipientName", s(u, "nickName"), "senderName", "平台",
                "createDate", now()));
        return mid;
    }

    /** A new app release. */
    public synchronized void publishVersion(String versionNo, boolean updatePower) {
        versions.add(obj("id", id("V"), "versionNo", versionNo, "appType", "3", "fileName", "okwin-" + versionNo + ".apk",
                "fileUrl", storeFile("okwin-" + versionNo + ".apk", ("release " + versionNo).getBytes()), "fileSize", "11",
                "isNewest", true, "status", true, "updatePower", updatePower, "createDate", now()));
    }

    // ------------------------------------------------------------------ test and console hooks

    /** The newest verification code sent to a mobile (or e-mail), or null. */
    public synchronized String verificationCode(String mobile) {
        Object[] c = codes.get(mobile);
        return c == null ? null : (String) c[0];
    }

    public synchronized void expireVerificationCode(String mobile) {
        Object[] c = codes.get(mobile);
        if (c != null) c[2] = 0L;
    }

    /** Sets the stored password of an account in the form the app sends it. */
    public synchronized void setPassword(String mobile, String password) {
        userBy(mobile).addProperty("password", password);
    }

    /** The current state of an order as JSON text (for tests and the console). */
    public synchronized String orderJson(String orderId) {
        return order(orderId).toString();
    }

    public synchronized List<String> orderIds(int status) {
        return orders.stream().filter(o -> status(o) == status).map(o -> s(o, "id")).collect(Collectors.toList());
    }

    static JsonElement parse(String text) {
        return new JsonParser().parse(text);
    }
}
