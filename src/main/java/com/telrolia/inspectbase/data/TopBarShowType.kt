/*
 * Maps each top bar mode to the string key that selects it.
 */
package com.telrolia.inspectbase.data

enum class TopBarShowType(val type: String) {
    SHOW_ISSUE_RECORD("issueRecord"),
    SHOW_INSPECT_RECORD("inspectRecord"),
    ;

    companion object {
        /**
         * The match is exact and case-sensitive, so an unknown key such as "issue" returns null.
         */
        fun getShowType(type: String): TopBarShowType? {
            return values().find { it.type == type }
        }
    }
}
