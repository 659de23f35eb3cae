// Backend stand-in: the endpoints the "me" page, the about page and the user centre call, on in-memory
// data the tests store through the public methods below.
//   GET  {apiUrl}/ecloud/api/v{n}/workbench/mine   the "me" page's menu list stored for the token's user and org
//                                                  (WorkbenchApi.getMineWorkbench)
//   DELETE /ecloud/api/v1/contacts/user?userId=    deletes the account of the token's user (and org) from the log-in
//                                                  centre (LoginEndpoints.removeAccount) (MeApiService.deleteUser)
//   GET  {apiUrl}/api/app/v1/system/user/getSysUserInfoJurisdiction  the user centre's user info and work menus of
//                                                  the token's user and org (UserCenterApi.getUserInfo)
//   GET  {apiUrl}/api/v1/patrol/suggestion/getJurisdiction  that user's jurisdiction figures (UserCenterApi.getManageData);
//                                                  both 404 for a user the server holds no user info of
//   GET  any path a file was stored under          that file's bytes (the apps the menu list downloads, the update package)
package com.telrolia.skeg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class MeEndpoints implements BackendServer.Endpoints {

    private static final Pattern MINE = Pattern.compile(".*/ecloud/api/v\\d+/workbench/mine");
    private static final Map<BackendServer, MeEndpoints> OF = Collections.synchronizedMap(new WeakHashMap<>());

    /** userId|tenantId -> the menus of the "me" page */
    private final Map<String, JsonArray> mine = new ConcurrentHashMap<>();
    /** path -> file */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** userId|tenantId -> the user centre's user info (with its menus) */
    private final Map<String, JsonObject> userInfos = new ConcurrentHashMap<>();
    /** userId|tenantId -> the jurisdiction figures */
    private final Map<String, JsonArray> jurisdictions = new ConcurrentHashMap<>();
    private final BackendServer server;

    public MeEndpoints(BackendServer server) {
        this.server = server;
        OF.put(server, this);
    }

    /** The "me" pages' endpoints of a started server. */
    public static MeEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    /** A menu of the "me" page of a user in an org: type 0 opens the route, else the app (package, apk url, scheme). */
    public void putMenu(String userId, String tenantId, String name, int type, String route, String url,
                        String andPkg, String andApkUrl, String andScheme) {
        JsonObject menu = new JsonObject();
        menu.addProperty("name", name);
        menu.addProperty("type", type);
        menu.addProperty("route", route);
        menu.addProperty("url", url);
        menu.addProperty("status", 1);
        menu.addProperty("andPkg", andPkg);
        menu.addProperty("andApkUrl", andApkUrl);
        menu.addProperty("andScheme", andScheme);
        mine.computeIfAbsent(userId + "|" + tenantId, k -> new JsonArray()).add(menu);
    }

    /** The user centre's user info of a user in an org, with no work menus yet. */
    public void putUserInfo(String userId, String tenantId, String userName, String tel, String userRole,
                            String userRoleCode, String userDep) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", userId);
        info.addProperty("userName", userName);
        info.addProperty("tel", tel);
        info.addProperty("userRole", userRole);
        info.addProperty("userRoleCode", userRoleCode);
        info.addProperty("userDep", userDep);
        info.add("menus", new JsonArray());
        userInfos.put(userId + "|" + tenantId, info);
        jurisdictions.put(userId + "|" + tenantId, new JsonArray());
    }

    /** A work menu of the user centre of a user whose user info is stored. */
    public void putWorkMenu(String userId, String tenantId, String moduleName, String route, String url) {
        JsonObject menu = new JsonObject();
        menu.addProperty("moduleName", moduleName);
        menu.addProperty("route", route);
        menu.addProperty("url", url);
        userInfos.get(userId + "|" + tenantId).getAsJsonArray("menus").add(menu);
    }

    /** A jurisdiction figure of a user whose user info is stored (its text, value, unit and the page it opens). */
    public void putJurisdiction(String userId, String tenantId, String showText, String showValue, String unit,
                                String route, String url) {
        JsonObject figure = new JsonObject();
        figure.addProperty("showText", showText);
        figure.addProperty("showValue", showValue);
        figure.addProperty("unit", unit);
        figure.addProperty("route", route);
        figure.addProperty("url", url);
        jurisdictions.get(userId + "|" + tenantId).add(figure);
    }

    /** A file the server hands out under the path. */
    public void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    @Override
    public boolean handle(BackendServer.Request request) throws IOException {
        String path = request.path;
        if (MINE.matcher(path).matches() && request.method.equals("GET")) {
            BackendServer.Session session = request.session();
            if (session == null || session.anonymous) {
                request.fail(401, "token missing, unknown, expired or a visitor's");
                return true;
            }
            request.ok(mine.getOrDefault(session.userId + "|" + session.tenantId, new JsonArray()));
        } else if ((path.endsWith("/api/app/v1/system/user/getSysUserInfoJurisdiction")
                || path.endsWith("/api/v1/patrol/suggestion/getJurisdiction")) && request.method.equals("GET")) {
            BackendServer.Session session = request.session();
            if (session == null || session.anonymous) {
                request.fail(401, "token missing, unknown, expired or a visitor's");
                return true;
            }
            String key = session.userId + "|" + session.tenantId;
            if (!userInfos.containsKey(key)) {
                request.fail(404, "no user info of this user in this organisation");
            } else {
                request.ok(path.endsWith("getJurisdiction") ? jurisdictions.get(key) : userInfos.get(key));
            }
        } else if (path.equals("/ecloud/api/v1/contacts/user") && request.method.equals("DELETE")) {
            BackendServer.Session session = request.session();
            if (session == null || session.anonymous || !session.userId.equals(request.query.get("userId"))) {
                request.fail(401, "token missing, unknown, expired, a visitor's or another user's");
            } else if (!LoginEndpoints.of(server).removeAccount(session.userId, session.tenantId)) {
                request.fail(404, "no such account");
            } else {
                request.ok(null);
            }
        } else if (files.containsKey(path) && request.method.equals("GET")) {
            byte[] bytes = files.get(path);
            request.exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            request.exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = request.exchange.getResponseBody()) {
                out.write(bytes);
            }
        } else {
            return false;
        }
        return true;
    }
}
