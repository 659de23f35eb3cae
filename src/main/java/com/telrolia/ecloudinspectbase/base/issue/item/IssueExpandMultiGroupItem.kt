/*
 * Shows a two-level expandable list of type groups in an issue form and turns the user's picks
 * into stored values. The groups come from one of two sources. When no value is saved yet, the
 * hosting BaseIssueActivity loads them in its lifecycle coroutine scope. When a value is saved,
 * fillValue rebuilds them from the saved show JSON. Each load rebuilds the adapter, and child
 * clicks update selectedChildren. refreshFilledState then writes the full groups to showJsonObject
 * and the selected ids to serverJsonObject, and stores both as the config's itemValue.
 */
package com.telrolia.ecloudinspectbase.base.issue.item

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import inspect.adapter.ExpandMultiGroupAdapter
import inspect.adapter.ExpandMultiGroupView
import com.google.gson.reflect.TypeToken
import com.telrolia.ecloudinspectbase.base.issue.BaseIssueItem
import com.telrolia.ecloudinspectbase.base.issue.bean.ExpandMultiGroupAdapterData
import com.telrolia.ecloudinspectbase.base.issue.bean.ExpandMultiGroupTypeData
import com.telrolia.ecloudinspectbase.base.issue.bean.TypeSelectChildData
import com.telrolia.ecloudinspectbase.base.issue.view.activity.BaseIssueActivity
import com.telrolia.ecloudinspectbase.bean.common.ItemValue
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueTypeSelectorLayoutBinding
import app.core.AppConfig
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * 带有二级级联的上报项目的 item
 */
