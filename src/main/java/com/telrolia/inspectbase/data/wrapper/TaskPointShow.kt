/*
 * Bundles one head group with its list of group data wrappers into a single Parcelable value.
 */
package com.telrolia.inspectbase.data.wrapper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaskPointShow(
    val taskHeadGroup: TaskPointHeadGroup,
    val taskPointGroupDataList: List<TaskPointGroupDataWrapper>
) : Parcelable
