// Stands in for the app's backend server: the HTTP server, the sign check and the route table.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talrivel.saidi.constant.Address;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 后台服务的替身：在 127.0.0.1 上、Address.HOST 的端口上收表单 POST "api/<方法名>"，
 * 按 ParameterUtils 的规则核对签名，再交给对应的路由，用 Gson 写出应答。
 * 一个 JVM 里只有一个实例：start() 可重复调用，stop() 关闭。
 */
public final class BackendServer {

    /** 一个接口的处理：返回要写成 JSON 的对象 */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    private static BackendServer instance;

    /**
     * 系统属性里放"关掉正在运行的服务"的 Runnable。Robolectric 的每个沙箱用自己的类加载器再载入本类，
     * 静态的 instance 各有一份；新沙箱启动时用它关掉旧沙箱留下的服务，端口才能再绑定。
     */
    private static final String RUNNING_KEY = "backend.stand-in.stop";
    private static Runnable stopper;

    final Store store;
    /** R.string.logout 的文本：会话失效的应答用它 */
    final String logoutText;
    /** getRsaSign 发的公钥对应的密钥对，启动时生成 */
    final KeyPair keyPair;
    /** getRsaSign 发出、还没用过的登录签名 */
    final Set<String> rsaTokens = new HashSet<>();

    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService executor;

    private BackendServer() throws Exception {
        store = Store.load();
        logoutText = readLogoutText();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        CourseRoutes.register(this);
        PlayRoutes.register(this);
        LiveRoutes.register(this);
        NewsRoutes.register(this);
        ExamRoutes.register(this);
        MeRoutes.register(this);
        ProfileRoutes.register(this);
        OrderRoutes.register(this);
        SocialRoutes.register(this);
        PromotionRoutes.register(this);
    }

    /** 启动（已启动时直接返回同一个实例） */
    public static synchronized BackendServer start() {
        if (instance != null) {
            return instance;
        }
        try {
            Object previous = System.getProperties().get(RUNNING_KEY);
            if (previous instanceof Runnable) {
                ((Runnable) previous).run();
            }
            BackendServer server = new BackendServer();
            server.listen();
            instance = server;
            stopper = BackendServer::stop;
            System.getProperties().put(RUNNING_KEY, stopper);
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance.executor.shutdownNow();
            instance = null;
            System.getProperties().remove(RUNNING_KEY, stopper);
        }
    }

    /** 正在运行的实例，没有时为 null */
    public static synchronized BackendServer get() {
        return instance;
    }

    /** 服务状态；在测试里修改时请 synchronized (store) */
    public Store store() {
        return store;
    }

    void route(String name, Route route) {
        routes.put(name, route);
    }

