/*
 * Groups issue items under a name with a type and a nullable route, so it can be passed between
 * Android components as a Parcelable.
 */
package com.telrolia.ecloudinspectbase.bean.common

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class IssueConfig(
    val line: List<IssueItem>,
    val name: String,
    // 路段
    val route: String?,
    val type: IssueConfigType
) : Parcelable
