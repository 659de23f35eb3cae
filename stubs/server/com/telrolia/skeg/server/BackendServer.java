// Backend stand-in: a small working replacement of the app's backend, run on a localhost port by the tests and
// by the start command (JDK HttpServer, in-memory data). It answers only the endpoints the program's start calls:
//   GET  /ecloud/api/v4/login/app_config       app config of an organisation (LoginApi.getAppConfig)
//   POST {apiUrl}/ebu/api/v{n}/getActionMenu    EP config stored for the token's user and org (LoginApi.getEpConfig);
//                                               a visitor's token has none
//   POST {apiUrl}/admin/v2/auth/anonymous       anonymous (visitor) token (TokenApi.requestToken)
//   POST {apiUrl}/ebu/api/v{n}/refreshToken     new access token for a refresh token it issued to the userId and tenantId
//                                               sent (LoginApi.refreshTokenSync, refreshToken; TokenInterceptor on a 401)
//   GET  /app/recovery.json                     recovery-mode config (CrashConfigApi.getRecoveryConfig)
// The app reaches it only through its own settings (ApiManager's base URL, AppConstants, the org's apiUrl).
// Each access token belongs to a session (user and organisation, or a visitor). The other endpoints
// stand in files of their own beside this one (ContactsEndpoints, HomeEndpoints ...), each asked in turn by handle().
package com.telrolia.skeg.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class BackendServer implements AutoCloseable {

    public static final String RECOVERY_PATH = "/app/recovery.json";

    private static final Pattern ACTION_MENU = Pattern.compile(".*/ebu/api/v(\\d+)/getActionMenu");
    private static final Pattern REFRESH_TOKEN = Pattern.compile(".*/ebu/api/v\\d+/refreshToken");
    private static final String ANONYMOUS = "/admin/v2/auth/anonymous";
    private static final String APP_CONFIG = "/ecloud/api/v4/login/app_config";

    private final Gson gson = new Gson();
    private final HttpServer http;
    private SlashMergingFront front;

    /** appId|sysId|openTest -> {sysId, configVersion, appConfig} */
    private final Map<String, JsonObject> appConfigs = new ConcurrentHashMap<>();
    /** access token -> its session */
    private final Map<String, Session> tokens = new ConcurrentHashMap<>();
    /** refresh token -> its session (expiry: the refresh token's) */
    private final Map<String, Session> refreshTokens = new ConcurrentHashMap<>();
    /** userId|tenantId -> EP config */
    private final Map<String, JsonObject> actionMenus = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** the endpoints of the other files, asked in turn */
    private final List<Endpoints> endpoints = new ArrayList<>();
    private volatile JsonObject recoveryConfig = new JsonObject();
    private volatile String epAppVersion = "3.0.0";
    private volatile long tokenLifetimeMs = 7L * 24 * 60 * 60 * 1000;
    private volatile long refreshLifetimeMs = 30L * 24 * 60 * 60 * 1000;

    /** Who a token was issued to: a user in an organisation (tenant), or a visitor. */
    public static final class Session {
        public final String userId;
        public final String tenantId;
        public final boolean anonymous;
        final long expires;

        Session(String userId, String tenantId, boolean anonymous, long expires) {
            this.userId = userId;
            this.tenantId = tenantId;
            this.anonymous = anonymous;
            this.expires = expires;
        }
    }

    /** A request as the endpoint files see it. */
    public final class Request {
        public final HttpExchange exchange;
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        /** the body's bytes as sent (an upload's file is binary) */
        public final byte[] bytes;

        Request(HttpExchange exchange, byte[] bytes) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        /** The session of the request's access token, or null when it has none, or one not issued or expired. */
        public Session session() {
            return BackendServer.this.session(token(exchange));
        }

        /** The body as JSON (a form body as an object of its fields); an empty body is an empty object. */
        public JsonObject json() {
            if (body.isEmpty()) {
                return new JsonObject();
            }
            if (body.startsWith("{")) {
                return JsonParser.parseString(body).getAsJsonObject();
            }
            JsonObject form = new JsonObject();
            parseQuery(body).forEach(form::addProperty);
            return form;
        }

        /** 200 with {"success": true, "data": data}. */
        public void ok(JsonElement data) throws IOException {
            BackendServer.send(exchange, 200, envelope(data));
        }

        /** The status with {"success": false, "error": {errorCode, errorText, httpStatusCode}}. */
        public void fail(int status, String text) throws IOException {
            BackendServer.send(exchange, status, error(status, text));
        }

        public void send(int status, JsonElement json) throws IOException {
            BackendServer.send(exchange, status, json);
        }
    }

    /** One file's endpoints. */
    public interface Endpoints {
        /** Answers the request and returns true, or returns false when it is not one of its own. */
        boolean handle(Request request) throws IOException;
    }

    private BackendServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::handle);
    }

    /** Adds one file's endpoints (those files call this from their constructors' callers). */
    public BackendServer register(Endpoints part) {
        endpoints.add(part);
        return this;
    }

    /** Starts on the given port of 127.0.0.1 (its front; the HttpServer behind it takes a free one); 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendServer server = new BackendServer(http);
        // the endpoint files, a line each
        server.register(new LoginEndpoints(server));
        server.register(new MainEndpoints(server));
        server.register(new HomeEndpoints(server));
        server.register(new ContactsEndpoints(server));
        server.register(new MeEndpoints(server));
        server.register(new WorkbenchEndpoints(server));
        server.register(new NoticeEndpoints(server));
        server.register(new WebEndpoints(server));
        server.register(new InspectEndpoints(server));
        server.register(new LegacyInspectEndpoints(server));
        server.register(new DiagnosticsEndpoints(server));
        server.register(new PatrolEndpoints(server));
        server.register(new VideoPlayEndpoints(server));
        http.start();
        server.front = new SlashMergingFront(port, http.getAddress().getPort());
        return server;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + front.port() + "/";
    }

    public String recoveryUrl() {
        return baseUrl() + RECOVERY_PATH.substring(1);
    }

    @Override
    public void close() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        http.stop(0);
    }

    // ---- data the tests store ----

    /** Stores the app config of an organisation; appConfigJson is the "appConfig" object, sent as a string. */
    public void putAppConfig(String appId, String sysId, boolean openTest, String configVersion, String appConfigJson) {
        JsonObject data = new JsonObject();
        data.addProperty("sysId", sysId);
        data.addProperty("configVersion", configVersion);
        data.addProperty("appConfig", JsonParser.parseString(appConfigJson).toString());
        appConfigs.put(appId + "|" + sysId + "|" + openTest, data);
    }

    /** Stores the EP config (EPConfigBean JSON: mainPageTabs, logoutEnabled ...) that getActionMenu returns to the user in the org. */
    public void putActionMenu(String userId, String tenantId, String epConfigJson) {
        actionMenus.put(userId + "|" + tenantId, JsonParser.parseString(epConfigJson).getAsJsonObject());
    }

    /** The EP app version handed out with tokens ("3.0.0" unless set). */
    public void setEpAppVersion(String version) {
        epAppVersion = version;
    }

    public void setTokenLifetime(long tokenMs, long refreshMs) {
        tokenLifetimeMs = tokenMs;
        refreshLifetimeMs = refreshMs;
    }

    /** The app versionCodes for which the recovery config turns recovery mode on (its enableList). */
    public void setRecoveryVersions(long... versionCodes) {
        JsonArray list = new JsonArray();
        for (long code : versionCodes) {
            list.add(code);
        }
        putRecoveryValue("enableList", list);
    }

    /** Any other field of the recovery config (RecoveryConfigBean: showLogout, forceExit, updateUrl ...). */
    public void putRecoveryValue(String name, Object value) {
        JsonObject next = recoveryConfig.deepCopy();
        next.add(name, value == null ? JsonNull.INSTANCE : gson.toJsonTree(value));
        recoveryConfig = next;
    }

    /** Issues an access token to the user in the org, as a log-in does; returns the token data (accessToken, tokenExp ...). */
    public JsonObject issueToken(String userId, String tenantId) {
        return issue(userId, tenantId, false);
    }

    private JsonObject issue(String userId, String tenantId, boolean anonymous) {
        String refresh = UUID.randomUUID().toString().replace("-", "");
        Session session = new Session(userId, tenantId, anonymous, System.currentTimeMillis() + refreshLifetimeMs);
        refreshTokens.put(refresh, session);
        return accessToken(refresh, session);
    }

    /** A new access token that goes with the given refresh token (which stays as it is). */
    private JsonObject accessToken(String refresh, Session owner) {
        String access = UUID.randomUUID().toString().replace("-", "");
        long exp = System.currentTimeMillis() + tokenLifetimeMs;
        tokens.put(access, new Session(owner.userId, owner.tenantId, owner.anonymous, exp));
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", access);
        data.addProperty("refreshToken", refresh);
        data.addProperty("tokenType", "bearer");
        data.addProperty("tokenExp", exp);
        data.addProperty("refreshTokenExp", owner.expires);
        data.addProperty("epAppVersion", epAppVersion);
        return data;
    }

    /** The session of an access token it issued and that has not expired, else null. */
    public Session session(String token) {
        Session session = token == null ? null : tokens.get(token);
        return session != null && session.expires > System.currentTimeMillis() ? session : null;
    }

    public boolean isTokenValid(String token) {
        return session(token) != null;
    }

    /** "METHOD /path?query" of every request so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(method + " " + path + (query == null ? "" : "?" + query));
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String body = new String(bytes, StandardCharsets.UTF_8);

            if (path.equals(APP_CONFIG) && method.equals("GET")) {
                appConfig(exchange, parseQuery(query));
            } else if (ACTION_MENU.matcher(path).matches() && method.equals("POST")) {
                actionMenu(exchange);
            } else if (REFRESH_TOKEN.matcher(path).matches() && method.equals("POST")) {
                refreshToken(exchange, body);
            } else if (path.endsWith(ANONYMOUS) && method.equals("POST")) {
                send(exchange, 200, envelope(issue(null, null, true)));
            } else if (path.equals(RECOVERY_PATH) && method.equals("GET")) {
                send(exchange, 200, recoveryConfig);
            } else if (!parts(new Request(exchange, bytes))) {
                send(exchange, 404, error(404, "no such endpoint: " + method + " " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void appConfig(HttpExchange exchange, Map<String, String> params) throws IOException {
        String appId = params.get("appId");
        String sysId = params.get("sysId");
        if (appId == null || appId.isEmpty() || sysId == null || sysId.isEmpty()) {
            send(exchange, 400, error(400, "appId and sysId are required"));
            return;
        }
        JsonObject data = appConfigs.get(appId + "|" + sysId + "|" + Boolean.parseBoolean(params.get("openTest")));
        if (data == null) {
            send(exchange, 404, error(404, "no app config for " + sysId));
        } else if (data.get("configVersion").getAsString().equals(params.get("version"))) {
            // the client already holds this version: nothing to send
            send(exchange, 200, envelope(null));
        } else {
            BackendServer.send(exchange, 200, envelope(data));
        }
    }

    private boolean parts(Request request) throws IOException {
        for (Endpoints part : endpoints) {
            if (part.handle(request)) {
                return true;
            }
        }
        return false;
    }

    /** The EP config stored for the token's user and org; a visitor's token has none. */
    private void actionMenu(HttpExchange exchange) throws IOException {
        Session session = session(token(exchange));
        if (session == null || session.anonymous) {
            send(exchange, 401, error(401, "token missing, unknown, expired or a visitor's"));
            return;
        }
        JsonObject menu = actionMenus.get(session.userId + "|" + session.tenantId);
        if (menu == null) {
            send(exchange, 404, error(404, "no EP config for this user in this organisation"));
        } else {
            send(exchange, 200, envelope(menu));
        }
    }

    /**
     * Body {"refreshToken", "userId", "tenantId"}: a refresh token it issued, that has not expired and that was issued
     * to that user in that org gets a new access token.
     */
    private void refreshToken(HttpExchange exchange, String body) throws IOException {
        JsonElement json = body.isEmpty() ? null : JsonParser.parseString(body);
        JsonObject request = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        String refresh = string(request, "refreshToken");
        Session owner = refresh == null ? null : refreshTokens.get(refresh);
        if (owner == null || owner.expires <= System.currentTimeMillis()) {
            send(exchange, 401, error(401, "refresh token missing, unknown or expired"));
        } else if (!owner.anonymous && (!String.valueOf(owner.userId).equals(string(request, "userId"))
                || !String.valueOf(owner.tenantId).equals(string(request, "tenantId")))) {
            send(exchange, 401, error(401, "refresh token not issued to this user in this organisation"));
        } else {
            send(exchange, 200, envelope(accessToken(refresh, owner)));
        }
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    /** The access token from "Authorization: [Bearer ]TOKEN" or the access_token query parameter. */
    private static String token(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && !header.isEmpty()) {
            return header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : header.trim();
        }
        return parseQuery(exchange.getRequestURI().getRawQuery()).get("access_token");
    }

    public static JsonObject envelope(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        return body;
    }

    public static JsonObject error(int status, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", status);
        error.addProperty("errorText", text);
        error.addProperty("httpStatusCode", status);
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.add("error", error);
        return body;
    }

    public static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
