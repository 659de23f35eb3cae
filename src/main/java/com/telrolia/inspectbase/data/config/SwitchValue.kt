/*
 * Holds one switch option and renders it as an org.json JSONObject; toString returns that JSON
 * text rather than the usual data class form.
 */
package com.telrolia.inspectbase.data.config

import org.json.JSONObject

data class SwitchValue(
    val name: String = "",
    val relation: Boolean? = null,
    val select: Boolean = false,
    val id: String = ""
) {
    fun toJsonObject(): JSONObject {
        return JSONObject().apply {
            put("name", name)
            // A null relation makes JSONObject.put remove the key, so the output then omits
            // relation.
            put("relation", relation)
            put("select", select)
            put("id", id)
        }
    }

    override fun toString(): String {
        return toJsonObject().toString()
    }
}
