// Backend stand-in: the patrol append ("巡查加报") endpoints (ApiService2, on InspectConfig's base URL), on
// in-memory data; only a token issued to a user may call them (else HTTP 401).
//   POST /api/v1/ssReportInspect/getInfo   the parts of the body's projectId (stored by putParts) as {projectId, items}
//   POST /api/v1/ssReportInspect/add       an append of a project ({projectId, reportTime, water, items}) of a project
//                                          that holds parts, kept with the token's user; answers its reportId
package com.telrolia.skeg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class PatrolEndpoints implements BackendServer.Endpoints {

    public static final String PARTS = "/api/v1/ssReportInspect/getInfo";
    public static final String ADD = "/api/v1/ssReportInspect/add";

    private static final Map<BackendServer, PatrolEndpoints> OF = Collections.synchronizedMap(new WeakHashMap<>());

    /** projectId -> its parts ({itemId, itemName, enable}) */
    private final Map<String, JsonArray> parts = new ConcurrentHashMap<>();
    private final List<JsonObject> appends = Collections.synchronizedList(new ArrayList<>());

    public PatrolEndpoints(BackendServer server) {
        OF.put(server, this);
    }

    /** The patrol append endpoints of a started server. */
    public static PatrolEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    /** Stores the parts (IssueAppendImportPartItemData JSON list) of a project. */
    public void putParts(String projectId, String partsJson) {
        parts.put(projectId, JsonParser.parseString(partsJson).getAsJsonArray());
    }

    /** Copies of the appends received, in order, each with the userId that sent it. */
    public List<JsonObject> appends() {
        List<JsonObject> copy = new ArrayList<>();
        synchronized (appends) {
            appends.forEach(append -> copy.add(append.deepCopy()));
        }
        return copy;
    }

    @Override
    public boolean handle(BackendServer.Request request) throws IOException {
        if (!request.path.endsWith(PARTS) && !request.path.endsWith(ADD)) {
            return false;
        }
        BackendServer.Session session = request.session();
        if (session == null || session.anonymous) {
            request.fail(401, "未登录");
            return true;
        }
        JsonObject body = request.json();
        String projectId = body.has("projectId") && !body.get("projectId").isJsonNull() ? body.get("projectId").getAsString() : null;
        JsonArray held = projectId == null ? null : parts.get(projectId);
        if (request.path.endsWith(PARTS)) {
            JsonObject answer = new JsonObject();
            answer.addProperty("projectId", projectId);
            answer.add("items", held == null ? new JsonArray() : held.deepCopy());
            request.ok(answer);
        } else if (held == null) {
            request.fail(400, "工程不存在");
        } else {
            JsonObject append = body.deepCopy();
            append.addProperty("reportId", "append-" + (appends.size() + 1));
            append.addProperty("userId", session.userId);
            appends.add(append);
            request.ok(new JsonPrimitive(append.get("reportId").getAsString()));
        }
        return true;
    }
}
