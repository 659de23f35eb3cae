/*
 * Shows a bottom-anchored item picker over grouped data, either as swipeable tabbed pages (one
 * fragment per group) or as a flat list of search matches. The constructor inflates the layout,
 * sizes the window, builds one fragment per wrapper, attaches them to the ViewPager2 and then
 * links the TabLayout to it. Pressing the keyboard search key with text swaps the pager for a
 * RecyclerView of matches. Emptying the text, or losing focus with it empty, brings the pager
 * back. Clicks reaching this dialog are forwarded to the caller's listener, and then the dialog
 * cancels itself.
 */
package com.telrolia.issueupload.item.widget

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrolia.inspectbase.adapter.ViewPage2Adapter
import com.telrolia.inspectbase.util.SystemTool
import com.telrolia.issueupload.R
import com.telrolia.issueupload.item.adapter.ItemSelectAdapter
import com.telrolia.issueupload.item.data.wrapper.DialogItemSelectData
import com.telrolia.issueupload.item.data.wrapper.DialogItemSelectDataWrapper
import com.telrolia.issueupload.view.fragment.ItemSelectFragment
import com.telrolia.widget.view.AlphaImageButton
import logging.LogUtil

/**
 * Implements the same click interface it receives, so it can step in on every pick, pass it on and
 * then close.
 */
