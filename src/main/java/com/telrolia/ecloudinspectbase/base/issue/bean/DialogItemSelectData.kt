/*
 * Parcelable dialog option that can also render its fields as JSON.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class DialogItemSelectData(
    val id: String = "",
    val name: String = "",
    val status: String? = "",
    val type: String? = "",
    var selected:Boolean?,
) :Parcelable
{
    fun toJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("id",id)
        json.put("name",name)
        // On Android, JSONObject.put with a null value removes the key, so a null status, type or
        // selected is omitted.
        json.put("status",status)
        json.put("type",type)
        json.put("selected",selected)
        return json
    }

    override fun toString(): String {
        return toJsonObject().toString()
    }

}
