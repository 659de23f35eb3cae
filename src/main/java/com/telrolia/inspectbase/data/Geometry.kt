/*
 * A shape's type and properties, with coordinates nested three lists deep.
 */
package com.telrolia.inspectbase.data

data class Geometry(
    val coordinates: List<List<List<Double>>>,
    val properties: Properties,
    val type: String
)
