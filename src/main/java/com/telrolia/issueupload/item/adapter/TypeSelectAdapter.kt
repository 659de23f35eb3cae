/*
 * Drives a two-level expandable list. Each group row shows a group name and an open or closed
 * arrow icon, and the name gets a red asterisk when data.must is set. Each child row hosts a
 * RecyclerView grid of selectable items. Group and child counts and lookups all read
 * data.typeSelectGroupDataList by position. For every child row it builds a fresh
 * TypeSelectChildAdapter over that child's childData, passes on the click listener, mode and type,
 * and copies justForWatch into it, so justForWatch must be set before rows are drawn to take
 * effect.
 */
package com.telrolia.issueupload.item.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.telrolia.issueupload.R
import com.telrolia.issueupload.databinding.AdapterTypeSelectChildViewBinding
import com.telrolia.issueupload.databinding.AdapterTypeSelectGroupViewBinding
import com.telrolia.issueupload.item.data.TypeSelectAdapterData
import com.telrolia.issueupload.item.data.TypeSelectChildData
import com.telrolia.issueupload.item.data.TypeSelectGroupChildData
import com.telrolia.issueupload.item.data.TypeSelectGroupData

/**
 * mode and type are passed unchanged to every child grid adapter, and type also picks the grid's
 * column count.
 */
class TypeSelectAdapter(
    val data: TypeSelectAdapterData,
    val typeSelectItemClickListener: TypeSelectChildAdapter.TypeSelectItemClickListener,
    val mode: String,
    val type: String? = ""
) : BaseExpandableListAdapter() {
    override fun getChild(groupPosition: Int, childPosition: Int): TypeSelectGroupChildData =
        data.typeSelectGroupDataList[groupPosition].childList[childPosition]

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    //为第三层定义View和控件
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var tempView = convertView
        if (tempView == null) {
            tempView = LayoutInflater.from(parent?.context)
                .inflate(R.layout.adapter_type_select_child_view, parent, false)
        }
        val binding = tempView?.let { AdapterTypeSelectChildViewBinding.bind(it) }
        // A new adapter is made on every call, recycled views included, so the selection survives
        // only through the isSelected flags stored in the TypeSelectChildData items themselves.
        childAdapter = TypeSelectChildAdapter((data.typeSelectGroupDataList[groupPosition] as TypeSelectGroupData).childList[childPosition].childData as MutableList<TypeSelectChildData>, typeSelectItemClickListener, mode, type).also { adapter ->
            adapter.justForWatch = justForWatch
        }
        binding?.rvChildRoot?.adapter = childAdapter
        // Column count: type "text" gives 3, "zhfx" gives 4, and anything else gives 5, including
        // the default empty string and null.
        binding?.rvChildRoot?.layoutManager = GridLayoutManager(
            parent?.context,
            if (type == "text") 3 else if (type == "zhfx") 4 else 5
        )
        return tempView!!
    }

    override fun getChildrenCount(groupPosition: Int): Int =
        data.typeSelectGroupDataList[groupPosition].childList.size

    override fun getGroup(groupPosition: Int): TypeSelectGroupData =
        data.typeSelectGroupDataList[groupPosition]

    override fun getGroupCount(): Int = data.typeSelectGroupDataList.size

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    //为二层定义View和控件
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var tempView = convertView
        if (tempView == null) {
            tempView = LayoutInflater.from(parent?.context)
                .inflate(R.layout.adapter_type_select_group_view, parent, false)
        }
        val binding = tempView?.let { AdapterTypeSelectGroupViewBinding.bind(it) }

        val groupName =
            (data.typeSelectGroupDataList[groupPosition] as TypeSelectGroupData).groupName
        // With must set, the text becomes the name plus " *" and only the asterisk is red. For a
        // name of length 3 the text is 5 characters long, and the span covers index 4 to 5, which
        // is the asterisk.
        binding?.tvGroupName?.text = if (!data.must) {
            // 不用标注必选
            groupName
        } else {
            SpannableStringBuilder().append(groupName).append(" *").apply {
                setSpan(
                    ForegroundColorSpan(Color.RED),
                    groupName.length + 1,
                    groupName.length + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        val drawable = if (isExpanded) {
            binding?.tvGroupName?.context?.let { ContextCompat.getDrawable(it, R.mipmap.type_select_group_open) }
        } else {
            binding?.tvGroupName?.context?.let { ContextCompat.getDrawable(it, R.mipmap.type_select_group_close) }
        }
        // setCompoundDrawablesRelative draws with the drawable's existing bounds, so they are set
        // to its minimum size first; otherwise the icon would have zero size.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding?.tvGroupName?.setCompoundDrawablesRelative(drawable, null, null, null)
        return tempView!!
    }

    /**
     * Ids are plain positions, so they do not follow an item when the list data changes.
     */
    override fun hasStableIds(): Boolean = false

    //为第二层中的控件定义点击响应
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun onGroupCollapsed(groupPosition: Int) {

    }

    override fun onGroupExpanded(groupPosition: Int) {

    }

    private val selectedItemPositionList = mutableListOf<Int>()

    private var childAdapter: TypeSelectChildAdapter? = null

    /**
     * Copied into each child adapter when its row is built. When true, taps in the grids change no
     * selection.
     */
    var justForWatch = false


}
