package com.telrolia.ecloudinspectbase.bean.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 巡检首页 tab数据
 */
@Keep
@Parcelize
data class InspectHomeTabData(
    val id: String,
    val name: String,
    val route: String,
    val selected: Boolean,
    val url: String
) : Parcelable
