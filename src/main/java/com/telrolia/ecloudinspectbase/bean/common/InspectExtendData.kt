package com.telrolia.ecloudinspectbase.bean.common

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 巡检扩展数据
 */
@Keep
@Parcelize
data class InspectExtendData(
    // 任务名
    var taskName: String? = "",
    // 任务项
    var taskItem: String? = null,
    // 签名路径
    var signaturePath: String? = null,
    // 巡检时长
    var inspectDuration: String = "deprecate",
    // 巡检里程
    var distance: Float = -99999f,
    // 代巡检
    var agentInspect: Boolean? = false,
    // 巡检交通工具编码
    var inspectVehicleCode: Int = 0
) : Parcelable
