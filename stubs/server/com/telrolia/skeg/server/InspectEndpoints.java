// Backend stand-in: the reservoir patrol's endpoints (ApiService2, on InspectConfig's base URL), on
// in-memory data kept per patrol record; only a token issued to a user may call them (else HTTP 401).
//   POST /api/patrol/app/v1/inspects          without inspectId: starts a patrol record of the token's user, answers its
//                                             inspectId; with inspectId: ends that record (end time and position,
//                                             duration, distance, the signature's attachment id, which must be held)
//   POST /api/patrol/app/v1/path              track points of a record ({inspectId, path}), added to it
//   POST /api/patrol/app/v1/report            one issue of a record ({inspectId, custom, createTime, position, relation})
//   POST /api/patrol/app/v1/reports           a batch of such issues (the older patrol), each to its record
//   DELETE /api/patrol/app/v1/delete?inspectId=   removes a record of the user (false when it holds none)
//   POST /api/basic/v1/file/upload            multipart files (the signature), kept; answers [{attaId, fileName}]
//   POST /api/v1/ssReportInspect/upload       the same for an issue's attachments
//   POST /api/patrol/app/v1/checkpoint        the checkpoints stored for the relation's projectId
//   GET  /api/patrol/app/v1/issue/option?operationType=&projectId=   the units stored for the project and operation
//                                             (the issue form's assignee)
// Files are kept as the text the request carried; the file quota (setFileQuota) refuses files past it with HTTP 507.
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
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InspectEndpoints implements BackendServer.Endpoints {

    public static final String INSPECTS = "/api/patrol/app/v1/inspects";
    public static final String PATH = "/api/patrol/app/v1/path";
    public static final String REPORT = "/api/patrol/app/v1/report";
    public static final String REPORTS = "/api/patrol/app/v1/reports";
    public static final String DELETE = "/api/patrol/app/v1/delete";
    public static final String FILE_UPLOAD = "/api/basic/v1/file/upload";
    public static final String ISSUE_FILE_UPLOAD = "/api/v1/ssReportInspect/upload";
    public static final String CHECKPOINT = "/api/patrol/app/v1/checkpoint";
    public static final String ISSUE_OPTION = "/api/patrol/app/v1/issue/option";

    private static final Map<BackendServer, InspectEndpoints> OF = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    /** inspectId -> the record: userId, tenantId, what the start sent, path, issues, finished and the end's fields */
    private final Map<String, JsonObject> records = new ConcurrentHashMap<>();
    /** attaId -> {fileName, content, userId} */
    private final Map<String, JsonObject> files = new ConcurrentHashMap<>();
    /** projectId -> its checkpoints */
    private final Map<String, JsonArray> checkpoints = new ConcurrentHashMap<>();
    /** operationType|projectId -> the units */
    private final Map<String, JsonArray> options = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private volatile long fileQuota = Long.MAX_VALUE;
    private long fileBytes;

    public InspectEndpoints(BackendServer server) {
        OF.put(server, this);
    }

    /** The patrol endpoints of a started server. */
    public static InspectEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    // ---- data the tests store and read back ----

    /** Stores the checkpoints (SkegTaskItemResponse JSON list) of a project. */
    public void putCheckpoints(String projectId, String checkpointsJson) {
        checkpoints.put(projectId, JsonParser.parseString(checkpointsJson).getAsJsonArray());
    }

    /** Stores the units (IssueUploadContractResponse JSON list) a project offers for an operation ("指派": assign). */
    public void putIssueOptions(String operationType, String projectId, String unitsJson) {
        options.put(operationType + "|" + projectId, JsonParser.parseString(unitsJson).getAsJsonArray());
    }

    /** How many bytes of files the server takes in all; a file past it is refused. */
    public void setFileQuota(long bytes) {
        fileQuota = bytes;
    }

    /** A copy of a patrol record, or null. */
    public JsonObject record(String inspectId) {
        JsonObject record = records.get(inspectId);
        return record == null ? null : record.deepCopy();
    }

    /** The ids of the records held, in no order. */
    public List<String> recordIds() {
        return new ArrayList<>(records.keySet());
    }

    /** The text of a kept file, or null. */
    public String file(String attaId) {
        JsonObject file = files.get(attaId);
        return file == null ? null : file.get("content").getAsString();
    }

    public int fileCount() {
        return files.size();
    }

    // ---- the endpoints ----

    @Override
    public boolean handle(BackendServer.Request request) throws IOException {
        String path = request.path;
        boolean ours = path.endsWith(INSPECTS) || path.endsWith(PATH) || path.endsWith(REPORT) || path.endsWith(REPORTS) || path.endsWith(DELETE)
                || path.endsWith(FILE_UPLOAD) || path.endsWith(ISSUE_FILE_UPLOAD) || path.endsWith(CHECKPOINT)
                || path.endsWith(ISSUE_OPTION);
        if (!ours) {
            return false;
        }
        BackendServer.Session session = request.session();
        if (session == null || session.anonymous) {
            request.fail(401, "未登录");
            return true;
        }
        if (path.endsWith(FILE_UPLOAD) || path.endsWith(ISSUE_FILE_UPLOAD)) {
            upload(request, session);
        } else if (path.endsWith(DELETE)) {
            JsonObject record = owned(request.query.get("inspectId"), session);
            request.ok(new com.google.gson.JsonPrimitive(record != null && records.remove(request.query.get("inspectId")) != null));
        } else if (path.endsWith(ISSUE_OPTION)) {
            JsonArray units = options.get(request.query.get("operationType") + "|" + request.query.get("projectId"));
            request.ok(units == null ? new JsonArray() : units.deepCopy());
        } else if (path.endsWith(CHECKPOINT)) {
            JsonObject relation = request.json().has("relation") && request.json().get("relation").isJsonObject()
                    ? request.json().getAsJsonObject("relation") : new JsonObject();
            JsonArray list = relation.has("projectId") ? checkpoints.get(relation.get("projectId").getAsString()) : null;
            request.ok(list == null ? new JsonArray() : list.deepCopy());
        } else if (path.endsWith(INSPECTS)) {
            inspects(request, session);
        } else if (path.endsWith(REPORTS)) {
            JsonArray batch = JsonParser.parseString(request.body).getAsJsonArray();
            for (JsonElement issue : batch) {
                if (owned(string(issue.getAsJsonObject(), "inspectId"), session) == null) {
                    request.fail(404, "巡查记录不存在");
                    return true;
                }
            }
            for (JsonElement issue : batch) {
                JsonObject record = owned(string(issue.getAsJsonObject(), "inspectId"), session);
                synchronized (record) {
                    record.getAsJsonArray("issues").add(issue);
                }
            }
            request.ok(new com.google.gson.JsonPrimitive(true));
        } else {
            JsonObject body = request.json();
            JsonObject record = owned(string(body, "inspectId"), session);
            if (record == null) {
                request.fail(404, "巡查记录不存在");
                return true;
            }
            synchronized (record) {
                if (path.endsWith(PATH)) {
                    record.getAsJsonArray("path").addAll(body.getAsJsonArray("path"));
                } else {
                    record.getAsJsonArray("issues").add(body);
                }
            }
            request.ok(new com.google.gson.JsonPrimitive(true));
        }
        return true;
    }

    private void inspects(BackendServer.Request request, BackendServer.Session session) throws IOException {
        JsonObject body = request.json();
        String inspectId = string(body, "inspectId");
        JsonObject answer = new JsonObject();
        if (inspectId == null) {
            String id = "inspect-" + ids.incrementAndGet();
            JsonObject record = body.deepCopy();
            record.addProperty("inspectId", id);
            record.addProperty("userId", session.userId);
            record.addProperty("tenantId", session.tenantId);
            record.add("path", new JsonArray());
            record.add("issues", new JsonArray());
            record.addProperty("finished", false);
            records.put(id, record);
            answer.addProperty("inspectId", id);
            request.ok(answer);
            return;
        }
        JsonObject record = owned(inspectId, session);
        if (record == null) {
            request.fail(404, "巡查记录不存在");
            return;
        }
        String signature = string(body, "signature");
        if (body.has("signature") && (signature == null || !files.containsKey(signature))) {
            request.fail(400, "签名附件不存在");
            return;
        }
        synchronized (record) {
            for (String key : new String[]{"endTime", "position", "duration", "distance", "signature"}) {
                if (body.has(key)) {
                    record.add(key.equals("position") ? "endPosition" : key, body.get(key));
                }
            }
            record.addProperty("finished", true);
        }
        answer.addProperty("inspectId", inspectId);
        request.ok(answer);
    }

    private void upload(BackendServer.Request request, BackendServer.Session session) throws IOException {
        String type = request.exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            request.fail(400, "不是文件上传");
            return;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        JsonArray answer = new JsonArray();
        List<JsonObject> taken = new ArrayList<>();
        for (String part : request.body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            Matcher name = DISPOSITION.matcher(part.substring(0, split));
            if (!name.find() || name.group(2) == null) {
                continue;
            }
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            JsonObject file = new JsonObject();
            file.addProperty("fileName", name.group(2));
            file.addProperty("content", content);
            file.addProperty("userId", session.userId);
            taken.add(file);
        }
        long size = 0;
        for (JsonObject file : taken) {
            size += file.get("content").getAsString().getBytes(StandardCharsets.UTF_8).length;
        }
        synchronized (this) {
            if (taken.isEmpty() || fileBytes + size > fileQuota) {
                request.fail(taken.isEmpty() ? 400 : 507, taken.isEmpty() ? "没有文件" : "存储空间不足");
                return;
            }
            fileBytes += size;
        }
        for (JsonObject file : taken) {
            String attaId = "atta-" + ids.incrementAndGet();
            files.put(attaId, file);
            JsonObject item = new JsonObject();
            item.addProperty("attaId", attaId);
            item.addProperty("fileName", file.get("fileName").getAsString());
            answer.add(item);
        }
        request.ok(answer);
    }

    /** The user's record of this id, or null. */
    private JsonObject owned(String inspectId, BackendServer.Session session) {
        JsonObject record = inspectId == null ? null : records.get(inspectId);
        if (record == null || !session.userId.equals(record.get("userId").getAsString())) {
            return null;
        }
        return record;
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
