/*
 * Shows a flat checklist inside an issue form and records which entries the user ticks. When no
 * value is saved and the host is a BaseIssueActivity, bindMainBodyViews loads the entries
 * asynchronously as unselected items. When a value is saved, fillValue rebuilds them from the show
 * JSON. One shared allItems list backs the RecyclerView adapter, and check changes update
 * selectedItems. refreshFilledState then writes every item to the show JSON and the selected ids
 * to the server JSON, saving both as itemValue.
 */
package com.telrolia.ecloudinspectbase.base.issue.item

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import inspect.adapter.FrontCheckSelectorAdapter
import com.google.gson.reflect.TypeToken
import com.telrolia.ecloudinspectbase.base.issue.BaseIssueItem
import com.telrolia.ecloudinspectbase.base.issue.bean.FrontCheckSelectorItemData
import com.telrolia.ecloudinspectbase.base.issue.view.activity.BaseIssueActivity
import com.telrolia.ecloudinspectbase.bean.common.ItemValue
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueMultiTypeSelectLayoutBinding
import app.core.AppConfig
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * 可多选的类型
 */

class IssueFrontCheckItemSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    BaseIssueItem<WidgetIssueMultiTypeSelectLayoutBinding>(
        context,
        attrs
    ), FrontCheckSelectorAdapter.OnCheckChangeListener {

    private var adapter: FrontCheckSelectorAdapter? = null
    /**
     * Backs the adapter directly, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private val allItems = mutableListOf<FrontCheckSelectorItemData>()

    // 选中的项的集合
    private val selectedItems = mutableListOf<FrontCheckSelectorItemData>()
    /**
     * Reflected list type that Gson needs to read and write the generic item list.
     */
    private val itemListType = object : TypeToken<List<FrontCheckSelectorItemData>>() {}.type

    init {
        isNestedScrollingEnabled = false
    }

    override fun onInitLayout() {
        // Does nothing until initRecyclerView has created the adapter.
        adapter?.notifyDataSetChanged()
    }

    override fun bindMainBodyViews() {
        mainBodyItemConfig?.let {
            // Only an explicit false leaves out the required marker; a null required flag is
            // treated as required.
            mainBodyViewBinding.tvItemName.text = if (it.required == false) {
                it.name
            } else {
                val nameSp = SpannableStringBuilder()
                nameSp.append(it.name)
                nameSp.append(" *")
                // The span covers just the asterisk. For a two-character name the text is the
                // name, a space and '*', four characters in all, and the range [3, 4) colors index
                // 3 red.
                nameSp.setSpan(
                    ForegroundColorSpan(Color.RED),
                    it.name!!.length + 1,
                    it.name!!.length + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                nameSp
            }
            // Cleared before any load, so a rebind does not keep items from an earlier one.
            allItems.clear()
            if (mainBodyItemConfig?.itemValue == null && context is BaseIssueActivity<*, *>) {
                // 主动获取前台页面所有多选项
                val activity = context as BaseIssueActivity<*, *>
                // Whether the load finishes before or after initRecyclerView below runs, the
                // adapter ends up over this same allItems list, so the loaded entries appear.
                activity.lifecycleScope.launch {
                    val items = activity.loadFrontCheckItems()
                    // New items start unselected. The loader adds to allItems and then notifies
                    // the adapter so the list refreshes.
                    items?.forEach { item ->
                        allItems.add(
                            FrontCheckSelectorItemData(
                                id = item.id,
                                name = item.name,
                                false
                            )
                        )
                    }
                    adapter?.notifyDataSetChanged()
                    // Writes the loaded list to the show JSON right away, with nothing selected
                    // yet.
                    refreshFilledState(true)
                }
            }
            initRecyclerView()
        }
    }

    private fun initRecyclerView() {
        // Each call installs a new vertical layout manager and a new adapter over allItems;
        // fillValue calls it again after replacing the items.
        mainBodyViewBinding.rvShowItem.layoutManager = LinearLayoutManager(
            mainBodyViewBinding.rvShowItem.context, LinearLayoutManager.VERTICAL, false
        )
        adapter = FrontCheckSelectorAdapter(allItems, this@IssueFrontCheckItemSelector)
        // Non-editable forms make the list read-only.
        adapter?.setReadOnly(!editEnable)
        mainBodyViewBinding.rvShowItem.adapter = adapter
    }

    override fun isValueValid(): Boolean {
        return selectedItems.isNotEmpty() // 选择的项不为空
    }

    override fun fillValue() {
        mainBodyItemConfig?.itemValue?.show?.let {
            val show = JSONObject(it)
            // A missing key gives an empty string, which Gson reads as null, leaving everything as
            // it is. JSONObject above throws if the saved show string is not a JSON object.
            val value = show.optString(IssueItemViewType.TYPE_FRONT_CHECK_SELECTOR.type)
            val data = AppConfig.instance.gson.fromJson<List<FrontCheckSelectorItemData>>(
                value,
                itemListType
            )
            data?.let { items ->
                for (item in items) {
                    // Selection is restored only from the isSelected flags stored in the show
                    // JSON.
                    if (item.isSelected) {
                        selectedItems.add(item)
                    }
                }
                allItems.clear()
                allItems.addAll(items)
                initRecyclerView()
                refreshFilledState(true)
            }
        }
    }

    override fun refreshFilledState(resumeOrInitData: Boolean) {
        super.refreshFilledState(resumeOrInitData)
        // 选中的项的 id 的集合
        val jsonArray = JSONArray()
        selectedItems.forEach {
            // For example, ticking items with ids 2 and 5 yields [2,5] under the config key in the
            // server JSON, while the show JSON keeps every item with its flag.
            jsonArray.put(it.id)
        }
        // 展示用的全部选项数据
        showJsonObject.put(
            IssueItemViewType.TYPE_FRONT_CHECK_SELECTOR.type,
            AppConfig.instance.gson.toJson(allItems, itemListType)
        )
        // 服务器数据结构
        mainBodyItemConfig?.key?.let {
            serverJsonObject.put(
                it,
                jsonArray
            )
        }
        // 保存最终选择的类型
        mainBodyItemConfig?.let {
            it.itemValue = ItemValue(
                showJsonObject.toString(),
                serverJsonObject.toString()
            )
        }
    }

    override fun onCheckChanged(position: Int, itemData: FrontCheckSelectorItemData) {
        // The item's isSelected flag, as received, decides whether it joins or leaves the list;
        // remove drops only the first equal entry.
        if (itemData.isSelected) {
            selectedItems.add(itemData)
        } else {
            selectedItems.remove(itemData)
        }
        // false marks a user edit, unlike the true passed after loading or restoring.
        refreshFilledState(false)
    }
}
