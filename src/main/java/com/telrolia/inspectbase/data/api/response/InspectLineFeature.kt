/*
 * Pairs a line geometry with its properties and a type string, in the layout of a GeoJSON Feature.
 */
package com.telrolia.inspectbase.data.api.response

data class InspectLineFeature(
    val geometry: InspectLineGeometry,
    val properties: InspectLineProperties,
    val type: String
)
