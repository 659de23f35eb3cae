/*
 * Immutable card data: an int color index and icon resource id, a title, two head-value pairs, and
 * an optional single value with unit.
 */
package com.telrolia.skmainpage.bean

/**
 * The last two parameters default to null, so callers may omit them.
 */
data class SquareColorfulData(
    val colorIndex: Int,
    val headIconResourceId: Int,
    val headTitle: String,
    val firstItemHead: String,
    val firstItemValue: String,
    val secondItemHead: String,
    val secondItemValue: String,
    val singleValue: String? = null,
    val singleUnit: String? = null
)
