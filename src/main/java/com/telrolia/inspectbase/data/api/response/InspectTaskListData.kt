package com.telrolia.inspectbase.data.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 巡检任务
 */
@Parcelize
data class InspectTaskListData(
    val areaCode: String,
    val areaName: String, //区域名称
    val distance: Double,
    /*业务关联ID*/
    val id: Int,
    val isIn: Int, //如果不在，0
    val measureArea: Double,
    val name: String, //任务名称
    val shapeContent: String?, //区域坐标
) : Parcelable
