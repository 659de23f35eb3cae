/*
 * Reads single keys out of a relationData JSON string. Each method parses the text again and never
 * throws. Parse errors are printed, and a missing key, a null input (where allowed) or unparseable
 * text gives a fixed default. Strings fall back to "", effectiveTime to 0, forceReport and
 * enableSign to false, and photoMark to true.
 */
package app.inspect2

import org.json.JSONObject

/**
 * ### 解析 relationData
 */
object RelationDataParser {
    /**
     * 解析 relationData 中的 projectId
     */
    fun parseProjectId(relationDataJson: String?): String {
        // Stays "" when the input is null, is not a JSON object, or lacks projectId.
        var projectId = ""
        try {
            if (relationDataJson != null) {
                // The JSONObject constructor throws JSONException for malformed text or a
                // non-object such as "[]"; the catch below turns that into the default.
                val relationJO = JSONObject(relationDataJson)
                if (relationJO.has("projectId")) {
                    projectId = relationJO.optString("projectId")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return projectId
    }

    /**
     * 解析 relationData 中的 operators
     */
    fun parseOperators(relationDataJson: String): String {
        // Unlike parseProjectId, the parameter is non-null, so Kotlin callers must check for null
        // first.
        try {
            val relationJO = JSONObject(relationDataJson)
            if (relationJO.has("operators")) {
                return relationJO.optString("operators")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 解析 relationData 中的 problemTypeObj
     */
    fun parseProblemType(relationDataJson: String): String {
        try {
            val relationJO = JSONObject(relationDataJson)
            if (relationJO.has("problemTypeObj")) {
                // If problemTypeObj holds a nested object, optString returns that object as JSON
                // text, so callers get a string they must parse again.
                return relationJO.optString("problemTypeObj")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 解析 relationData 中的 effectiveTime
     */
    fun parseEffectiveTime(relationDataJson: String?): Int {
        var effectiveTime = 0
        if (relationDataJson != null) {
            try {
                val relationJO = JSONObject(relationDataJson)
                if (relationJO.has("effectiveTime")) {
                    // optInt coerces values: "30" becomes 30, 12.9 truncates to 12, and a
                    // non-numeric value gives the fallback 0.
                    effectiveTime = relationJO.optInt("effectiveTime", 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return effectiveTime
    }

    /**
     * 解析 relationData 中的 detail
     */
    fun parseDetail(relationDataJson: String): String {
        try {
            val relationJO = JSONObject(relationDataJson)
            if (relationJO.has("detail")) {
                return relationJO.optString("detail")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 解析 relationData 中的 forceReport
     */
    fun parseForceReport(relationDataJson: String?): Boolean {
        var forceReport = false
        if (relationDataJson != null) {
            try {
                val relationJO = JSONObject(relationDataJson)
                if (relationJO.has("forceReport")) {
                    // optBoolean accepts a JSON boolean or the strings "true"/"false" in any case;
                    // anything else gives false.
                    forceReport = relationJO.optBoolean("forceReport", false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return forceReport
    }

    /**
     * 解析 relationData 中的 enableSign
     */
    fun parseEnableSign(relationDataJson: String?): Boolean {
        var enableSign = false
        if (relationDataJson != null) {
            try {
                val relationJO = JSONObject(relationDataJson)
                if (relationJO.has("enableSign")) {
                    enableSign = relationJO.optBoolean("enableSign", false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return enableSign
    }

    /**
     * 解析 relationData 中的 photoMark
     */
    fun parsePhotoMark(relationDataJson: String?): Boolean {
        // Defaults to true, unlike the other flags, so a missing key or unparseable data leaves
        // photo marking on.
        var photoMark = true
        if (relationDataJson != null) {
            try {
                val relationJO = JSONObject(relationDataJson)
                if (relationJO.has("photoMark")) {
                    // The fallback true matches the initial value, so a present but non-boolean
                    // photoMark is also treated as true.
                    photoMark = relationJO.optBoolean("photoMark", true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return photoMark
    }
}
