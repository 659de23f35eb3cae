// Backend stand-in: the endpoint the Dahua live view calls, on in-memory data the tests store
// through the public methods below.
//   GET  {ECloudInspect.baseUrl}/api/app/v1/video/projectVideo   the reservoirs of the token's organisation with their
//                                                               video points (platform address, account, channel)
//                                                               (ProjectVideoService.getProjectVideo)
package com.telrolia.skeg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoPlayEndpoints implements BackendServer.Endpoints {

    public static final String PROJECT_VIDEO_PATH = "/api/app/v1/video/projectVideo";

    private static final Map<BackendServer, VideoPlayEndpoints> OF = Collections.synchronizedMap(new WeakHashMap<>());

    /** tenantId -> its reservoirs, each with its video points */
    private final Map<String, JsonArray> projects = new ConcurrentHashMap<>();

    public VideoPlayEndpoints(BackendServer server) {
        OF.put(server, this);
    }

    public static VideoPlayEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    /** Adds a reservoir of the organisation; returns it, to add its video points to. */
    public JsonObject addReservoir(String tenantId, String projectId, String projectName, boolean enableWarning) {
        JsonObject project = new JsonObject();
        project.addProperty("projectId", projectId);
        project.addProperty("projectName", projectName);
        project.addProperty("enableWarning", enableWarning);
        project.add("item", new JsonArray());
        projects.computeIfAbsent(tenantId, k -> new JsonArray()).add(project);
        return project;
    }

    /** Adds a video point (a platform channel) to a reservoir. */
    public void addVideo(JsonObject reservoir, String vname, String serverIp, int serverPort, String loginAccount,
                         String vpassword, String channelId, int rqjcNum, int ydjcNum) {
        JsonObject item = new JsonObject();
        item.addProperty("vname", vname);
        item.addProperty("serverIp", serverIp);
        item.addProperty("serverPort", String.valueOf(serverPort));
        item.addProperty("loginAccount", loginAccount);
        item.addProperty("vpassword", vpassword);
        item.addProperty("channelId", channelId);
        item.addProperty("rqjcNum", rqjcNum);
        item.addProperty("ydjcNum", ydjcNum);
        reservoir.getAsJsonArray("item").add(item);
    }

    @Override
    public boolean handle(BackendServer.Request request) throws IOException {
        if (!request.path.endsWith(PROJECT_VIDEO_PATH) || !request.method.equals("GET")) {
            return false;
        }
        BackendServer.Session session = request.session();
        if (session == null || session.anonymous) {
            request.fail(401, "token missing, unknown, expired or a visitor's");
            return true;
        }
        request.ok(projects.getOrDefault(session.tenantId, new JsonArray()));
        return true;
    }
}
