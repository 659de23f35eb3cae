// Backend stand-in: the module-access log the app sends, on in-memory data the tests read
// through the public methods below.
//   POST {apiUrl}/ebu/api/v{n}/moduleLog   one module visit (OperationLogReporter: moduleName, moduleTitle,
//                                          moduleRouter, moduleUrl, sysId, userId, time), kept per token user;
//                                          401 without a user's token, 400 without a module name
package com.telrolia.skeg.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

public final class DiagnosticsEndpoints implements BackendServer.Endpoints {

    private static final Pattern MODULE_LOG = Pattern.compile(".*/ebu/api/v\\d+/moduleLog");
    private static final Map<BackendServer, DiagnosticsEndpoints> OF = Collections.synchronizedMap(new WeakHashMap<>());

    private final List<JsonObject> visits = Collections.synchronizedList(new ArrayList<>());

    public DiagnosticsEndpoints(BackendServer server) {
        OF.put(server, this);
    }

    /** The diagnostics endpoints of a started server. */
    public static DiagnosticsEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    /** Every module visit accepted so far, in order, each with the "tokenUserId" of its sender. */
    public List<JsonObject> moduleVisits() {
        synchronized (visits) {
            return new ArrayList<>(visits);
        }
    }

    @Override
    public boolean handle(BackendServer.Request request) throws IOException {
        if (!MODULE_LOG.matcher(request.path).matches() || !request.method.equals("POST")) {
            return false;
        }
        BackendServer.Session session = request.session();
        JsonObject visit = request.json();
        if (session == null || session.anonymous) {
            request.fail(401, "token missing, unknown, expired or a visitor's");
        } else if (!visit.has("moduleName") || visit.get("moduleName").isJsonNull()) {
            request.fail(400, "moduleName is required");
        } else {
            visit.addProperty("tokenUserId", session.userId);
            visits.add(visit);
            request.ok(null);
        }
        return true;
    }
}
