/*
 * Collects line features together with a Long timestamp and a type string.
 */
package com.telrolia.inspectbase.data.api.response

data class InspectLineResponse(
    val features: List<InspectLineFeature>,
    val timestamp: Long,
    val type: String
)
