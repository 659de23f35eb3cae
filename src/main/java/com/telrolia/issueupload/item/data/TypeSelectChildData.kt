/*
 * One selectable option. Parcelize makes it parcelable, and its mutable selection flag defaults to
 * false.
 */
package com.telrolia.issueupload.item.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TypeSelectChildData(
    val id:String,
    val name:String,
    val icon:String,
    var isSelected:Boolean = false
):Parcelable
