/*
 * Parcelable option holding an id and name; isSelected is mutable and starts false.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FrontCheckSelectorItemData(
    val id: String,
    val name: String,
    var isSelected: Boolean = false
) : Parcelable
