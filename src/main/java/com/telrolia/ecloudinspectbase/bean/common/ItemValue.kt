/*
 * Pairs a show string with a server string in one parcelable value.
 */
package com.telrolia.ecloudinspectbase.bean.common

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ItemValue(
    val show: String,
    val server: String
) : Parcelable
