/*
 * Pairs a relative_path with a url; neither may be null, and @Keep preserves both names.
 */
package com.telrolia.inspect_for_skeg.api.bean

import androidx.annotation.Keep

@Keep
data class Thumb(
    val relative_path: String,
    val url: String
)
