/*
 * Provides a form row for free-text issue detail: a label and a text box inflated into this view.
 * Configuration from ItemData sets the label and seeds nowItemValue and serverParams once, when
 * they are still null. After that, a text watcher copies every edit into nowItemValue, saves it
 * and mirrors it into serverParams under the configured param key. Measuring and layout simply
 * size this view to the one inflated child.
 */
package com.telrolia.issueupload.item.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.util.SystemTool
import com.telrolia.issueupload.R
import com.telrolia.issueupload.item.base.BaseIssueItem
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.item.data.ItemStatus
import com.telrolia.issueupload.item.data.value.DetailContentValueData

import org.json.JSONObject

/**
 *    desc   :问题详细内容
 */
class DetailContentIssueItem @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIssueItem<DetailContentValueData>(context, attrs, defStyleAttr) {

    protected lateinit var tvItemName: TextView

    protected lateinit var etIssueDetailInput: EditText

    private lateinit var rootLayout: ViewGroup

    init {
        initLayout()
    }

    private fun initLayout() {
        // The layout is inflated with attachToRoot false and then added explicitly, so the
        // MATCH_PARENT width and WRAP_CONTENT height params apply. onMeasure and onLayout handle
        // only this child.
        rootLayout =
            LayoutInflater.from(context).inflate(R.layout.issue_item_detail_contnt, this, false) as ViewGroup
        addView(rootLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        tvItemName = rootLayout.findViewById(R.id.tvItemName)
        etIssueDetailInput = rootLayout.findViewById(R.id.etIssueDetailInput)
        // Hides the soft keyboard, using the application context, when the text box loses focus.
        etIssueDetailInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                SystemTool.hideInputMethod(context.applicationContext, v)
            }
        }
    }

    override fun initItemByConfigValue(itemWrapperData: ItemData) {
        // When mustDes is non-empty, the name gets a trailing " *" with a red star. For the name
        // "Title" (length 5) the text is "Title *", and the span runs from index 6 to 7, covering
        // the star alone.
        tvItemName.text = if (!TextUtils.isEmpty(itemWrapperData.itemConfigData.mustDes)) {
            SpannableStringBuilder()
                .append(itemWrapperData.itemConfigData.name)
                .append(" *")
                .apply {
                    setSpan(
                        ForegroundColorSpan(Color.RED), itemWrapperData.itemConfigData.name.length + 1,
                        itemWrapperData.itemConfigData.name.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        } else {
            itemWrapperData.itemConfigData.name
        }

        //初始化itemValue
        if (null == nowItemValue) {
            // This runs only while nowItemValue is null. Both the stored value and
            // outSideShowValue start from the config value, and the new value is saved at once.
            nowItemValue = initNowItemValue().also {
                it.value = itemWrapperData.itemConfigData.value
                it.outSideShowValue = itemWrapperData.itemConfigData.value
            }
            saveNowItemValue()
        }
        //serverParams
        if (null == itemWrapperData.serverParams) {
            // Seeds serverParams with an empty string under the param key, so the key exists
            // before any text is typed. Existing params are left as they are.
            itemWrapperData.serverParams = JSONObject().apply {
                put(itemWrapperData.itemConfigData.param, "")
            }
        }
        etIssueDetailInput.hint = "请填写" + itemWrapperData.itemConfigData.name + "!"
        // Each edit updates the value, saves it and writes the same text into serverParams.
        etIssueDetailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                nowItemValue?.value = s.toString()
                saveNowItemValue()

                // After mirroring the text into serverParams, showTips becomes true only while the
                // text is empty. A null Editable counts as length 0.
                itemWrapperData.serverParams?.put(itemWrapperData.itemConfigData.param, s.toString())

                //判断是否展示提示信息
                itemWrapperData.showTips = (s?.length ?: 0) <= 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Ignores the given bounds and places the child at this view's origin with its measured size.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        rootLayout.layout(0, 0, rootLayout.measuredWidth, rootLayout.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passes this view's measure specs straight to the child and adopts the child's measured
        // size as its own.
        measureChild(rootLayout, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(rootLayout.measuredWidth, rootLayout.measuredHeight)
    }

    override fun changeShowFormat() {

    }

    override fun changeEditState(justForWatch: Boolean) {
        // Watch-only mode disables the text box; otherwise the box is enabled.
        etIssueDetailInput.isEnabled = !justForWatch
    }

    override fun initNowItemValue(): DetailContentValueData {
        return DetailContentValueData()
    }

    override fun parseItemValue(json: String): DetailContentValueData {
        // Deserialises the stored JSON with the shared Gson instance.
        return GenericInspect.getGSONInstance().fromJson(json, DetailContentValueData::class.java)
    }

    override fun reInitAfterRecycle() {
        // Restores the box text from the saved value, or empty text when there is none. Any
        // attached text watcher fires on this setText as well, so the value is saved and
        // serverParams is updated again.
        etIssueDetailInput.setText(nowItemValue?.value ?: "")
    }

    override fun whileParentChangeSonShowStatus(parentStatus: ItemStatus) {
        // Only SHOW and HIDE are forwarded. Any other parent status leaves changeSonShowStatus
        // uncalled.
        if (parentStatus == ItemStatus.ITEM_STATUS_SHOW) {
            changeSonShowStatus(true)
        } else if (parentStatus == ItemStatus.ITEM_STATUS_HIDE) {
            changeSonShowStatus(false)
        }
    }
}
