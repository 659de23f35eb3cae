/*
 * Hosts a collapsible list of convenient projects inside a bottom sheet. The constructor inflates
 * the layout, wraps its content root in a BottomSheetBehavior and starts it collapsed. Each
 * assignment of convenientProjectList then builds a fresh adapter and layout manager for the
 * RecyclerView. Sheet slides go to bottomSheetDragListener, and item clicks travel from the
 * adapter through ProjectClickForwarder to convenientProjectClickListener. Every child is measured
 * to the full size the parent gives and placed at the top-left, and the peek height is reset to
 * half the measured height whenever the size changes.
 */
package com.telrolia.inspect_for_skeg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegConvenientTaskShowWrapper
import com.telrolia.inspect_for_skeg.databinding.WidgetSkegConvenientBottomSheetViewBinding
import app.melravex.ui.ConvenientProjectAdapter
import java.lang.ref.WeakReference

class SkegConvenientInspectBottomSheetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ViewGroup(context, attrs, defStyleAttr) {
    private lateinit var behavior: BottomSheetBehavior<*>
    private lateinit var adapter: ConvenientProjectAdapter
    private lateinit var binding : WidgetSkegConvenientBottomSheetViewBinding

    var bottomSheetDragListener: DragListener? = null

    /**
     * Read at click time by ProjectClickForwarder, so it can be set or replaced after the list has
     * been bound.
     */
    var convenientProjectClickListener : ConvenientProjectAdapter.ProjectClickListener? = null

    // Adapter 持有的回调只弱引用本 View，避免内存泄露
    private val clickForwarder = ProjectClickForwarder(WeakReference(this))

    /**
     * Assigning a list, even the same instance, replaces the adapter; binding is already set by
     * then because init runs before any outside call.
     */
    var convenientProjectList: List<SkegConvenientTaskShowWrapper> = listOf()
        set(value) {
            field = value
            setupRecyclerView()
        }

    init {
        initView()
    }

    private fun setupRecyclerView() {
        // A new adapter per list means refreshAdapter only covers in-place changes to the last
        // assigned list.
        adapter = ConvenientProjectAdapter(convenientProjectList, clickForwarder)
        binding.rvTaskItem.layoutManager = LinearLayoutManager(context)
        binding.rvTaskItem.adapter = adapter
    }

    private fun initView() {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.widget_skeg_convenient_bottom_sheet_view, this, false)

        // Must run before the behavior lookup below and before any list assignment, since
        // setupRecyclerView reads binding.
        binding = WidgetSkegConvenientBottomSheetViewBinding.bind(root)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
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
                        binding.ivBsvState.setImageResource(R.mipmap.skeg_bottom_sheet_close)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.ivBsvState.setImageResource(R.mipmap.skeg_bottom_sheet_open)
                    }
                }
            }
        })
    }

    fun setProjectName(taskName: String) {
        binding.tvProjectName.text = taskName
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (child in children) {
            // All children share the origin, so the inflated root fills this view from its
            // top-left corner.
            child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        }
    }

    var exactlyWidth = 0
    var exactlyHeight = 0
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (child in children) {
            // Each child gets the parent's size with the mode forced to EXACTLY, so an AT_MOST
            // height of 800 px still measures the child at exactly 800 px.
            measureChild(
                child,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY),
            )
        }
        // Sets this view's own size from the incoming specs by the default rules.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Peek height follows measuredHeight, e.g. a 1200 px tall view gives a 600 px collapsed
        // sheet; measurement has already run when the size changes, so the value is current.
        super.onSizeChanged(w, h, oldw, oldh)
        // 设置 BottomSheetBehavior 预览状态时显示的高度
        behavior.peekHeight = (measuredHeight * 0.5).toInt()
    }

    // 刷新列表数据
    fun refreshAdapter() {
        // Guarded because the adapter exists only after convenientProjectList has been assigned
        // once.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    // BottomSheetBehavior 拖动的回调
    interface DragListener {
        fun onDrag(value: Float)
    }

    // 将列表项点击转发给本 View 的 convenientProjectClickListener
    class ProjectClickForwarder(
        private val skegConvenientInspectBottomSheetViewWeakReference: WeakReference<SkegConvenientInspectBottomSheetView>
    ) : ConvenientProjectAdapter.ProjectClickListener {
        override fun onProjectClick(position: Int, projectData: SkegConvenientTaskShowWrapper) {
            // If the view has been garbage collected, get() returns null and the click is dropped.
            skegConvenientInspectBottomSheetViewWeakReference.get()
                ?.convenientProjectClickListener
                ?.onProjectClick(position, projectData)
        }
    }
}
