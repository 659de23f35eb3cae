/*
 * Shows task items grouped under tabs in a bottom sheet. The constructor inflates the layout,
 * grabs the title and state icon, and sets up a collapsed BottomSheetBehavior and a tab listener.
 * Assigning taskPointDataList rebuilds one tab per entry and binds the first entry's groups, and
 * selecting a tab binds the groups at the same index. bindTaskItems reuses one
 * SkegTaskGroupAdapter and one StickyHeaderDecoration, swapping in the new groups and the header
 * title lookup each time. Item clicks arrive through this view's own TaskItemClickListener and go
 * on to taskItemClickListener.
 */
package com.telrolia.inspect_for_skeg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemData
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemGroupData
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemHeadData
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemShowWrapper
import app.melravex.ui.SkegTaskGroupAdapter
import app.melravex.ui.StickyHeaderDecoration

class SkegInspectBottomSheetView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) :
    ViewGroup(context, attrs, defStyleAttr), SkegTaskGroupAdapter.TaskItemClickListener {

    /**
     * Both constructors take an AttributeSet, which is what layout inflation passes.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private lateinit var behavior: BottomSheetBehavior<*>
    private lateinit var groupAdapter: SkegTaskGroupAdapter

    private lateinit var taskNameView: TextView

    private lateinit var stateIcon: ImageView

    /**
     * Created on the first bind and kept, so later binds can swap its title lookup instead of
     * stacking decorations.
     */
    private var groupDecoration: StickyHeaderDecoration? = null

    var bottomSheetDragListener: DragListener? = null

    /**
     * The adapter is given this view as its listener, so clicks pass through here to
     * taskItemClickListener, which may be null or replaced at any time.
     */
    override fun onTaskItemClick(taskPointItemData: SkegTaskItemData, position: Int) {
        taskItemClickListener?.onTaskItemClick(taskPointItemData, position)
    }

    var taskItemClickListener: SkegTaskGroupAdapter.TaskItemClickListener? = null

    /** 要展示的数据，包含了标题及每个标题下的 item；代表的是 item 对应的全部数据 */
    var taskPointDataList: List<SkegTaskItemShowWrapper> = listOf()
        set(value) {
            field = value
            // The lookup searches this view's hierarchy, which initView has already filled, so the
            // setter works at any time after construction.
            val contentRootView = findViewById<View>(R.id.bsvContentRoot)
            setupTabs(contentRootView)
        }

    init {
        initView()
    }

    /**
     * Each call appends one tab whose custom view shows the head name, so tab positions match list
     * indices.
     */
    private fun addGroupTab(tlGroupName: TabLayout, taskHeadGroup: SkegTaskItemHeadData) {
        val groupItemView = LayoutInflater.from(context)
            .inflate(R.layout.skeg_task_head_group_tab_item_layout, null, false)
        val tvSubProjectName = groupItemView.findViewById<TextView>(R.id.tvSubProjectDetailName)
        tvSubProjectName.text = taskHeadGroup.name
        // Adding a tab to an empty TabLayout selects it, so the first addGroupTab also fires
        // onTabSelected for position 0.
        val firstTag = tlGroupName.newTab()
        firstTag.customView = groupItemView
        tlGroupName.addTab(firstTag)
    }

    private fun setupTabs(contentRootView: View) {
        // 设置 tab
        val tlGroupName = contentRootView.findViewById<TabLayout>(R.id.tlGroupName)
        val rvTaskItem = contentRootView.findViewById<RecyclerView>(R.id.rvTaskItem)

        // Clearing first keeps the tab count equal to the new list size when the list is
        // reassigned.
        tlGroupName.removeAllTabs()
        taskPointDataList.forEach {
            addGroupTab(tlGroupName, it.itemHeadData)
        }

        // 绑定第一个 tab 下的所有的子项数据
        taskPointDataList.firstOrNull()?.let {
            // With an empty taskPointDataList the elvis branch binds an empty list instead, so
            // groups from the previous list are cleared.
            bindTaskItems(rvTaskItem, it.itemGroupData)
        } ?: bindTaskItems(rvTaskItem, mutableListOf())
    }

    private fun initView() {
        // 加载布局
        val root: View = LayoutInflater.from(context)
            .inflate(R.layout.widget_skeg_bottom_sheet_view, this, false)
        // The inflated root is not attached during inflation; it is added here with MATCH_PARENT
        // in both directions.
        addView(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        taskNameView = root.findViewById(R.id.tvProjectName)
        stateIcon = root.findViewById(R.id.ivBsvState)

        // 配置 BottomSheetBehavior 相关属性
        behavior = BottomSheetBehavior.from<View>(root.findViewById(R.id.bsvContentRoot))
        // Starting collapsed with fit-to-contents makes the sheet move between the peek height set
        // in onSizeChanged and its content height.
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        behavior.isFitToContents = true
        // 监听 BottomSheetBehavior 动作
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from 0 when collapsed to 1 when expanded; negative values
                // appear when moving toward hidden.
                bottomSheetDragListener?.onDrag(slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the two settled states change the icon; dragging, settling and other states
                // keep the previous one.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        stateIcon.setImageResource(R.mipmap.skeg_bottom_sheet_close)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        stateIcon.setImageResource(R.mipmap.skeg_bottom_sheet_open)
                    }
                }
            }
        })
        // 组筛选
        root.findViewById<TabLayout>(R.id.tlGroupName).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Tab position indexes taskPointDataList directly; this relies on setupTabs
                    // adding tabs in list order every time the list is assigned.
                    val position = it.position
                    val bsvContentRoot = root.findViewById<LinearLayout>(R.id.bsvContentRoot)
                    val rvTaskItem = bsvContentRoot.findViewById<RecyclerView>(R.id.rvTaskItem)

                    bindTaskItems(rvTaskItem, taskPointDataList[position].itemGroupData)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun bindTaskItems(rvTaskItem: RecyclerView, taskPointItemDataList: List<SkegTaskItemGroupData>) {
        // The first bind creates the adapter and layout manager; later binds only replace the
        // groups.
        if (!this::groupAdapter.isInitialized) {
            groupAdapter = SkegTaskGroupAdapter(this)
            groupAdapter.groups = taskPointItemDataList as MutableList<SkegTaskItemGroupData>

            rvTaskItem.layoutManager = LinearLayoutManager(context)
        } else {
            groupAdapter.groups = taskPointItemDataList as MutableList<SkegTaskItemGroupData>
        }
        // Reassigning the adapter each time makes the RecyclerView rebind all rows from the new
        // groups.
        rvTaskItem.adapter = groupAdapter
        // The title lookup captures this call's list, so it is replaced on every bind; otherwise
        // headers would show names from the previously bound list. Its argument is a group index,
        // e.g. 2 gives taskPointItemDataList[2].groupName.
        if (rvTaskItem.itemDecorationCount > 0) {
            groupDecoration?.apply {
                titleListener = {
                    taskPointItemDataList[it].groupName
                }
            }
        } else {
            // Only added when the RecyclerView has no decoration yet, so repeated binds never
            // stack sticky headers.
            groupDecoration = StickyHeaderDecoration().apply {
                titleListener = {
                    taskPointItemDataList[it].groupName
                }
            }
            rvTaskItem.addItemDecoration(groupDecoration!!)
        }
    }

    fun setTaskName(taskName: String) {
        taskNameView.text = taskName
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (child in children) {
            child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        }
    }

    var exactlyWidth = 0
    var exactlyHeight = 0
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each child gets the parent's size with the mode forced to EXACTLY, so the inflated root
        // always fills the full given area.
        for (child in children) {
            measureChild(
                child,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY),
            )
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Peek height follows measuredHeight, e.g. a 900 px tall view gives a 450 px collapsed
        // sheet.
        super.onSizeChanged(w, h, oldw, oldh)
        // 设置 BottomSheetBehavior 预览状态时显示的高度
        behavior.peekHeight = (measuredHeight * 0.5).toInt()
    }

    // 刷新列表数据
    fun refreshAdapter() {
        // groupAdapter exists only after the first bindTaskItems, which the taskPointDataList
        // setter or a tab selection triggers.
        if (this::groupAdapter.isInitialized) {
            groupAdapter.notifyDataSetChanged()
        }
    }

    // BottomSheetBehavior 拖动的回调
    interface DragListener {
        fun onDrag(value: Float)
    }
}
