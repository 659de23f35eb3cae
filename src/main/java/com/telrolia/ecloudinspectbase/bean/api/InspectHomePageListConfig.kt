package com.telrolia.ecloudinspectbase.bean.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 巡检首页 tab  数据列表
 */
@Keep
@Parcelize
data class InspectHomePageListConfig(val segment: List<InspectHomeTabData>) : Parcelable
