/*
 * Stands in for the app's backend server (the REST API of net/RetrofitApiService): HTTP plumbing
 * and routing on the JDK's com.sun.net.httpserver, loopback only. The data and the work of each
 * endpoint are in Store, the start data in Seed.
 *
 * Run:   java -cp target/classes:<gson jar> server.BackendServer [port]      (default 8080)
 *   or   mvn -q org.codehaus.mojo:exec-maven-plugin:3.5.0:java -Dexec.mainClass=server.BackendServer -Dexec.args=8080
 * Tests: BackendServer s = BackendServer.start(0); s.baseUrl(); ... s.stop();
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer extends Store {

    /** Called without a token. */
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("/login", "/register", "/register/verification",
            "/forgetPassword/verification", "/forgetPassword", "/api/user/datadic/page", "/api/door/serviceGuide/page"));

    private final Map<String, Api> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + s.baseUrl() + " (seeded partner 13800000001 / 123456)");
    }

    /** Starts on a loopback port (0 = any free one) with the seed data. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        s.routes();
        Seed.into(s);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void routes() {
        Map<String, Api> m = routes;
        m.put("/login", this::login);
        m.put("/register", this::register);
        m.put("/register/verification", r -> getCode(r, "register"));
        m.put("/forgetPassword/verification", r -> getCode(r, "reset"));
        m.put("/forgetPassword", this::forgetPassword);
        m.put("/api/user/user/ChangePassword", this::changePassword);
        m.put("/api/user/user/getAccountSecurity", this::accountSecurity);
        m.put("/api/user/user/sendUserVerCodeByEmail", r -> codeSent(r.need("email"), "bind"));
        m.put("/api/user/user/sendUserVerCodeByPhone", r -> codeSent(r.need("mobile"), "bind"));
        m.put("/api/user/user/bindEmail", r -> bind(r, "email"));
        m.put("/api/user/user/bindMobile", r -> bind(r, "mobile"));
        m.put("/api/user/user/updateBase", this::updateBase);
        m.put("/api/user/user/getIMRoleAndAccount", this::imAccounts);
        m.put("/api/message/userOnOff/getPersonalSwitchValue", this::switches);
        m.put("/api/message/userOnOff/updatePersonalSwitchValue", this::changeSwitch);
        m.put("/api/message/history/page", this::messagePage);
        m.put("/api/message/history/markAllAsRead", this::markAllAsRead);
        m.put("/api/message/history/countMessageNumbers", this::messageCount);
        m.put("/api/user/datadic/queryListBydataType", this::datadicByType);
        m.put("/api/user/datadic/page", this::datadicPage);
        m.put("/api/door/serviceGuide/page", this::guidePage);
        m.put("/api/door/doorOutApi/getAppNewest", this::newestVersion);
        m.put("/api/door/feedback/create", this::feedback);
        m.put("/api/user/fileUpload/file/upload", this::upload);
        m.put("/api/member/comArea/pageCountryTree", r -> ok(areas));
        m.put("/api/member/member/queryMemberAccount", this::userInformation);
        m.put("/api/member/member/queryMemberInfo", this::signContent);
        m.put("/api/member/partner/partnerUpdate", this::sign);
        m.put("/api/member/provider/page", this::suppliers);
        m.put("/api/member/provider/providerProcessList", this::providerMarkers);
        m.put("/api/member/pointsDetail/pageListCount", this::pointsPage);
        m.put("/api/member/share/addshare", this::share);
        m.put("/api/member/appraiseHistory/createList", this::appraise);
        m.put("/api/member/complain/page", this::complaintPage);
        m.put("/api/member/complain/queryById", r -> ok(find(myComplaints(r), is("id", r.need("id")), "投诉不存在")));
        m.put("/api/member/complain/create", this::complaintCreate);
        m.put("/api/member/complain/handlingOpinions", this::complaintHandle);
        m.put("/api/order/order/page", this::orderPage);
        m.put("/api/order/order/queryDetailById", this::orderDetail);
        m.put("/api/order/order/queryNewestOrderDetail", this::newestOrder);
        m.put("/api/order/order/receive", this::receive);
        m.put("/api/order/order/allCollect", this::allCollect);
        m.put("/api/order/order/create", this::createOrder);
        m.put("/api/order/order/release", this::release);
        m.put("/api/order/orderOffer/page", this::offers);
        m.put("/api/order/orderProgress/page", this::progressPage);
        m.put("/api/order/orderDeliver/page", this::deliveries);
        m.put("/api/order/orderRetreat/queryRetreatDetail", this::retreatDetail);
        m.put("/api/order/orderRetreat/applyRefund", this::applyRefund);
        m.put("/api/order/orderRetreat/cancelRefund", this::cancelRefund);
        m.put("/api/order/orderRetreat/refundApprove", this::refundApprove);
        m.put("/api/order/orderRetreat/cancelOrder", this::cancelOrder);
        m.put("/api/order/orderFinance/queryFinanceStatistics", r -> financeStatistics(r, "10"));
        m.put("/api/order/orderFinance/queryInvoiceStatistics", r -> financeStatistics(r, "9"));
        m.put("/api/order/orderFinance/financeDetailPage", r -> financePage(r, "10"));
        m.put("/api/order/orderFinance/invoiceDetailPage", r -> financePage(r, "9"));
        m.put("/api/projectManage/manageMain/page", this::docPage);
        m.put("/api/projectManage/manageMain/create", this::docCreate);
        m.put("/api/projectManage/manageMain/move", this::docMove);
        m.put("/api/projectManage/manageMain/delete", this::docDelete);
        m.put("/api/projectManage/manageMain/viewScopeSetting", this::docScope);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path);
            } else if (path.equals("/app") || path.startsWith("/app/")) {
                send(ex, 200, "text/html; charset=utf-8", PROTOCOL_PAGE.getBytes(StandardCharsets.UTF_8));
            } else {
                String key = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
                Api api = routes.get(key);
                if (api == null) {
                    send(ex, 404, "application/json; charset=utf-8", GSON.toJson(fail(404, "未知接口：" + path)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Object out;
                synchronized (this) {
                    out = call(ex, key, api);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(fail(500, "服务器错误：" + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object call(HttpExchange ex, String key, Api api) throws IOException {
        Req r = new Req();
        try {
            parse(ex, r);
            String token = ex.getRequestHeaders().getFirst("token");
            String uid = token == null ? null : tokens.get(token);
            r.user = uid == null ? null : userById(uid);
            if (r.user == null && !PUBLIC.contains(key)) {
                return token != null && replaced.contains(token) ? fail(98, "您的账号已在其他设备登录") : fail(97, EXPIRED);
            }
            return api.call(r);
        } catch (Fail f) {
            return fail(f.state, f.getMessage());
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            return fail(5, "请求格式错误：" + e.getMessage());
        }
    }

    /** Query string, then the body: form fields, JSON, or multipart parts (text parts and one file). */
    private void parse(HttpExchange ex, Req r) throws IOException {
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        } else if (type.contains("json") || text.trim().startsWith("{") || text.trim().startsWith("[")) {
            if (!text.trim().isEmpty()) r.json = parse(text);
        } else {
            form(text, r);
        }
        if (r.json == null) r.json = new JsonObject();
    }

    private static void form(String raw, Req r) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            r.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void multipart(byte[] body, String contentType, Req r) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name == null) continue;
            if (file != null) {
                r.file = content.getBytes(StandardCharsets.ISO_8859_1);
                r.fileName = new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else {
                String value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                r.params.computeIfAbsent(name, x -> new ArrayList<>()).add(value);
            }
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String[] p = path.split("/");
        Object[] f;
        synchronized (this) {
            f = p.length > 2 ? files.get(p[2]) : null;
        }
        if (f == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Downloaders (FileDownloader) take the file's name from here rather than from the encoded URL.
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename*=UTF-8''" + java.net.URLEncoder.encode((String) f[0], "UTF-8").replace("+", "%20"));
        String name = ((String) f[0]).toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, (byte[]) f[1]);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static final String PROTOCOL_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户服务协议</title></head>"
            + "<body><h3>用户服务协议</h3><p>欢迎使用本服务。注册即表示您同意遵守平台的各项规则，"
            + "妥善保管账号与密码，并对账号下的全部行为负责。</p><p>平台依法保护您的个人信息，仅在提供服务所必需的范围内使用。</p></body></html>";
}
