/*
 * Pairs a map polyline with the string id it belongs to.
 */
package com.telrolia.inspectpage.data

import com.amap.api.maps.model.Polyline

data class InspectLineSaveWrapper(
    val id: String,
    val lineList: Polyline
)
