/*
 * Parcelable place result: an AMap LatLng with title, city, district, short and full address;
 * selected is mutable and defaults to false.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

import android.os.Parcelable
import com.amap.api.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationPoiItemData(
    val latLng: LatLng,
    val title: String,
    val city: String,
    val district: String,
    val shortAddress: String,
    val address: String,
    var selected: Boolean = false
) : Parcelable
