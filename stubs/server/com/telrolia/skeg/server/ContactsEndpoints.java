// Backend stand-in: the organisation's contacts (contacts.api.ContactsApi) on in-memory departments,
// people and groups the tests store through the public methods below. Each organisation (the token's tenant) has its
// books: "org" (the app's directory, {apiUrl}/ecloud/api/v{n}/appcontacts/...), "flood" and "expert" (the flood
// control contacts, {apiUrl}/api/v1/zhsl/flood[/expert]/contacts/..., that ContactActivity and ContactActivity2 use).
//   GET  .../department?depId=                    one department: its people, its sub-departments (each with the
//                                                 number of people under it) and the number of people under it; no
//                                                 depId: the top departments and the people of no department
//   GET  .../department?search=&type=&pageIndex=  the search: people whose name or phone holds the text (type
//                                                 "users"), departments whose name holds it ("department"), or both,
//                                                 20 a page, with "paging" beside "data"
//   GET  .../department/user?tarUserId=           one person
//   POST .../department/userlists                 {"depIds": [...]}: the people under each department
//   GET  .../group/list                           the groups of the token's user
//   GET  .../group/check?groupId=                 a group's members: its people and the people under its departments
//   POST .../group/add    {"groupName", "userIds", "depIds"}   a new group of the token's user
//   POST .../group/update {"groupId", "userIds", "depIds"}     replaces a group's members
//   POST .../group/delete?groupId=                removes a group
// Every request needs a user's token (a visitor's or none gets HTTP 401).
// The notices (NoticeEndpoints) go to the people, departments and groups of the "org" book.
package com.telrolia.skeg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContactsEndpoints implements BackendServer.Endpoints {

    public static final String ORG = "org";
    public static final String FLOOD = "flood";
    public static final String EXPERT = "expert";
    public static final int PAGE_SIZE = 20;

    private static final Pattern PATH = Pattern.compile(
            ".*/(ecloud/api/v\\d+/appcontacts|api/v1/zhsl/flood/contacts|api/v1/zhsl/flood/expert/contacts)"
                    + "/(department|department/user|department/userlists|group/list|group/check|group/add|group/update|group/delete)");
    private static final Map<BackendServer, ContactsEndpoints> OF = Collections.synchronizedMap(new WeakHashMap<>());

    /** One book of contacts: departments and people, in the order stored. */
    private static final class Book {
        final Map<String, JsonObject> departments = new LinkedHashMap<>();
        final Map<String, JsonObject> users = new LinkedHashMap<>();
    }

    /** A group: its name and the people and departments chosen for it. */
    private static final class Group {
        final String groupId;
        String groupName;
        final String ownerId;
        final String tenantId;
        Set<String> userIds = new LinkedHashSet<>();
        Set<String> depIds = new LinkedHashSet<>();

        Group(String groupId, String groupName, String ownerId, String tenantId) {
            this.groupId = groupId;
            this.groupName = groupName;
            this.ownerId = ownerId;
            this.tenantId = tenantId;
        }
    }

    /** tenantId|book -> the book */
    private final Map<String, Book> books = new ConcurrentHashMap<>();
    /** groupId -> the group */
    private final Map<String, Group> groups = Collections.synchronizedMap(new LinkedHashMap<>());
    private int nextGroup = 1;

    public ContactsEndpoints(BackendServer server) {
        OF.put(server, this);
    }

    /** The contacts endpoints of a started server. */
    public static ContactsEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    private Book book(String tenantId, String book) {
        return books.computeIfAbsent(tenantId + "|" + book, k -> new Book());
    }

    /**
     * A department of an organisation's book; parentId null or "" makes it a top department. Its depCode is its
     * parent's code and three digits of its place among its parent's departments ("001", "001002"...); its full name
     * is its parent's and its own ("水库管理处/巡查科").
     */
    public synchronized void putDepartment(String sysId, String book, String depId, String depName, String parentId) {
        Book contacts = book(sysId, book);
        String parent = parentId == null ? "" : parentId;
        JsonObject parentDepartment = parent.isEmpty() ? null : contacts.departments.get(parent);
        String parentCode = parentDepartment == null ? "" : parentDepartment.get("depCode").getAsString();
        int place = 1;
        for (JsonObject department : contacts.departments.values()) {
            if (department.get("parentId").getAsString().equals(parent)) {
                place++;
            }
        }
        JsonObject department = new JsonObject();
        department.addProperty("depId", depId);
        department.addProperty("depName", depName);
        department.addProperty("depCode", parentCode + String.format("%03d", place));
        department.addProperty("fullDepName", parentDepartment == null ? depName : parentDepartment.get("fullDepName").getAsString() + "/" + depName);
        department.addProperty("parentId", parent);
        department.addProperty("sysId", sysId);
        contacts.departments.put(depId, department);
    }

    /** A person of an organisation's book, in a department with a post (depId null: in none); again: one more. */
    public synchronized void putUser(String sysId, String book, String userId, String realName, String telephone,
                                     String depId, String upost) {
        Book contacts = book(sysId, book);
        JsonObject user = contacts.users.get(userId);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userId", userId);
            user.addProperty("realName", realName);
            user.addProperty("sex", "男");
            user.addProperty("telephone", telephone);
            user.addProperty("isHidePhone", 0);
            user.addProperty("sortId", contacts.users.size() + 1);
            user.add("departments", new JsonArray());
            contacts.users.put(userId, user);
        }
        if (depId != null) {
            JsonObject membership = contacts.departments.get(depId).deepCopy();
            membership.addProperty("upost", upost);
            user.getAsJsonArray("departments").add(membership);
        }
    }

    /** A group of a user, as the app creates one; gives its id. */
    public synchronized String putGroup(String userId, String tenantId, String groupName, List<String> userIds, List<String> depIds) {
        Group group = new Group("group-" + nextGroup++, groupName, userId, tenantId);
        group.userIds.addAll(userIds);
        group.depIds.addAll(depIds);
        groups.put(group.groupId, group);
        return group.groupId;
    }

    /** The groups of a user: name -> the ids of the people and departments chosen for it. */
    public synchronized Map<String, List<String>> groups(String userId, String tenantId) {
        Map<String, List<String>> named = new LinkedHashMap<>();
        for (Group group : groups.values()) {
            if (group.ownerId.equals(userId) && group.tenantId.equals(tenantId)) {
                List<String> members = new ArrayList<>(group.userIds);
                members.addAll(group.depIds);
                named.put(group.groupName, members);
            }
        }
        return named;
    }

    /** A person of an organisation's directory ("org"), or null. */
    public synchronized JsonObject person(String tenantId, String userId) {
        return book(tenantId, ORG).users.get(userId);
    }

    /** The ids of the people in a department of an organisation's directory or in a department under it. */
    public synchronized List<String> peopleUnder(String tenantId, String depId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject user : usersUnder(book(tenantId, ORG), depId)) {
            ids.add(user.get("userId").getAsString());
        }
        return ids;
    }

    /** The ids of the people of a user's group in the directory; none if the user has no such group. */
    public synchronized List<String> groupMembers(String tenantId, String ownerId, String groupId) {
        Group group = groups.get(groupId);
        if (group == null || !group.ownerId.equals(ownerId) || !group.tenantId.equals(tenantId)) {
            return List.of();
        }
        return new ArrayList<>(members(book(tenantId, ORG), group).keySet());
    }

    @Override
    public boolean handle(BackendServer.Request request) throws IOException {
        Matcher matcher = PATH.matcher(request.path);
        if (!matcher.matches()) {
            return false;
        }
        BackendServer.Session session = request.session();
        if (session == null || session.anonymous) {
            request.fail(401, "token missing, unknown, expired or a visitor's");
            return true;
        }
        String base = matcher.group(1);
        String book = base.contains("expert") ? EXPERT : base.contains("flood") ? FLOOD : ORG;
        synchronized (this) {
            Book contacts = book(session.tenantId, book);
            String endpoint = matcher.group(2) + " " + request.method;
            switch (endpoint) {
                case "department GET":
                    String search = request.query.get("search");
                    if (search != null || request.query.containsKey("pageIndex")) {
                        search(request, contacts, search == null ? "" : search);
                    } else {
                        request.ok(department(contacts, request.query.get("depId")));
                    }
                    break;
                case "department/user GET":
                    JsonObject user = contacts.users.get(String.valueOf(request.query.get("tarUserId")));
                    if (user == null) {
                        request.fail(404, "no such person");
                    } else {
                        request.ok(user);
                    }
                    break;
                case "department/userlists POST":
                    JsonArray lists = new JsonArray();
                    JsonElement depIds = request.json().get("depIds");
                    if (depIds == null || !depIds.isJsonArray()) {
                        request.fail(400, "depIds is required");
                        break;
                    }
                    for (JsonElement depId : depIds.getAsJsonArray()) {
                        JsonObject list = new JsonObject();
                        list.addProperty("depId", depId.getAsString());
                        list.add("users", array(usersUnder(contacts, depId.getAsString())));
                        lists.add(list);
                    }
                    request.ok(lists);
                    break;
                case "group/list GET":
                    JsonArray list = new JsonArray();
                    for (Group group : groups.values()) {
                        if (group.ownerId.equals(session.userId) && group.tenantId.equals(session.tenantId)) {
                            JsonObject item = new JsonObject();
                            item.addProperty("groupId", group.groupId);
                            item.addProperty("groupName", group.groupName);
                            item.addProperty("groupOwerId", group.ownerId);
                            item.addProperty("tenantId", group.tenantId);
                            item.addProperty("isDelete", 0);
                            list.add(item);
                        }
                    }
                    request.ok(list);
                    break;
                case "group/check GET":
                    Group checked = owned(request, session);
                    if (checked != null) {
                        request.ok(array(members(contacts, checked).values()));
                    }
                    break;
                case "group/add POST":
                    JsonObject added = request.json();
                    String groupName = added.has("groupName") ? added.get("groupName").getAsString().trim() : "";
                    if (groupName.isEmpty()) {
                        request.fail(400, "groupName is required");
                    } else {
                        String groupId = putGroup(session.userId, session.tenantId, groupName, ids(added, "userIds"), ids(added, "depIds"));
                        JsonObject data = new JsonObject();
                        data.addProperty("groupId", groupId);
                        request.ok(data);
                    }
                    break;
                case "group/update POST":
                    JsonObject changed = request.json();
                    Group group = changed.has("groupId") ? groups.get(changed.get("groupId").getAsString()) : null;
                    if (group == null || !group.ownerId.equals(session.userId) || !group.tenantId.equals(session.tenantId)) {
                        request.fail(404, "no such group of this user");
                    } else {
                        group.userIds = new LinkedHashSet<>(ids(changed, "userIds"));
                        group.depIds = new LinkedHashSet<>(ids(changed, "depIds"));
                        request.ok(null);
                    }
                    break;
                case "group/delete POST":
                    Group removed = owned(request, session);
                    if (removed != null) {
                        groups.remove(removed.groupId);
                        request.ok(null);
                    }
                    break;
                default:
                    request.fail(405, "method not allowed");
            }
        }
        return true;
    }

    /** The group of the groupId query parameter if the token's user owns it; else answers 404 and gives null. */
    private Group owned(BackendServer.Request request, BackendServer.Session session) throws IOException {
        Group group = groups.get(String.valueOf(request.query.get("groupId")));
        if (group == null || !group.ownerId.equals(session.userId) || !group.tenantId.equals(session.tenantId)) {
            request.fail(404, "no such group of this user");
            return null;
        }
        return group;
    }

    /** A group's people in a book: those chosen and those under its departments, by id. */
    private static Map<String, JsonObject> members(Book contacts, Group group) {
        Map<String, JsonObject> members = new LinkedHashMap<>();
        for (String userId : group.userIds) {
            if (contacts.users.containsKey(userId)) {
                members.put(userId, contacts.users.get(userId));
            }
        }
        for (String depId : group.depIds) {
            for (JsonObject member : usersUnder(contacts, depId)) {
                members.put(member.get("userId").getAsString(), member);
            }
        }
        return members;
    }

    private static List<String> ids(JsonObject body, String name) {
        List<String> ids = new ArrayList<>();
        JsonElement array = body.get(name);
        if (array != null && array.isJsonArray()) {
            for (JsonElement id : array.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    private static boolean isUnder(Book contacts, String depId, String ancestorId) {
        for (String id = depId; id != null && !id.isEmpty(); ) {
            if (id.equals(ancestorId)) {
                return true;
            }
            JsonObject department = contacts.departments.get(id);
            id = department == null ? null : department.get("parentId").getAsString();
        }
        return false;
    }

    /** The people in a department or in a department under it. */
    private static List<JsonObject> usersUnder(Book contacts, String depId) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : contacts.users.values()) {
            for (JsonElement membership : user.getAsJsonArray("departments")) {
                if (isUnder(contacts, membership.getAsJsonObject().get("depId").getAsString(), depId)) {
                    users.add(user);
                    break;
                }
            }
        }
        return users;
    }

    private static JsonObject department(Book contacts, String depId) {
        String parent = depId == null ? "" : depId;
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : contacts.users.values()) {
            JsonArray memberships = user.getAsJsonArray("departments");
            boolean direct = parent.isEmpty() && memberships.size() == 0;
            for (JsonElement membership : memberships) {
                direct |= membership.getAsJsonObject().get("depId").getAsString().equals(parent);
            }
            if (direct) {
                users.add(user);
            }
        }
        JsonArray departments = new JsonArray();
        for (JsonObject department : contacts.departments.values()) {
            if (department.get("parentId").getAsString().equals(parent)) {
                JsonObject child = department.deepCopy();
                child.addProperty("userNum", usersUnder(contacts, child.get("depId").getAsString()).size());
                departments.add(child);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("userNum", parent.isEmpty() ? contacts.users.size() : usersUnder(contacts, parent).size());
        data.add("departments", departments);
        data.add("users", array(users));
        return data;
    }

    private static void search(BackendServer.Request request, Book contacts, String text) throws IOException {
        String type = String.valueOf(request.query.get("type"));
        int pageIndex = Math.max(1, Integer.parseInt(request.query.getOrDefault("pageIndex", "1")));
        List<JsonObject> users = new ArrayList<>();
        List<JsonObject> departments = new ArrayList<>();
        if (!type.equals("department")) {
            for (JsonObject user : contacts.users.values()) {
                if (user.get("realName").getAsString().contains(text) || user.get("telephone").getAsString().contains(text)) {
                    users.add(user);
                }
            }
        }
        if (!type.equals("users")) {
            for (JsonObject department : contacts.departments.values()) {
                if (department.get("depName").getAsString().contains(text)) {
                    departments.add(department);
                }
            }
        }
        int total = Math.max(users.size(), departments.size());
        JsonObject data = new JsonObject();
        data.addProperty("userNum", users.size());
        data.add("users", array(page(users, pageIndex)));
        data.add("departments", array(page(departments, pageIndex)));
        JsonObject paging = new JsonObject();
        paging.addProperty("pageIndex", pageIndex);
        paging.addProperty("pageSize", PAGE_SIZE);
        paging.addProperty("totalCount", total);
        paging.addProperty("totalPage", (total + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonObject body = BackendServer.envelope(data);
        body.add("paging", paging);
        request.send(200, body);
    }

    private static List<JsonObject> page(List<JsonObject> all, int pageIndex) {
        int from = Math.min(all.size(), (pageIndex - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static JsonArray array(Iterable<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }
}
