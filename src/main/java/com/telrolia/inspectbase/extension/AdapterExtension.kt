package com.telrolia.inspectbase.extension

import androidx.recyclerview.widget.RecyclerView

/**
 * 首尾 margin 处理
 */
fun RecyclerView.ViewHolder.setExtraMarginForFirstAndLastItem(
    firstItem: Boolean,
    lastItem: Boolean
) {
    // When an item is both first and last, only the top margin gets the extra; the bottom margin
    // stays 0.
    // The cast throws unless the item view is already attached with RecyclerView layout params.
    val layoutParams = this.itemView.layoutParams as RecyclerView.LayoutParams
    // Both margins start from 0 on every bind, so a rebound or recycled holder keeps no extra
    // margin of an earlier position.
    layoutParams.topMargin = 0
    layoutParams.bottomMargin = 0
    if (firstItem || lastItem) {
        if (firstItem) {
            layoutParams.run {
                topMargin += 10.dp
            }
        } else {
            layoutParams.run {
                bottomMargin += 10.dp
            }
        }
    }
}
