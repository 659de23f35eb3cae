/*
 * Carries styling for a line: a color string, an editable flag and a symbol.
 */
package com.telrolia.inspectbase.data.api.response

data class InspectLineFeatureX(
    val color: String,
    val editable: Boolean,
    val symbol: InspectLineSymbol
)
