/*
 * Holds one parcelable item that nests further items through relation and switchButtonValue, so a
 * whole tree goes into one Parcel.
 */
package com.telrolia.ecloudinspectbase.bean.common

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * itemValue, isModified and isFilled are constructor vars, so changing them later alters equals
 * and hashCode.
 */
@Keep
@Parcelize
data class IssueItem(
    val id: String?,
    val key: String?,
    val name: String,
    val view: String?,
    val url: String?,
    val relation: List<IssueItem>?,
    val select: Boolean?,
    val mode: String?,
    val switchValue: SwitchValue?,
    val switchButtonValue: List<IssueItem>?,
    val value: String?,
    val required: Boolean? = null,
    val tips: String? = null,
    val childRelation: List<ChildRelation>? = null,
    var itemValue: ItemValue? = null,
    var isModified: Boolean = false,
    var isFilled: Boolean = false
) : Parcelable
