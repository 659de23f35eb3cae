// Video platform stand-in: a plain replacement of the video platform server that the com/telberen client
// (com/android/business adapters) talks to. The real platform commands cameras; this one keeps users, devices,
// their channels and media keys in memory and records the PTZ commands it is sent. Its own small HTTPS server
// (JDK HttpsServer), because the app always talks to the platform over https (DaHuaInitial sets it): the key pair
// and certificate (CN and SAN 127.0.0.1) are made with the JDK's keytool when it starts, and trustOnThisHost()
// makes this JVM trust that certificate, as a device trusts its platform's. The client reaches it through the
// host and port it is given (DataAdapter initServer), never through an address the code names.
//   POST /admin/API/accounts/authorize           first step (no signature): 401 with realm and randomKey;
//                                                second step: the signature (md5 chain of user, realm, password
//                                                and randomKey) checked against the password it holds; a token
//   POST /admin/API/accounts/updateToken         the heartbeat: signature md5(encryptPswd:token) checked, the token's
//                                                life extended by the duration (a token not renewed in time expires)
//   POST /admin/API/accounts/unauthorize         ends the token's session
//   POST /admin/API/BRM/Config/GetMqConfig       message broker config: this stand-in has no broker (empty address)
//   POST /admin/API/tree/devices                 the stored devices of the codes asked, with their channels
//   POST /admin/API/BRM/Device/GetCurrentMediaVK the media key stored for a device (none: empty data)
//   POST /admin/API/DMS/Ptz/OperateDirect        direction start/stop on a stored channel, recorded
//   POST /admin/API/DMS/Ptz/OperateCamera        zoom, focus, aperture start/stop on a stored channel, recorded
//   POST /admin/API/DMS/Ptz/SitPosition          a point (pointX, pointY, pointZ) on a stored channel, recorded
// Every request but authorize needs a live (not expired) token in X-Subject-Token (else 401). Answers are
// {"code": 1000, "desc", "data"}; a platform error is HTTP 200 with its own code.
package com.telrolia.skeg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class VideoPlatformServer implements AutoCloseable {

    public static final String REALM = "VideoPlatform";
    /** failed log-ins a user has before the platform would lock it (reported as unlockRemainTimes) */
    public static final int LOGIN_ATTEMPTS = 5;

    private static final int OK = 1000;
    private static final int USER_PWD_ERROR = 2001;
    private static final int DEVICE_NOT_EXIST = 2016;
    private static final int CHN_ID_ERROR = 2018;

    private final HttpsServer https;
    private final Certificate certificate;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    /** userName -> the randomKey of its pending first step */
    private final Map<String, String> nonces = new ConcurrentHashMap<>();
    /** token -> session */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Device> devices = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, String[]> mediaKeys = new ConcurrentHashMap<>();
    private final Map<String, List<String>> ptzCommands = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** short, so that a heartbeat thread left asleep by an earlier log-in in this JVM wakes soon */
    private volatile int tokenDuration = 4;

    private static final class Session {
        final String userName;
        final String userId;
        final String encryptPswd;
        volatile long expires;
        volatile int renewals;

        Session(String userName, String userId, String encryptPswd) {
            this.userName = userName;
            this.userId = userId;
            this.encryptPswd = encryptPswd;
        }
    }

    /** A device of the resource tree and its video channels ("code$1$0$seq"). */
    private static final class Device {
        final String code;
        final String name;
        final boolean online;
        final List<String[]> channels = new ArrayList<>(); // {channelCode, name, cameraType}

        Device(String code, String name, boolean online) {
            this.code = code;
            this.name = name;
            this.online = online;
        }
    }

    private VideoPlatformServer(HttpsServer https, Certificate certificate) {
        this.https = https;
        this.certificate = certificate;
        https.createContext("/", this::handle);
    }

    /** Starts on the given port of 127.0.0.1 (0 takes a free one), with a certificate made for this run. */
    public static VideoPlatformServer start(int port) throws Exception {
        File dir = Files.createTempDirectory("video-platform").toFile();
        File store = new File(dir, "platform.p12");
        char[] pass = UUID.randomUUID().toString().toCharArray();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "platform", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", new String(pass), "-keypass", new String(pass))
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool: " + out);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, pass);
        }
        store.delete();
        dir.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        VideoPlatformServer server = new VideoPlatformServer(https, keys.getCertificate("platform"));
        https.start();
        return server;
    }

    /** This JVM's https connections trust the stand-in's certificate (the host's part: a device trusts its platform). */
    public void trustOnThisHost() throws Exception {
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        trust.setCertificateEntry("video-platform", certificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return https.getAddress().getPort();
    }

    @Override
    public void close() {
        https.stop(0);
    }

    // ---- data the tests store and read ----

    public void addUser(String userName, String password) {
        passwords.put(userName, password);
    }

    /** Adds a device with video channels "code$1$0$1" ... named by channelNames; cameraType "2" is a speed dome. */
    public void addDevice(String code, String name, boolean online, String cameraType, String... channelNames) {
        Device device = new Device(code, name, online);
        for (int i = 0; i < channelNames.length; i++) {
            device.channels.add(new String[]{code + "$1$0$" + (i + 1), channelNames[i], cameraType});
        }
        devices.put(code, device);
    }

    /** The device's current media key (vkId and vkValue in Base64). */
    public void setMediaKey(String deviceCode, String vkId, String vkValue) {
        mediaKeys.put(deviceCode, new String[]{vkId, vkValue});
    }

    /** Seconds a token lives unless renewed; the client's heartbeat comes at 3/4 of it (half when 20 or less). */
    public void setTokenDuration(int seconds) {
        tokenDuration = seconds;
    }

    /** The PTZ commands a channel was sent, in order: "direct 1 start 4", "zoom 1 stop", "sit 10 20 3" ... */
    public List<String> ptzCommands(String channelId) {
        return new ArrayList<>(ptzCommands.getOrDefault(channelId, Collections.emptyList()));
    }

    /** How often the heartbeat renewed a token. */
    public int renewals(String token) {
        Session session = sessions.get(token);
        return session == null ? 0 : session.renewals;
    }

    /** The live tokens of a user. */
    public List<String> tokensOf(String userName) {
        List<String> tokens = new ArrayList<>();
        sessions.forEach((token, session) -> {
            if (session.userName.equals(userName) && System.currentTimeMillis() <= session.expires) {
                tokens.add(token);
            }
        });
        return tokens;
    }

    /** "METHOD path" of every request, in order. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    // ---- the platform ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + path);
            JsonObject json = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            if ("/admin/API/accounts/authorize".equals(path)) {
                authorize(exchange, json);
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("X-Subject-Token");
            Session session = token == null ? null : sessions.get(token);
            if (session != null && System.currentTimeMillis() > session.expires) {
                sessions.remove(token);
                session = null;
            }
            if (session == null) {
                send(exchange, 401, error(401, "token invalid"));
                return;
            }
            // civil requests carry their fields under "data"
            JsonObject data = json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : json;
            switch (path) {
                case "/admin/API/accounts/updateToken":
                    updateToken(exchange, token, session, data);
                    break;
                case "/admin/API/accounts/unauthorize":
                    sessions.remove(token);
                    send(exchange, 200, answer(OK, new JsonObject()));
                    break;
                case "/admin/API/BRM/Config/GetMqConfig":
                    JsonObject mq = new JsonObject();
                    mq.addProperty("addr", "");
                    mq.addProperty("mqtt", "");
                    mq.addProperty("userName", "");
                    mq.addProperty("password", "");
                    mq.addProperty("enableTls", "0");
                    send(exchange, 200, answer(OK, mq));
                    break;
                case "/admin/API/tree/devices":
                    devices(exchange, data);
                    break;
                case "/admin/API/BRM/Device/GetCurrentMediaVK":
                    mediaKey(exchange, string(data, "deviceCode"));
                    break;
                case "/admin/API/DMS/Ptz/OperateDirect":
                    ptz(exchange, string(data, "channelId"), "direct " + string(data, "direct") + " "
                            + ("0".equals(string(data, "command")) ? "stop" : "start " + string(data, "stepX")));
                    break;
                case "/admin/API/DMS/Ptz/OperateCamera":
                    ptz(exchange, string(data, "channelId"), cameraOperation(string(data, "operateType")) + " "
                            + string(data, "direct") + ("0".equals(string(data, "command")) ? " stop" : " start"));
                    break;
                case "/admin/API/DMS/Ptz/SitPosition":
                    ptz(exchange, string(data, "channelId"), "sit " + string(data, "pointX") + " "
                            + string(data, "pointY") + " " + string(data, "pointZ"));
                    break;
                default:
                    send(exchange, 404, error(404, "no such API: " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(500, String.valueOf(e)));
        }
    }

    private void authorize(HttpExchange exchange, JsonObject json) throws IOException {
        String userName = string(json, "userName");
        String signature = string(json, "signature");
        if (signature == null || signature.isEmpty()) {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            nonces.put(userName, nonce);
            JsonObject realm = error(401, "authentication required");
            realm.addProperty("realm", REALM);
            realm.addProperty("randomKey", nonce);
            realm.addProperty("encryptType", "MD5");
            realm.addProperty("publicKey", "");
            send(exchange, 401, realm);
            return;
        }
        String password = passwords.get(userName);
        String nonce = nonces.remove(userName);
        String encryptPswd = password == null ? null : encryptPswd(userName, password);
        if (nonce == null || encryptPswd == null || !nonce.equals(string(json, "randomKey"))
                || !md5(encryptPswd + ":" + nonce).equals(signature)) {
            int failed = failures.merge(userName, 1, Integer::sum);
            JsonObject remain = new JsonObject();
            remain.addProperty("unlockRemainTimes", String.valueOf(Math.max(0, LOGIN_ATTEMPTS - failed)));
            send(exchange, 200, answer(USER_PWD_ERROR, remain));
            return;
        }
        failures.remove(userName);
        String token = UUID.randomUUID().toString();
        String userId = String.valueOf(Math.abs(userName.hashCode()));
        Session session = new Session(userName, userId, encryptPswd);
        session.expires = System.currentTimeMillis() + tokenDuration * 1000L;
        sessions.put(token, session);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("userId", userId);
        data.addProperty("duration", tokenDuration);
        data.addProperty("sipNum", "");
        data.addProperty("reused", "1");
        data.addProperty("emapUrl", "");
        send(exchange, 200, answer(OK, data));
    }

    private void updateToken(HttpExchange exchange, String token, Session session, JsonObject data) throws IOException {
        if (!md5(session.encryptPswd + ":" + token).equals(string(data, "signature"))) {
            send(exchange, 401, error(401, "signature invalid"));
            return;
        }
        session.expires = System.currentTimeMillis() + tokenDuration * 1000L;
        session.renewals++;
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("duration", tokenDuration);
        send(exchange, 200, answer(OK, answer));
    }

    private void devices(HttpExchange exchange, JsonObject data) throws IOException {
        JsonArray list = new JsonArray();
        if (data.has("deviceCodes") && data.get("deviceCodes").isJsonArray()) {
            for (JsonElement code : data.getAsJsonArray("deviceCodes")) {
                Device device = devices.get(code.getAsString());
                if (device != null) {
                    list.add(deviceElement(device));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("devices", list);
        send(exchange, 200, answer(OK, answer));
    }

    private static JsonObject deviceElement(Device device) {
        JsonObject element = new JsonObject();
        element.addProperty("code", device.code);
        element.addProperty("sn", device.code);
        element.addProperty("name", device.name);
        element.addProperty("status", device.online ? "1" : "0");
        element.addProperty("orgCode", "001");
        element.addProperty("category", "1");
        element.addProperty("type", "1");
        element.addProperty("deviceModelStr", "");
        JsonArray channels = new JsonArray();
        int seq = 0;
        for (String[] c : device.channels) {
            JsonObject channel = new JsonObject();
            channel.addProperty("channelSeq", seq++);
            channel.addProperty("channelCode", c[0]);
            channel.addProperty("channelName", c[1]);
            channel.addProperty("status", device.online ? "1" : "0");
            channel.addProperty("channelType", "1");
            channel.addProperty("cameraType", c[2]);
            channel.addProperty("capability", "0");
            channels.add(channel);
        }
        JsonObject unit = new JsonObject();
        unit.addProperty("unitType", "1");
        unit.addProperty("assistStream", "1");
        unit.add("channels", channels);
        JsonArray units = new JsonArray();
        units.add(unit);
        element.add("units", units);
        return element;
    }

    private void mediaKey(HttpExchange exchange, String deviceCode) throws IOException {
        if (deviceCode == null || !devices.containsKey(deviceCode)) {
            send(exchange, 200, answer(DEVICE_NOT_EXIST, null));
            return;
        }
        JsonObject data = new JsonObject();
        String[] key = mediaKeys.get(deviceCode);
        if (key != null) {
            data.addProperty("vkId", key[0]);
            data.addProperty("algorithm", "AES");
            data.addProperty("vkValue", key[1]);
            data.addProperty("createDate", "2024-01-01 00:00:00");
        }
        send(exchange, 200, answer(OK, data));
    }

    private void ptz(HttpExchange exchange, String channelId, String command) throws IOException {
        if (!hasChannel(channelId)) {
            send(exchange, 200, answer(CHN_ID_ERROR, null));
            return;
        }
        ptzCommands.computeIfAbsent(channelId, k -> Collections.synchronizedList(new ArrayList<>())).add(command);
        JsonObject data = new JsonObject();
        data.addProperty("result", "0");
        send(exchange, 200, answer(OK, data));
    }

    private boolean hasChannel(String channelId) {
        if (channelId == null) {
            return false;
        }
        synchronized (devices) {
            for (Device device : devices.values()) {
                for (String[] c : device.channels) {
                    if (c[0].equals(channelId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static String cameraOperation(String operateType) {
        switch (String.valueOf(operateType)) {
            case "1":
                return "zoom";
            case "2":
                return "focus";
            case "3":
                return "aperture";
            default:
                return "camera" + operateType;
        }
    }

    /** md5(user:realm:md5(md5(user + md5(password)))), as the client's SigUtils signs it */
    private static String encryptPswd(String userName, String password) {
        String s = md5(password);
        s = md5(md5(userName + s));
        return md5(userName + ":" + REALM + ":" + s);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String string(JsonObject json, String name) {
        JsonElement e = json.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject answer(int code, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("desc", code == OK ? "Success" : "error " + code);
        if (data != null) {
            body.add("data", data);
        }
        return body;
    }

    private static JsonObject error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", status);
        body.addProperty("message", message);
        return body;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
