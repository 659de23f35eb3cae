/*
 * Reads single fields out of an inspection task's relation JSON string, and builds such strings
 * from a key-value map. Each getter parses the whole string afresh into a JSONObject and checks
 * for its own key. It falls back to an empty string, 0 or null when the key is absent or parsing
 * fails. makeRelation is the writing side, and the getters only find values whose map keys match
 * the JSON keys held in the constants.
 */
package com.telrolia.inspectbase.util

import app.inspect.upload.TrueTimeUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 巡查度的相关数据的获取的单例类，并解析json文件
 * 在InspectRelationParser中，主要是以下的键值：planId（巡查计划id）
 * ，“projectItem”（巡查工程项目，即工作任务）
 * ，“issueType”（上报问题类别）、“issueContract”（上报问题责任人）
 * 、“inspectCount”（巡查工程规定时间内巡查频次)
 *
 */
object InspectRelationParser {

    /**
     * These are the literal JSON keys, and several differ from the constant names: the project
     * code is read from projectId and the inspection count from timeNumber.
     */
    private const val PROJECT_NAME_KEY = "projectName"
    private const val PROJECT_CODE_KEY = "projectId"
    private const val PLAN_ID_KEY = "planId"
    private const val PROJECT_ITEM = "detail"
    private const val ISSUE_TYPE = "problemTypeObj"
    private const val ISSUE_CONTRACT = "operators"
    private const val INSPECT_COUNT_KEY = "timeNumber"
    private const val INSPECT_TYPE_NAME_KEY = "inspectTypeName"
    private const val INSPECT_TYPE_KEY = "inspectType"
    private const val INSPECT_WAY_KEY = "inspectWay"
    private const val BEGIN_TIME_KEY = "beginTime"
    private const val END_TIME_KEY = "endTime"