class ItemSelectDialog(
    context: Context,
    private val dataList: List<DialogItemSelectDataWrapper>,
    private val itemClickListener: ItemSelectAdapter.ItemSelectItemClickListener
) : Dialog(context, R.style.ItemSelectDialog), ItemSelectAdapter.ItemSelectItemClickListener {

    private val ivClosePopupWindow: AlphaImageButton
    private val ivClearInput: AlphaImageButton
    private val etSearch: EditText
    private val rvItemSelect: RecyclerView
    private val tlItemSelect: TabLayout
    private val vp2ItemSelectRoot: ViewPager2

    private var adapter: ItemSelectAdapter? = null
    /**
     * Index i holds the fragment built from dataList[i], which is also the tab at position i.
     */
    private val fragmentList = mutableListOf<ItemSelectFragment>()
    /**
     * Changes only when a selected tab's position falls within fragmentList.
     */
    private var currentFragment: ItemSelectFragment? = null
    private val resultList = mutableListOf<DialogItemSelectDataWrapper>()

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        //获取弹窗根布局
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.popupwindow_item_select_root, null, false)
        ivClosePopupWindow = root.findViewById(R.id.ivClosePopupWindow)
        etSearch = root.findViewById(R.id.etSearch)
        rvItemSelect = root.findViewById(R.id.rvItemSelect)
        tlItemSelect = root.findViewById(R.id.tlItemSelect)
        vp2ItemSelectRoot = root.findViewById(R.id.vp2ItemSelectRoot)
        // Child 0 of a ViewPager2 is its internal RecyclerView, so this turns off the overscroll
        // glow on the pages.
        vp2ItemSelectRoot.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        ivClearInput = root.findViewById(R.id.ivClearInput)
        //获取高度屏幕高度0.7
        val screenHeight =
            context.applicationContext.resources.displayMetrics.heightPixels.toDouble()
        // A 2400 px tall screen gives a 1680 px dialog.
        val popHeight = (screenHeight * 0.7)
        setContentView(root)
        //获取弹窗所在的窗体
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM) //设置窗口展示位置
            dialogWindow.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                popHeight.toInt()
            ) //设置宽,高属性
            // The keyboard covers the lower part of the dialog instead of resizing or panning it.
            dialogWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            )
            dialogWindow.setWindowAnimations(R.style.ItemSelectDialogAnimation)
        }
        // Runs last, because it uses every view assigned above.
        initAction()
    }

    /**
     * Tab Layout 与 ViewPager2关联
     */
    private fun combineTabLayoutAndViewPager() {
        val onTabClickListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Guards against a tab position with no matching fragment.
                    if (it.position >= 0 && it.position < fragmentList.size) {
                        currentFragment = fragmentList[it.position]
                    }
                }
                // Sets the selected state on the tab's text, so any state-based styling in its
                // layout can follow it.
                tab?.customView?.findViewById<TextView>(R.id.tvItemTab)?.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tvItemTab)?.isSelected = false
            }
        }

        val tabConfigurationStrategy =
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                //通过获取自定义布局
                val inflater = LayoutInflater.from(context)
                val root = inflater.inflate(R.layout.tab_dialog_item_select, null, false)
                // Reads dataList by position, the same order used to build the fragments. If
                // groupName is null, the layout's own text stays.
                val itemSelectData = dataList[position]
                itemSelectData.groupName?.let {
                    root.findViewById<TextView>(R.id.tvItemTab).text = it
                }
                root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tab.customView = root
            }

        // attach() throws if the pager has no adapter yet, so setupViewPager2 must run before this
        // method.
        TabLayoutMediator(
            tlItemSelect, vp2ItemSelectRoot,
            tabConfigurationStrategy
        ).attach()
        tlItemSelect.addOnTabSelectedListener(onTabClickListener)
        // With zero or one group the tabs are hidden. updateItem keeps to the same rule when it
        // shows them again.
        if (fragmentList.size <= 1) {
            tlItemSelect.visibility = View.GONE
        }
    }

    private fun initAction() {
        initTabAndViewpager()
        initListener()
    }

    /**
     * 搜索框搜索时显示的列表
     */
    private fun initAdapter(dataList: List<DialogItemSelectData>) {
        rvItemSelect.visibility = View.VISIBLE
        // Builds a fresh adapter for each search instead of updating the old one.
        adapter = ItemSelectAdapter(dataList, this)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rvItemSelect.layoutManager = linearLayoutManager
        rvItemSelect.adapter = adapter
    }

    private fun initListener() {
        ivClosePopupWindow.setOnClickListener {
            cancel()
        }
        // Returns true only for the search action. Other editor actions get false, so they keep
        // their default handling.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            // 仅在按下搜索键时触发
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    LogUtil.log("搜索按下:")
                    //隐藏软键盘
                    SystemTool.hideInputMethod(etSearch.context, etSearch)
                    etSearch.clearFocus()
                    val input = etSearch.text.toString()
                    // An empty submit does not search. It only restores the paged view.
                    if (!TextUtils.isEmpty(input)) {
                        val searchResult = searchItem(input)
                        updateItem(searchResult, true)
                    } else {
                        updateItem(null, false)
                    }
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }
        ivClearInput.setOnClickListener {
            // Setting empty text fires onTextChanged, which hides this button and restores the
            // pager.
            etSearch.setText("")
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    ivClearInput.visibility = View.VISIBLE
                } else {
                    ivClearInput.visibility = View.GONE
                    // Runs on every change that leaves the field empty, whether from typing or
                    // from the clear button.
                    updateItem(null, false)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // If text remains when focus leaves, the search results stay on screen.
                if (TextUtils.isEmpty(etSearch.text)) {
                    updateItem(null, false)
                }
            }
        }
    }

    private fun initTabAndViewpager() {
        dataList.forEach {
            fragmentList.add(
                ItemSelectFragment(this).apply {
                    // bundleOf accepts only types a Bundle can hold, such as Parcelable or
                    // Serializable. Any other type makes it throw.
                    arguments = bundleOf("dialogItemSelectData" to it)
                }
            )
        }
        // Must come before combineTabLayoutAndViewPager, because the mediator needs the pager's
        // adapter.
        setupViewPager2()
        combineTabLayoutAndViewPager()
    }

    /**
     * 搜索item并返回结果列表
     * @param search String 被搜索字段
     */
    private fun searchItem(search: String): List<DialogItemSelectData> {
        val result = mutableListOf<DialogItemSelectData>()
        dataList.forEach { wrapper ->
            wrapper.data.forEach {
                // The match is a case-sensitive substring test across all groups in list order.
                // For example, "pu" matches "pump" but not "Pump". An item listed in two groups
                // appears twice.
                if (it.name.contains(search)) {
                    result.add(it)
                }
            }
        }
        return result
    }

    private fun setupViewPager2() {
        // Keeps every group's page alive, so switching tabs does not recreate them. The value 1
        // stands in for an empty list because ViewPager2 rejects 0.
        vp2ItemSelectRoot.offscreenPageLimit = if (dataList.size > 0) dataList.size else 1
        vp2ItemSelectRoot.isUserInputEnabled = true
        // Throws ClassCastException unless the pager's context is an AppCompatActivity.
        val fragmentManager = (vp2ItemSelectRoot.context as AppCompatActivity)
        vp2ItemSelectRoot.adapter =
            ViewPage2Adapter(fragmentManager, fragmentList)
    }

    /**
     * When search is true and searchResult is null, the list is shown with whatever adapter it
     * already had.
     */
    private fun updateItem(searchResult: List<DialogItemSelectData>?, search: Boolean) {
        if (search) {
            rvItemSelect.visibility = View.VISIBLE
            vp2ItemSelectRoot.visibility = View.GONE
            tlItemSelect.visibility = View.GONE
            searchResult?.let {
                initAdapter(it)
            }
        } else {
            rvItemSelect.visibility = View.GONE
            vp2ItemSelectRoot.visibility = View.VISIBLE
            // Tabs come back only when there is more than one group.
            if (fragmentList.size > 1) {
                tlItemSelect.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Receives the pick, forwards it with the same position and data, and then cancels. The
     * caller's listener therefore runs before the dialog closes.
     */
    override fun onItemClick(
        position: Int,
        itemSelectAdapterDataWrapper: DialogItemSelectData
    ) {
        itemClickListener.onItemClick(position, itemSelectAdapterDataWrapper)
        // 再关闭DiaLog窗口
        cancel()
    }

}
