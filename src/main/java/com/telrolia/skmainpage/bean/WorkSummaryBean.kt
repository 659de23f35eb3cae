/*
 * Pairs the ring items with the single-value items; data-class equality compares both lists
 * element by element.
 */
package com.telrolia.skmainpage.bean

data class WorkSummaryBean(
        val ringItemList: List<WorkSummaryRingItemBean>,
        val singleItemList: List<SquareSingleItemData>
)
