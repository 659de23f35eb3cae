package com.telrolia.ecloudinspectbase.base.issue.item

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import com.telrolia.ecloudinspectbase.base.issue.BaseIssueItem
import com.telrolia.ecloudinspectbase.bean.common.ItemValue
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueLineEditLayoutBinding
import org.json.JSONObject

/**
 * 单行输入：名称在左，输入框在右
 */
class IssueLineEditItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIssueItem<WidgetIssueLineEditLayoutBinding>(context, attrs, defStyleAttr) {

    private var textWatcher: TextWatcher? = null

    override fun onInitLayout() {

    }

    /**
     * Copies the current text into both JSON objects. The show object is keyed by the line-edit
     * type, and the server object by the config key, which is skipped when the key is null. The
     * item value is rebuilt on each call, so it always holds the latest text.
     */
    override fun refreshFilledState(resumeOrInitData: Boolean) {
        super.refreshFilledState(resumeOrInitData)
        val text = mainBodyViewBinding.etItem.text.toString()
        showJsonObject.put(IssueItemViewType.TYPE_LINE_EDIT.type, text)
        mainBodyItemConfig?.key?.let {
            serverJsonObject.put(it, text)
        }
        mainBodyItemConfig?.itemValue = ItemValue(showJsonObject.toString(), serverJsonObject.toString())
    }

    override fun isValueValid(): Boolean {
        // Only empty text is invalid. Text made only of spaces counts as filled.
        return !TextUtils.isEmpty(mainBodyViewBinding.etItem.text)
    }

    override fun fillValue() {
        mainBodyItemConfig?.itemValue?.show?.let {
            // A stored show value without the line-edit key reads as empty, so the field keeps its
            // hint and nothing is refreshed.
            val showValue = JSONObject(it).optString(IssueItemViewType.TYPE_LINE_EDIT.type)
            if (!TextUtils.isEmpty(showValue)) {
                mainBodyViewBinding.etItem.setText(showValue)
                // True marks this as restoring saved data rather than a user edit.
                refreshFilledState(true)
            } else if (!editEnable) {//不可编辑时，显示文本框hint为空
                mainBodyViewBinding.etItem.hint = ""
            }
        }
    }

    override fun bindMainBodyViews() {
        mainBodyItemConfig?.let {
            // 名称格式 "名称_提示"
            val nameList = it.name.split("_")
            if (nameList.isNotEmpty()) {
                mainBodyViewBinding.tvItemName.text = if (it.required == false) {
                    nameList[0]
                } else {
                    // The red span covers only the star. For a name of length 3 the text is "name
                    // *" and the span runs from 4 to 5.
                    SpannableStringBuilder().append(nameList[0]).append(" *").apply {
                        setSpan(
                            ForegroundColorSpan(Color.RED), nameList[0].length + 1,
                            nameList[0].length + 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            if (nameList.size > 1 && nameList[1].isNotEmpty()) {
                mainBodyViewBinding.etItem.hint = nameList[1]
            }
            if (!it.value.isNullOrEmpty()) {
                // This prefill runs before the watcher below is added, so this call's watcher does
                // not see it.
                mainBodyViewBinding.etItem.setText(it.value)
            }
        }
        mainBodyViewBinding.etItem.isEnabled = editEnable
        // Every edit refreshes the stored values with false, so typing counts as user input.
        if (editEnable) {
            val newTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    refreshFilledState(false)
                }
            }
            mainBodyViewBinding.etItem.addTextChangedListener(newTextWatcher)
            textWatcher = newTextWatcher
        } else {
            // Only the watcher this item last stored is removed.
            textWatcher?.let {
                mainBodyViewBinding.etItem.removeTextChangedListener(it)
            }
        }
    }
}
