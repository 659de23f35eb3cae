/*
 * Parcelable tree node whose sub list nests further items of the same type; every field has a
 * default.
 */
package com.telrolia.inspect_for_skeg.api.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SkegTaskItemResponse(
    val id: String = "",
    val name: String = "",
    val sortId: Long? = null,
    val sub: List<SkegTaskItemResponse>? = null
) : Parcelable
