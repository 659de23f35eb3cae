/*
 * Holds one tab of inspect tasks, whose menus list carries InspectTaskListData items.
 */
package com.telrolia.inspectbase.data.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code, so each menus item must itself stay Parcelable.
 */
@Parcelize
data class InspectTaskListResponse(
    val checked: Boolean,
    /*可执行的任务包括子任务*/
    val menus: List<InspectTaskListData>,
    val route: String,
    /*标签ID*/
    val tabId: Int,
    /*室外任务*/
    val title: String
) : Parcelable
