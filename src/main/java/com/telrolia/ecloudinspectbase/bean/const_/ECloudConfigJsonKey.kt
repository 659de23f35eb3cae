/*
 * String names of JSON fields. The first blocks name configuration values: base URL, location
 * accuracy, distance and speed limits, cell-location mode, minimum inspection time and upload
 * thresholds. The block starting at lgtd names location-related fields such as coordinates, user,
 * address, accuracy, provider, speed and satellites. The last two name media type settings. These
 * strings are the wire names, so editing one stops existing JSON from being read under that
 * constant.
 */
package com.telrolia.ecloudinspectbase.bean.const_

object ECloudConfigJsonKey {
    const val JSON_INSPECT = "ECloudInspect"
    const val JSON_BASE_URL = "baseUrl"
    const val JSON_LOC_ACCURACY = "loc_accuracy"
    const val JSON_MIN_DISTANCE = "min_distance"
    const val JSON_MIN_SPEED = "min_speed"
    const val JSON_MAX_SPEED = "max_speed"
    const val JSON_MAX_DISTANCE = "max_distance"
    const val JSON_USE_CELL_LOCATION_TYPE = "useCellLocationType"   //是否开启基站定位 "0-自动切换；1-手动；2-关闭"
    const val JSON_MIN_INSPECT_TIME = "min_inspect_time"    //巡查最短时长，单位秒
    const val JSON_SYSID = "sysId"
    /**
     * The constant name ends in RIVER, but the JSON field is "saveLastChoicePoint".
     */
    const val JSON_SAVE_LAST_CHOICE_RIVER = "saveLastChoicePoint"
    const val JSON_ENABLE_RECTIFICATION = "enableRectification"
    const val JSON_ACCEPT_NETWORK_SPEED_ZERO = "acceptNetworkSpeedZero"    //自定义的忽略部分网络连接时速度为零
    const val JSON_MIN_UPLOAD_TRAFFIC_SPEED = "minUploadTrafficSpeed" //流量模式限制上传速度最小值，小于该值不上传，单位kb/s

    /**
     * This camelCase block sits beside the snake_case keys above, for example "max_speed" versus
     * "maxInspectSpeed". They are different JSON fields, so the exact spelling matters.
     */
    const val JSON_GPS_STATUS = "gpsAccuracyStatus" //生效的异常GPS精度状态，超过该状态不允许上报
    const val JSON_MAX_GPS_ACCURACY = "maxGpsAccuracy"
    const val JSON_MAX_SPEED_CHANGE = "maxSpeedChange"
    const val JSON_MAX_INSPECT_SPEED = "maxInspectSpeed"
    const val JSON_MIN_INSPECT_SPEED = "minInspectSpeed"
    const val JSON_MAX_INSPECT_DISTANCE = "maxInspectDistance"
    const val JSON_MIN_INSPECT_DISTANCE = "minInspectDistance"
    const val JSON_LOCATION_INTERVAL = "locationInterval"   //生效的定位间隔时间

    const val JSON_LGTD = "lgtd"
    const val JSON_LTTD = "lttd"
    /**
     * The JSON field is "realName", not a login name, despite the constant name.
     */
    const val JSON_USERNAME = "realName"
    const val JSON_USERID = "userId"
    const val JSON_POI_NAME = "poiName"
    const val JSON_ADDRESS = "address"
    /**
     * JSON keys are case-sensitive, so the capital C in "use_Cell" must be kept.
     */
    const val JSON_USE_CELL = "use_Cell"
    const val JSON_BEARING = "bearing"
    const val JSON_TRUST_LEVEL = "trustedLevel"
    const val JSON_VALID = "valid"
    const val JSON_CITY = "city"
    const val JSON_DISTRICT = "district"
    const val JSON_TYPE = "type"
    const val JSON_TIME = "time"
    const val JSON_MAP_LAT = "map_lat"
    const val JSON_MAP_LNG = "map_lng"
    const val JSON_POINT = "point"
    const val JSON_ACCURACY = "accuracy"
    const val JSON_PROVIDER = "provider"
    const val JSON_SPEED = "speed"
    const val JSON_SATELLITES = "satellites"
    const val JSON_REASON = "reason"

    // 媒体类型枚举值
    const val JSON_MEDIA_TYPE_ENUM = "media_type_enum"
    // 媒体类型是否必填
    const val JSON_MEDIA_NEED_ENUM = "media_need_enum"
}
