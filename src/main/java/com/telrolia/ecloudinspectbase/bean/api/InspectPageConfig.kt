package com.telrolia.ecloudinspectbase.bean.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 巡检子系统js页面配置
 */
@Keep
@Parcelize
data class InspectPageConfig(
    val extend: List<Extend>,
    val name: String,
    val route: String
): Parcelable
