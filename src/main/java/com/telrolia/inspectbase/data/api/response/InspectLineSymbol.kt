/*
 * Gives a symbol's color as a string together with an integer size.
 */
package com.telrolia.inspectbase.data.api.response

data class InspectLineSymbol(
    val color: String,
    val size: Int
)
