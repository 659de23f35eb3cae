/*
 * Shows a labelled row of tabs, one per configured SwitchValue, and records which tab is picked.
 * initLayout inflates a single root view. initItemByConfigValue rebuilds the label and the tabs
 * through addTab. A config-selected tab or a user click then flows into nowItemValue,
 * saveNowItemValue, the item's serverParams, and the visibility of dependent child items.
 * tabViewList and nowSelectType together hold the selection state that selectTab, onClick and
 * reInitAfterRecycle share.
 */
package com.telrolia.issueupload.item.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.data.config.SwitchValue
import com.telrolia.inspectbase.extension.getDp
import com.telrolia.issueupload.R
import com.telrolia.issueupload.item.base.BaseIssueItem
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.item.data.ItemShowFormat
import com.telrolia.issueupload.item.data.ItemStatus
import com.telrolia.issueupload.item.data.value.TabButtonValueData

import org.json.JSONObject

class TabButtonIssueItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseIssueItem<TabButtonValueData>(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * The only child of this view; onMeasure and onLayout size and place it directly.
     */
    protected lateinit var rootLayout: ViewGroup

    //上层节点名字
    protected lateinit var tvItemName: TextView

    //整体布局
    protected lateinit var llTabRoot: LinearLayout

    //tab的集合
    protected val tabViewList = mutableListOf<View>()

    //当前选择的tab
    protected var nowSelectType: View? = null

    /**
     * 当前是否是自行处理
     */
    protected var dealBySelf = false

    init {
        initLayout()
    }

    //初始化布局
    private fun initLayout() {
        rootLayout =
            LayoutInflater.from(context).inflate(
                R.layout.issue_item_tab_button,
                this,
                false
            ) as ViewGroup
        // The inflated view is added with MATCH_PARENT width and WRAP_CONTENT height because it
        // was inflated without being attached to this view.
        addView(rootLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        tvItemName = findViewById(R.id.tvItemName)
        llTabRoot = findViewById(R.id.llTabRoot)
    }

    /**
     * 修改显示格式
     * 垂直显示：name上，其余内容下
     * 水平显示：name左，其余内容右
     */
    override fun changeShowFormat() {
        // Vertical format is chosen only when the config's format equals the vertical type; a
        // missing config falls to the else branch.
        val vertical = itemWrapperData?.itemConfigData?.format ==
                ItemShowFormat.VERTICAL_SHOW_FORMAT.type
        if (vertical) {
            (rootLayout as? LinearLayout)?.orientation = LinearLayout.VERTICAL
            llTabRoot.gravity = Gravity.START
            tvItemName.setPadding(
                getDp(15),
                getDp(15),
                getDp(15),
                getDp(5)
            )
        } else {
            // Rebuilds the root from the XML, which undoes the vertical settings. tvItemName and
            // llTabRoot then point at fresh, empty views, so the name and tabs must be set again
            // by initItemByConfigValue.
            removeAllViews()
            initLayout()
        }
    }

    override fun changeEditState(justForWatch: Boolean) {
    }

    override fun initItemByConfigValue(itemWrapperData: ItemData) {
        val name =
            if (!TextUtils.isEmpty(itemWrapperData.itemConfigData.mustDes)) {
                // A non-empty mustDes marks the item required and appends a red star. For the name
                // "Status", the text is "Status *" and the span covers index 7 to 8, which is only
                // the star.
                SpannableStringBuilder()
                    .append(itemWrapperData.itemConfigData.name)
                    .append(" *").apply {
                        this.setSpan(
                            ForegroundColorSpan(Color.RED),
                            itemWrapperData.itemConfigData.name.length + 1,
                            itemWrapperData.itemConfigData.name.length + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
            } else itemWrapperData.itemConfigData.name

        //设置name
        tvItemName.text = name
        //初始化选项
        llTabRoot.removeAllViews()
        // Selection is reset before the tabs are rebuilt, so nothing points at views that have
        // been removed.
        nowSelectType = null
        tabViewList.clear()

        // With no switchValue list, the item shows only its name and no tabs.
        itemWrapperData.itemConfigData.switchValue?.forEach {
            addTab(it)
        }
    }

    override fun parseItemValue(json: String): TabButtonValueData {
        return GenericInspect.GSONInstance
            .fromJson(json, TabButtonValueData::class.java)
    }

    override fun initNowItemValue(): TabButtonValueData {
        return TabButtonValueData()
    }

    /**
     * Restores the highlight from the saved selectedItem by matching tab names; if no name
     * matches, the current selection stays as it is.
     */
    override fun reInitAfterRecycle() {
        tabViewList.forEach {
            (it.tag as? SwitchValue)?.let { itTag ->
                itTag.name?.let { itName ->
                    if (itName == nowItemValue?.selectedItem) {
                        selectTab(it)
                    }
                }
            }
        }
    }

    /**
     * Child items are shown only when the parent is shown and the selected option's relation
     * allows it; any other parent status hides them.
     */
    override fun whileParentChangeSonShowStatus(parentStatus: ItemStatus) {
        if (parentStatus == ItemStatus.ITEM_STATUS_SHOW) {
            //当前若显示，看是否是选中节点显示
            val showStatus =
                getRelationBySelectedItem(
                    nowItemValue?.selectedItem ?: ""
                )
            if (showStatus) {
                changeSonShowStatus(true)
            } else {
                changeSonShowStatus(false)
            }
        } else if (parentStatus == ItemStatus.ITEM_STATUS_HIDE) {
            //父节点隐藏，所有子都隐藏
            changeSonShowStatus(false)
        } else {
            changeSonShowStatus(false)
        }
    }

    /**
     * 根据当前选中项，获取是否是子项显示
     */
    private fun getRelationBySelectedItem(name: String): Boolean {
        // The first switch value whose name matches decides the result. A null relation, no match
        // (for example an empty selection) or a missing config all give true.
        itemWrapperData?.itemConfigData?.switchValue?.forEach {
            if (it.name == name) {
                return it.relation ?: true
            }
        }
        return true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        rootLayout.layout(0, 0, rootLayout.measuredWidth, rootLayout.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChild(rootLayout, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(rootLayout.measuredWidth, rootLayout.measuredHeight)
    }

    /**
     * 添加选项
     */
    protected fun addTab(switchValue: SwitchValue) {
        // Inflated with a null parent; the layout params are supplied later by addView.
        val tabItem = LayoutInflater.from(context)
            .inflate(R.layout.tab_select_item, null, false)
        tabItem.findViewById<TextView>(R.id.tvSubItemName)
            .text = switchValue.name
        tabItem.tag = switchValue
        // If several values are marked select, each one deselects the tabs already in the list, so
        // the last one stays highlighted.
        if (switchValue.select) {
            //默认选中
            selectTab(tabItem)

            /**
             * 如果配置为select但是当前见值为空，将select保存见值
             */
            if (nowItemValue == null) {
                // The config default is stored only when no value has been saved yet, so a
                // restored user choice is not overwritten.
                nowItemValue = initNowItemValue().apply {
                    selectedItem = switchValue.name
                    value = switchValue.toString()
                    outSideShowValue = switchValue.name
                }
                saveNowItemValue()
            }

            // Set for every config-selected tab, so the last selected value decides it.
            dealBySelf = switchValue.name == "自行处理"

            //并且没有服务参数需要保存值
            if (itemWrapperData?.serverParams == null) {
                // serverParams is created only when absent. Its key is the configured param, or
                // "taskStatus" by default, and its value is the SwitchValue serialized to JSON.
                itemWrapperData?.let {
                    JSONObject().apply {
                        put(
                            itemWrapperData?.itemConfigData?.param
                                ?: "taskStatus",
                            JSONObject(
                                GenericInspect.GSONInstance
                                    .toJson(switchValue)
                            )
                        )
                    }.let { jo ->
                        it.serverParams = jo
                    }
                }
            }
        } else {
            tabItem.isSelected = false
        }
        tabItem.setOnClickListener(this)
        llTabRoot.addView(tabItem, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // The tab is added to the list after selectTab runs, so selectTab never deselects the tab
        // it is selecting.
        tabViewList.add(tabItem)
    }

    fun isDealBySelf(): Boolean {
        return dealBySelf
    }

    /**
     * 选中tab
     */
    private fun selectTab(tab: View) {
        tab.isSelected = true
        nowSelectType = tab

        // Clears every other tab, so the views stay consistent with nowSelectType.
        tabViewList.forEach {
            if (it != tab) {
                it.isSelected = false
            }
        }
    }

    override fun onClick(v: View) {
        // Clicks do nothing in watch-only mode or on the tab that is already selected, which
        // avoids repeated saves and visibility changes.
        if (justForWatch || v == nowSelectType) {
            return
        }
        nowSelectType?.isSelected = false
        v.isSelected = true
        nowSelectType = v

        (v.tag as? SwitchValue)?.let {
            val showSonStatus = it.relation ?: true
            nowItemValue?.selectedItem = it.name
            nowItemValue?.value = it.toString()
            nowItemValue?.outSideShowValue = it.name
            saveNowItemValue()
            // Unlike addTab, this updates serverParams only when it already exists, using the same
            // key rule.
            itemWrapperData?.serverParams?.put(
                itemWrapperData?.itemConfigData?.param
                    ?: "taskStatus",
                JSONObject(
                    GenericInspect.GSONInstance
                        .toJson(it)
                )
            )
            dealBySelf = it.name == "自行处理"
            // Child visibility follows the clicked option's relation, which counts as true when it
            // is null.
            changeSonShowStatus(showSonStatus)
        }
    }
}
