/*
 * Holds one request's summary values in an immutable Parcelable whose write and read code
 * @Parcelize generates from the constructor.
 */
package com.telrolia.debuginfo.wrapper

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GeneralInfoWrapper(
    val url: String,
    val contentType: String,
    val statusCode: Int,
    val requestMethod: String,
    val parserDuration: Long,
    val bodySize: Long,
    val requestDate: Long
) : Parcelable
