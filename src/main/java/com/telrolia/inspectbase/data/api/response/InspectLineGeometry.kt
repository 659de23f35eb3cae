/*
 * Stores coordinates as a list of positions, each a list of Double values.
 */
package com.telrolia.inspectbase.data.api.response

data class InspectLineGeometry(
    val coordinates: List<List<Double>>,
    val type: String
)
