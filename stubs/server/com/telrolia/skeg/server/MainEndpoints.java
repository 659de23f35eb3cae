// Backend stand-in: the endpoints the main screen, its push and its log upload call, on in-memory
// data the tests store through the public methods below.
//   GET  {orgListUrl}?phone=ENCODED                          the organisations a phone belongs to (LoginApi.getOrgList),
//                                                            with the developer and log-upload flags of each
//   GET  {updateInfoUrl}                                     the update information set (ApiService2.getUpdateInfo)
//   GET  {apiUrl}/ecloud/api/v{n}/workbench/unReadCountList  the workbench menus' badge counts of the token's user and
//                                                            org (BadgeApi.getUnreadCountList)
//   POST .../notice/mobile/api/app/v1/alias                  binds a device's push alias (AliasApi.postAlias)
//   POST .../notice/mobile/api/app/v1/alias/delete           removes it (AliasApi.delete)
//   POST .../log/mobile/api/app/v1/requsetLogs               a batch of request logs (ApiService2.uploadLogs), kept
package com.telrolia.skeg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class MainEndpoints implements BackendServer.Endpoints {

    public static final String ORG_LIST_PATH = "/ecloud/api/v4/login/orgList";
    public static final String UPDATE_PATH = "/app/update.json";

    private static final Pattern BADGES = Pattern.compile(".*/ecloud/api/v\\d+/workbench/unReadCountList");
    private static final Map<BackendServer, MainEndpoints> OF = Collections.synchronizedMap(new WeakHashMap<>());

    /** phone -> its organisations */
    private final Map<String, JsonArray> orgs = new ConcurrentHashMap<>();
    /** userId|tenantId -> menuId -> count */
    private final Map<String, Map<String, Integer>> badges = new ConcurrentHashMap<>();
    /** deviceId -> the alias bound to it */
    private final Map<String, JsonObject> aliases = new ConcurrentHashMap<>();
    private final List<JsonObject> logs = Collections.synchronizedList(new ArrayList<>());
    private volatile JsonObject update;

    public MainEndpoints(BackendServer server) {
        OF.put(server, this);
    }

    /** The main screen's endpoints of a started server. */
    public static MainEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    public void putOrg(String phone, String userId, String sysId, String sysName, String apiUrl, boolean developer, boolean uploadLog) {
        JsonObject org = new JsonObject();
        org.addProperty("userId", userId);
        org.addProperty("sysId", sysId);
        org.addProperty("sysName", sysName);
        org.addProperty("apiUrl", apiUrl);
        org.addProperty("phone", phone);
        org.addProperty("isDeveloper", developer ? 1 : 0);
        org.addProperty("isUploadLog", uploadLog ? 1 : 0);
        orgs.computeIfAbsent(phone, p -> new JsonArray()).add(org);
    }

    /** The update information the update check answers (the "result" object: versionCode, andForceVersion, ...). */
    public void setUpdate(JsonObject result) {
        update = result;
    }

    public void putBadge(String userId, String tenantId, String menuId, int count) {
        badges.computeIfAbsent(userId + "|" + tenantId, k -> new ConcurrentHashMap<>()).put(menuId, count);
    }

    /** The alias bound to a device, or null. */
    public JsonObject alias(String deviceId) {
        return aliases.get(deviceId);
    }

    /** Every request log uploaded so far. */
    public List<JsonObject> uploadedLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    @Override
    public boolean handle(BackendServer.Request request) throws IOException {
        String path = request.path;
        if (path.equals(ORG_LIST_PATH) && request.method.equals("GET")) {
            JsonArray list = orgs.get(decodePhone(request.query.get("phone")));
            if (list == null) {
                request.fail(404, "no organisation for this phone");
            } else {
                request.ok(list);
            }
        } else if (path.equals(UPDATE_PATH) && request.method.equals("GET")) {
            JsonObject body = new JsonObject();
            body.addProperty("statu", update == null ? "fail" : "success");
            if (update != null) {
                body.add("result", update);
            }
            request.send(200, body);
        } else if (BADGES.matcher(path).matches() && request.method.equals("GET")) {
            BackendServer.Session session = request.session();
            if (session == null || session.anonymous) {
                request.fail(401, "token missing, unknown, expired or a visitor's");
                return true;
            }
            JsonArray menus = new JsonArray();
            badges.getOrDefault(session.userId + "|" + session.tenantId, Collections.emptyMap()).forEach((menuId, count) -> {
                JsonObject menu = new JsonObject();
                menu.addProperty("menuId", menuId);
                menu.addProperty("count", count);
                menus.add(menu);
            });
            JsonObject data = new JsonObject();
            data.add("iconMenu", menus);
            request.ok(data);
        } else if (path.endsWith("/notice/mobile/api/app/v1/alias") && request.method.equals("POST")) {
            JsonObject alias = request.json();
            if (!alias.has("deviceId") || !alias.has("alias")) {
                request.fail(400, "deviceId and alias are required");
            } else {
                aliases.put(alias.get("deviceId").getAsString(), alias);
                request.ok(null);
            }
        } else if (path.endsWith("/notice/mobile/api/app/v1/alias/delete") && request.method.equals("POST")) {
            JsonObject alias = request.json();
            if (!alias.has("deviceId")) {
                request.fail(400, "deviceId is required");
            } else {
                // deleting is idempotent: a device with no alias bound has none afterwards either
                aliases.remove(alias.get("deviceId").getAsString());
                request.ok(null);
            }
        } else if (path.endsWith("/log/mobile/api/app/v1/requsetLogs") && request.method.equals("POST")) {
            JsonElement body = JsonParser.parseString(request.body);
            if (!body.isJsonArray()) {
                request.fail(400, "a JSON array of logs is expected");
            } else {
                for (JsonElement log : body.getAsJsonArray()) {
                    logs.add(log.getAsJsonObject());
                }
                request.ok(null);
            }
        } else {
            return false;
        }
        return true;
    }

    /** The app sends the phone encoded (AppContext.encodeNumber): hex of ((n + 50824) * 16 - 175) + "ydz9408st". */
    static String decodePhone(String encoded) {
        if (encoded == null || encoded.length() <= 18) {
            return encoded;
        }
        byte[] bytes = new byte[encoded.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(encoded.substring(2 * i, 2 * i + 2), 16);
        }
        long number = Long.parseLong(new String(bytes, StandardCharsets.UTF_8).replace("ydz9408st", ""));
        return String.valueOf((number + 175) / 16 - 50824);
    }
}
