/*
 * Backs a required-or-optional form field where the user ticks items from a list of self-handled
 * entries, keeping the full list and the ticked subset in step. bindMainBodyViews sets the label
 * and adapter and, when no value was saved, loads the entries from the hosting activity in a
 * coroutine. fillValue instead rebuilds both lists from the saved show JSON. Each tick change
 * flows through onItemCheckChanged into refreshFilledState, which re-serialises the whole list for
 * display and the ticked ids for the server.
 */
package com.telrolia.ecloudinspectbase.base.issue.item

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.telrolia.ecloudinspectbase.base.issue.BaseIssueItem
import com.telrolia.ecloudinspectbase.base.issue.bean.BehindCheckSelectorItemData
import com.telrolia.ecloudinspectbase.base.issue.view.activity.BaseIssueActivity
import com.telrolia.ecloudinspectbase.bean.common.IssueItem
import com.telrolia.ecloudinspectbase.bean.common.ItemValue
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueBehindCheckItemSelectorBinding
import app.core.AppConfig
import inspect.adapter.BehindCheckAdapter
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * @desc： 限制欠检问题填报选择器
 */
class IssueBehindCheckItemSelector @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseIssueItem<WidgetIssueBehindCheckItemSelectorBinding>(context, attrs),
    BehindCheckAdapter.OnItemCheckChangeListener {

    var adapter: BehindCheckAdapter? = null

    // 显示到界面的Item数据
    val showItems = mutableListOf<BehindCheckSelectorItemData>()

    // 被选中的Item数据
    val selectedItems = mutableListOf<BehindCheckSelectorItemData>()
    /**
     * Gson needs this reified list type to turn the JSON string back into a
     * List<BehindCheckSelectorItemData> in fillValue, and to write it in refreshFilledState.
     */
    val listType: Type = object : TypeToken<List<BehindCheckSelectorItemData>>() {}.type

    init {
        isNestedScrollingEnabled = false
    }

    override fun refreshFilledState(resumeOrInitData: Boolean) {
        super.refreshFilledState(resumeOrInitData)

        // 更新上传到服务器的Json数据
        val contentJsonArray = JSONArray()
        // The server gets only the ids of ticked items, in the order they were ticked, under the
        // config key.
        for (item in selectedItems) {
            contentJsonArray.put(item.id)
        }
        // The show side keeps the whole list with each item's selected flag, so fillValue can
        // restore every row and which ones were ticked.
        showJsonObject.put(
            IssueItemViewType.TYPE_BEHIND_CHECK_SELECTOR.type,
            AppConfig.gson.toJson(showItems, listType)
        )
        mainBodyItemConfig?.key?.let { serverJsonObject.put(it, contentJsonArray) }

        // Both JSON objects are stored as strings on the config, which is the form fillValue
        // parses back.
        mainBodyItemConfig?.itemValue =
            ItemValue(show = showJsonObject.toString(), server = serverJsonObject.toString())
    }

    override fun fillValue() {
        mainBodyItemConfig?.itemValue?.show?.let { show ->
            // 加载
            JSONObject(show).optString(IssueItemViewType.TYPE_BEHIND_CHECK_SELECTOR.type)
                .let { data ->
                    val showAdapterData =
                        AppConfig.gson.fromJson<List<BehindCheckSelectorItemData>>(
                            data,
                            listType
                        )
                    showAdapterData?.let {
                        // Items restored with selected set are added to selectedItems as the very
                        // instances that also go into showItems, so a later untick in
                        // onItemCheckChanged removes the matching entry.
                        for (item in showAdapterData) {
                            if (item.selected) {
                                selectedItems.add(item)
                            }
                        }
                        showItems.clear()
                        showItems.addAll(showAdapterData)
                        // A new adapter is built over the restored list, and the filled state is
                        // refreshed as a resume so both JSON values match what was loaded.
                        initAdapter()
                        refreshFilledState(true)
                    }
                }
        }
    }

    override fun bindMainBodyViews() {
        mainBodyItemConfig?.let { config ->
            // 必须属性
            if (config.required == false) {
                mainBodyViewBinding.tvItemName?.text = config.name
            } else {
                val builder = SpannableStringBuilder()
                builder.append(config.name)
                builder.append(" *")
                // The span covers only the asterisk: for the name "Area" the text is "Area *", and
                // indices 5 to 6 select "*".
                builder.setSpan(
                    ForegroundColorSpan(Color.RED),
                    config.name.length + 1,
                    config.name.length + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mainBodyViewBinding.tvItemName?.text = builder
            }

            showItems.clear()
            initAdapter()

            // Entries are fetched only when nothing was saved; a saved value is restored by
            // fillValue instead.
            if (mainBodyItemConfig?.itemValue == null) {
                val activity = context
                // The load runs only when the view's context is a BaseIssueActivity, since the
                // loader and the lifecycle scope come from there.
                if (activity is BaseIssueActivity<*, *>) {
                    activity.lifecycleScope.launch {
                        val selfDealItems = activity.loadSelfDealItems()
                        selfDealItems?.let {
                            for (selfDealItem in selfDealItems) {
                                showItems.add(
                                    BehindCheckSelectorItemData(
                                        id = selfDealItem.id,
                                        name = selfDealItem.name,
                                        selected = false
                                    )
                                )
                            }
                        }
                        // Items were appended to the list the adapter already holds, so a data-set
                        // change is signalled rather than building a new adapter.
                        adapter?.notifyDataSetChanged()
                        refreshFilledState(true)
                    }
                }
            }
        }
    }

    fun initAdapter() {
        val mainBodyLayout = mainBodyViewBinding.rvShowItem
        mainBodyLayout.layoutManager = LinearLayoutManager(
            mainBodyLayout.context, RecyclerView.VERTICAL, false
        )
        adapter = BehindCheckAdapter(showItems, this)
        // Ticking is disabled in the adapter whenever the item is not editable.
        adapter?.setReadOnly(!editEnable)
        mainBodyLayout.adapter = adapter
    }

    override fun onInitLayout() {
        adapter?.notifyDataSetChanged()
    }

    override fun onItemCheckChanged(position: Int, itemData: BehindCheckSelectorItemData) {
        if (itemData.selected) {
            selectedItems.add(itemData)
        } else {
            selectedItems.remove(itemData)
        }
        // The refresh passes false because the change comes from the user, not from restoring
        // data.
        refreshFilledState(false)
    }

    override fun isValueValid(): Boolean {
        // The field counts as filled once at least one item is ticked.
        if (selectedItems.isNotEmpty()) {
            return true
        }
        return false
    }
}
