/*
 * Describes a bottom button's colors, text, type and route, with icon and url optional.
 */
package com.telrolia.inspectbase.data.config

data class InspectPageBottomBtn(
    val bgColor: String,
    val icon: String? = null,
    val route: String,
    val text: String,
    val textColor: String,
    val type: String,
    val url: String? = null
)
