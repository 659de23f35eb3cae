/*
 * Passes an item view and issue item id straight to BaseIssueItemViewHolder. Its parseConfig
 * override has an empty body, so the base class supplies all behaviour.
 */
package com.telrolia.issueupload.item.viewholder

import android.view.View

import com.telrolia.issueupload.item.base.BaseIssueItemViewHolder
import com.telrolia.issueupload.item.data.ItemData

class MediaItemViewHolder(itemView: View, issueItemId: Int) :
    BaseIssueItemViewHolder(itemView, issueItemId) {
    override fun parseConfig(itemWrapperData: ItemData) {
    }
}
