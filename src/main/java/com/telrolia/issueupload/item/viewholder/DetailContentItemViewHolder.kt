/*
 * Wraps an item view and issue item id in a BaseIssueItemViewHolder subclass. Its parseConfig
 * override has an empty body, so the base class supplies all behaviour.
 */
package com.telrolia.issueupload.item.viewholder

import android.view.View

import com.telrolia.issueupload.item.base.BaseIssueItemViewHolder
import com.telrolia.issueupload.item.data.ItemData

/**
 *    desc   :详细内容ViewHolder
 */
class DetailContentItemViewHolder(itemView: View, issueItemId: Int) :
    BaseIssueItemViewHolder(itemView, issueItemId) {

    override fun parseConfig(itemWrapperData: ItemData) {

    }
}
