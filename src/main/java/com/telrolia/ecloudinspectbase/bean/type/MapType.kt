/*
 * Lists the two map display modes, each with a string key.
 */
package com.telrolia.ecloudinspectbase.bean.type

enum class MapType(val type: String) {
    SATELLITE("satellite"),
    COMMON("common"),
}
