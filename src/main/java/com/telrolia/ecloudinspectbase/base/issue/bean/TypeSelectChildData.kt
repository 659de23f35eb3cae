/*
 * Parcelable data holder for one selectable child entry, with a mutable selection flag and
 * optional relation string.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TypeSelectChildData(
    val id: String,
    val name: String,
    val icon: String,
    var isSelected: Boolean = false,
    var childRelate: String? = null
) : Parcelable