class IssueExpandMultiGroupItem(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int
) :
    BaseIssueItem<WidgetIssueTypeSelectorLayoutBinding>(
        context,
        attrs,
        defStyleAttr
    ),
    ExpandMultiGroupView.ExpandMultiGroupListener {

    /**
     * Full group tree shown in the list. It is replaced wholesale on each load and serialized
     * as-is into the show JSON, so the selection flags the children carry are saved with it.
     */
    private val groupData = mutableListOf<ExpandMultiGroupTypeData>()

    private var adapter: ExpandMultiGroupAdapter? = null

    // 选中的项的集合
    private val selectedChildren = mutableListOf<TypeSelectChildData>()

    /**
     * Gson needs this reflected type to read and write the generic group list, both in fillValue
     * and in refreshFilledState.
     */
    private val groupDataType = object : TypeToken<List<ExpandMultiGroupTypeData>>() {}.type

    /**
     * Constructor for creating the view in code, with no attributes and a zero default style.
     */
    constructor(context: Context) : this(context, null, 0)

    init {
        isNestedScrollingEnabled = false
    }

    override fun onInitLayout() {
    }

    override fun bindMainBodyViews() {
        // 预览？或者已经有旧值了，不需要再加载了
        if (mainBodyItemConfig?.itemValue != null || context !is BaseIssueActivity<*, *>) {
            // A saved itemValue means fillValue restores the groups instead, and outside a
            // BaseIssueActivity there is no loader, so nothing is fetched here.
            return
        }
        val activity = context as BaseIssueActivity<*, *>
        // Loading runs in the activity's lifecycle scope, so it is cancelled with the activity and
        // setGroupData runs only if the load completes.
        activity.lifecycleScope.launch {
            // Falls back to a fixed label when the config has no name.
            val name = mainBodyItemConfig?.name ?: "类型选择"
            val data = activity.loadExpandGroupTypes(name)
            setGroupData(data)
        }
    }

    private fun setGroupData(expandMultiGroupTypeData: List<ExpandMultiGroupTypeData>?) {
        // A null result from the loader leaves the current groups and adapter untouched.
        if (expandMultiGroupTypeData != null) {
            groupData.clear()
            groupData.addAll(expandMultiGroupTypeData)
            refreshFilledState(true)
            refreshAdapter()
        }
    }

    private fun refreshAdapter() {
        val adapterData = ExpandMultiGroupAdapterData(groupData)
        // A fresh adapter is built on every refresh. It carries the config's select flag, its mode
        // (empty when absent) and its value, along with the groups and this view as the click
        // listener.
        adapter = ExpandMultiGroupAdapter(
            adapterData,
            this,
            mainBodyItemConfig?.select ?: false,
            mainBodyItemConfig?.mode ?: "",
            mainBodyItemConfig?.value
        )
        // Non-editable forms lock the adapter so children cannot be toggled.
        adapter?.setLocked(!editEnable)
        mainBodyViewBinding.elvTypeSelect.setAdapter(adapter)
        // Every group is expanded after binding, so all children are visible without tapping the
        // headers.
        for (i in groupData.indices) {
            mainBodyViewBinding.elvTypeSelect.expandGroup(i)
        }
    }

    override fun isValueValid(): Boolean {
        return selectedChildren.isNotEmpty() // 选择的项不为空
    }

    override fun fillValue() {
        mainBodyItemConfig?.itemValue?.show?.let {
            val show = JSONObject(it)
            // optString yields an empty string for a missing key, which Gson reads as null, so the
            // data?.let below then does nothing. JSONObject above throws if the saved show string
            // is not a JSON object.
            val value = show.optString(IssueItemViewType.TYPE_EXPAND_MULTI_GROUP.type)
            val data = AppConfig.instance.gson.fromJson<List<ExpandMultiGroupTypeData>>(
                value,
                groupDataType
            )
            data?.let { groupList ->
                for (groupItem in groupList) {
                    groupItem.childList.forEach { childGroup ->
                        childGroup.childData.forEach { child ->
                            if (child.isSelected) {
                                selectedChildren.add(child)
                                // In single mode each selected child re-runs selectChild, which
                                // clears the dependent items first, so the last selected child in
                                // tree order decides which items remain.
                                if (mainBodyItemConfig?.mode == "single") {
                                    selectChild(child)
                                }
                            }
                        }
                    }
                }
                // The restored tree replaces the current groups before the adapter is rebuilt and
                // the values are written back.
                groupData.clear()
                groupData.addAll(groupList)
                refreshAdapter()
                refreshFilledState(true)
            }
        }
    }

    override fun refreshFilledState(resumeOrInitData: Boolean) {
        super.refreshFilledState(resumeOrInitData)
        // 选中的项的 id 的集合
        val jsonArray = JSONArray()
        selectedChildren.forEach {
            jsonArray.put(it.id)
        }
        // 展示用的完整分组数据
        showJsonObject.put(
            IssueItemViewType.TYPE_EXPAND_MULTI_GROUP.type,
            AppConfig.instance.gson.toJson(groupData, groupDataType)
        )
        // 服务器数据结构
        mainBodyItemConfig?.key?.let {
            // The server side receives only ids. For example, two picked children with ids 3 and 7
            // give the array [3,7] under the config key. Nothing is written when the key is null.
            serverJsonObject.put(
                it,
                jsonArray
            )
        }
        // 保存最终选择的类型
        mainBodyItemConfig?.let {
            // itemValue holds both JSON strings. bindMainBodyViews checks it to skip loading, and
            // fillValue reads it back.
            it.itemValue = ItemValue(
                showJsonObject.toString(),
                serverJsonObject.toString()
            )
        }
    }

    override fun onChildClick(childData: TypeSelectChildData, position: Int) {
        // Single mode keeps exactly one pick: the list is reset to the clicked child and its
        // dependent items are rebuilt.
        if (mainBodyItemConfig?.mode == "single") {
            selectedChildren.clear()
            selectedChildren.add(childData)
            selectChild(childData)
        } else {
            // In other modes the child's isSelected flag, as received, decides whether it joins or
            // leaves the list; remove drops only the first equal entry.
            if (childData.isSelected) {
                selectedChildren.add(childData)
            } else {
                selectedChildren.remove(childData)
            }
        }
        // false marks this as a user edit, unlike the true passed after loading or restoring data.
        refreshFilledState(false)
    }

    // 选择第二级数据，更新配置中的第三级
    private fun selectChild(childData: TypeSelectChildData) {
        // Dependent items from an earlier pick are removed before the matching relation's items
        // are added.
        clearChildItems()
        mainBodyItemConfig?.childRelation?.forEach {
            // Relations whose name equals the child's childRelate are flagged selected and have
            // their items added; every other relation is unflagged.
            if (it.name == childData.childRelate) {
                it.selected = true // 第二级选中项
                it.relation.forEach { relation ->
                    addChildItem(relation)
                }
            } else {
                it.selected = false
            }
        }
    }

    // 按下时重新允许父 view 拦截触摸事件
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // Clearing the disallow flag at the start of each gesture lets the parent intercept
            // touches again, even if a child view had blocked it during an earlier gesture.
            parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
