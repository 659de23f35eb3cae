/*
 * Locates a thumbnail image by both a relative path and a URL.
 */
package com.telrolia.inspectbase.data.api.response

data class Thumb(
    val relative_path: String,
    val url: String
)
