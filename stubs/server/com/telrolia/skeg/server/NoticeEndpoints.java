// Backend stand-in: the notice endpoints (api.NoticeApi) on in-memory data the tests store through the
// public methods below; its people, departments and groups are the organisation's contacts (ContactsEndpoints, the
// "org" book). Every request is answered for the token's user and organisation (tenant); no token, 401.
//   GET  {apiUrl}/ecloud/api/v{n}/notice?lastTime=       the notices the user sent or received, newer than lastTime,
//                                                        with the user's read, confirm and delete state
//   POST {apiUrl}/ecloud/api/v{n}/notice                 sends a notice to the users, departments and groups named
//                                                        (the people under a department, a sender's group's people)
//   GET  .../notice/item?noticeId=                       one notice
//   GET  .../notice/receipt?noticeId=                    the sender's counts: read, confirmed, all receivers
//   POST .../readNotice?noticeId=                        the user has read it
//   POST .../notice/receiver {noticeId}                  the user confirms it
//   GET  .../notice/receivers?noticeId=&display=&page=&pageCount=  the receivers who confirmed (or, for a notice that
//                                                        needs no confirming, read) it (display=true), or who did not
//   POST .../notice/delete {noticeId}                    deletes it for the user; the sender's delete revokes it
//   GET  .../worknotice/list?lastTime=                   the user's work notices newer than lastTime
//   POST {apiUrl}/ebu/api/v{n}/file/upload               multipart files, kept (file(attaId) reads one back)
//   POST .../qrcode/scan {qrcodeId}                      a web page's log-in code scanned: a token to confirm with
//   POST .../qrcode/confirm|cancel {token}               the user confirms or cancels that log-in
package com.telrolia.skeg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NoticeEndpoints implements BackendServer.Endpoints {

    private static final Pattern NOTICE = Pattern.compile(".*/ecloud/api/v\\d+/(notice|notice/item|notice/receipt|readNotice|notice/receiver|notice/receivers|notice/delete|worknotice/list|qrcode/scan|qrcode/confirm|qrcode/cancel)");
    private static final Pattern UPLOAD = Pattern.compile(".*/ebu/api/v\\d+/file/upload");
    private static final Map<BackendServer, NoticeEndpoints> OF = Collections.synchronizedMap(new WeakHashMap<>());

    private final List<Notice> notices = new CopyOnWriteArrayList<>();
    private final List<JsonObject> workNotices = new CopyOnWriteArrayList<>();
    private final BackendServer server;
    /** attaId -> {name, content} */
    private final Map<String, String[]> files = new ConcurrentHashMap<>();
    /** qrcodeId -> state: waiting, scanned:USER, confirmed:USER, cancelled:USER */
    private final Map<String, String> qrCodes = new ConcurrentHashMap<>();
    /** token -> qrcodeId */
    private final Map<String, String> qrTokens = new ConcurrentHashMap<>();
    private int nextId = 1;

    private static final class Notice {
        String tenantId, noticeId, senderId, title, content, createdTime;
        boolean needReceipt, needSms, revoked;
        JsonArray attas = new JsonArray();
        final List<String> receivers = new ArrayList<>();
        final Set<String> read = ConcurrentHashMap.newKeySet();
        final Set<String> confirmed = ConcurrentHashMap.newKeySet();
        final Set<String> deleted = ConcurrentHashMap.newKeySet();
    }

    public NoticeEndpoints(BackendServer server) {
        this.server = server;
        OF.put(server, this);
    }

    /** The notice endpoints of a started server. */
    public static NoticeEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    /** A notice sent in an organisation (createdTime as yyyy-MM-dd'T'HH:mm:ss.SSS). */
    public void addNotice(String tenantId, String noticeId, String senderId, String title, String content, boolean needReceipt,
                          String createdTime, String... receiverIds) {
        Notice notice = new Notice();
        notice.tenantId = tenantId;
        notice.noticeId = noticeId;
        notice.senderId = senderId;
        notice.title = title;
        notice.content = content;
        notice.needReceipt = needReceipt;
        notice.createdTime = createdTime;
        Collections.addAll(notice.receivers, receiverIds);
        notices.add(notice);
    }

    public void addWorkNotice(String tenantId, String userId, String noticeId, String typeName, String title, String content,
                              String createdTime) {
        JsonObject work = new JsonObject();
        work.addProperty("tenantId", tenantId);
        work.addProperty("userId", userId);
        work.addProperty("sysId", tenantId);
        work.addProperty("noticeId", noticeId);
        work.addProperty("workNoticeTypeId", typeName);
        work.addProperty("workNoticeTypeName", typeName);
        work.addProperty("name", typeName);
        work.addProperty("title", title);
        work.addProperty("noticeContent", content);
        work.addProperty("createdTime", createdTime);
        work.add("extraContent", new JsonArray());
        workNotices.add(work);
    }

    /** A web page shows this log-in code and waits for a user to scan and confirm it. */
    public void addQrCode(String qrcodeId) {
        qrCodes.put(qrcodeId, "waiting");
    }

    /** The user scans a waiting code: the token its log-in is confirmed or cancelled with, or null. */
    public String scan(String qrcodeId, String userId) {
        if (qrcodeId == null || !qrCodes.replace(qrcodeId, "waiting", "scanned:" + userId)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        qrTokens.put(token, qrcodeId);
        return token;
    }

    public String qrCodeState(String qrcodeId) {
        return qrCodes.get(qrcodeId);
    }

    /** The notices of an organisation, newest last: {noticeId, title, content, senderId, receivers, needReceipt, attas}. */
    public List<JsonObject> notices(String tenantId) {
        List<JsonObject> list = new ArrayList<>();
        for (Notice notice : notices) {
            if (notice.tenantId.equals(tenantId) && !notice.revoked) {
                JsonObject json = item(notice, notice.senderId);
                JsonArray receivers = new JsonArray();
                notice.receivers.forEach(receivers::add);
                json.add("receivers", receivers);
                list.add(json);
            }
        }
        return list;
    }

    /** A receiver has read the notice, and confirmed it when asked to. */
    public void receipt(String noticeId, String userId, boolean confirmed) {
        find(noticeId).read.add(userId);
        if (confirmed) {
            find(noticeId).confirmed.add(userId);
        }
    }

    public boolean hasRead(String noticeId, String userId) {
        return find(noticeId).read.contains(userId);
    }

    public boolean hasConfirmed(String noticeId, String userId) {
        return find(noticeId).confirmed.contains(userId);
    }

    /** Deleted for this user, or revoked by its sender. */
    public boolean isDeleted(String noticeId, String userId) {
        Notice notice = find(noticeId);
        return notice.revoked || notice.deleted.contains(userId);
    }

    /** An uploaded file's name and content. */
    public String[] file(String attaId) {
        return files.get(attaId);
    }

    private Notice find(String noticeId) {
        for (Notice notice : notices) {
            if (notice.noticeId.equals(noticeId)) {
                return notice;
            }
        }
        return null;
    }

    @Override
    public boolean handle(BackendServer.Request request) throws IOException {
        Matcher matcher = NOTICE.matcher(request.path);
        boolean upload = UPLOAD.matcher(request.path).matches() && request.method.equals("POST");
        if (!matcher.matches() && !upload) {
            return false;
        }
        BackendServer.Session session = request.session();
        if (session == null || session.anonymous) {
            request.fail(401, "token missing, unknown, expired or a visitor's");
            return true;
        }
        if (upload) {
            upload(request);
            return true;
        }
        String user = session.userId;
        String what = matcher.group(1) + " " + request.method;
        JsonObject body = request.method.equals("POST") ? request.json() : new JsonObject();
        String noticeId = request.query.containsKey("noticeId") ? request.query.get("noticeId") : string(body, "noticeId");
        Notice notice = noticeId == null ? null : find(noticeId);
        if (notice != null && (!notice.tenantId.equals(session.tenantId) || notice.revoked
                || !notice.senderId.equals(user) && !notice.receivers.contains(user))) {
            notice = null;
        }
        switch (what) {
            case "notice GET":
                list(request, session);
                return true;
            case "notice POST":
                send(request, session, body);
                return true;
            case "worknotice/list GET":
                JsonArray works = new JsonArray();
                for (JsonObject work : workNotices) {
                    if (work.get("tenantId").getAsString().equals(session.tenantId) && work.get("userId").getAsString().equals(user)
                            && newer(work.get("createdTime").getAsString(), request.query.get("lastTime"))) {
                        works.add(work);
                    }
                }
                request.ok(works);
                return true;
            case "qrcode/scan POST":
                String token = scan(string(body, "qrcodeId"), user);
                if (token == null) {
                    request.fail(404, "二维码已失效，请刷新后重新扫描");
                } else {
                    JsonObject data = new JsonObject();
                    data.addProperty("token", token);
                    request.ok(data);
                }
                return true;
            case "qrcode/confirm POST":
            case "qrcode/cancel POST":
                String code = qrTokens.remove(String.valueOf(string(body, "token")));
                if (code == null || !("scanned:" + user).equals(qrCodes.get(code))) {
                    request.fail(404, "登录请求已失效，请重新扫码");
                } else {
                    qrCodes.put(code, (what.startsWith("qrcode/confirm") ? "confirmed:" : "cancelled:") + user);
                    request.ok(null);
                }
                return true;
            default:
                break;
        }
        if (notice == null) {
            request.fail(404, "no such notice for this user");
            return true;
        }
        switch (what) {
            case "notice/item GET":
                request.ok(item(notice, user));
                break;
            case "notice/receipt GET":
                if (!notice.senderId.equals(user)) {
                    request.fail(403, "only the sender sees the receipts");
                    break;
                }
                JsonObject receipt = new JsonObject();
                receipt.addProperty("noticeId", notice.noticeId);
                receipt.addProperty("readCount", notice.read.size());
                receipt.addProperty("confirmCount", notice.confirmed.size());
                receipt.addProperty("allCount", notice.receivers.size());
                JsonArray receipts = new JsonArray();
                receipts.add(receipt);
                request.ok(receipts);
                break;
            case "readNotice POST":
                notice.read.add(user);
                request.ok(null);
                break;
            case "notice/receiver POST":
                if (!notice.needReceipt || !notice.receivers.contains(user)) {
                    request.fail(400, "this notice asks this user for no confirming");
                    break;
                }
                notice.read.add(user);
                notice.confirmed.add(user);
                request.ok(null);
                break;
            case "notice/receivers GET":
                receivers(request, notice);
                break;
            case "notice/delete POST":
                if (notice.senderId.equals(user)) {
                    notice.revoked = true;
                } else {
                    notice.deleted.add(user);
                }
                JsonObject deleted = new JsonObject();
                deleted.addProperty("message", notice.revoked ? "已撤回" : "已删除");
                request.ok(deleted);
                break;
            default:
                request.fail(405, "method not allowed");
        }
        return true;
    }

    private void list(BackendServer.Request request, BackendServer.Session session) throws IOException {
        JsonArray list = new JsonArray();
        for (Notice notice : notices) {
            boolean mine = notice.senderId.equals(session.userId) || notice.receivers.contains(session.userId);
            if (notice.tenantId.equals(session.tenantId) && mine && newer(notice.createdTime, request.query.get("lastTime"))) {
                JsonObject item = item(notice, session.userId);
                item.addProperty("isRead", notice.read.contains(session.userId) ? 1 : 0);
                list.add(item);
            }
        }
        request.ok(list);
    }

    private JsonObject item(Notice notice, String user) {
        JsonObject sender = person(notice.tenantId, notice.senderId);
        JsonObject item = new JsonObject();
        item.addProperty("noticeId", notice.noticeId);
        item.addProperty("senderId", notice.senderId);
        item.addProperty("senderName", sender.get("userName").getAsString());
        item.addProperty("senderSex", "");
        item.addProperty("senderDepPath", sender.get("userDepPath").getAsString());
        item.addProperty("noticeType", "notice");
        item.addProperty("title", notice.title);
        item.addProperty("content", notice.content);
        item.addProperty("receiptTotal", notice.receivers.size());
        item.addProperty("needReceipt", notice.needReceipt);
        item.addProperty("isConfirm", notice.confirmed.contains(user));
        item.addProperty("needSms", notice.needSms);
        item.addProperty("createdTime", notice.createdTime);
        item.add("tags", new JsonArray());
        item.add("attas", notice.attas);
        item.addProperty("isDelete", notice.revoked || notice.deleted.contains(user) ? 1 : 0);
        return item;
    }

    private void receivers(BackendServer.Request request, Notice notice) throws IOException {
        boolean display = Boolean.parseBoolean(request.query.get("display"));
        Set<String> done = notice.needReceipt ? notice.confirmed : notice.read;
        List<String> chosen = new ArrayList<>();
        for (String userId : new LinkedHashSet<>(notice.receivers)) {
            if (done.contains(userId) == display) {
                chosen.add(userId);
            }
        }
        int page = Math.max(1, Integer.parseInt(request.query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(request.query.getOrDefault("pageCount", "50")));
        JsonArray receivers = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(chosen.size(), page * size); i++) {
            receivers.add(person(notice.tenantId, chosen.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", chosen.size());
        data.add("receivers", receivers);
        request.ok(data);
    }

    private void send(BackendServer.Request request, BackendServer.Session session, JsonObject body) throws IOException {
        JsonObject named = body.has("receivers") ? body.getAsJsonObject("receivers") : new JsonObject();
        Set<String> receivers = new LinkedHashSet<>();
        for (JsonElement user : array(named, "users")) {
            receivers.add(user.getAsString());
        }
        ContactsEndpoints contacts = ContactsEndpoints.of(server);
        for (JsonElement dep : array(named, "departments")) {
            receivers.addAll(contacts.peopleUnder(session.tenantId, dep.getAsString()));
        }
        for (JsonElement group : array(named, "groups")) {
            receivers.addAll(contacts.groupMembers(session.tenantId, session.userId, group.getAsString()));
        }
        receivers.remove(session.userId);
        if (receivers.isEmpty() || string(body, "title") == null) {
            request.fail(400, "a title and at least one receiver are required");
            return;
        }
        JsonArray attas = new JsonArray();
        for (JsonElement attaId : array(body, "attas")) {
            if (!files.containsKey(attaId.getAsString())) {
                request.fail(400, "no such attachment: " + attaId.getAsString());
                return;
            }
            JsonObject atta = new JsonObject();
            atta.addProperty("attaId", attaId.getAsString());
            atta.addProperty("url", "file/" + attaId.getAsString());
            attas.add(atta);
        }
        String noticeId;
        synchronized (this) {
            noticeId = "sent-" + nextId++;
        }
        addNotice(session.tenantId, noticeId, session.userId, string(body, "title"), string(body, "content"),
                body.has("needReceipt") && body.get("needReceipt").getAsBoolean(),
                new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new java.util.Date()),
                receivers.toArray(new String[0]));
        find(noticeId).attas = attas;
        find(noticeId).needSms = body.has("needMsg") && body.get("needMsg").getAsBoolean();
        JsonObject data = new JsonObject();
        data.addProperty("noticeId", noticeId);
        request.ok(data);
    }

    /** A person of the organisation's contacts as notices show them, an unknown one under its id: {userId, userName, sex, userDepPath}. */
    private JsonObject person(String tenantId, String userId) {
        JsonObject contact = ContactsEndpoints.of(server).person(tenantId, userId);
        JsonArray departments = contact == null ? new JsonArray() : contact.getAsJsonArray("departments");
        JsonObject person = new JsonObject();
        person.addProperty("userId", userId);
        person.addProperty("userName", contact == null ? userId : contact.get("realName").getAsString());
        person.addProperty("sex", contact == null ? "" : contact.get("sex").getAsString());
        person.addProperty("userDepPath", departments.size() == 0 ? "" : departments.get(0).getAsJsonObject().get("fullDepName").getAsString());
        return person;
    }

    /** A multipart body: each part's file is kept under a new attaId. */
    private void upload(BackendServer.Request request) throws IOException {
        String type = String.valueOf(request.exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            request.fail(400, "a multipart body is expected");
            return;
        }
        JsonArray uploaded = new JsonArray();
        for (String part : request.body.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find()) {
                continue;
            }
            String attaId = UUID.randomUUID().toString();
            files.put(attaId, new String[]{name.group(1), part.substring(head + 4, part.length() - 2)});
            JsonObject file = new JsonObject();
            file.addProperty("attaId", attaId);
            file.addProperty("name", name.group(1));
            uploaded.add(file);
        }
        if (uploaded.size() == 0) {
            request.fail(400, "no file in the body");
        } else {
            request.ok(uploaded);
        }
    }

    /** Newer than the client's lastTime (both yyyy-MM-dd'T'HH:mm:ss.SSS), or no lastTime. */
    private static boolean newer(String createdTime, String lastTime) {
        return lastTime == null || lastTime.isEmpty() || createdTime.compareTo(lastTime) > 0;
    }

    private static JsonArray array(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonArray() ? json.getAsJsonArray(name) : new JsonArray();
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
