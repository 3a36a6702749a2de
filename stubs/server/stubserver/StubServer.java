/*
 * Stand-in for the app's backend server (the HTTP API behind Constants.BASE_URL that
 * com.jalvivan.excelpay.service.ApiService and Util.requestGet talk to, plus the media, APK,
 * online-document pages and file downloads it links to). The real server cannot be had. This one
 * runs in-process on 127.0.0.1 with a free port, answers every ApiService endpoint with real
 * in-memory logic (see Api) over the catalogue seeded from seed.json (see Catalog), and follows
 * the project's JSON wire contract.
 *
 * Tests: StubServer s = StubServer.start(); Constants.BASE_URL = s.baseUrl(); ... s.stop();
 * Standalone: java -cp <test-classes>:<fastjson.jar> stubserver.StubServer (prints the base URL).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.Executors;

/**
 * The stand-in server. JSON answers always use HTTP 200 with the outcome in "code"
 * ("0" ok, "1" refused, "401" not logged in, "500" server error); only an unknown path gets
 * HTTP 404 (with code "404").
 */
public final class StubServer {

    private static final String JSON_TYPE = "application/json; charset=utf-8";

    private final HttpServer server;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Api api;
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastAnswer = System.currentTimeMillis();

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        api = new Api(Catalog.load(baseUrl), baseUrl);
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 with a free port. */
    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:port/", ready for Constants.BASE_URL. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /**
     * Test code only: marks the order paid (status "2") and grants its goods: bought courses,
     * or the membership (level "1", dueTime now + 365 days).
     */
    public void markOrderPaid(String orderId) {
        api.markOrderPaid(orderId);
    }

    /** Test code only: refuses the next n logins (code "1", msg "login refused"). */
    public void refuseLogins(int n) {
        api.refuseLogins(n);
    }

    /** How many login requests (refused or not) have arrived. */
    public int loginRequests() {
        return api.loginRequests();
    }

    /**
     * Test code only: changes the published app version's "vType" ("1" = forced update) or an
     * app-config switch ("ifPay", "showAppTj").
     */
    public void setAppSetting(String name, String value) {
        api.setAppSetting(name, value);
    }

    /**
     * Read-only: the newest order (orderId, amount, payerType, orderStatus, goods = product codes,
     * queries = how often GET order/{id} asked about it), or null when none was made.
     */
    public Map<String, Object> lastOrder() {
        return api.lastOrder();
    }

    /** Read-only: no request is open and none has been answered for the last millis. */
    public boolean quietFor(long millis) {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastAnswer >= millis;
    }

    /** Feedback received so far: maps with userId, content, contact, createTime. */
    public List<Map<String, Object>> feedback() {
        return api.feedbackCopy();
    }

    /** How many users currently star the lesson. */
    public int starCount(String lessonId) {
        return api.starCount(lessonId);
    }

    /** Test code only: stores a document of that user_id (as the app sends it); returns its id. */
    public String addDocument(String userId, String name, byte[] data) {
        return api.addDoc(userId, name, data);
    }

    /** The documents of that user_id, newest first: maps with id, name, filetype, isfav, size in bytes. */
    public List<Map<String, Object>> documents(String userId) {
        return api.docsOf(userId);
    }

