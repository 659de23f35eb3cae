// Backend stand-in, part legacy-inspect: the endpoints the older generic patrol (inspectbase ApiUtil.ServerApis and
// ModuleConfigUtil.ConfigApis) calls, under the module config's baseUrl, on in-memory data the tests store through
// the public methods below.
//   GET    .../mobile/api/app/v1/work/appConfig?sysId=&version=  the organisation's module configuration (pages, buttons)
//   POST   .../api/patrol/app/v1/checkpoint                      the task points of the plan named in the body's relation
//   GET    .../api/patrol/app/v1/linePoint?id=                   a route's lines and key points
//   POST   .../api/patrol/app/v1/inspects                        starts a patrol (a new inspectId), or with an inspectId
//                                                                ends that patrol
//   POST   .../api/patrol/app/v1/path                            track points of a started patrol, kept in order
//   POST   .../api/patrol/app/v1/report, .../reports             one issue, or a batch, of a started patrol
//   DELETE .../api/patrol/app/v1/delete?inspectId=               removes a patrol record with its track and issues
// Answers use the {"success", "data"} envelope; a refused request gets success false with an error name.
package com.telrolia.skeg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.concurrent.atomic.AtomicInteger;

public final class LegacyInspectEndpoints implements BackendServer.Endpoints {

    private static final String PATROL = "/api/patrol/app/v1/";
    private static final Map<BackendServer, LegacyInspectEndpoints> OF = Collections.synchronizedMap(new WeakHashMap<>());

    /** sysId -> the module configuration (GatherModuleConfig) */
    private final Map<String, JsonObject> moduleConfigs = new ConcurrentHashMap<>();
    /** planId -> its task points */
    private final Map<String, JsonArray> checkpoints = new ConcurrentHashMap<>();
    /** route id -> {line, point} */
    private final Map<String, JsonObject> routes = new ConcurrentHashMap<>();
    /** inspectId -> the patrol as started (and ended) */
    private final Map<String, JsonObject> inspects = new ConcurrentHashMap<>();
    /** inspectId -> its track points */
    private final Map<String, JsonArray> paths = new ConcurrentHashMap<>();
    /** inspectId -> its issues */
    private final Map<String, List<JsonObject>> issues = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    public LegacyInspectEndpoints(BackendServer server) {
        OF.put(server, this);
    }

    /** The part's endpoints of a started server. */
    public static LegacyInspectEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    /** The module configuration an organisation's app fetches (version, module: [{code, config, ...}]). */
    public void putModuleConfig(String sysId, JsonObject gatherModuleConfig) {
        moduleConfigs.put(sysId, gatherModuleConfig);
    }

    /** The task points (id, name, sub) of a plan. */
    public void putCheckpoints(String planId, JsonArray taskPoints) {
        checkpoints.put(planId, taskPoints);
    }

    /** A route's lines (shapeId, shapeContent) and key points (shapeId, lat, lng, pointRadius, pointText). */
    public void putRoute(String id, JsonObject lineAndPoint) {
        routes.put(id, lineAndPoint);
    }

    /** A patrol by its server id, or null. */
    public JsonObject inspect(String inspectId) {
        return inspects.get(inspectId);
    }

    /** Every patrol started and not deleted. */
    public List<JsonObject> inspects() {
        return new ArrayList<>(inspects.values());
    }

    /** The track points uploaded for a patrol. */
    public JsonArray path(String inspectId) {
        return paths.getOrDefault(inspectId, new JsonArray());
    }

    /** The issues reported for a patrol. */
    public List<JsonObject> issues(String inspectId) {
        return new ArrayList<>(issues.getOrDefault(inspectId, Collections.emptyList()));
    }

