/*
 * Carries a read-only summary of one HTTP request as a Parcelable, so it can be put into Intents
 * or Bundles.
 */
package app.dalnevia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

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
