/*
 * Shows a form item made of a name label and a two-state slide button, and keeps the item's saved
 * value and server parameters matching the button. The constructor inflates the layout.
 * initItemByConfigValue sets the label and then runs dealStatusData. dealStatusData applies the
 * configured on/off texts and the default state, fills nowItemValue and serverParams only when
 * they are absent, and installs a toggle listener. On each toggle, the listener rewrites the value
 * fields, saves them, and stores the chosen option as JSON under the configured key. It then shows
 * or hides child items according to that option's relation.
 */
package com.telrolia.issueupload.item.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.extension.getDp
import com.telrolia.issueupload.R
import com.telrolia.issueupload.item.base.BaseIssueItem
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.item.data.ItemShowFormat
import com.telrolia.issueupload.item.data.ItemStatus
import com.telrolia.issueupload.item.data.value.StatusButtonValueData
import org.json.JSONObject

class StatusButtonIssueItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIssueItem<StatusButtonValueData>(context, attrs, defStyleAttr) {

    /**
     * This is the only child the item measures and lays out, and changeShowFormat may replace it.
     */
    protected lateinit var rootLayout: ViewGroup
    protected lateinit var tvItemName: TextView
    protected lateinit var sbStatus: SlideButton

    init {
        initLayout()
    }

    private fun initLayout() {
        // The layout is inflated without attaching, then added with full width and wrap-content
        // height.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.issue_item_status_button, this, false) as ViewGroup
        this.addView(
            rootLayout,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        tvItemName = rootLayout.findViewById(R.id.tvItemName)
        sbStatus = rootLayout.findViewById(R.id.sbStatus)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The root is placed at the top-left at its measured size, and the given bounds are
        // ignored.
        rootLayout.layout(0, 0, rootLayout.measuredWidth, rootLayout.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChild(rootLayout, widthMeasureSpec, heightMeasureSpec)
        // The item reports exactly the root's measured size as its own.
        setMeasuredDimension(rootLayout.measuredWidth, rootLayout.measuredHeight)
    }

    override fun changeShowFormat() {
        // In vertical format, the root is stacked vertically when it is a LinearLayout, and the
        // button moves to the start edge with 15dp start and bottom margins.
        if (itemWrapperData?.itemConfigData?.format == ItemShowFormat.VERTICAL_SHOW_FORMAT.type) {
            (rootLayout as? LinearLayout)?.orientation = LinearLayout.VERTICAL
            val params = sbStatus.layoutParams as? RelativeLayout.LayoutParams
            params?.run {
                removeRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.ALIGN_PARENT_START)
                marginStart = 15.getDp()
                bottomMargin = 15.getDp()
            }
            sbStatus.layoutParams = params
        } else {
            // Any other format rebuilds the views from the layout. Label text, draw texts and
            // listener set earlier stay on the discarded views until initItemByConfigValue runs
            // again.
            removeAllViews()
            initLayout()
        }
    }

    /**
     * 设置绘制文字内容
     */
    fun setDrawText(selectedText: String, unSelectedText: String) {
        sbStatus.setDrawText(selectedText, unSelectedText)
    }

    /**
     * 设置按钮当前的状态
     */
    fun setCheck(check: Boolean) {
        this.sbStatus.setChecked(check)
    }

    /**
     * 获取此时的按钮状态
     */
    fun getCheck(): Boolean {
        return this.sbStatus.isChecked()
    }

    /**
     * 对后台配置的参数进行处理
     */
    private fun dealStatusData() {

        // When statusValue is null, this whole block is skipped, but the listener below is still
        // installed.
        itemWrapperData?.itemConfigData?.statusValue?.let { statusValue ->
            val tempSName = statusValue.on?.name ?: "正常"
            val tempFName = statusValue.off?.name ?: "异常"
            setDrawText(tempSName, tempFName)
            // The button starts checked only when on.select is exactly true. A null value counts
            // as unchecked.
            if (statusValue.on?.select == true) {
                setCheck(true)
            } else {
                setCheck(false)
            }

            // Seeding happens only when no value is stored, so an existing saved value is kept.
            if (nowItemValue == null) {
                nowItemValue = initNowItemValue().also {
                    it.check = statusValue.on?.select ?: false

                    if (it.check) {
                        // value holds the option's toString(), not JSON. A null option gives
                        // "null".
                        it.value = statusValue.on.toString()
                    } else {
                        it.value = statusValue.off.toString()
                    }
                    it.outSideShowValue =
                        (statusValue.on?.select ?: false).toString()
                }
                saveNowItemValue()
            }

            // The server parameter is created once, under the configured param key or "state". Its
            // value is the selected option, serialized by Gson and then parsed into a JSONObject.
            if (itemWrapperData?.serverParams == null && itemWrapperData != null) {
                itemWrapperData?.serverParams = JSONObject().apply {
                    this.put(
                        itemWrapperData?.itemConfigData?.param ?: "state",
                        if (statusValue.on?.select == true) JSONObject(
                            GenericInspect.GSONInstance.toJson(
                                statusValue.on
                            )
                        ) else
                            JSONObject(GenericInspect.GSONInstance.toJson(statusValue.off))
                    )
                }
            }
        }

        sbStatus.setOnCheckedListener(object : SlideButton.SlideButtonOnCheckedListener {
            override fun onCheckedChangeListener(isChecked: Boolean) {
                if (isChecked) {
                    nowItemValue?.check = true
                    // The checked branch mirrors the seeding above: check, value and
                    // outSideShowValue are updated, saved, and the server entry is overwritten.
                    nowItemValue?.value = itemWrapperData?.itemConfigData?.statusValue?.on.toString()
                    nowItemValue?.outSideShowValue = "true"
                    saveNowItemValue()
                    itemWrapperData?.serverParams?.put(
                        itemWrapperData?.itemConfigData?.param ?: "state",
                        JSONObject(
                            GenericInspect.GSONInstance.toJson(
                                itemWrapperData?.itemConfigData?.statusValue?.on
                            )
                        )
                    )

                    // Child visibility follows on.relation, which defaults to false, while the off
                    // branch defaults to true. For example, when both relations are null, checking
                    // hides the children and unchecking shows them.
                    changeSonShowStatus(
                        itemWrapperData?.itemConfigData?.statusValue?.on?.relation ?: false
                    )
                } else {
                    nowItemValue?.check = false
                    nowItemValue?.value =
                        itemWrapperData?.itemConfigData?.statusValue?.off.toString()
                    nowItemValue?.outSideShowValue = "false"
                    saveNowItemValue()
                    itemWrapperData?.serverParams?.put(
                        itemWrapperData?.itemConfigData?.param ?: "state",
                        JSONObject(
                            GenericInspect.GSONInstance.toJson(
                                itemWrapperData?.itemConfigData?.statusValue?.off
                            )
                        )
                    )

                    changeSonShowStatus(
                        itemWrapperData?.itemConfigData?.statusValue?.off?.relation ?: true
                    )
                }
            }
        })
    }

    override fun initItemByConfigValue(itemWrapperData: ItemData) {
        // A non-empty mustDes appends " *" and colours only the asterisk red. For example, the
        // name "Temp" has length 4, so the text is "Temp *" and the span covers index 5 to 6.
        tvItemName.text = if (!TextUtils.isEmpty(itemWrapperData.itemConfigData.mustDes)) {
            SpannableStringBuilder().append(itemWrapperData.itemConfigData.name).append(" *")
                .also {
                    it.setSpan(
                        ForegroundColorSpan(Color.RED),
                        itemWrapperData.itemConfigData.name.length + 1,
                        itemWrapperData.itemConfigData.name.length + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        } else {
            itemWrapperData.itemConfigData.name
        }

        // This must run after the label is set, because it reads the same itemWrapperData through
        // the inherited property.
        dealStatusData()
    }

    override fun parseItemValue(json: String): StatusButtonValueData {
        // The value is parsed with the shared Gson instance.
        return GenericInspect.GSONInstance.fromJson(json, StatusButtonValueData::class.java)
    }

    override fun initNowItemValue(): StatusButtonValueData {
        return StatusButtonValueData()
    }

    override fun reInitAfterRecycle() {
        // The visual state is restored from the stored check flag. A missing value shows as
        // unchecked.
        if (nowItemValue?.check == true) {
            setCheck(true)
        } else {
            setCheck(false)
        }
    }

    override fun changeEditState(justForWatch: Boolean) {
        // This only ever disables choosing. Passing false does not re-enable the button.
        if (justForWatch) {
            sbStatus.setCanChoice(false)
        }
    }

    /**
     * 此条目切换显示状态的按钮点击监听，默认实现为判断接收数据中的relation去判断当前应该显示/隐藏
     */
    fun addCheckChangeListener(listener: SlideButton.SlideButtonOnCheckedListener) {
        sbStatus.setOnCheckedListener(listener)
    }

    /**
     * 父条目发生显示状态改变后，立即调用此函数去改变自己的显示状态
     */
    override fun whileParentChangeSonShowStatus(parentStatus: ItemStatus) {
        // Other statuses leave the children unchanged.
        if (parentStatus == ItemStatus.ITEM_STATUS_SHOW) {
            changeSonShowStatus(true)
        } else if (parentStatus == ItemStatus.ITEM_STATUS_HIDE) {
            changeSonShowStatus(false)
        }
    }
}
