/*
 * Click target whose name defaults to null, while route and url default to empty strings.
 */
package com.telrolia.inspectbase.data.config

data class Onclick(
    val name: String? = null,
    val route: String = "",
    val url: String = ""
)
