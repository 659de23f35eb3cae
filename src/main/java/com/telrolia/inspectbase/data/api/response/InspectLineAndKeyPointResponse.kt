/*
 * Holds a list of Line entries alongside a list of Point entries.
 */
package com.telrolia.inspectbase.data.api.response

data class InspectLineAndKeyPointResponse(
    val line: List<Line>,
    val point: List<Point>
)