    public static void main(String[] args) throws InterruptedException {
        final StubServer s = start();
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                s.stop();
            }
        }));
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) {
        inFlight.incrementAndGet();
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = trimSlashes(ex.getRequestURI().getPath());
            byte[] raw = readAll(ex.getRequestBody());
            if ("GET".equals(method) && serveFile(ex, path)) {
                return;
            }
            Api.Req r = new Api.Req();
            r.method = method;
            r.path = path;
            r.raw = raw;
            r.token = ex.getRequestHeaders().getFirst("token");
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            boolean multipart = r.contentType != null
                    && r.contentType.toLowerCase(Locale.ROOT).startsWith("multipart/");
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (!multipart && !text.isEmpty()) {
                r.body = JSON.parseObject(text);
            }
            JSONObject answer = api.handle(r);
            if (answer == null) {
                send(ex, 404, JSON_TYPE, json(Api.fail("404", "not found: " + method + " /" + path)));
            } else {
                send(ex, 200, JSON_TYPE, json(answer));
            }
        } catch (Throwable t) {
            try {
                send(ex, 200, JSON_TYPE, json(Api.fail("500", "server error: " + t)));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
            lastAnswer = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    /**
     * Serves the non-JSON GET paths (no token needed): media/{lessonId}.mp4, img/{name}.png,
     * apk/{name}.apk, wps/edit/{docId}, wps/view/{docId}, files/{docId}/{name} and the practice
     * archive {name}.zip at the top (the app fetches it from its own file host; a test routes that
     * host here). Returns false when the path is none of these.
     */
    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        String[] seg = path.split("/");
        if (seg.length == 2 && "media".equals(seg[0]) && seg[1].endsWith(".mp4")) {
            String lessonId = seg[1].substring(0, seg[1].length() - 4);
            if (api.lesson(lessonId) == null) {
                return notFound(ex, path);
            }
            send(ex, 200, "video/mp4", Media.mp4());
            return true;
        }
        if (seg.length == 2 && "img".equals(seg[0]) && seg[1].endsWith(".png")) {
            send(ex, 200, "image/png", Media.png(seg[1]));
            return true;
        }
        if (seg.length == 2 && "apk".equals(seg[0]) && seg[1].endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", Media.apk());
            return true;
        }
        if (seg.length == 3 && "wps".equals(seg[0]) && ("edit".equals(seg[1]) || "view".equals(seg[1]))) {
            Api.Doc d = api.doc(seg[2]);
            if (d == null) {
                return notFound(ex, path);
            }
            send(ex, 200, "text/html; charset=utf-8", Media.documentPage(seg[1], d.id, d.name, d.filetype));
            return true;
        }
        if (seg.length == 1 && seg[0].endsWith(".zip")) {
            sendSlowly(ex, "application/zip", Media.practiceZip());
            return true;
        }
        if (seg.length >= 2 && "files".equals(seg[0])) {
            Api.Doc d = api.doc(seg[1]);
            if (d == null) {
                return notFound(ex, path);
            }
            send(ex, 200, fileType(d.name), d.data);
            return true;
        }
        return false;
    }

    private boolean notFound(HttpExchange ex, String path) throws IOException {
        send(ex, 404, JSON_TYPE, json(Api.fail("404", "not found: /" + path)));
        return true;
    }

    private static String fileType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".docx")) {
            return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        }
        if (n.endsWith(".xlsx")) {
            return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        }
        if (n.endsWith(".pptx")) {
            return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        }
        if (n.endsWith(".doc")) {
            return "application/msword";
        }
        if (n.endsWith(".xls")) {
            return "application/vnd.ms-excel";
        }
        if (n.endsWith(".ppt")) {
            return "application/vnd.ms-powerpoint";
        }
        return "application/octet-stream";
    }

    private static byte[] json(JSONObject o) {
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /**
     * Sends the body in 8 KB pieces 20 ms apart, like a file host over a mobile link, so a
     * download shows progress and can be cancelled while it runs.
     */
    private static void sendSlowly(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        try {
            for (int off = 0; off < body.length; off += 8192) {
                out.write(body, off, Math.min(8192, body.length - off));
                out.flush();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String rawQuery, Map<String, String> into) throws IOException {
        if (rawQuery == null || rawQuery.isEmpty()) {
            return;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String trimSlashes(String path) {
        int from = 0;
        int to = path.length();
        while (from < to && path.charAt(from) == '/') {
            from++;
        }
        while (to > from && path.charAt(to - 1) == '/') {
            to--;
        }
        return path.substring(from, to);
    }
}
