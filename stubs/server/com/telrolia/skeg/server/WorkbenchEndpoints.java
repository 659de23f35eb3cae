// Backend stand-in: the workbench's menu list, on in-memory data the tests store through the public
// methods below (the badge counts the menus show are MainEndpoints' unReadCountList).
//   GET  {apiUrl}/ecloud/api/v{n}/workbench/list?appCode=&sysId=&userId=   the menus of the token's user and org
//                                                                           (BadgeApi.getMenus): first-level menus
//                                                                           have their group as parent, second-level
//                                                                           ones their menu
package com.telrolia.skeg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class WorkbenchEndpoints implements BackendServer.Endpoints {

    private static final Pattern MENUS = Pattern.compile(".*/ecloud/api/v\\d+/workbench/list");
    private static final Map<BackendServer, WorkbenchEndpoints> OF = Collections.synchronizedMap(new WeakHashMap<>());

    /** userId|tenantId -> the menus, in the order stored */
    private final Map<String, JsonArray> menus = new ConcurrentHashMap<>();

    public WorkbenchEndpoints(BackendServer server) {
        OF.put(server, this);
    }

    /** The workbench's endpoints of a started server. */
    public static WorkbenchEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    /**
     * Adds a menu of a user in an org. parentId is the group's id for a menu of the group's grid, the parent menu's
     * id for a menu of its second-level grid; type 0 opens route (a web page's route with url), else an app.
     */
    public JsonObject addMenu(String userId, String tenantId, String groupId, String groupName, int groupSort,
                              String id, String parentId, String name, String route, String url, int sort) {
        JsonObject menu = new JsonObject();
        menu.addProperty("id", id);
        menu.addProperty("parentId", parentId);
        menu.addProperty("groupId", groupId);
        menu.addProperty("groupName", groupName);
        menu.addProperty("groupSort", groupSort);
        menu.addProperty("name", name);
        menu.addProperty("route", route);
        menu.addProperty("url", url);
        menu.addProperty("type", 0);
        menu.addProperty("sort", sort);
        menu.addProperty("status", 1);
        menus.computeIfAbsent(userId + "|" + tenantId, k -> new JsonArray()).add(menu);
        return menu;
    }

    /** Takes every menu of a user in an org away. */
    public void clearMenus(String userId, String tenantId) {
        menus.remove(userId + "|" + tenantId);
    }

    @Override
    public boolean handle(BackendServer.Request request) throws IOException {
        if (!MENUS.matcher(request.path).matches() || !request.method.equals("GET")) {
            return false;
        }
        BackendServer.Session session = request.session();
        if (session == null || session.anonymous) {
            request.fail(401, "token missing, unknown, expired or a visitor's");
        } else {
            request.ok(menus.getOrDefault(session.userId + "|" + session.tenantId, new JsonArray()).deepCopy());
        }
        return true;
    }
}
