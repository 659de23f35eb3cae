/*
 * Backs an expandable list whose groups come from data.expandMultiGroupTypeDataList and whose
 * child rows each host their own grid of selectable items. Group rows show the group name, a red
 * asterisk when data.must is set, and an open or closed arrow. Each getChildView call builds a new
 * ExpandMultiGroupView grid for that child and hands it the click listener, mode, type and current
 * lock state. Construction first clears the single-selection state that all grids share, then
 * seeds it from the first group's first child list.
 */
package inspect.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.core.content.ContextCompat
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.issue.bean.ExpandMultiGroupAdapterData
import com.telrolia.ecloudinspectbase.base.issue.bean.ExpandMultiGroupChildData
import com.telrolia.ecloudinspectbase.base.issue.bean.ExpandMultiGroupTypeData
import com.telrolia.ecloudinspectbase.base.issue.bean.TypeSelectChildData
import com.telrolia.ecloudinspectbase.databinding.AdapterTypeSelectChildViewBinding
import com.telrolia.ecloudinspectbase.databinding.AdapterTypeSelectGroupViewBinding

/**
 * selectFirst makes the first item of the first group's first child list start selected. mode and
 * type are passed through to every grid, and a null type is treated as text.
 */
class ExpandMultiGroupAdapter(
    val data: ExpandMultiGroupAdapterData,
    private val expandMultiGroupItemClickListener: ExpandMultiGroupView.ExpandMultiGroupListener,
    private val selectFirst: Boolean,
    private val mode: String,
    private val type: String?
) : BaseExpandableListAdapter() {

    private val selectedPositions = mutableListOf<Int>()
    private var locked = false
    /**
     * Holds only the grid made by the latest getChildView call.
     */
    private var childAdapter: ExpandMultiGroupView? = null

    init {
        // Null when there is no first group or no first child, or when that child's childData is
        // not a list; in that case neither seeding step below changes anything.
        var childList =
            data.expandMultiGroupTypeDataList.firstOrNull()?.childList?.firstOrNull()?.childData as? MutableList<TypeSelectChildData>
        // Cleared first so an index left by an earlier adapter is not applied to this data.
        ExpandMultiGroupView.selectPosition(-1, null)
        // Only the first selected child is remembered
        if (childList != null) {
            // For flags [false, true, true] the shared index becomes 1, paired with this list.
            for ((index, childData) in childList.withIndex()) {
                if (childData.isSelected) {
                    ExpandMultiGroupView.selectPosition(index, childList)
                    break
                }
            }
        }
        if (selectFirst) {
            // Comparing with false skips the block both when the item is already selected and when
            // the list is empty or null.
            if (childList?.firstOrNull()?.isSelected == false) {
                childList?.firstOrNull()?.let {
                    ExpandMultiGroupView.selectPosition(0, childList)
                    it.isSelected = true
                    // The listener is told as if item 0 had been tapped, and the shared index
                    // moves to 0 even if a later item was found selected above.
                    expandMultiGroupItemClickListener.onChildClick(it, 0)
                }
            }
        }
    }

    override fun getChild(
        groupPosition: Int,
        childPosition: Int
    ): ExpandMultiGroupChildData =
        data.expandMultiGroupTypeDataList[groupPosition].childList[childPosition]

    override fun getChildId(
        groupPosition: Int,
        childPosition: Int
    ): Long = childPosition.toLong()

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        val view: View
        if (convertView == null) {
            view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.adapter_type_select_child_view, parent, false)
        } else {
            view = convertView
        }
        val binding = AdapterTypeSelectChildViewBinding.bind(view)
        // A fresh grid is made on every call, recycled views included. Only the first child of the
        // first group receives selectFirst.
        childAdapter = ExpandMultiGroupView(
            data.expandMultiGroupTypeDataList[groupPosition].childList[childPosition].childData as MutableList<TypeSelectChildData>,
            expandMultiGroupItemClickListener,
            groupPosition == 0 && childPosition == 0 && selectFirst,
            mode,
            type ?: "text"
        )
        // The lock is copied now, so setLocked affects only grids built after it is called.
        childAdapter?.setLocked(locked)
        binding.rvChildRoot.adapter = childAdapter
        // A type other than null, empty or "text" gives a five-column icon grid, and those three
        // values give three columns. This matches the cell kind that ExpandMultiGroupView picks
        // with the same test.
        val spanCount = if (!type.isNullOrEmpty() && type != "text")
            5
        else
            3
        binding.rvChildRoot.layoutManager =
            GridLayoutManager(parent?.context, spanCount)
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int =
        data.expandMultiGroupTypeDataList[groupPosition].childList.size

    override fun getGroup(groupPosition: Int): ExpandMultiGroupTypeData =
        data.expandMultiGroupTypeDataList[groupPosition]

    override fun getGroupCount(): Int = data.expandMultiGroupTypeDataList.size

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        val view: View
        if (convertView == null) {
            view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.adapter_type_select_group_view, parent, false)
        } else {
            view = convertView
        }
        val binding = AdapterTypeSelectGroupViewBinding.bind(view)
        var groupName: CharSequence = data.expandMultiGroupTypeDataList[groupPosition].groupName
        if (data.must) {
            groupName = SpannableStringBuilder(groupName).append(" *")
            // After " *" is appended the asterisk is the last character, so the span from length -
            // 1 to length colours only the asterisk.
            groupName.setSpan(
                ForegroundColorSpan(Color.RED),
                groupName.length - 1,
                groupName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvGroupName.text = groupName
        val drawable = when (isExpanded) {
            true -> {
                ContextCompat.getDrawable(
                    binding.tvGroupName.context,
                    R.mipmap.ecloud_inspect_type_select_group_open
                )
            }
            else -> {
                ContextCompat.getDrawable(
                    binding.tvGroupName.context,
                    R.mipmap.ecloud_inspect_type_select_group_close
                )
            }
        }
        drawable?.let {
            // Bounds must be set because setCompoundDrawablesRelative draws with the drawable's
            // existing bounds, which start out empty.
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }
        binding.tvGroupName.setCompoundDrawablesRelative(drawable, null, null, null)
        return view
    }

    /**
     * Ids are plain positions, so they do not stay attached to the same data when the list
     * changes.
     */
    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun onGroupCollapsed(groupPosition: Int) {
    }

    override fun onGroupExpanded(groupPosition: Int) {
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }
}
