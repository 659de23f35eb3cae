package com.telrolia.inspectbase.data.api.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 任务点。包括具体的任务，也存在子列表
 */
@Keep
@Parcelize
data class InspectTaskPointResponse(
        val id: String = "",
        /*点位名称*/
        val name: String = "",
        /*排序ID*/
        val sortId: Long?= null,
        /*子项列表*/
        val sub: List<InspectTaskPointResponse>? = null
) : Parcelable
