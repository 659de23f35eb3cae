/*
 * Pairs each MapType entry with a lowercase string held in type.
 */
package com.telrolia.inspectbase.data

enum class MapType(val type: String) {
    SATELLITE("satellite"), COMMON("common")
}
