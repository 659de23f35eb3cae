package com.telrolia.ecloudinspectbase.base.issue.item

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import app.core.AppConfig
import com.google.gson.reflect.TypeToken
import com.telrolia.ecloudinspectbase.base.issue.BaseIssueItem
import com.telrolia.ecloudinspectbase.base.issue.bean.IssueSpinnerWrapper
import com.telrolia.ecloudinspectbase.bean.common.ItemValue
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueSpinnerItemBinding
import inspect.adapter.IssueSpinnerAdapter
import org.json.JSONObject

/**
 * 下拉选择：选项来自配置的 value（IssueSpinnerWrapper 列表的 json），保存所选项的 id
 */
class IssueSpinnerItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIssueItem<WidgetIssueSpinnerItemBinding>(context, attrs, defStyleAttr),
    AdapterView.OnItemSelectedListener {

    private val spinnerItems = mutableListOf<IssueSpinnerWrapper>()
    private var selectedItem: IssueSpinnerWrapper? = null

    override fun onInitLayout() {

    }

    override fun bindMainBodyViews() {
        mainBodyItemConfig?.let {
            mainBodyViewBinding.tvSpinnerHead.text = if (it.required == false) {
                it.name
            } else {
                SpannableStringBuilder().append(it.name).append(" *").apply {
                    setSpan(
                        ForegroundColorSpan(Color.RED), it.name.length + 1, it.name.length + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Options are rebuilt from the config value on each bind. A null or empty value leaves
            // no options, so selectedItem stays null and the item is invalid.
            spinnerItems.clear()
            if (!it.value.isNullOrEmpty()) {
                val listType = object : TypeToken<List<IssueSpinnerWrapper>>() {}.type
                // Gson can return null, for example when the value is the JSON literal null, hence
                // the let. Malformed JSON throws.
                AppConfig.instance.gson.fromJson<List<IssueSpinnerWrapper>>(it.value, listType)
                    ?.let { items -> spinnerItems.addAll(items) }
            }
        }
        mainBodyViewBinding.spinner.adapter = IssueSpinnerAdapter(spinnerItems)
        mainBodyViewBinding.spinner.isEnabled = editEnable
        // 未保存过值时默认选中第一项
        selectedItem = spinnerItems.firstOrNull()
        // The listener is attached after the adapter and the default selection are in place.
        mainBodyViewBinding.spinner.onItemSelectedListener = this
    }

    override fun fillValue() {
        mainBodyItemConfig?.itemValue?.show?.let {
            val id = JSONObject(it).optString(IssueItemViewType.TYPE_SPINNER.type)
            // Matching is by id. A saved id that is not among the options keeps the default first
            // item, and the refresh below then stores that item's id.
            val index = spinnerItems.indexOfFirst { item -> item.id == id }
            if (index >= 0) {
                selectedItem = spinnerItems[index]
                mainBodyViewBinding.spinner.lastSelectedPosition = index
                // false jumps to the item without the selection animation.
                mainBodyViewBinding.spinner.setSelection(index, false)
            }
            refreshFilledState(true)
        }
    }

    override fun isValueValid(): Boolean {
        return selectedItem != null
    }

    override fun refreshFilledState(resumeOrInitData: Boolean) {
        super.refreshFilledState(resumeOrInitData)
        // With no selection, an empty id is stored in both objects.
        val id = selectedItem?.id ?: ""
        showJsonObject.put(IssueItemViewType.TYPE_SPINNER.type, id)
        mainBodyItemConfig?.key?.let {
            serverJsonObject.put(it, id)
        }
        mainBodyItemConfig?.itemValue = ItemValue(showJsonObject.toString(), serverJsonObject.toString())
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Positions outside the option list are ignored.
        if (position !in spinnerItems.indices) {
            return
        }
        // Items are compared with equals. Picking the item already held, such as the default first
        // item, passes true, so only a real change counts as user input.
        val changed = selectedItem != spinnerItems[position]
        selectedItem = spinnerItems[position]
        refreshFilledState(!changed)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
