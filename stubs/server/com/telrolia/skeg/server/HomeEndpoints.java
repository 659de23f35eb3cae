// Backend stand-in: the reservoir home page's endpoints (skmainpage ApiService with ApiConst's paths), on
// in-memory data the tests store through the public methods below. Every request needs a token the server issued to
// a user (not a visitor); "the user" below is the token's user and organisation.
//   GET  /api/v1/patrol/home/getMenuByUser              the user's home page menu (its route and widgets)
//   GET  /api/v1/pipal/app/ecloud                        the organisation's time options (divide)
//   GET  /api/app/v1/system/user/getSysUserInfoJurisdiction  the user's information (else left to MeEndpoints)
//   GET  /api/v1/patrol/project/getFollowRes             reservoirs followed by userId (else the user), nearest first
//                                                        with their distance when lat/lon are given
//   GET  /api/v1/patrol/project/getFollow                the user's followed reservoirs whose name holds keyWord
//   POST /api/v1/patrol/project/getProjectRes            the reservoirs of an area, grouped by reservoir type
//   POST /api/v1/patrol/home/getAreaTreeByAreaCode       the area tree under areaCode (the top areas for "")
//   POST /api/v1/app/basics/weather/getForecastArea      the forecast of the place nearest to lat/lon
//   GET  /api/v1/patrol/home/getStatisticsByMe           the user's patrol tasks counted by state
//   GET  /api/v1/patrol/suggestion/getJurisdiction       the reservoirs of areaCode counted by type (none asked: MeEndpoints)
//   POST /api/v1/patrol/suggestion/getSuggestionByUser   open suggestions of the user's reservoirs, one page
//   POST /api/v1/patrol/home/countInspect                patrols done of all and suggestions by state, in a time range
//   GET  /api/v1/patrol/home/listEnumBySignId            the enumeration stored under signId
//   POST /api/v1/patrol/home/inspector                   a reservoir's inspector figures (water, patrol, messages)
//   GET  /api/v1/patrol/home/getTaskListByProjectId      a reservoir's patrol tasks
//   POST /api/v1/patrol/home/getTemporaryTaskList        a reservoir's temporary patrol task
//   GET  /app/ecloud/api/v1/appcontacts/department/user  a colleague (tarUserId)
//   POST /api/v1/homePage/getResNum                      capacity, storage and warning reservoirs of an area
//   POST /api/v1/homePage/getOnlineStatus                an area's stations online and offline, by kind
//   POST /api/v1/homePage/getImplementInfo               an area's work dynamics, as stored
//   POST /api/v1/homePage/getDamMonitor                  an area's dam monitoring installed, missing and warning
//   POST /api/v1/homePage/getRainMonitor                 an area's rain stations' rainfall in a time range
//   POST /api/v1/homePage/getWaterMonitor                an area's water stations against their limits
//   POST /api/v1/patrol/pchome/qryFocusStatisticsInfo    an area's reservoirs patrolled and suggestions done, in a time range
// An area holds the areas under it (by parentCode); a choice sent as "-1" (the app's "全部") filters nothing; times are "yyyy-MM-dd HH:mm:ss" (a 'T' is read as a space).
package com.telrolia.skeg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class HomeEndpoints implements BackendServer.Endpoints {

    private static final List<String> PATHS = List.of("/api/v1/patrol/home/getMenuByUser", "/api/v1/pipal/app/ecloud",
            "/api/app/v1/system/user/getSysUserInfoJurisdiction", "/api/v1/patrol/project/getFollowRes",
            "/api/v1/patrol/project/getFollow", "/api/v1/patrol/project/getProjectRes", "/api/v1/patrol/home/getAreaTreeByAreaCode",
            "/api/v1/app/basics/weather/getForecastArea", "/api/v1/patrol/home/getStatisticsByMe",
            "/api/v1/patrol/suggestion/getJurisdiction", "/api/v1/patrol/suggestion/getSuggestionByUser",
            "/api/v1/patrol/home/countInspect", "/api/v1/patrol/home/listEnumBySignId", "/api/v1/patrol/home/inspector",
            "/api/v1/patrol/home/getTaskListByProjectId", "/api/v1/patrol/home/getTemporaryTaskList",
            "/app/ecloud/api/v1/appcontacts/department/user", "/api/v1/homePage/getResNum", "/api/v1/homePage/getOnlineStatus",
            "/api/v1/homePage/getImplementInfo", "/api/v1/homePage/getDamMonitor", "/api/v1/homePage/getRainMonitor",
            "/api/v1/homePage/getWaterMonitor", "/api/v1/patrol/pchome/qryFocusStatisticsInfo");
    private static final Map<BackendServer, HomeEndpoints> OF = Collections.synchronizedMap(new WeakHashMap<>());

    /** userId|tenantId -> the home page menu */
    private final Map<String, JsonObject> menus = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> userInfos = new ConcurrentHashMap<>();
    /** userId|tenantId -> projectIds followed, in order */
    private final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** tenantId -> time divide */
    private final Map<String, JsonArray> divides = new ConcurrentHashMap<>();
    /** projectId -> reservoir */
    private final Map<String, JsonObject> reservoirs = Collections.synchronizedMap(new LinkedHashMap<>());
    /** areaCode -> area */
    private final Map<String, JsonObject> areas = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JsonObject> forecasts = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JsonArray> tasks = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> temporaryTasks = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> persons = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> inspectorValues = new ConcurrentHashMap<>();
    private final List<JsonObject> patrols = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> suggestions = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> stations = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JsonArray> enums = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> implementInfo = new ConcurrentHashMap<>();

    public HomeEndpoints(BackendServer server) {
        OF.put(server, this);
    }

    /** The home page's endpoints of a started server. */
    public static HomeEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    private static String key(String userId, String tenantId) {
        return userId + "|" + tenantId;
    }

    /** The menu (SkMenusBean's data: route, projectId, areaCode, menus ...) of a user. */
    public void putMenu(String userId, String tenantId, JsonObject menu) {
        menus.put(key(userId, tenantId), menu);
    }

    public void putTimeDivide(String tenantId, int... divide) {
        JsonArray array = new JsonArray();
        for (int d : divide) {
            array.add(d);
        }
        divides.put(tenantId, array);
    }

    /** UserInfoBean's data (userId, userName, userRole, menus ...) of a user. */
    public void putUserInfo(String userId, String tenantId, JsonObject info) {
        userInfos.put(key(userId, tenantId), info);
    }

    public void putArea(String areaCode, String areaName, String parentCode) {
        JsonObject area = new JsonObject();
        area.addProperty("areaCode", areaCode);
        area.addProperty("areaName", areaName);
        area.addProperty("parentCode", parentCode);
        areas.put(areaCode, area);
    }

    /**
     * A reservoir: CareReservoirBean's fields (projectId, resName, resType, resTypeName, areaCode, lat, lon, resLoc,
     * enableDistance ...) and for the overview its capacity, storage (10^4 m³) and warn (true when at risk).
     */
    public void putReservoir(JsonObject reservoir) {
        reservoirs.put(reservoir.get("projectId").getAsString(), reservoir);
    }

    public void follow(String userId, String tenantId, String projectId) {
        follows.computeIfAbsent(key(userId, tenantId), k -> Collections.synchronizedSet(new java.util.LinkedHashSet<>())).add(projectId);
    }

    /** The forecast (WeatherBean's data: city, weather, temp ...) of a place. */
    public void putForecast(double lat, double lon, JsonObject forecast) {
        JsonObject place = forecast.deepCopy();
        place.addProperty("_lat", lat);
        place.addProperty("_lon", lon);
        forecasts.add(place);
    }

    /** A patrol task of a reservoir (InspectBean's item: planId, title, inspectObject, inspectStatus ...). */
    public void putTask(String projectId, JsonObject task) {
        tasks.computeIfAbsent(projectId, k -> new JsonArray()).add(task);
    }

    public void putTemporaryTask(String projectId, JsonObject task) {
        temporaryTasks.put(projectId, task);
    }

    /** A colleague (PersonBean's data: userId, realName, telephone, departments ...). */
    public void putPerson(JsonObject person) {
        persons.put(person.get("userId").getAsString(), person);
    }

    /** The inspector page's figures of a reservoir (MainPageValueBean's data). */
    public void putInspectorValues(String projectId, JsonObject values) {
        inspectorValues.put(projectId, values);
    }

    /** A patrol of a reservoir at a time, done or not, of an inspect object and type. */
    public void addPatrol(String projectId, String userId, String time, boolean done, String inspectObject, String inspectType) {
        JsonObject patrol = new JsonObject();
        patrol.addProperty("projectId", projectId);
        patrol.addProperty("userId", userId);
        patrol.addProperty("time", time);
        patrol.addProperty("done", done);
        patrol.addProperty("inspectObject", inspectObject);
        patrol.addProperty("inspectType", inspectType);
        patrols.add(patrol);
    }

    /** A suggestion (complainId, projectId, itemName, happenTime, detailPath) in a state (e.g. 已处理), done or not. */
    public void addSuggestion(JsonObject suggestion, String state, boolean done) {
        JsonObject s = suggestion.deepCopy();
        s.addProperty("_state", state);
        s.addProperty("_done", done);
        suggestions.add(s);
    }

    /**
     * A station of an area: kind "online" (name = its kind of device, online), "water" (level, floodLimit,
     * normalLimit), "rain" (rain = [{time, mm}]) or "dam" (projectId, name = monitoring type, installed, warn).
     */
    public void addStation(JsonObject station) {
        stations.add(station);
    }

    public void putEnums(String signId, JsonArray values) {
        enums.put(signId, values);
    }

    /** The work dynamics groups of an area (ImplementationDynamicsResponse's data). */
    public void putImplementInfo(String areaCode, JsonArray groups) {
        implementInfo.put(areaCode, groups);
    }

    @Override
    public boolean handle(BackendServer.Request request) throws IOException {
        String path = request.path;
        if (PATHS.stream().noneMatch(path::endsWith)) {
            return false;
        }
        BackendServer.Session session = request.session();
        if (session == null || session.anonymous) {
            request.fail(401, "token missing, unknown, expired or a visitor's");
            return true;
        }
        String user = key(session.userId, session.tenantId);
        JsonObject body = request.method.equals("POST") ? request.json() : new JsonObject();
        Map<String, String> query = request.query;
        // the user centre (MeEndpoints) asks these paths too: for a user these endpoints hold no information of, and for the
        // user's own jurisdiction (no area asked)
        if ((path.endsWith("/api/app/v1/system/user/getSysUserInfoJurisdiction") && !userInfos.containsKey(user))
                || (path.endsWith("/api/v1/patrol/suggestion/getJurisdiction") && query.get("areaCode") == null)) {
            return false;
        }
        if (path.endsWith("/api/v1/patrol/home/getMenuByUser")) {
            answer(request, menus.get(user), "no home page menu for this user");
        } else if (path.endsWith("/api/v1/pipal/app/ecloud")) {
            JsonArray divide = divides.get(session.tenantId);
            if (divide == null) {
                request.fail(404, "no time options for this organisation");
                return true;
            }
            JsonObject timeOptions = new JsonObject();
            timeOptions.add("divide", divide);
            JsonObject options = new JsonObject();
            options.add("timeOptions", timeOptions);
            JsonObject data = new JsonObject();
            data.add("options", options);
            request.ok(data);
        } else if (path.endsWith("/api/app/v1/system/user/getSysUserInfoJurisdiction")) {
            answer(request, userInfos.get(user), "no information for this user");
        } else if (path.endsWith("/api/v1/patrol/project/getFollowRes")) {
            String of = query.get("userId") == null ? user : key(query.get("userId"), session.tenantId);
            request.ok(followed(of, query.get("keyWord"), number(query.get("lat")), number(query.get("lon"))));
        } else if (path.endsWith("/api/v1/patrol/project/getFollow")) {
            request.ok(followed(user, query.get("keyWord"), 0, 0));
        } else if (path.endsWith("/api/v1/patrol/project/getProjectRes")) {
            request.ok(reservoirsByType(string(body, "areaCode")));
        } else if (path.endsWith("/api/v1/patrol/home/getAreaTreeByAreaCode")) {
            request.ok(areaTree(string(body, "areaCode")));
        } else if (path.endsWith("/api/v1/app/basics/weather/getForecastArea")) {
            forecast(request, number(string(body, "lat")), number(string(body, "lon")));
        } else if (path.endsWith("/api/v1/patrol/home/getStatisticsByMe")) {
            request.ok(tasksByState(user));
        } else if (path.endsWith("/api/v1/patrol/suggestion/getJurisdiction")) {
            request.ok(reservoirCounts(query.get("areaCode")));
        } else if (path.endsWith("/api/v1/patrol/suggestion/getSuggestionByUser")) {
            suggestionPage(request, user, (int) number(string(body, "pageSize")), (int) number(string(body, "pageNum")));
        } else if (path.endsWith("/api/v1/patrol/home/countInspect")) {
            request.ok(countInspect(body));
        } else if (path.endsWith("/api/v1/patrol/home/listEnumBySignId")) {
            answer(request, enums.get(String.valueOf(query.get("signId"))), "no enumeration under this signId");
        } else if (path.endsWith("/api/v1/patrol/home/inspector")) {
            answer(request, inspectorValues.get(string(body, "projectId")), "no figures for this reservoir");
        } else if (path.endsWith("/api/v1/patrol/home/getTaskListByProjectId")) {
            JsonArray list = tasks.get(String.valueOf(query.get("projectId")));
            request.ok(list == null ? new JsonArray() : list);
        } else if (path.endsWith("/api/v1/patrol/home/getTemporaryTaskList")) {
            JsonObject task = temporaryTasks.get(String.valueOf(query.get("projectId")));
            JsonArray list = new JsonArray();
            if (task != null) {
                list.add(task);
            }
            request.ok(list);
        } else if (path.endsWith("/app/ecloud/api/v1/appcontacts/department/user")) {
            answer(request, persons.get(String.valueOf(query.get("tarUserId"))), "no such colleague");
        } else if (path.endsWith("/api/v1/homePage/getResNum")) {
            request.ok(overview(string(body, "areaCode")));
        } else if (path.endsWith("/api/v1/homePage/getOnlineStatus")) {
            request.ok(onlineStatus(string(body, "areaCode")));
        } else if (path.endsWith("/api/v1/homePage/getImplementInfo")) {
            JsonArray groups = implementInfo.get(string(body, "areaCode"));
            request.ok(groups == null ? new JsonArray() : groups);
        } else if (path.endsWith("/api/v1/homePage/getDamMonitor")) {
            request.ok(damMonitor(string(body, "areaCode")));
        } else if (path.endsWith("/api/v1/homePage/getRainMonitor")) {
            request.ok(rainMonitor(body));
        } else if (path.endsWith("/api/v1/homePage/getWaterMonitor")) {
            request.ok(waterMonitor(string(body, "areaCode")));
        } else if (path.endsWith("/api/v1/patrol/pchome/qryFocusStatisticsInfo")) {
            request.ok(focusStatistics(body));
        }
        return true;
    }

    private static void answer(BackendServer.Request request, JsonElement data, String missing) throws IOException {
        if (data == null) {
            request.fail(404, missing);
        } else {
            request.ok(data);
        }
    }

    private static String string(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A number sent as text ("30.5", "0f"); 0 when missing or unreadable. */
    private static double number(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double number(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** True when code is areaCode or an area under it (an empty areaCode holds every area). */
    private boolean inArea(String code, String areaCode) {
        if (areaCode == null || areaCode.isEmpty()) {
            return true;
        }
        for (String c = code; c != null; ) {
            if (c.equals(areaCode)) {
                return true;
            }
            JsonObject area = areas.get(c);
            c = area == null ? null : string(area, "parentCode");
        }
        return false;
    }

    private static String time(String t) {
        return t == null ? null : t.replace('T', ' ');
    }

    private static boolean inRange(String at, JsonObject body) {
        String start = time(string(body, "startTime"));
        String end = time(string(body, "endTime"));
        String t = time(at);
        return (start == null || start.isEmpty() || t.compareTo(start) >= 0) && (end == null || end.isEmpty() || t.compareTo(end) <= 0);
    }

    private List<JsonObject> reservoirsWhere(Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (reservoirs) {
            for (JsonObject r : reservoirs.values()) {
                if (test.test(r)) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    /** Metres between two points on the sphere (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonArray followed(String of, String keyWord, double lat, double lon) {
        List<JsonObject> list = new ArrayList<>();
        for (String projectId : new ArrayList<>(follows.getOrDefault(of, Collections.emptySet()))) {
            JsonObject r = reservoirs.get(projectId);
            if (r != null && (keyWord == null || keyWord.isEmpty() || string(r, "resName").contains(keyWord))) {
                JsonObject copy = r.deepCopy();
                if (lat != 0 && lon != 0) {
                    double m = distance(lat, lon, number(r, "lat"), number(r, "lon"));
                    copy.addProperty("distance", String.format(Locale.ROOT, "%.2fkm", m / 1000));
                    copy.addProperty("_m", m);
                }
                list.add(copy);
            }
        }
        if (lat != 0 && lon != 0) {
            list.sort(Comparator.comparingDouble(r -> number(r, "_m")));
        }
        JsonArray array = new JsonArray();
        for (JsonObject r : list) {
            r.remove("_m");
            array.add(r);
        }
        return array;
    }

    private JsonArray reservoirsByType(String areaCode) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject r : reservoirsWhere(r -> inArea(string(r, "areaCode"), areaCode))) {
            JsonObject group = groups.computeIfAbsent(string(r, "resType"), type -> {
                JsonObject g = new JsonObject();
                g.addProperty("resType", type);
                g.addProperty("resTypeName", string(r, "resTypeName"));
                g.addProperty("areaCode", areaCode);
                g.add("items", new JsonArray());
                return g;
            });
            group.getAsJsonArray("items").add(r);
        }
        JsonArray array = new JsonArray();
        groups.values().forEach(array::add);
        return array;
    }

    private JsonArray areaTree(String areaCode) {
        JsonArray array = new JsonArray();
        synchronized (areas) {
            for (JsonObject area : areas.values()) {
                String parent = string(area, "parentCode");
                boolean top = areaCode == null || areaCode.isEmpty() ? parent == null || !areas.containsKey(parent) : areaCode.equals(parent);
                if (top) {
                    JsonObject node = area.deepCopy();
                    node.add("items", areaTree(string(area, "areaCode")));
                    array.add(node);
                }
            }
        }
        return array;
    }

    private void forecast(BackendServer.Request request, double lat, double lon) throws IOException {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        synchronized (forecasts) {
            for (JsonObject place : forecasts) {
                double d = distance(lat, lon, number(place, "_lat"), number(place, "_lon"));
                if (d < best) {
                    best = d;
                    nearest = place;
                }
            }
        }
        if (nearest == null) {
            request.fail(404, "no forecast");
            return;
        }
        JsonObject data = nearest.deepCopy();
        data.remove("_lat");
        data.remove("_lon");
        request.ok(data);
    }

    private JsonArray tasksByState(String user) {
        int[] counts = new int[3];
        for (String projectId : new ArrayList<>(follows.getOrDefault(user, Collections.emptySet()))) {
            for (JsonElement task : tasks.getOrDefault(projectId, new JsonArray())) {
                int status = (int) number(task.getAsJsonObject(), "inspectStatus");
                counts[Math.max(0, Math.min(2, status))]++;
            }
        }
        String[] labels = {"待巡查", "巡查中", "已巡查"};
        JsonArray array = new JsonArray();
        for (int i = 0; i < labels.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("label", labels[i]);
            item.addProperty("value", counts[i]);
            array.add(item);
        }
        return array;
    }

    private JsonArray reservoirCounts(String areaCode) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject r : reservoirsWhere(r -> inArea(string(r, "areaCode"), areaCode))) {
            counts.merge(string(r, "resTypeName"), 1, Integer::sum);
        }
        JsonArray array = new JsonArray();
        counts.forEach((type, n) -> {
            JsonObject item = new JsonObject();
            item.addProperty("showText", type);
            item.addProperty("showValue", String.valueOf(n));
            item.addProperty("unit", "座");
            array.add(item);
        });
        return array;
    }

    private boolean followedBy(String user, String projectId) {
        return follows.getOrDefault(user, Collections.emptySet()).contains(projectId);
    }

    private void suggestionPage(BackendServer.Request request, String user, int pageSize, int pageNum) throws IOException {
        if (pageSize <= 0 || pageNum <= 0) {
            request.fail(400, "pageSize and pageNum must be positive");
            return;
        }
        List<JsonObject> open = new ArrayList<>();
        synchronized (suggestions) {
            for (JsonObject s : suggestions) {
                if (!s.get("_done").getAsBoolean() && followedBy(user, string(s, "projectId"))) {
                    open.add(s);
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(open.size(), pageNum * pageSize); i++) {
            JsonObject s = open.get(i).deepCopy();
            s.remove("_state");
            s.remove("_done");
            page.add(s);
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("pageIndex", pageNum);
        paging.addProperty("pageSize", pageSize);
        paging.addProperty("totalPage", (open.size() + pageSize - 1) / pageSize);
        paging.addProperty("totalRecord", open.size());
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", page);
        answer.add("paging", paging);
        request.send(200, answer);
    }

    /** A choice the app sends as "-1" (its "全部" entry) or leaves empty: no filter. */
    private static String choice(JsonObject body, String name) {
        String value = string(body, name);
        return value == null || value.isEmpty() || value.equals("-1") ? null : value;
    }

    /** The patrols and suggestions of a request's reservoir (projectId) or area, type, object and time range. */
    private Predicate<String> projects(JsonObject body) {
        String projectId = choice(body, "projectId");
        String areaCode = string(body, "areaCode");
        String resType = choice(body, "engScal");
        return id -> {
            JsonObject r = reservoirs.get(id);
            if (r == null) {
                return false;
            }
            if (projectId != null) {
                return projectId.equals(id);
            }
            return inArea(string(r, "areaCode"), areaCode) && (resType == null || resType.equals(string(r, "resType")));
        };
    }

    private List<JsonObject> patrolsOf(JsonObject body) {
        Predicate<String> project = projects(body);
        String inspectObject = choice(body, "inspectObject");
        String inspectType = choice(body, "inspectType");
        List<JsonObject> list = new ArrayList<>();
        synchronized (patrols) {
            for (JsonObject p : patrols) {
                if (project.test(string(p, "projectId")) && inRange(string(p, "time"), body)
                        && (inspectObject == null || inspectObject.equals(string(p, "inspectObject")))
                        && (inspectType == null || inspectType.equals(string(p, "inspectType")))) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    private List<JsonObject> suggestionsOf(JsonObject body) {
        Predicate<String> project = projects(body);
        List<JsonObject> list = new ArrayList<>();
        synchronized (suggestions) {
            for (JsonObject s : suggestions) {
                if (project.test(string(s, "projectId")) && inRange(string(s, "happenTime"), body)) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    private static JsonObject entry(String name, int value) {
        JsonObject e = new JsonObject();
        e.addProperty("itemName", name);
        e.addProperty("itemValue", value);
        return e;
    }

    private static int done(List<JsonObject> list, String flag) {
        int n = 0;
        for (JsonObject o : list) {
            if (o.get(flag).getAsBoolean()) {
                n++;
            }
        }
        return n;
    }

    private JsonObject countInspect(JsonObject body) {
        List<JsonObject> patrolList = patrolsOf(body);
        int patrolsDone = done(patrolList, "done");
        JsonObject inspect = new JsonObject();
        inspect.addProperty("countName", "巡查统计");
        inspect.addProperty("countDesc", "巡查完成率");
        inspect.addProperty("percentage", patrolList.isEmpty() ? 0 : (double) patrolsDone / patrolList.size());
        JsonArray inspectEntries = new JsonArray();
        inspectEntries.add(entry("已巡查", patrolsDone));
        inspectEntries.add(entry("应巡查", patrolList.size()));
        inspect.add("entries", inspectEntries);

        List<JsonObject> suggestionList = suggestionsOf(body);
        Map<String, Integer> byState = new LinkedHashMap<>();
        for (JsonObject s : suggestionList) {
            byState.merge(string(s, "_state"), 1, Integer::sum);
        }
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("countName", "问题统计");
        suggestion.addProperty("countDesc", "问题处理率");
        suggestion.addProperty("percentage", suggestionList.isEmpty() ? 0 : (double) done(suggestionList, "_done") / suggestionList.size());
        JsonArray suggestionEntries = new JsonArray();
        byState.forEach((state, n) -> suggestionEntries.add(entry(state, n)));
        suggestion.add("entries", suggestionEntries);

        JsonObject data = new JsonObject();
        data.add("inspect", inspect);
        data.add("suggestion", suggestion);
        return data;
    }

    /** Reservoirs of the area to patrol and those with a patrol done in the range; suggestions found and done. */
    private JsonObject focusStatistics(JsonObject body) {
        Predicate<String> project = projects(body);
        int total = reservoirsWhere(r -> project.test(string(r, "projectId"))).size();
        Set<String> patrolled = new java.util.HashSet<>();
        for (JsonObject p : patrolsOf(body)) {
            if (p.get("done").getAsBoolean()) {
                patrolled.add(string(p, "projectId"));
            }
        }
        List<JsonObject> suggestionList = suggestionsOf(body);
        int suggestionsDone = done(suggestionList, "_done");
        JsonObject data = new JsonObject();
        data.addProperty("inspectTotalNum", total);
        data.addProperty("inspectDoneNum", patrolled.size());
        data.addProperty("inspectDoneRate", total == 0 ? 0 : (double) patrolled.size() / total);
        data.addProperty("projectSuggestionTotalNum", suggestionList.size());
        data.addProperty("projectSuggestionDoneNum", suggestionsDone);
        data.addProperty("projectSuggestionDoneRate", suggestionList.isEmpty() ? 0 : (double) suggestionsDone / suggestionList.size());
        return data;
    }

    private JsonObject overview(String areaCode) {
        double capacity = 0;
        double storage = 0;
        int normal = 0;
        int warn = 0;
        for (JsonObject r : reservoirsWhere(r -> inArea(string(r, "areaCode"), areaCode))) {
            capacity += number(r, "capacity");
            storage += number(r, "storage");
            if (r.has("warn") && r.get("warn").getAsBoolean()) {
                warn++;
            } else {
                normal++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalWaterCapacity", capacity);
        data.addProperty("currentWaterCapacity", storage);
        data.addProperty("normalNum", normal);
        data.addProperty("warnNum", warn);
        data.addProperty("totCapValue", String.format(Locale.ROOT, "%.2f", capacity));
        data.addProperty("totCapUnit", "万m³");
        data.addProperty("wValue", String.format(Locale.ROOT, "%.2f", storage));
        data.addProperty("wUnit", "万m³");
        return data;
    }

    private List<JsonObject> stationsOf(String kind, String areaCode) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (stations) {
            for (JsonObject s : stations) {
                if (kind.equals(string(s, "kind")) && inArea(string(s, "areaCode"), areaCode)) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    private JsonObject onlineStatus(String areaCode) {
        int on = 0;
        Map<String, int[]> byName = new LinkedHashMap<>();
        List<JsonObject> list = stationsOf("online", areaCode);
        for (JsonObject s : list) {
            boolean online = s.get("online").getAsBoolean();
            on += online ? 1 : 0;
            byName.computeIfAbsent(string(s, "name"), n -> new int[2])[online ? 0 : 1]++;
        }
        JsonArray items = new JsonArray();
        byName.forEach((name, counts) -> {
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            item.addProperty("on", counts[0]);
            item.addProperty("off", counts[1]);
            items.add(item);
        });
        JsonObject data = new JsonObject();
        data.addProperty("all", list.size());
        data.addProperty("on", on);
        data.addProperty("off", list.size() - on);
        data.add("item", items);
        return data;
    }

    private JsonObject damMonitor(String areaCode) {
        List<JsonObject> inArea = reservoirsWhere(r -> inArea(string(r, "areaCode"), areaCode));
        Map<String, Set<String>> installedByType = new LinkedHashMap<>();
        Map<String, Integer> warnByType = new LinkedHashMap<>();
        Set<String> installed = new java.util.HashSet<>();
        int warn = 0;
        for (JsonObject s : stationsOf("dam", areaCode)) {
            String type = string(s, "name");
            installedByType.computeIfAbsent(type, t -> new java.util.HashSet<>());
            int w = (int) number(s, "warn");
            warnByType.merge(type, w, Integer::sum);
            warn += w;
            if (s.get("installed").getAsBoolean()) {
                installedByType.get(type).add(string(s, "projectId"));
                installed.add(string(s, "projectId"));
            }
        }
        JsonArray typeList = new JsonArray();
        installedByType.forEach((type, projects) -> {
            JsonObject t = new JsonObject();
            t.addProperty("name", type);
            t.addProperty("hasInstallNum", projects.size());
            t.addProperty("unInstallNum", inArea.size() - projects.size());
            t.addProperty("warnNum", warnByType.get(type));
            typeList.add(t);
        });
        JsonObject data = new JsonObject();
        data.addProperty("allNum", inArea.size());
        data.addProperty("hasInstallNum", installed.size());
        data.addProperty("unInstallNum", inArea.size() - installed.size());
        data.addProperty("isShowWarn", warn > 0);
        data.addProperty("warnNum", warn);
        data.add("typeList", typeList);
        return data;
    }

    private JsonObject rainMonitor(JsonObject body) {
        String areaCode = string(body, "areaCode");
        List<JsonObject> list = stationsOf("rain", areaCode);
        int warning = 0, heavy = 0, storm = 0;
        double sum = 0, max = -1;
        String maxStation = null;
        Map<String, double[]> byArea = new LinkedHashMap<>();
        for (JsonObject s : list) {
            double mm = 0;
            for (JsonElement reading : s.getAsJsonArray("rain")) {
                if (inRange(string(reading.getAsJsonObject(), "time"), body)) {
                    mm += number(reading.getAsJsonObject(), "mm");
                }
            }
            sum += mm;
            warning += mm >= 50 ? 1 : 0;
            heavy += mm >= 100 ? 1 : 0;
            storm += mm >= 250 ? 1 : 0;
            if (mm > max) {
                max = mm;
                maxStation = string(s, "name");
            }
            double[] area = byArea.computeIfAbsent(string(s, "areaCode"), a -> new double[2]);
            area[0] += mm;
            area[1]++;
        }
        String maxArea = null;
        double maxAverage = -1;
        for (Map.Entry<String, double[]> e : byArea.entrySet()) {
            double average = e.getValue()[0] / e.getValue()[1];
            if (average > maxAverage) {
                maxAverage = average;
                JsonObject area = areas.get(e.getKey());
                maxArea = area == null ? e.getKey() : string(area, "areaName");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("allNum", list.size());
        data.addProperty("warnNum", warning);
        data.addProperty("largeRainNum", heavy);
        data.addProperty("heavyOverRainNum", storm);
        if (!list.isEmpty()) {
            data.addProperty("avRainNum", (float) (sum / list.size()));
            data.addProperty("maxRainNum", (float) max);
            data.addProperty("maxRainStcd", maxStation);
            data.addProperty("maxAvRainNum", (float) maxAverage);
            data.addProperty("maxAvRainAreaName", maxArea);
        }
        return data;
    }

    private JsonObject waterMonitor(String areaCode) {
        List<JsonObject> list = stationsOf("water", areaCode);
        int overFlood = 0, overNormal = 0;
        for (JsonObject s : list) {
            double level = number(s, "level");
            if (level > number(s, "floodLimit")) {
                overFlood++;
            } else if (level > number(s, "normalLimit")) {
                overNormal++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalStationCount", list.size());
        data.addProperty("normalNum", list.size() - overFlood - overNormal);
        data.addProperty("overFloodLimit", overFlood);
        data.addProperty("overNormalLimit", overNormal);
        return data;
    }
}