    private void listen() throws Exception {
        URI host = URI.create(Address.HOST);
        int port = host.getPort() > 0 ? host.getPort() : 80;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        // HttpServer 的分发线程继承启动它的线程的 daemon 标记：从 daemon 线程启动，服务就不会拦住 JVM 退出
        Thread starter = new Thread(http::start, "backend-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
        System.out.println("[backend] listening on 127.0.0.1:" + port);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String path = exchange.getRequestURI().getPath();
            String base = URI.create(Address.HOST).getPath();
            if (base == null || base.isEmpty()) {
                base = "/";
            }
            String apiPrefix = base + "api/";
            if ("GET".equals(exchange.getRequestMethod()) && path.equals(base + "static/" + store.seed.config.anUrl)) {
                // 新版本安装包（checkVersion 的 anUrl）：发本工程 aapt 打出的应用包
                byte[] apk = Files.readAllBytes(new File(System.getProperty("user.dir"), "target/resources.ap_").toPath());
                send(exchange, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            byte[] media = path.startsWith(base + "media/") ? PlayRoutes.media(store, path.substring(base.length() + 6)) : null;
            if ("GET".equals(exchange.getRequestMethod()) && media != null) {
                // 96K 下载器取的课件文件（只发有播放许可的）
                send(exchange, 200, "application/octet-stream", media);
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod()) || !path.startsWith(apiPrefix)) {
                status = 404;
                answer = Json.fail("不存在的地址: " + path);
            } else {
                Req req = read(path.substring(apiPrefix.length()), exchange);
                boolean replaced = replaced(req);
                status = replaced ? 401 : status;
                answer = replaced ? Json.fail("您当前账号已在其它设备登录") : dispatch(req);
                if (answer == null) {
                    status = 404;
                    answer = Json.fail("接口不存在: " + req.route);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Json.fail("服务器内部错误: " + e);
        }
        send(exchange, status, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** 发出应答：状态、内容类型、内容 */
    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** 核对签名与会话，再交给路由；没有这个路由时返回 null */
    Object dispatch(Req req) throws Exception {
        Route route = routes.get(req.route);
        if (route == null) {
            System.out.println("[backend] " + req.route + " <- no such route");
            return null;
        }
        Object answer;
        synchronized (store) {
            answer = check(req);
            if (answer == null) {
                answer = route.handle(req);
            }
        }
        log(req, answer);
        return answer;
    }

    /** 签名或会话不对时的应答，都对时为 null */
    private Object check(Req req) {
        boolean multipart = !req.files.isEmpty() && !req.fields.containsKey("sign");
        if (!multipart) {
            if (!Address.AUTHORIZATION_CODE.equals(req.fields.get("privateKey"))) {
                return Json.fail("签名错误：授权码不正确");
            }
            if (!signMatches(req.fields)) {
                return Json.fail("签名错误");
            }
        }
        String token = req.str("token");
        if (token != null && !store.sessions.containsKey(token)) {
            return Json.fail(logoutText);
        }
        String userId = req.fields.get("userId");
        if (userId != null && req.userId() > 0 && store.user(req.userId()) == null) {
            return Json.fail(logoutText);
        }
        return null;
    }

    /** 请求带的会话已被同一账号在其它设备的登录顶掉 */
    private boolean replaced(Req req) {
        synchronized (store) {
            return req.str("token") != null && store.replacedSessions.contains(req.str("token"));
        }
    }

    /**
     * 按 ParameterUtils.getSign 重算：除 privateKey、sign 外的字段，跳过空值，按键排序拼成 k=v&...，
     * 再接 &privateKey=授权码，取小写 MD5。
     * token 有的调用方签（课程评价），有的不签（访问日志）；有的调用方把为 0 的 id 留在签名之外却照样发送
     * （例如直播详情的 userId）。所以含或不含 token、含或不含值为 "0" 的字段算出的签名都认。
     */
    static boolean signMatches(Map<String, String> fields) {
        String sign = fields.get("sign");
        if (sign == null) {
            return false;
        }
        for (boolean withToken : new boolean[]{false, true}) {
            for (boolean dropZero : new boolean[]{false, true}) {
                if (sign.equals(computeSign(fields, withToken, dropZero))) {
                    return true;
                }
            }
        }
        return false;
    }

    static String computeSign(Map<String, String> fields, boolean withToken, boolean dropZero) {
        TreeMap<String, String> sorted = new TreeMap<>(fields);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if ("privateKey".equals(key) || "sign".equals(key) || (!withToken && "token".equals(key))) {
                continue;
            }
            if (value == null || value.trim().isEmpty() || (dropZero && "0".equals(value))) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(key).append('=').append(value);
        }
        builder.append("&privateKey=").append(Address.AUTHORIZATION_CODE);
        return md5(builder.toString());
    }

    static String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void log(Req req, Object answer) {
        Map<String, String> shown = new LinkedHashMap<>(req.fields);
        shown.remove("privateKey");
        shown.remove("sign");
        shown.remove("timestamps");
        String outcome = "";
        if (answer instanceof Map) {
            Object success = ((Map<?, ?>) answer).get("success");
            Object message = ((Map<?, ?>) answer).get("message");
            outcome = " -> " + (Boolean.TRUE.equals(success) ? "ok" : "fail")
                    + (message != null && !"".equals(message) ? " " + message : "");
        }
        System.out.println("[backend] " + req.route + " " + shown + outcome);
    }

    // ------------------------------------------------------------ 读请求

    private static Req read(String route, HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, fields);
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token != null && !token.isEmpty()) {
            fields.putIfAbsent("token", token);
        }
        Req req = new Req(route, fields);
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type, req);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        return req;
    }

    private static void parseForm(String text, Map<String, String> fields) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String type, Req req) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").trim();
        int semicolon = boundary.indexOf(';');
        if (semicolon >= 0) {
            boundary = boundary.substring(0, semicolon);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2);
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (name == null) {
                name = "part" + (req.files.size() + 1);
            }
            if (fileName != null) {
                req.files.put(req.files.containsKey(name) ? name + (req.files.size() + 1) : name, data);
            } else {
                req.fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        String lower = headers.toLowerCase();
        int at = lower.indexOf(" " + param + "=\"");
        if (at < 0) {
            at = lower.indexOf(";" + param + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + param.length() + 3;
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** 读工程里 src/main/res/values/strings.xml 的 logout 文本 */
    private static String readLogoutText() throws Exception {
        File file = new File(System.getProperty("user.dir"), "src/main/res/values/strings.xml");
        if (!file.isFile()) {
            throw new IllegalStateException("strings.xml not found at " + file.getAbsolutePath()
                    + " (run with the project directory as user.dir)");
        }
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        NodeList strings = document.getElementsByTagName("string");
        for (int i = 0; i < strings.getLength(); i++) {
            Element element = (Element) strings.item(i);
            if ("logout".equals(element.getAttribute("name"))) {
                return element.getTextContent().replace("\\'", "'").replace("\\\"", "\"");
            }
        }
        throw new IllegalStateException("no string named logout in " + file.getAbsolutePath());
    }
}
