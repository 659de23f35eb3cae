/*
 * Holds relative endpoint paths for the reservoir home page as string constants. Most begin with
 * /api/v1/patrol or /api/v1/homePage, and a few use /api/app/v1, /api/v1/app, /api/v1/pipal or
 * /app/ecloud. They are shaped for the @Url parameter that every ApiService method takes. Because
 * each path starts with a slash, Retrofit resolves it against the host of the base URL and drops
 * any base path. Changing a value moves the request target for every caller that reads the
 * constant.
 */
package com.telrolia.skmainpage.api;

/**
 * 水库项目
 */

public class ApiConst {


    /**
     * 获取水库管理版系统管理员管理的水库名称和个数
     */
    public static final String API_RESERVOIR_BY_CODE = "/api/v1/patrol/project/getProjectRes";

    /**
     * 获取水库基本信息
     */
    public static final String API_RESERVOIR_VALUE = "/api/v1/patrol/suggestion/getJurisdiction";

    /**
     * 获取获取树形结构的节点
     */
    public static final String API_AREA = "/api/v1/patrol/home/getAreaTreeByAreaCode";

    /**
     * 获取关注的水库
     */
    public static final String API_FOLLOW_RESERVOIR = "/api/v1/patrol/project/getFollowRes";

    /**
     * Shares its path with API_FOLLOW_RESERVOIR and differs only in the last segment, getFollow
     * instead of getFollowRes, so the two are easy to swap by mistake.
     */
    public static final String API_FOLLOW_RESERVOIR_ADMIN = "/api/v1/patrol/project/getFollow";

    /**
     * 获取首页菜单配置信息
     */
    public static final String API_MENU = "/api/v1/patrol/home/getMenuByUser";

    /**
     * 获取个人信息
     */
    public static final String API_USER_INFO = "/api/app/v1/system/user/getSysUserInfoJurisdiction";

    /**
     * 获取天气信息
     */
    public static final String API_WEATHER = "/api/v1/app/basics/weather/getForecastArea";

    /**
     * 获取首页配置信息
     */
    public static final String API_TIME_CONFIG = "/api/v1/pipal/app/ecloud";

    /**
     * 获取需要我巡查的数量
     */
    public static final String API_NEED_INSPECT = "/api/v1/patrol/home/getStatisticsByMe";

    /**
     * 获取巡查数量
     */
    public static final String API_ALL_COUNT = "/api/v1/patrol/home/countInspect";

    /**
     * 获取巡查数类型
     */
    public static final String API_COUNT_TYPE = "/api/v1/patrol/home/listEnumBySignId";

    /**
     * 获取巡查员信息
     */
    public static final String API_INSPECTOR_DATA = "/api/v1/patrol/home/inspector";

    /**
     * 获取巡查任务分配信息
     */
    public static final String API_INSPECT_TASK_DATA = "/api/v1/patrol/home/getTaskListByProjectId";

    /**
     * 获取特巡任务
     */
    public static final String API_INSPECT_TASK = "/api/app/v1/patrol/home/task";

    /**
     * 获取人员信息
     */
    public static final String API_PERSON = "/app/ecloud/api/v1/appcontacts/department/user";

    /**
     * 关注水库模块，获取特巡任务
     */
    public static final String API_TEMPORARY_INSPECT_RELATION = "/api/v1/patrol/home/getTemporaryTaskList";

    /**
     * 获取待办事宜方案
     */
    public static final String API_TODO_PROGRAM = "/api/v1/patrol/suggestion/getSuggestionByUser";

    /**
     * 水库总览
     */
    public static final String API_RESERVOIR_OVERVIEW = "/api/v1/homePage/getResNum";

    /**
     * 在线状况
     */
    public static final String API_STATION_SITUTATION = "/api/v1/homePage/getOnlineStatus";

    /**
     * 获取实施动态
     */
    public static final String API_IMPLEMENTATION_DYNAMICS = "/api/v1/homePage/getImplementInfo";

    /**
     * 大坝信息（大坝概览）
     */
    public static final String API_DAM_MONITOR = "/api/v1/homePage/getDamMonitor";

    /**
     * 雨情监测
     */
    public static final String API_RAIN_SURVEY = "/api/v1/homePage/getRainMonitor";

    /**
     * 水情监测
     */
    public static final String API_WATER_SURVEY = "/api/v1/homePage/getWaterMonitor";

    /**
     * 重点水库巡查统计
     */
    public static final String API_RESERVOIR_INSPECT_COUNT = "/api/v1/patrol/pchome/qryFocusStatisticsInfo";
}
