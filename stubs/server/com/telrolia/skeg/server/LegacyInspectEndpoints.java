// Backend stand-in: what the older generic patrol (inspectbase ApiUtil.ServerApis and
// ModuleConfigUtil.ConfigApis) calls beyond the patrol API it shares with the newer patrol (start, track, issues,
// checkpoints, delete: InspectEndpoints serves those), under the module config's baseUrl, on in-memory data the tests
// store through the public methods below.
//   GET    .../mobile/api/app/v1/work/appConfig?sysId=&version=  the organisation's module configuration (pages, buttons)
//   GET    .../api/patrol/app/v1/linePoint?id=                   a route's lines and key points
// Answers use the {"success", "data"} envelope; a refused request gets success false with an error name.
package com.telrolia.skeg.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class LegacyInspectEndpoints implements BackendServer.Endpoints {

    private static final String PATROL = "/api/patrol/app/v1/";
    private static final Map<BackendServer, LegacyInspectEndpoints> OF = Collections.synchronizedMap(new WeakHashMap<>());

    /** sysId -> the module configuration (GatherModuleConfig) */
    private final Map<String, JsonObject> moduleConfigs = new ConcurrentHashMap<>();
    /** route id -> {line, point} */
    private final Map<String, JsonObject> routes = new ConcurrentHashMap<>();

    public LegacyInspectEndpoints(BackendServer server) {
        OF.put(server, this);
    }

    /** The older patrol's endpoints of a started server. */
    public static LegacyInspectEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    /** The module configuration an organisation's app fetches (version, module: [{code, config, ...}]). */
    public void putModuleConfig(String sysId, JsonObject gatherModuleConfig) {
        moduleConfigs.put(sysId, gatherModuleConfig);
    }

    /** A route's lines (shapeId, shapeContent) and key points (shapeId, lat, lng, pointRadius, pointText). */
    public void putRoute(String id, JsonObject lineAndPoint) {
        routes.put(id, lineAndPoint);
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
        } else if (path.endsWith(PATROL + "linePoint") && request.method.equals("GET")) {
            JsonObject route = routes.get(String.valueOf(request.query.get("id")));
            if (route == null) {
                refuse(request, "no such route");
            } else {
                request.ok(route);
            }
        } else {
            return false;
        }
        return true;
    }

    /** success false with the reason as the error's name (the app reads errorName and errorCode). */
    private static void refuse(BackendServer.Request request, String reason) throws IOException {
        JsonObject body = BackendServer.error(400, reason);
        body.getAsJsonObject("error").addProperty("errorName", reason);
        request.send(200, body);
    }
}
