/*
 * Wraps an item view and issue item id in a BaseIssueItemViewHolder and keeps a typed reference to
 * the base class's issueItem. Its parseConfig override has an empty body.
 */
package com.telrolia.issueupload.item.viewholder

import android.view.View

import com.telrolia.issueupload.item.base.BaseIssueItem
import com.telrolia.issueupload.item.base.BaseIssueItemViewHolder
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.item.widget.StatusButtonIssueItem

class StatusButtonItemViewHolder(itemView: View, issueItemId: Int) :
    BaseIssueItemViewHolder(itemView, issueItemId) {

    protected var statusButtonIssueItem: StatusButtonIssueItem? = null

    init {
        initViewHolder()
    }

    private fun initViewHolder() {
        // This is a safe cast, so the field stays null when issueItem is not a
        // StatusButtonIssueItem. The init block runs only after the superclass constructor has
        // finished.
        statusButtonIssueItem = (issueItem as? StatusButtonIssueItem)
    }

    override fun parseConfig(itemWrapperData: ItemData) {

    }
}