    /**
     * 由巡查字段获取项目名称
     *
     * @param relationDataJson 巡查字段json
     * @return 巡查项目名称，没有则""
     */
    fun getInspectName(relationDataJson: String): String {
        // Malformed JSON makes the constructor throw; the catch logs it and the method falls
        // through to the empty-string fallback.
        try {
            val jsonObject = JSONObject(relationDataJson)
            // The has check separates a missing key, which returns "" below, from a present one
            // whose value optString turns into text.
            if (jsonObject.has(PROJECT_NAME_KEY)) {
                return jsonObject.optString(PROJECT_NAME_KEY)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 由巡查字段获取资产编码
     *
     * @param relationDataJson 巡查字段json
     * @return 巡查项目编码，没有则返回""
     */
    fun getInspectCode(relationDataJson: String): String {
        try {
            val jsonObject = JSONObject(relationDataJson)
            if (jsonObject.has(PROJECT_CODE_KEY)) {
                return jsonObject.optString(PROJECT_CODE_KEY)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 由巡查字段获取巡查计划ID
     *
     * @param relationDataJson 巡查字段json
     * @return 巡查计划ID，没有则返回""
     */
    fun getPlanId(relationDataJson: String): String {
        try {
            val jsonObject = JSONObject(relationDataJson)
            if (jsonObject.has(PLAN_ID_KEY)) {
                return jsonObject.optString(PLAN_ID_KEY)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 由巡查字段获取巡查工作项目
     *
     * @param relationDataJson 巡查字段json
     * @return 巡查工作项目，没有则返回""
     */
    fun getProjectItem(relationDataJson: String?): String {
        // The nullable parameter goes straight to the constructor; a null input fails there and,
        // since any Exception is caught, yields "".
        try {
            val jsonObject = JSONObject(relationDataJson)
            if (jsonObject.has(PROJECT_ITEM)) {
                return jsonObject.optString(PROJECT_ITEM)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 由巡查字段获取巡查问题上报类型
     *
     * @param relationDataJson 巡查字段json
     * @return 巡查问题类别，没有则返回""
     */
    fun getIssueType(relationDataJson: String): String {
        try {
            val jsonObject = JSONObject(relationDataJson)
            if (jsonObject.has(ISSUE_TYPE)) {
                // If problemTypeObj holds an object or array, optString returns its JSON text,
                // which callers must parse again.
                return jsonObject.optString(ISSUE_TYPE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 由巡查字段获取巡查上报问题责任人
     *
     * @param relationDataJson 巡查字段json
     * @return 巡查问题责任人，没有则返回""
     */
    fun getIssueContract(relationDataJson: String): String {
        try {
            val jsonObject = JSONObject(relationDataJson)
            if (jsonObject.has(ISSUE_CONTRACT)) {
                // The operators value is likewise returned as raw text, whatever JSON type it has.
                return jsonObject.optString(ISSUE_CONTRACT)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 由巡查字段获取巡查计划规定时间内的巡查次数
     *
     * @param relationDataJson 巡查字段json
     * @return 剩余的巡查次数，没有默认为0
     */
    fun getServerRestInspectCount(relationDataJson: String): Int {
        try {
            val jsonObject = JSONObject(relationDataJson)
            if (jsonObject.has(INSPECT_COUNT_KEY)) {
                // optInt coerces numbers and numeric strings, so "3" gives 3 and 2.7 gives 2,
                // while a non-numeric value such as "abc" falls back to 0.
                return jsonObject.optInt(INSPECT_COUNT_KEY, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 由巡查字段获取巡查计划的名称
     *
     * @param relationDataJson 巡查字段json
     * @return 巡查计划的名称，没有则返回""
     */
    fun getInspectTypeName(relationDataJson: String): String {
        try {
            val jsonObject = JSONObject(relationDataJson)
            if (jsonObject.has(INSPECT_TYPE_NAME_KEY)) {
                return jsonObject.optString(INSPECT_TYPE_NAME_KEY)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 由巡查字段获取巡查计划的类型
     *
     * @param relationDataJson 巡查字段json
     * @return 巡查计划的类型，没有则返回""
     */
    fun getInspectType(relationDataJson: String): String {
        try {
            val jsonObject = JSONObject(relationDataJson)
            if (jsonObject.has(INSPECT_TYPE_KEY)) {
                return jsonObject.optString(INSPECT_TYPE_KEY)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 由巡查字段获取巡查方式
     *
     * @param relationDataJson 巡查字段json
     * @return 巡查方式，没有则返回""
     */
    fun getInspectWay(relationDataJson: String): String {
        try {
            val jsonObject = JSONObject(relationDataJson)
            if (jsonObject.has(INSPECT_WAY_KEY)) {
                return jsonObject.optString(INSPECT_WAY_KEY)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 由巡查字段获取巡查计划的开始时间
     *
     * @param relationDataJson 巡查字段json
     * @return 巡查计划的开始时间，没有则返回null
     */
    fun getBeginTime(relationDataJson: String): Long? {
        try {
            val jsonObject = JSONObject(relationDataJson)
            if (jsonObject.has(BEGIN_TIME_KEY)) {
                val beginTime = jsonObject.optString(BEGIN_TIME_KEY)
                // The text must match TrueTimeUtils.longDateFormat; a mismatch throws, is caught
                // and returns null, and a successful parse is returned as epoch milliseconds.
                val time = TrueTimeUtils.longDateFormat.parse(beginTime)
                return time?.time
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * 由巡查字段获取巡查计划的结束时间
     *
     * @param relationDataJson 巡查字段json
     * @return 巡查计划的结束时间，没有则返回null
     */
    fun getEndTime(relationDataJson: String): Long? {
        try {
            val jsonObject = JSONObject(relationDataJson)
            if (jsonObject.has(END_TIME_KEY)) {
                val endTime = jsonObject.optString(END_TIME_KEY)
                // Parsed with the same shared format as the begin time, so both succeed or fail
                // under the same text layout.
                val time = TrueTimeUtils.longDateFormat.parse(endTime)
                return time?.time
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * 由巡查字段获取巡查计划的id
     *
     * @param relationDataJson 巡查字段json
     * @return 巡查id
     */
    fun getId(relationDataJson: String): String {
        // Unlike the other getters there is no try block, so malformed JSON throws to the caller;
        // opt accepts any value type, so a numeric id 12 comes back as "12", and a missing key
        // gives "".
        return JSONObject(relationDataJson).opt("id")?.toString() ?: ""
    }

    /**
     * 巡查字段的json文件制作
     *
     * @param relationMap 生成巡查字段的原始字段，key是固定的
     * @return 将施加的字段转化为json
     */
    @Throws(JSONException::class)
    fun makeRelation(relationMap: HashMap<String, String>): String {
        // Every value is stored as a string, so a count written here is read back by
        // getServerRestInspectCount through optInt's string coercion.
        val json = JSONObject()
        // HashMap does not keep insertion order, so key order in the output is unspecified, and an
        // empty map produces "{}".
        relationMap.forEach { (key, value) ->
            json.put(key, value)
        }
        return json.toString()
    }
}
