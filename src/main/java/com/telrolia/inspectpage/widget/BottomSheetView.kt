/*
 * Hosts an inflated bottom-sheet layout that shows task point groups as tabs, with a RecyclerView
 * listing the entries of the selected group. Assigning taskPointDataList rebuilds the tabs and
 * shows the first group, and picking a tab swaps the adapter's list to that group. One adapter and
 * one item decoration are made on first use and then reused, with the decoration's title lookup
 * rebound to the current list. Sheet slide offsets and item clicks go out to optional listeners,
 * and the state icon follows expanded and collapsed. initView runs in the constructor, so the
 * lateinit views and behavior are ready before the setter or onSizeChanged reads them.
 */
package com.telrolia.inspectpage.widget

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
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.adapter.TaskPointItemDecoration
import com.telrolia.inspectbase.adapter.TaskPointItemGroupAdapter
import com.telrolia.inspectbase.data.wrapper.TaskPointGroupDataWrapper
import com.telrolia.inspectbase.data.wrapper.TaskPointHeadGroup
import com.telrolia.inspectbase.data.wrapper.TaskPointItemData
import com.telrolia.inspectbase.data.wrapper.TaskPointShow
import com.telrolia.inspectbase.extension.getDp
import com.telrolia.inspectpage.R
import com.telrolia.widget.view.AlphaImageButton
import logging.LogUtil

class BottomSheetView : ViewGroup, TaskPointItemGroupAdapter.ITaskPointItemClickListener {

    /**
     * Every assignment, even of the same list, removes and re-adds all tabs. findViewById on this
     * view finds bsvContentRoot because initView added the inflated layout as a child.
     */
    var taskPointDataList: List<TaskPointShow> = ArrayList()
        set(value) {
            field = value
            val bsvLayout = findViewById<View>(R.id.bsvContentRoot)
            dealTaskPointShow(bsvLayout)
        }
    var exactlyWidth: Int = 0
    var exactlyHeight: Int = 0
    lateinit var tvTaskName: TextView
    /**
     * Taken from bsvContentRoot in initView; BottomSheetBehavior.from throws if that view's layout
     * params carry no BottomSheetBehavior.
     */
    lateinit var behavior: BottomSheetBehavior<*>
    private lateinit var ivState: ImageView
    /**
     * The adapter reports clicks to this view, and onTaskPointItemClick passes them on here; with
     * null they are dropped.
     */
    var taskItemClickListener: TaskPointItemGroupAdapter.ITaskPointItemClickListener? = null
    var bottomSheetDragListener: BottomSheetSlideListener? = null
    private var adapter: TaskPointItemGroupAdapter? = null
    private var taskPointItemDecoration: TaskPointItemDecoration? = null

    /**
     * Gets the raw slideOffset from the sheet callback, which the library reports as 0 when
     * collapsed and 1 when expanded.
     */
    interface BottomSheetSlideListener {
        fun onBottomSheetSlide(offset: Float)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * 处理一下下面panel展示的
     */
    private fun dealTaskPointShow(bsvLayout: View) {

        val tlGroupName = bsvLayout.findViewById<TabLayout>(R.id.tlGroupName)
        val rvTaskItem = bsvLayout.findViewById<RecyclerView>(R.id.rvTaskItem)
        // Adding the first tab to an emptied TabLayout selects it, which fires the listener set in
        // initView and loads group 0; the call below then sets that same list again.
        tlGroupName.run {
            removeAllTabs()
            taskPointDataList.forEach {
                addNewTabForTaskPointShow(this, it.taskHeadGroup)
            }
        }

        // With an empty list, the RecyclerView is given an empty item list so nothing from
        // before stays shown.
        taskPointDataList.firstOrNull()?.let {
            setTaskPointItem(rvTaskItem, it.taskPointGroupDataList)
        } ?: setTaskPointItem(rvTaskItem, ArrayList())
    }

