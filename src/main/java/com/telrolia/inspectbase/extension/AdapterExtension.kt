package com.telrolia.inspectbase.extension

import androidx.recyclerview.widget.RecyclerView

/**
 * 首尾 margin 处理
 */
fun RecyclerView.ViewHolder.setExtraMarginForFirstAndLastItem(
    firstItem: Boolean,
    lastItem: Boolean
) {
    // When an item is both first and last, only the top margin grows; the bottom margin is left as
    // it is.
    if (firstItem || lastItem) {
        // The cast throws unless the item view is already attached with RecyclerView layout
        // params.
        val layoutParams = this.itemView.layoutParams as RecyclerView.LayoutParams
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
