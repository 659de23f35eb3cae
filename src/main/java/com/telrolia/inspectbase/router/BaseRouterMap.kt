/*
 * Holds the route paths that pages and services register under, plus two mutable tables that
 * translate outside paths into these constants. The pretreatment service reads pagePathMap to
 * redirect page navigations, and the path replace service reads fragmentPathMap to rewrite
 * fragment paths. An outside path is only translated once it has an entry in the matching map.
 */
package com.telrolia.inspectbase.router

//对外开放的路由地址
object BaseRouterMap {
    //巡查模块
    const val INSPECT_HOME_PAGE = "/home/inspect"//巡查主页对应的路由地址
    const val GENERIC_INSPECT_PAGE = "/inspect/page"//巡查中页面对应的路由地址
    const val GENERIC_ISSUE_UPLOAD_PAGE = "/issue/upload"//问题上报页面对应的路由地址
    const val PROJECT_INSPECT_PAGE = "/inspect/project/page"//工程巡查业务页面对应的路由地址
    const val DEVICE_INSPECT_PAGE = "/inspect/device/page"//设备巡查业务页面对应的路由地址
    const val TRAJECTORY_INSPECT_PAGE = "/inspect/trajectory/page"//轨迹巡查业务页面对应的路由地址
    const val DEAL_BY_SELF_PAGE = "/issue/deal"//自行处置页面对应的路由地址
    const val TEMPORARY_ACTIVITY_PAGE = "/temporary/page"//临时巡查任务主页对应的路由地址
    const val TEMPORARY_ACTIVITY_DETAIL_PAGE = "/temporary/detail/page"//临时巡查任务详情页对应的路由地址
    const val DEVICE_TEMPORARY_DETAIL_PAGE = "/device/temporary/detail"//设备临时任务详情页对应的路由地址
    const val DEAL_BY_SELF_RECORD_PAGE = "/issue/self"//自行处置记录页面对应的路由地址

    //基础模块
    const val BASE_ROUTER_REPLACE_SERVICE = "/base/service/replace"
    const val MODULE_DATA_TRANSFORM =
        "/transform/module/data"//数据转换模块

    //主模块路径转换地址,需要在下面map结构中添加路由映射
    const val TAB_INSPECT = "/home/tab/inspect" // fragment tab
    const val TEMPORARY_TAB = "/temporary/tab"


    /**
     * Keys are outside paths and values are internal routes. For example, "/patrol/start" resolves
     * to GENERIC_INSPECT_PAGE, which passRoute then splits by inspection type. Because the map is
     * mutable, other code can add entries at runtime.
     */
    val pagePathMap = mutableMapOf<String, String>(
        "/patrol/home" to INSPECT_HOME_PAGE,
        "/patrol/report" to GENERIC_ISSUE_UPLOAD_PAGE,
        "/patrol/start" to GENERIC_INSPECT_PAGE,
        "/patrol/temporary" to TEMPORARY_ACTIVITY_PAGE,
        "/patrol/temporaryDetail" to TEMPORARY_ACTIVITY_DETAIL_PAGE,
        "/patrol/selfDeal" to DEAL_BY_SELF_RECORD_PAGE
    )
    /**
     * This map is used only by RouterPathReplaceServiceImpl. For example, "/tab/temporary" is
     * rewritten to "/temporary/tab" before lookup.
     */
    val fragmentPathMap = mutableMapOf<String, String>(
        "/tab/inspect" to TAB_INSPECT, "/tab/temporary" to TEMPORARY_TAB
    )
    const val BASE_INSPECT_PRETREATMENT_SERVICE = "/generic/pretreatment"
}
