package com.telrolia.issueupload.item.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.issueupload.R
import com.telrolia.issueupload.item.base.BaseIssueItemViewHolder
import com.telrolia.issueupload.item.constant.IssueItemAdapterConstant
import com.telrolia.issueupload.item.constant.IssueItemConstant
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.item.viewholder.DetailContentItemViewHolder
import com.telrolia.issueupload.item.viewholder.MediaItemViewHolder
import com.telrolia.issueupload.item.viewholder.ShowInfoItemVieHolder
import com.telrolia.issueupload.item.viewholder.StatusButtonItemViewHolder
import com.telrolia.issueupload.item.viewholder.TabButtonItemViewHolder
import com.telrolia.issueupload.item.viewholder.TypeSelectViewHolder

/**
 * 上报页面的条目adapter：按后台配置的view字段选择条目布局，未知的view显示为空条目
 */
class IssueItemAdapter(private val itemList: List<ItemData>, private val justForWatch: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holder for item views this adapter does not know. It is not a BaseIssueItemViewHolder, so
     * onBindViewHolder leaves it untouched and the row stays empty.
     */
    class NullItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Maps the configured view string of each item to a holder type. Any view value not listed
     * here, including a new one sent by the server, falls back to NULL_ITEM_TYPE instead of
     * failing.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemList[position].itemConfigData.view) {
            IssueItemConstant.SHOW_INFO_ITEM_VIEW -> IssueItemAdapterConstant.SHOW_INFO_ITEM_TYPE
            IssueItemConstant.STATUS_CHANGE_ITEM_VIEW -> IssueItemAdapterConstant.STATUS_CHANGE_ITEM_TYPE
            IssueItemConstant.TAB_SWITCH_VIEW -> IssueItemAdapterConstant.TAB_SWITCH_TAB
            IssueItemConstant.EDIT_ITEM_VIEW -> IssueItemAdapterConstant.EDIT_ITEM_TYPE
            IssueItemConstant.MEDIA_ITEM_VIEW -> IssueItemAdapterConstant.MEDIA_ITEM_TYPE
            IssueItemConstant.TYPE_SELECT -> IssueItemAdapterConstant.TYPE_SELECT_TYPE
            else -> IssueItemAdapterConstant.NULL_ITEM_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated with attachToRoot false because RecyclerView attaches item views itself and
        // throws if a view already has a parent.
        fun inflate(layout: Int) = inflater.inflate(layout, parent, false)
        return when (viewType) {
            // Each typed holder is also given the id of the item widget inside its layout, so a
            // layout and its id must be changed together.
            IssueItemAdapterConstant.SHOW_INFO_ITEM_TYPE ->
                ShowInfoItemVieHolder(inflate(R.layout.view_holder_show_info_item), R.id.showInfoItem)
            IssueItemAdapterConstant.STATUS_CHANGE_ITEM_TYPE ->
                StatusButtonItemViewHolder(inflate(R.layout.view_holder_status_button), R.id.sbiItem)
            IssueItemAdapterConstant.TAB_SWITCH_TAB ->
                TabButtonItemViewHolder(inflate(R.layout.view_holder_tab_select_item), R.id.tbiItem)
            IssueItemAdapterConstant.EDIT_ITEM_TYPE ->
                DetailContentItemViewHolder(inflate(R.layout.view_holder_edit_content_item), R.id.dciItem)
            IssueItemAdapterConstant.MEDIA_ITEM_TYPE ->
                MediaItemViewHolder(inflate(R.layout.view_holder_media_item), R.id.miiItem)
            IssueItemAdapterConstant.TYPE_SELECT_TYPE ->
                TypeSelectViewHolder(inflate(R.layout.view_holder_type_select_item), R.id.typeSelectItem)
            else -> NullItemViewHolder(inflate(R.layout.view_holder_null_item))
        }
    }

    /**
     * Only holders built on BaseIssueItemViewHolder receive their config. The same justForWatch
     * goes to every item, so the whole page switches to read-only at once.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BaseIssueItemViewHolder)?.initConfigData(itemList[position], justForWatch)
    }

    override fun getItemCount(): Int = itemList.size
}
