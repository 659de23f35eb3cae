/*
 * Nests the line styling object under a single feature field.
 */
package com.telrolia.inspectbase.data.api.response

data class InspectLineProperties(
    val feature: InspectLineFeatureX
)
