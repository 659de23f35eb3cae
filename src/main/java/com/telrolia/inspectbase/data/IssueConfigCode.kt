/*
 * Maps issue page layout codes to enum constants. The conversion is strict, so an unmatched code
 * produces null rather than a default.
 */
package com.telrolia.inspectbase.data

/**
 * @desc:任务问题布局分配
 */
enum class IssueConfigCode(val code: String) {
    //通用上报
    CODE_COMMON_UPLOAD("commonUpload"),

    //巡河任务点的问题上报
    CODE_TASK_POINT_ITEM("pointReport"),

    //环卫保洁
    CODE_DAILY_CLEAN("dailyClean"),

    //安全报告
    CODE_SAFE_REPORT("safeReport"),

    //行业模板
    CODE_SNAPSHOT("snapshot");

    companion object {
        /**
         * Compares case-sensitively against every constant. Unlike InspectTypeCode.getValueByCode,
         * an unknown code such as "CommonUpload" returns null, so callers must handle that case.
         */
        fun getIssueConfigCodeByCode(code: String): IssueConfigCode? {
            values().forEach {
                if (it.code == code) {
                    return it
                }
            }
            return null
        }
    }
}
