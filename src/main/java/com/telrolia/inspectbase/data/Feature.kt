/*
 * Style attributes for a drawn map shape: color, weight, editability.
 */
package com.telrolia.inspectbase.data

data class Feature(
    val _dashArray: Any?,
    val className: String,
    val color: String,
    val editable: Boolean,
    val weight: Int
)
