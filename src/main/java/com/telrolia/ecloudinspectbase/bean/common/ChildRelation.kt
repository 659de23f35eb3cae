/*
 * A named, parcelable group of issue items whose `selected` flag can change after creation and
 * starts false.
 */
package com.telrolia.ecloudinspectbase.bean.common

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ChildRelation(
    val name: String,
    val relation: List<IssueItem>,
    var selected: Boolean = false
) : Parcelable
