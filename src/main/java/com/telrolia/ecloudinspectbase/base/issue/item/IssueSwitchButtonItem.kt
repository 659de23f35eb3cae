/*
 * Renders a two-state switch question whose on and off branches each carry their own set of child
 * items, and records which branch is chosen. bindMainBodyViews labels the item and passes the
 * switch config to bindSwitch. bindSwitch sets the initial state and children before registering
 * this class as the checked listener, and later toggles arrive through onCheckedChanged. Saved
 * data comes back in through fillValue. Each path ends in applyIssueItem, which rebuilds the
 * children, and refreshFilledState, which writes the show and server JSON into
 * mainBodyItemConfig.itemValue.
 */
package com.telrolia.ecloudinspectbase.base.issue.item

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.CompoundButton
import com.telrolia.ecloudinspectbase.base.issue.BaseIssueItem
import com.telrolia.ecloudinspectbase.bean.common.IssueItem
import com.telrolia.ecloudinspectbase.bean.common.ItemValue
import com.telrolia.ecloudinspectbase.bean.common.SwitchValue
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueSwitchLayoutBinding
import org.json.JSONObject

class IssueSwitchButtonItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseIssueItem<WidgetIssueSwitchLayoutBinding>(context, attrs, defStyleAttr),
    CompoundButton.OnCheckedChangeListener {
    override fun onInitLayout() {}

    /**
     * Any switch state is accepted, so this item never blocks validation.
     */
    override fun isValueValid(): Boolean {
        return true
    }

    override fun refreshFilledState(resumeOrInitData: Boolean) {
        super.refreshFilledState(resumeOrInitData)
        val statusValue = getStatusValue()
        // The show side stores the plain checked flag, and fillValue reads it back under the same
        // key.
        showJsonObject.put(IssueItemViewType.TYPE_SWITCH.type, mainBodyViewBinding.sbStatus.isChecked)
        mainBodyItemConfig?.key?.run {
            // A branch value that parses as a JSON object is stored nested. Anything else, such as
            // "0", makes the constructor throw and is stored as the raw string.
            val valueJsonObject: JSONObject? = try {
                JSONObject(statusValue)
            } catch (ignored: Exception) {
                null
            }
            if (valueJsonObject == null) {
                serverJsonObject.put(this, statusValue)
            } else {
                serverJsonObject.put(this, valueJsonObject)
            }
        }
        mainBodyItemConfig?.itemValue = ItemValue(
            show = showJsonObject.toString(),
            server = serverJsonObject.toString()
        )
    }

    override fun fillValue() {
        mainBodyItemConfig?.itemValue?.show?.let {
            // A show JSON without the switch key restores as off.
            val targetIsOn =
                JSONObject(it).optBoolean(IssueItemViewType.TYPE_SWITCH.type, false)
            mainBodyViewBinding.sbStatus.setCheckedImmediately(targetIsOn)
            // 对应结果的子项展示开启
            val issueItem =
                if (targetIsOn) mainBodyItemConfig?.switchValue?.on else mainBodyItemConfig?.switchValue?.off
            issueItem?.run {
                applyIssueItem(this)
                // Called with true here, while the toggle path in onCheckedChanged passes false.
                refreshFilledState(true)
            }
        }
    }

    override fun bindMainBodyViews() {
        mainBodyItemConfig?.run {
            // Only an explicit required == false shows the bare name; true or null appends a red
            // asterisk. For a name of length 4 the text is "Door *", and the span from 5 to 6
            // colours just the asterisk.
            mainBodyViewBinding.tvItemName.text = if (required == false) {
                this.name
            } else {
                SpannableStringBuilder()
                    .append(this.name)
                    .append(" *")
                    .also {
                        it.setSpan(
                            ForegroundColorSpan(Color.RED), this.name.length + 1,
                            this.name.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
            }
            switchValue?.run {
                bindSwitch(this)
            }
        }
    }

    private fun getStatusValue(): String {
        return if (mainBodyViewBinding.sbStatus.isChecked) {
            // A missing branch value falls back to a fixed string, so getStatusValue never returns
            // null.
            mainBodyItemConfig?.switchValue?.on?.value ?: "0"
        } else {
            mainBodyItemConfig?.switchValue?.off?.value ?: "1"
        }
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Each toggle replaces the children with the new branch's relation items and rewrites
            // itemValue. A missing branch leaves both the children and the values unchanged.
            mainBodyItemConfig?.switchValue?.on?.let { applyIssueItem(it); refreshFilledState(false) }
        } else {
            mainBodyItemConfig?.switchValue?.off?.let { applyIssueItem(it); refreshFilledState(false) }
        }
    }

    fun applyIssueItem(issueItem: IssueItem) {
        // Clearing first keeps children of the previous branch from staying on screen; a null
        // relation leaves the item with no children.
        clearChildItems()
        issueItem.relation?.forEach {
            addChildItem(it)
        }
    }

    fun bindSwitch(switchValue: SwitchValue) {
        mainBodyViewBinding.sbStatus.isEnabled = editEnable
        mainBodyViewBinding.sbStatus.setText(
            switchValue.on.name, switchValue.off.name
        )
        // Only select == true starts the switch on; false or null starts it off.
        if (switchValue.on.select == true) {
            mainBodyViewBinding.sbStatus.setCheckedImmediately(true)
            applyIssueItem(switchValue.on)
        } else {
            mainBodyViewBinding.sbStatus.setCheckedImmediately(false)
            applyIssueItem(switchValue.off)
        }
        // Registered last, so the initial setCheckedImmediately calls above run before this item
        // listens for changes.
        mainBodyViewBinding.sbStatus.setOnCheckedChangeListener(this)
    }

}
