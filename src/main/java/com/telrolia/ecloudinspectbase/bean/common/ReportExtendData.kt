package com.telrolia.ecloudinspectbase.bean.common

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 *
 * @Description: 维护的数据实体
 */
@Keep
@Parcelize
data class ReportExtendData(
        var itemConfig: IssueConfig, //选择的配置项
        var taskItemTaskId: String?, //上报的巡查任务ID
        var markerIcon: String?,
        var isNormalState: Boolean? //true为正常，false为异常
) : Parcelable
