package com.telrolia.inspectbase.data.wrapper

import android.os.Parcelable
import com.telrolia.inspectbase.data.api.response.InspectTaskPointResponse
import kotlinx.parcelize.Parcelize

/**
 * 原始接口返回数据和其分组展示数据的封装类
 */
@Parcelize
data class TaskPointShowWrapper(
    val taskPointOriginData: List<InspectTaskPointResponse>,
    val taskPointShow: List<TaskPointShow>,
) : Parcelable
