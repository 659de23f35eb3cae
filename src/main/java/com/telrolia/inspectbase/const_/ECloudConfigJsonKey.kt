/*
 * Names the JSON fields read from the remote plugin configuration and trajectory point records.
 * The existing comments split them into plugin, base settings and track point groups.
 */
package com.telrolia.inspectbase.const_

object ECloudConfigJsonKey {
    //巡河插件配置
    const val JSON_INSPECT = "patrol"
    //基础设置配置
    const val JSON_BASE_URL = "baseUrl"
    const val JSON_MEDIA_TYPE_ENUM = "media_type_enum"
    const val JSON_MEDIA_NEED_ENUM = "media_need_enum"
    /**
     * The key name and its value differ: JSON_USERNAME reads the "realName" field.
     */
    const val JSON_USERNAME = "realName"
    const val JSON_MIN_SPEED = "min_speed"
    const val JSON_MAX_SPEED = "max_speed"
    const val JSON_MIN_DISTANCE = "min_distance"
    const val JSON_MAP_LAT = "map_lat"
    const val JSON_MAP_LNG = "map_lng"
    const val JSON_LOC_ACCURACY = "loc_accuracy"
    const val JSON_MIN_INSPECT_TIME = "min_inspect_time"
    const val JSON_MIN_INSPECT_DISTANCE = "min_inspect_distance"
    /**
     * Despite the RIVER suffix in the name, the field read is "saveLastChoicePoint".
     */
    const val JSON_SAVE_LAST_CHOICE_RIVER = "saveLastChoicePoint"
    //轨迹点配置
    const val JSON_LGTD = "lgtd"
    const val JSON_LTTD = "lttd"
    const val JSON_TIME = "time"
    const val JSON_SYSID = "sysId"
    const val JSON_LNG = "lng"
    const val JSON_LAT = "lat"
    const val JSON_SPEED = "speed"
    const val JSON_ACCURACY = "accuracy"
    const val JSON_TYPE = "type"
    const val JSON_VALID = "valid"
    const val JSON_USERID = "userId"
}
