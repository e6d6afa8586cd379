/*
 * A small working stand-in for the lending backend, which cannot be had here. It answers every
 * path the app calls under <base>/service (JDK com.sun.net.httpserver, state in memory, nothing
 * from android.*), with the envelope ApiClient reads: a success is {"ret": ...} without "code", an
 * error is {"code": N, "msg": "..."}; code 10001 means "not logged in" and logs the app out.
 * One-time codes are printed to stdout in place of an SMS.
 *
 * Start: java -cp "target/classes:$(cat target/cp.txt)" lendingbackend.LendingBackend 8080
 * Tests: LendingBackend backend = LendingBackend.start(0); ... backend.baseUrl(); backend.stop();
 * A payment provider's notice is taken at POST <base>/callback/va_paid {"va_code": "..."}.
 */
package lendingbackend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class LendingBackend {
    static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private boolean verbose;
    /** All state; every request and accessor holds this object's lock. */
    final Model.State state = new Model.State();
    private final Map<String, Route> routes = new HashMap<>();
    final Pages pages = new Pages(this);
    /** Test edits of the next answer on a path; see editNextAnswer. */
    private final Map<String, Consumer<JsonObject>> edits = new HashMap<>();

    interface Handler {
        JsonElement handle(Call call);
    }

    private record Route(boolean login, Handler handler) {
    }

    /** A business error, answered as {"code": code, "msg": msg}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its JSON body and the logged-in user (null when there is no valid token). */
    static final class Call {
        final JsonObject body;
        final Model.User user;

        Call(JsonObject body, Model.User user) {
            this.body = body;
            this.user = user;
        }

        /** The value as a string, "" when absent or null. */
        String s(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        String need(String key) {
            String v = s(key);
            if (v.isEmpty()) {
                throw new ApiError(1001, "Please fill in " + key.replace('_', ' '));
            }
            return v;
        }
    }

    private LendingBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/service";
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "lending-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        new UserApi(this).register();
        new LoanApi(this).register();
        new HomeApi(this).register();
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static LendingBackend start(int port) {
        try {
            LendingBackend backend = new LendingBackend(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the lending backend on port " + port, e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last one-time code issued to that phone (with or without country code), or null. */
    public synchronized String lastCode(String phone) {
        String[] code = state.codes.get(UserApi.normalizePhone(phone));
        return code == null ? null : code[0];
    }

    /** Test-setup shortcut: registers or fetches the user and returns a fresh token. */
    public synchronized String login(String phone) {
        String p = UserApi.normalizePhone(phone);
        if (p == null) {
            throw new IllegalArgumentException("not a phone number: " + phone);
        }
        return UserApi.issueToken(this, p, state.usersByPhone.get(p)).token;
    }

    /** Feedback received, oldest first: source, phone, content, time. */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(state.feedback);
    }

    /** The user's orders, newest first, each with order_no, order_type, status, amount, option_id,
     * period, stages, loan_use, bank_id, account_no, extensions, due_date (of the current stage). */
    public synchronized List<Map<String, String>> orders(String phone) {
        List<Map<String, String>> list = new ArrayList<>();
        Model.User u = state.usersByPhone.get(UserApi.normalizePhone(phone));
        for (Model.Order o : u == null ? List.<Model.Order>of() : u.orders) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("order_no", o.no);
            m.put("order_type", o.type);
            m.put("status", o.status);
            m.put("amount", String.valueOf(o.amount));
            m.put("option_id", o.optionId);
            m.put("period", String.valueOf(o.period));
            m.put("stages", String.valueOf(o.stageCount));
            m.put("loan_use", o.loanUse);
            m.put("bank_id", o.bankId);
            m.put("account_no", o.accountNo);
            m.put("extensions", String.valueOf(o.extensions));
            m.put("due_date", o.current() == null ? "" : o.current().due.toString());
            list.add(m);
        }
        return list;
    }

    /** Marks the paid-out order's payout to its saved account failed, as the bank reports it. */
    public synchronized void failPayout(String orderNo) {
        for (Model.User u : state.usersByPhone.values()) {
            for (Model.Order o : u.orders) {
                if (o.no.equals(orderNo) && "repay".equals(o.status)) {
                    o.status = "rebind";
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no paid-out order " + orderNo);
    }

    /** Test hook: the next answer on path (such as "/loan/get_repayment_data") goes through edit before it is sent. */
    public synchronized void editNextAnswer(String path, Consumer<JsonObject> edit) {
        edits.put(path, edit);
    }

    /** The fields saved for one auth step (option values as keys), or null. flow: normal, driver,
     * company; authCode: identity_auth, emergency_contact_auth, job_auth, bank_auth. */
    public synchronized Map<String, String> authRecord(String phone, String flow, String authCode) {
        Model.User u = state.usersByPhone.get(UserApi.normalizePhone(phone));
        Map<String, String> r = u == null ? null : u.record(flow, authCode);
        return r == null ? null : new LinkedHashMap<>(r);
    }

    /** The picture types the user has uploaded. */
    public synchronized Set<Integer> photoTypes(String phone) {
        Model.User u = state.usersByPhone.get(UserApi.normalizePhone(phone));
        return u == null ? Set.of() : new TreeSet<>(u.photos.keySet());
    }

    /** How often a recommended product's download was reported. */
    public synchronized int productDownloads(String productId) {
        return state.productViews.getOrDefault(productId, 0);
    }

    /** The uploaded device info or app list ("device_info" / "app_list") as JSON, or null. */
    public synchronized String upload(String phone, String kind) {
        Model.User u = state.usersByPhone.get(UserApi.normalizePhone(phone));
        JsonElement e = u == null ? null : "app_list".equals(kind) ? u.appList : u.deviceInfo;
        return e == null ? null : e.toString();
    }

    /** Starts on args[0] (default 8080), prints the base URL and runs until killed. */
    public static void main(String[] args) {
        LendingBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        backend.verbose = true;
        System.out.println("Lending backend stand-in at " + backend.baseUrl());
    }

    void route(String path, boolean login, Handler handler) {
        routes.put(path, new Route(login, handler));
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A JSON object from key, value pairs; values are strings, numbers, booleans or JSON. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e
                    : v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonObject json(Map<String, String> map) {
        return new Gson().toJsonTree(map).getAsJsonObject();
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/service")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // The app also sends paths without the leading slash: "/servicebasic/...".
            String rest = path.substring("/service".length());
            rest = rest.startsWith("/") ? rest : "/" + rest;
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (rest.startsWith("/files/") || rest.startsWith("/h5/") || rest.startsWith("/host/")) {
                Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                synchronized (this) {
                    pages.serve(ex, rest, query);
                }
                return;
            }
            Route route = routes.get(rest);
            JsonObject reply;
            int status = 200;
            if (route == null) {
                status = 404;
                reply = obj("code", 404, "msg", "Unknown path " + rest);
            } else {
                String token = ex.getRequestHeaders().getFirst("token");
                synchronized (this) {
                    Model.User user = token == null ? null : state.usersByToken.get(token);
                    try {
                        if (route.login && user == null) {
                            throw new ApiError(10001, "Your session has ended, please log in again");
                        }
                        JsonElement ret = route.handler.handle(new Call(parseBody(raw), user));
                        reply = obj("ret", ret == null ? new JsonObject() : ret);
                    } catch (ApiError e) {
                        reply = obj("code", e.code, "msg", e.getMessage());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        reply = obj("code", 500, "msg", "Server error: " + e);
                    }
                    Consumer<JsonObject> edit = edits.remove(rest);
                    if (edit != null) {
                        edit.accept(reply);
                    }
                }
            }
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + rest + " -> "
                        + (reply.has("code") ? reply.get("code") + " " + reply.get("msg") : "ok"));
            }
            send(ex, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject parseBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
        }
        throw new ApiError(1001, "The request body is not a JSON object");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                String[] kv = part.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