    private fun addNewTabForTaskPointShow(
        tlGroupName: TabLayout,
        taskHeadGroup: TaskPointHeadGroup
    ) {
        // Inflated without a parent; the TabLayout takes the result as the tab's custom view.
        val inflate = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null, false)
        inflate.findViewById<TextView>(R.id.tvSubProjectDetailName).text = taskHeadGroup.name
        val newTab = tlGroupName.newTab()
        newTab.customView = inflate
        tlGroupName.addTab(newTab)
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // Inflated against this view but not attached, so addView below attaches it with
        // match-parent params.
        val inflate =
            LayoutInflater.from(context)
                .inflate(R.layout.widget_bottom_sheet_view, this, false)
        addView(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        tvTaskName = inflate.findViewById(R.id.tvProjectName)
        ivState = inflate.findViewById(R.id.ivBsvState)
        BottomSheetBehavior.from(inflate.findViewById(R.id.bsvContentRoot)).apply {
            behavior = this
            // Starts collapsed; with isFitToContents the expanded height is the content's own
            // height.
            state = BottomSheetBehavior.STATE_COLLAPSED
            isFitToContents = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    bottomSheetDragListener?.onBottomSheetSlide(slideOffset)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Other states such as dragging, settling or hidden leave the icon as it was.
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            ivState.setImageResource(R.mipmap.bottom_sheet_close)
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            ivState.setImageResource(R.mipmap.bottom_sheet_open)
                        }
                    }
                }
            })
        }

        val tlGroupName = inflate.findViewById<TabLayout>(R.id.tlGroupName)
        tlGroupName.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The tab position indexes taskPointDataList directly because
                    // dealTaskPointShow adds tabs in list order.
                    val position = it.position
                    val bsvLayout = inflate.findViewById<LinearLayout>(R.id.bsvContentRoot)
                    val rvTaskItem = bsvLayout.findViewById<RecyclerView>(R.id.rvTaskItem)
                    setTaskPointItem(rvTaskItem, taskPointDataList[position].taskPointGroupDataList)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

    }

    /**
     * 这里显示当前项目中下属点位列表
     */
    private fun setTaskPointItem(
        rvTaskItem: RecyclerView,
        taskPointItemDataList: List<TaskPointGroupDataWrapper>
    ) {
        // The layout manager is set only when the adapter is first made; later calls only swap the
        // list, while the adapter is reassigned to the RecyclerView each time.
        val currentAdapter = adapter
        if (currentAdapter == null) {
            adapter = TaskPointItemGroupAdapter(this).apply {
                this.taskPointItemDataList = taskPointItemDataList as MutableList<TaskPointGroupDataWrapper>
                rvTaskItem.layoutManager = LinearLayoutManager(context)
            }
        } else {
            currentAdapter.taskPointItemDataList = taskPointItemDataList as MutableList<TaskPointGroupDataWrapper>
        }
        rvTaskItem.adapter = adapter
        // The decoration is added once; later calls only rebind its title lookup, so group headers
        // read from the list now shown and not the one from the first call.
        if (rvTaskItem.itemDecorationCount > 0) {
            taskPointItemDecoration?.apply {
                titleListener = {
                    taskPointItemDataList[it].groupName
                }
            }
        } else {
            taskPointItemDecoration = TaskPointItemDecoration().apply {
                titleListener = {
                    taskPointItemDataList[it].groupName
                }
                rvTaskItem.addItemDecoration(this)
            }
        }

    }

    fun updateTaskName(taskName: String) {
        tvTaskName.text = taskName
    }

    /**
     * Both overloads redraw the whole list through notifyDataSetChanged, for changes made to data
     * the adapter already holds.
     */
    fun updateTaskPoint(position: Int) {
        adapter?.notifyDataSetChanged()
    }

    fun updateTaskPoint() {
        adapter?.notifyDataSetChanged()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Each child is placed at the top-left corner at its measured size.
        val elements = this.children
        elements.forEach { view ->
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
    }

    /**
     * Each child gets this view's full spec size as an exact size whatever the incoming mode; an
     * AT_MOST 1080 width becomes EXACTLY 1080. super.onMeasure then sets this view's own size from
     * the original specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val elements = this.children
        elements.forEach { view ->
            val widthSpec =
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY)
            val heightSpec = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.EXACTLY
            )
            measureChild(view, widthSpec, heightSpec)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Gives a readable name for a spec's mode, with "unknown" for any other value.
     */
    private fun getMode(measureSpec: Int): String {
        val mode = MeasureSpec.getMode(measureSpec)
        return when (mode) {
            MeasureSpec.AT_MOST -> "AT_MOST"
            MeasureSpec.EXACTLY -> "EXACTLY"
            MeasureSpec.UNSPECIFIED -> "UNSPECIFIED"
            else -> "unknown"
        }
    }

    /**
     * Maps a BottomSheetBehavior state constant to its name by index, with index 0 left blank; 3
     * gives "STATE_EXPANDED".
     */
    private fun stateToString(pos: Int): String {
        return arrayOf(
            "",
            "STATE_DRAGGING",
            "STATE_SETTLING",
            "STATE_EXPANDED",
            "STATE_COLLAPSED",
            "STATE_HIDDEN",
            "STATE_HALF_EXPANDED"
        )[pos]
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Resets the peek height on every size change to 35% of the screen height, so 2000 px
        // gives 700 px.
        behavior.peekHeight = (GenericInspect.screenHeight * 0.35).toInt()
    }

    /**
     * With the location button found in the grandparent, peek = measured height − (button bottom −
     * status bar bottom) − 5 converted by getDp; for 1200, 400 and 150 with getDp giving 15, that
     * is 1200 − 250 − 15 = 935. Without the button it falls back to half the screen height.
     */
    private fun calculatePeekHeight() {
        var arLocationY: Int? = null
        // parent must be set here. The cast below is reached only when this grandparent is a View,
        // since arLocationY stays null otherwise.
        val arLocationParent = parent.parent
        if (arLocationParent is View) {
            val ivLocationType = arLocationParent.findViewById<AlphaImageButton>(R.id.ivLocationType)
            ivLocationType?.let {
                arLocationY =
                    it.bottom
            }
        }
        if (arLocationY != null) {
            val clInspectStatusBottom =
                (parent.parent as View).findViewById<View>(R.id.clInspectStatus).bottom
            val topHeight = (arLocationY!! - clInspectStatusBottom)
            val peekHeight = measuredHeight - topHeight - 5.getDp()

            // Computed but not used for the peek height
            val bsvViewHeight = ((parent.parent as View).measuredHeight -
                    (parent as View).measuredHeight -
                    measuredHeight - GenericInspect.density * 5).toInt()
            LogUtil.log("设定高度:$peekHeight,,$topHeight")
            behavior.peekHeight = peekHeight
        } else {
            behavior.peekHeight = (GenericInspect.screenHeight * 0.5).toInt()
        }

    }


    /**
     * Relays the adapter's click with the same item and position.
     */
    override fun onTaskPointItemClick(taskPointItemData: TaskPointItemData, position: Int) {
        taskItemClickListener?.onTaskPointItemClick(taskPointItemData, position)
    }
}
