/*
 * Shows a labelled time field for an issue form and keeps the chosen time in the item's stored
 * value. On binding, an item with no saved value is filled with the current time, and tapping the
 * field opens a date-time picker when editing is allowed. A saved value is read back from the show
 * JSON under the time-selector type key. Every change goes through refreshFilledState, which
 * writes the same time string into the show and server JSON and rebuilds the item value.
 * selectedTime is the one state shared by all these paths, and the picker's dismiss listener
 * resets the dialog reference.
 */
package com.telrolia.ecloudinspectbase.base.issue.item

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import com.telrolia.dialog.datepicker.DatePickerDialog
import com.telrolia.ecloudinspectbase.base.issue.BaseIssueItem
import com.telrolia.ecloudinspectbase.base.issue.view.activity.BaseIssueActivity
import com.telrolia.ecloudinspectbase.bean.common.IssueItem
import com.telrolia.ecloudinspectbase.bean.common.ItemValue
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueTimeSelectorBinding
import org.json.JSONObject
import app.inspect.upload.TrueTimeUtils
import java.util.Date

class IssueTimeSelectorItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseIssueItem<WidgetIssueTimeSelectorBinding>(context, attrs), View.OnClickListener {

    /**
     * Holds the open picker so a second tap cannot stack another dialog; cleared in
     * onDialogDismissed.
     */
    private var datePickerDialog: DatePickerDialog? = null

    /**
     * Text form of the chosen time in the long date format; used to preselect the picker and
     * written into both JSON objects.
     */
    private var selectedTime = ""

    override fun onInitLayout() {
        // no codes
    }

    override fun bindMainBodyViews() {
        val mainBodyItemConfigTemp = mainBodyItemConfig
        if (mainBodyItemConfigTemp != null) {
            // Only an explicit false hides the star, so a null required flag is treated as
            // required.
            mainBodyViewBinding.tvItemName.text = if (mainBodyItemConfigTemp.required == false) {
                mainBodyItemConfigTemp.name
            } else {
                SpannableStringBuilder().append(mainBodyItemConfigTemp.name).append(" *").apply {
                    // The span covers only the star: for name "Time" (length 4) the text is "Time
                    // *", and the span runs from 5 to 6.
                    setSpan(ForegroundColorSpan(Color.RED), mainBodyItemConfigTemp.name.length + 1, mainBodyItemConfigTemp.name.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // 已有值时不再填充当前时间
            if (mainBodyItemConfig?.itemValue == null) {
                // Filling the current time also sets an item value through refreshFilledState, so
                // a new item is never left empty.
                selectedTime = TrueTimeUtils.getLongDateFormatInstance().format(TrueTimeUtils.getNowDate())
                mainBodyViewBinding.tvItemContent.text = selectedTime
                refreshFilledState(false)
            }
            // The click listener is set whether or not the item already had a value.
            if (editEnable) {
                mainBodyViewBinding.tvItemContent.setOnClickListener(this)
            } else {
                mainBodyViewBinding.tvItemContent.setOnClickListener(null)
            }
        }
    }

    override fun fillValue() {
        // JSONObject throws on malformed text, and optString yields "" for a missing key, so an
        // absent time leaves the field as bound.
        mainBodyItemConfig?.itemValue?.show?.let {
            val showJson: JSONObject? = JSONObject(it)
            val time = showJson?.optString(IssueItemViewType.TYPE_TIME_SELECTOR.type) ?: ""
            if (TextUtils.isEmpty(time)) return
            selectedTime = time
            mainBodyViewBinding.tvItemContent.text = selectedTime
            // Passes true, unlike the user-driven paths, to mark this as a restore of saved data.
            refreshFilledState(true)
        }
    }

    /**
     * Any value passes, since the field always holds a time once bound or filled.
     */
    override fun isValueValid(): Boolean = true

    override fun onClick(v: View?) {
        val activity = context
        // The picker needs the activity's supportFragmentManager, so other host contexts ignore
        // the tap.
        if (activity !is BaseIssueActivity<*, *>) return
        if (datePickerDialog?.isShowing == true) return
        val dialog = DatePickerDialog()
        dialog.setType(5)
        runCatching {
            dialog.setMinDate(TrueTimeUtils.getLongDateFormatInstance().parse("1970-01-01 00:00:00"))
        }
        runCatching {
            dialog.setMaxDate(TrueTimeUtils.getLongDateFormatInstance().parse("2099-12-31 23:59:59"))
        }
        // Parsing throws when selectedTime is empty or not in the long format; runCatching then
        // lets the picker open without a preselected date.
        runCatching {
            dialog.setSelectedDate(TrueTimeUtils.getLongDateFormatInstance().parse(selectedTime))
        }
        dialog.setOnTimeSelectedListener {
            onTimeSelected(it)
        }
        dialog.setOnDismissListener {
            onDialogDismissed()
        }
        datePickerDialog = dialog
        dialog.show(activity.supportFragmentManager)
    }

    private fun onDialogDismissed() {
        datePickerDialog = null
    }

    private fun onTimeSelected(result: Date) {
        selectedTime = TrueTimeUtils.getLongDateFormatInstance().format(result)
        mainBodyViewBinding.tvItemContent.text = selectedTime
        refreshFilledState(false)
    }

    /**
     * Writes the time under the type key in the show JSON and under the config key in the server
     * JSON; when the config has no key, only the show side changes.
     */
    override fun refreshFilledState(resumeOrInitData: Boolean) {
        super.refreshFilledState(resumeOrInitData)
        showJsonObject.put(IssueItemViewType.TYPE_TIME_SELECTOR.type, selectedTime)
        mainBodyItemConfig?.key?.run {
            serverJsonObject.put(this, selectedTime)
        }
        mainBodyItemConfig?.itemValue = ItemValue(
            show = showJsonObject.toString(), server = serverJsonObject.toString()
        )
    }
}