    @Override
    public boolean handle(BackendServer.Request request) throws IOException {
        String path = request.path;
        if (path.endsWith("/mobile/api/app/v1/work/appConfig") && request.method.equals("GET")) {
            JsonObject config = moduleConfigs.get(String.valueOf(request.query.get("sysId")));
            if (config == null) {
                refuse(request, "no module configuration for this organisation");
            } else {
                request.ok(config);
            }
        } else if (path.endsWith(PATROL + "checkpoint") && request.method.equals("POST")) {
            JsonObject relation = request.json().getAsJsonObject("relation");
            String planId = relation == null || !relation.has("planId") ? "" : relation.get("planId").getAsString();
            request.ok(checkpoints.getOrDefault(planId, new JsonArray()));
        } else if (path.endsWith(PATROL + "linePoint") && request.method.equals("GET")) {
            JsonObject route = routes.get(String.valueOf(request.query.get("id")));
            if (route == null) {
                refuse(request, "no such route");
            } else {
                request.ok(route);
            }
        } else if (path.endsWith(PATROL + "inspects") && request.method.equals("POST")) {
            JsonObject body = request.json();
            if (body.has("inspectId")) {
                JsonObject inspect = inspects.get(body.get("inspectId").getAsString());
                if (inspect == null || inspect.has("endTime")) {
                    refuse(request, "no running patrol with this id");
                    return true;
                }
                for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                    inspect.add(field.getKey(), field.getValue());
                }
                request.ok(idOf(inspect));
            } else {
                String inspectId = "inspect-" + nextId.getAndIncrement();
                body.addProperty("inspectId", inspectId);
                inspects.put(inspectId, body);
                request.ok(idOf(body));
            }
        } else if (path.endsWith(PATROL + "path") && request.method.equals("POST")) {
            JsonObject body = request.json();
            String inspectId = body.has("inspectId") ? body.get("inspectId").getAsString() : "";
            if (!inspects.containsKey(inspectId) || !body.has("path")) {
                refuse(request, "the track of an unknown patrol");
            } else {
                paths.computeIfAbsent(inspectId, id -> new JsonArray()).addAll(body.getAsJsonArray("path"));
                request.ok(new JsonPrimitive(true));
            }
        } else if ((path.endsWith(PATROL + "report") || path.endsWith(PATROL + "reports")) && request.method.equals("POST")) {
            JsonElement body = JsonParser.parseString(request.body);
            JsonArray batch = new JsonArray();
            if (body.isJsonArray()) {
                batch = body.getAsJsonArray();
            } else {
                batch.add(body);
            }
            for (JsonElement issue : batch) {
                JsonElement inspectId = issue.getAsJsonObject().get("inspectId");
                if (inspectId == null || !inspects.containsKey(inspectId.getAsString())) {
                    refuse(request, "an issue of an unknown patrol");
                    return true;
                }
            }
            for (JsonElement issue : batch) {
                String inspectId = issue.getAsJsonObject().get("inspectId").getAsString();
                issues.computeIfAbsent(inspectId, id -> Collections.synchronizedList(new ArrayList<>())).add(issue.getAsJsonObject());
            }
            request.ok(new JsonPrimitive(true));
        } else if (path.endsWith(PATROL + "delete") && request.method.equals("DELETE")) {
            String inspectId = String.valueOf(request.query.get("inspectId"));
            if (inspects.remove(inspectId) == null) {
                refuse(request, "no patrol with this id");
            } else {
                paths.remove(inspectId);
                issues.remove(inspectId);
                request.ok(new JsonPrimitive(true));
            }
        } else {
            return false;
        }
        return true;
    }

    private static JsonObject idOf(JsonObject inspect) {
        JsonObject data = new JsonObject();
        data.add("inspectId", inspect.get("inspectId"));
        return data;
    }

    /** success false with the reason as the error's name (the app reads errorName and errorCode). */
    private static void refuse(BackendServer.Request request, String reason) throws IOException {
        JsonObject body = BackendServer.error(400, reason);
        body.getAsJsonObject("error").addProperty("errorName", reason);
        request.send(200, body);
    }
}
