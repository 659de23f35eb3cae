/*
 * Immutable value holding one function entry's display text, colors, route and code, with icon and
 * url defaulting to null.
 */
package com.telrolia.inspectbase.data.config

data class InspectPageFunctionItem(
    val bgColor: String,
    val icon: String? = null,
    val route: String,
    val code: String,
    val text: String,
    val textColor: String,
    val url: String? = null
)
