/*
 * Parcelable group of dialog options under an optional name and id, holding a mutable option list.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogItemSelectDataWrapper(
    val groupName:String?,
    val groupId:String?,
    val data: MutableList<DialogItemSelectData>
) :Parcelable
