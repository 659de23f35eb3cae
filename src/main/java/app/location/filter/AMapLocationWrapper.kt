/*
 * Pairs an AMap fix with the filter's accept flag and optional rejection reason.
 */
package app.location.filter

import android.os.Parcelable
import com.amap.api.location.AMapLocation
import kotlinx.parcelize.Parcelize

@Parcelize
data class AMapLocationWrapper(
    val point:AMapLocation,
    val valid:Boolean,
    val reason:String?=null
):Parcelable
