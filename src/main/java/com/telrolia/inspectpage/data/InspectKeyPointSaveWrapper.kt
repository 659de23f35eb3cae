/*
 * Pairs a map marker with the string id it belongs to.
 */
package com.telrolia.inspectpage.data

import com.amap.api.maps.model.Marker

data class InspectKeyPointSaveWrapper(
    val id: String,
    val marker: Marker
)
