/*
 * A free-text form item copies its EditText content into the show JSON under the TYPE_EDIT type
 * and into the server JSON under the config key, then stores both as the config's ItemValue.
 * bindMainBodyViews splits the config name into a label and a hint and marks required items with a
 * red asterisk. It also adds or removes a TextWatcher depending on editEnable, so every edit
 * refreshes the stored value. fillValue restores saved text from the show JSON.
 */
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
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueEditLyoutBinding
import org.json.JSONObject

class IssueEditItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIssueItem<WidgetIssueEditLyoutBinding>(context, attrs, defStyleAttr) {

    /**
     * Tracks the most recently added watcher so it can be removed when editing is disabled.
     */
    private var textWatcher: TextWatcher? = null

    override fun onInitLayout() {

    }

    override fun refreshFilledState(resumeOrInitData: Boolean) {
        super.refreshFilledState(resumeOrInitData)
        showJsonObject.put(IssueItemViewType.TYPE_EDIT.type, mainBodyViewBinding.etIssueDetailInput.text.toString())
        mainBodyItemConfig?.key?.let {
            serverJsonObject.put(it, mainBodyViewBinding.etIssueDetailInput.text.toString())
        }
        mainBodyItemConfig?.itemValue = ItemValue(showJsonObject.toString(), serverJsonObject.toString())
    }

    override fun isValueValid(): Boolean {
        // Only length is checked, so text of spaces alone counts as filled.
        return !TextUtils.isEmpty(mainBodyViewBinding.etIssueDetailInput.text)
    }

    override fun fillValue() {
        mainBodyItemConfig?.itemValue?.show?.let {
            // optString returns an empty string when the key is missing, which sends control to
            // the else branch.
            val showValue = JSONObject(it).optString(IssueItemViewType.TYPE_EDIT.type)
            if (!TextUtils.isEmpty(showValue)) {
                mainBodyViewBinding.etIssueDetailInput.setText(showValue)
                // If a watcher is attached, setText already calls refreshFilledState(false)
                // through afterTextChanged, before this call passes true.
                refreshFilledState(true)
            } else {
                if (!editEnable) {//不可编辑时，显示文本框hint为空
                    mainBodyViewBinding.etIssueDetailInput.hint = ""
                }
            }
        }
    }

    override fun bindMainBodyViews() {
        mainBodyItemConfig?.let {
            // For example "Depth_Enter depth in cm" gives the label "Depth" and the hint "Enter
            // depth in cm". split returns at least one element, so the isNotEmpty check passes.
            it.name.split("_").also { lists ->
                val nameList = lists
                if (nameList.isNotEmpty()) {
                    // Only an explicit false drops the asterisk. For the label "Depth" the text is
                    // "Depth *", with the red span on index 6 to 7.
                    mainBodyViewBinding.tvItemName.text = if (it.required == false) {
                        nameList[0]
                    } else {
                        SpannableStringBuilder().append(nameList[0]).append(" *")
                            .apply {
                                setSpan(
                                    ForegroundColorSpan(Color.RED), nameList[0].length + 1,
                                    nameList[0].length + 2,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                    }
                }
                // Segments after the second underscore-separated part are ignored.
                if (nameList.size > 1 && nameList[1].isNotEmpty()) {
                    mainBodyViewBinding.etIssueDetailInput.hint = nameList[1]
                }
            }
            // The config's initial value is shown first, and fillValue may later replace it with
            // saved text.
            if (!it.value.isNullOrEmpty()) {
                mainBodyViewBinding.etIssueDetailInput.setText(it.value)
            }
        }
        mainBodyViewBinding.etIssueDetailInput.isEnabled = editEnable
        if (editEnable) {
            val newTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Each keystroke rewrites both JSON objects and the item value.
                    refreshFilledState(false)
                }
            }
            mainBodyViewBinding.etIssueDetailInput.addTextChangedListener(newTextWatcher)
            textWatcher = newTextWatcher
        } else {
            // Removes only the watcher held in the field.
            textWatcher?.let {
                mainBodyViewBinding.etIssueDetailInput.removeTextChangedListener(it)
            }
        }
    }
}
