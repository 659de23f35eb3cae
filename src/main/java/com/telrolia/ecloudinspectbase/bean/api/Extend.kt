package com.telrolia.ecloudinspectbase.bean.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 页面扩展按钮属性
 */
@Keep
@Parcelize
data class Extend(
    val icon: String,
    val id: String,
    val route: String,
    val text: String,
    val type: String,
    val url: String
) : Parcelable
