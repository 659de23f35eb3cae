/*
 * Holds one selectable dropdown entry, makes it Parcelable so it can be passed between screens,
 * and renders it as a JSON object that also serves as its string form.
 */
package com.telrolia.issueupload.item.data.wrapper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * @description: 隐患状态下拉列表wrapper
 */
@Parcelize
data class DialogItemSelectData(

    val id: String = "",
    val name: String = "",
    //是否期限整改,3期限整改，
    val status: String? = "",
    val type: String? = ""//问题类型：主体问题（1）、专业问题（2）

) : Parcelable {

    /**
     * 将对象序列化为 JSONObject
     */
    fun toJsonObject() = JSONObject().apply {
        put("id", id)
        put("name", name)
        // When status or type is null, org.json drops that key rather than storing a null value.
        put("status", status)
        put("type", type)
    }

    override fun toString(): String {
        return toJsonObject().toString()
    }
}
