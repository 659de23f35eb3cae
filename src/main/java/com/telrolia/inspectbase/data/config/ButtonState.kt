/*
 * Holds a button's name, two flags and id, serialized as a JSON object with matching keys.
 */
package com.telrolia.inspectbase.data.config

import org.json.JSONObject

data class ButtonState(
    val name: String,
    val relation: Boolean,
    val select: Boolean,
    val id: String
) {

    /**
     * String form is the JSON text built by toJsonObject.
     */
    override fun toString(): String = toJsonObject().toString()

    fun toJsonObject(): JSONObject {
        return JSONObject().apply {
            put("name", name)
            put("relation", relation)
            put("select", select)
            put("id", id)
        }
    }
}
