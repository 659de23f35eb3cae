/*
 * Shows an issue-type picker as an always-expanded grouped list. Its choices come from one of
 * three places: a built-in default list, a second built-in list for the "zhfx" config value, or a
 * list parsed from the inspect relation for the "text" config value. initItemByConfigValue fills
 * mutableData and then builds the adapter over it. The adapter calls back into onItemClick, which
 * updates nowItemValue, saves it and rewrites the item's serverParams JSON. A companion job list
 * is shared by every instance so that overlapping asynchronous type loads close the loading dialog
 * only once.
 */
package com.telrolia.issueupload.item.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.base.BaseActivity
import com.telrolia.inspectbase.data.api.response.IssueTypeDataResponse
import com.telrolia.inspectbase.util.InspectRelationParser
import com.telrolia.issueupload.R
import com.telrolia.issueupload.databinding.IssueItemTypeSelectBinding
import com.telrolia.issueupload.item.adapter.TypeSelectAdapter
import com.telrolia.issueupload.item.adapter.TypeSelectChildAdapter
import com.telrolia.issueupload.item.base.BaseIssueItem
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.item.data.ItemStatus
import com.telrolia.issueupload.item.data.TypeSelectAdapterData
import com.telrolia.issueupload.item.data.TypeSelectChildData
import com.telrolia.issueupload.item.data.TypeSelectGroupChildData
import com.telrolia.issueupload.item.data.TypeSelectGroupData
import com.telrolia.issueupload.item.data.value.TypeSelectValueData
import com.telrolia.issueupload.view.activity.IssueUploadActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reacts to child clicks from TypeSelectChildAdapter. The selection state lives in nowItemValue,
 * from the base class, while the list's checked flags live on the TypeSelectChildData objects in
 * mutableData.
 */
class TypeSelectIssueItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseIssueItem<TypeSelectValueData>(context, attrs, defStyleAttr),
    TypeSelectChildAdapter.TypeSelectItemClickListener {

    /**
     * Assigned by initLayout from init, so it is set before any override here can read it.
     */
    private lateinit var binding: IssueItemTypeSelectBinding

    /**
     * Stays null until setupAdapter runs, and setupAdapter only creates it when the context is a
     * BaseActivity, so every use here is null-safe.
     */
    private var adapter: TypeSelectAdapter? = null

    /**
     * Default choices: one group with id "1" and nine children whose ids run from "1-1" to "1-9".
     * Both configured branches clear this list before refilling it.
     */
    private val mutableData = mutableListOf(
        TypeSelectGroupData(
            "1", "问题类型", mutableListOf(
                TypeSelectGroupChildData(
                    mutableListOf(
                        TypeSelectChildData("1-1", "森林火情", ""),
                        TypeSelectChildData("1-2", "乱砍滥伐", ""),
                        TypeSelectChildData("1-3", "非法占地", ""),

                        TypeSelectChildData("1-4", "滥捕滥猎", ""),
                        TypeSelectChildData("1-5", "损坏设施", ""),
                        TypeSelectChildData("1-6", "乱采滥挖", ""),

                        TypeSelectChildData("1-7", "病虫害", ""),
                        TypeSelectChildData("1-8", "古树名木", ""),
                        TypeSelectChildData("1-9", "林地纠纷", ""),
                    )
                )
            )
        )
    )

    /**
     * Returns the same list object as mutableData, so the adapter built from it sees any later
     * clear or add.
     */
    val data: List<TypeSelectGroupData>
        get() = mutableData

    private companion object {
        /**
         * Lives in the companion, so it is shared by all instances in the process. It is pruned of
         * finished jobs only when a new job is added.
         */
        val typeLoadJobs = mutableListOf<Job>()
    }

    init {
        initLayout()
    }

    /**
     * Appends rather than replaces, so the caller must clear mutableData first or the default
     * group is kept as well.
     */
    private fun addZHFXData() {
        mutableData.add(
            TypeSelectGroupData(
                "1", "问题类型", mutableListOf(
                    TypeSelectGroupChildData(
                        mutableListOf(
                            TypeSelectChildData("1-1", "工程主体受损", ""),
                            TypeSelectChildData("1-2", "相关建筑物损坏", ""),
                            TypeSelectChildData("1-3", "设备运行异常", ""),
                            TypeSelectChildData("1-4", "监控设备丢失", ""),
                            TypeSelectChildData("1-5", "电力设备故障", ""),
                            TypeSelectChildData("1-6", "信息传输异常", ""),
                            TypeSelectChildData("1-7", "线路故障", ""),
                            TypeSelectChildData("1-8", "其他", ""),
                        )
                    )
                )
            )
        )
    }

    /**
     * Inflates without attaching and then adds the root as the only child, which onMeasure and
     * onLayout size and place directly.
     */
    private fun initLayout() {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.issue_item_type_select, this, false)
        binding = IssueItemTypeSelectBinding.bind(root)
        addView(root)
    }

    override fun changeShowFormat() {

    }

    /**
     * When no adapter exists yet, the flag is not lost: setupAdapter copies justForWatch into the
     * new adapter.
     */
    override fun changeEditState(justForWatch: Boolean) {
        //修改所有子项的状态
        adapter?.justForWatch = justForWatch
    }

    /**
     * 根据配置值设置子项数据
     */
    override fun initItemByConfigValue(itemWrapperData: ItemData) {
        // For "text", the choices are loaded asynchronously from the inspect relation, while the
        // code after this branch runs at once with an empty list.
        if (itemWrapperData.itemConfigData?.value == "text") {
            // 展示问题类型字典数据
            mutableData.clear()//清除原有数据
            // 显示加载框
            val activity = context as BaseActivity<*>
            activity.showLoadingDialog()
            val loadJob = activity.lifecycleScope.launch(Dispatchers.Main) {
                val inspect = (context as IssueUploadActivity).inspect
                val relation = inspect?.relation
                val issueType =
                    relation?.let { InspectRelationParser.getIssueType(it) }
                // A null relation also lands in the else branch, because getIssueType is then
                // skipped and issueType is null.
                if (!TextUtils.isEmpty(issueType)) {
                    val typeEntity = GenericInspect.GSONInstance
                        .fromJson(
                            issueType,
                            IssueTypeDataResponse::class.java
                        )
                    typeEntity?.let {
                        val tempList = ArrayList<TypeSelectChildData>()
                        // Each response item becomes one child, with enumValue as its id and
                        // enumName as its label. In "text" mode the id is what onItemClick later
                        // sends to the server.
                        it.items.forEach { itt ->
                            tempList.add(
                                TypeSelectChildData(
                                    itt.enumValue, itt.enumName,
                                    ""
                                )
                            )
                        }
                        mutableData.add(
                            TypeSelectGroupData(
                                "1", it.name,
                                mutableListOf(
                                    TypeSelectGroupChildData(tempList)
                                )
                            )
                        )
                        // The adapter must exist before reInitAfterRecycle, because that method
                        // re-marks the saved selections and then notifies the adapter.
                        setupAdapter(itemWrapperData)
                        reInitAfterRecycle()
                        // The loading dialog is closed only when this is the last type load still
                        // running, so another item's load that is still in progress keeps the
                        // dialog open.
                        val count = typeLoadJobs.count { it.isActive }
                        if (count <= 1) {
                            (context as? BaseActivity<*>)?.cancelLoadingDialog()
                        }
                    }
                } else {
                    Toast.makeText(context, "获取问题类型失败！", Toast.LENGTH_SHORT)
                        .show()
                    // Same check as the success path: the dialog is closed only if no other type
                    // load is still running.
                    val count = typeLoadJobs.count { it.isActive }
                    if (count <= 1) {
                        (context as? BaseActivity<*>)?.cancelLoadingDialog()
                    }
                }
            }
            // Prunes finished jobs so the list does not grow with every load.
            typeLoadJobs.removeAll { !it.isActive }
            typeLoadJobs.add(loadJob)
        } else {
            if (itemWrapperData.itemConfigData?.value == "zhfx") {
                mutableData.clear() // 清除默认数据
                addZHFXData()
                setupAdapter(itemWrapperData)
            } else {
                setupAdapter(itemWrapperData)
            }
        }
        // A value that was already saved is kept, so a recycled or re-bound item keeps its earlier
        // selection.
        if (nowItemValue == null) {//尚未初始化时才初始化
            nowItemValue = initNowItemValue()
            saveNowItemValue()
        }
        //初始化serverParams
        if (itemWrapperData.serverParams == null) {
            val json = JSONObject()
            json.put(itemWrapperData.itemConfigData.param, "")
            itemWrapperData.serverParams = json
        }
    }

    /**
     * Marks the list as required when mustDes is non-empty. Every group is expanded, because the
     * list is never meant to be collapsed.
     */
    private fun setupAdapter(itemWrapperData: ItemData) {
        if (context is BaseActivity<*>) {
            //传递数据给adapter
            adapter = TypeSelectAdapter(
                TypeSelectAdapterData(
                    data, !TextUtils.isEmpty(
                        itemWrapperData.itemConfigData.mustDes
                    )
                ), this,
                mode = itemWrapperData.itemConfigData.mode,
                type = itemWrapperData.itemConfigData.value
                    ?: ""
            )
            adapter?.justForWatch = justForWatch
            binding.elvTypeSelect.setAdapter(adapter)
            //展开所有的childData
            for (i in data.indices) {
                binding.elvTypeSelect.expandGroup(i)
            }
        }
    }

    override fun onItemClick(childData: TypeSelectChildData, position: Int) {
        // Single mode replaces the whole selection with the clicked child.
        if (itemWrapperData?.itemConfigData?.mode == "single") {
            nowItemValue?.selectItem?.clear()
            nowItemValue?.selectItem?.add(childData)
            nowItemValue?.outSideShowValue = childData.name
        } else {
            // In multi mode, isSelected is read as the child's new state. For example, with [1-2,
            // 1-5] selected, deselecting 1-2 leaves [1-5] and the shown value becomes the name of
            // 1-5. Once nothing is left, the fallback text is shown.
            if (childData.isSelected) {
                //添加选择
                nowItemValue?.selectItem?.add(childData)
                nowItemValue?.outSideShowValue = childData.name
            } else {
                //取消选择
                nowItemValue?.selectItem?.lastOrNull {
                    it.id == childData.id
                }?.let {
                    nowItemValue?.selectItem?.remove(
                        it
                    )
                }
                nowItemValue?.outSideShowValue =
                    nowItemValue?.selectItem?.firstOrNull()?.name ?: "未选择类型"
            }
        }

        //保存
        saveNowItemValue()

        //同步到网络请求参数里
        itemWrapperData?.serverParams?.let { json ->
            val arr = JSONArray()
            nowItemValue?.selectItem?.forEach {
                // In "text" mode the ids, which are server enum values, are sent. In every other
                // mode the display names are sent.
                if (itemWrapperData?.itemConfigData?.value == "text") {
                    arr.put(
                        it.id
                    )
                } else {
                    arr.put(
                        it.name
                    )
                }

            }
            // Falls back to "type" when no param is configured.
            val key = itemWrapperData?.itemConfigData?.param ?: "type"
            // Multi mode sends a JSON array. Single mode sends only the first entry of that
            // array, and sends null when nothing is selected.
            if (itemWrapperData?.itemConfigData?.mode != "single") {
                json.put(key, arr)
            } else {
                // With an empty selection, opt(0) is null, and in Android's org.json a put of null
                // removes the key instead of storing a null value.
                json.put(
                    key,
                    arr.opt(0)
                )
            }
        }

        //显示提示语
        itemWrapperData?.showTips = nowItemValue?.selectItem?.isEmpty()
    }

    override fun parseItemValue(json: String): TypeSelectValueData {
        return GenericInspect.GSONInstance
            .fromJson(json, TypeSelectValueData::class.java)
    }

    override fun initNowItemValue(): TypeSelectValueData {
        return TypeSelectValueData(
            ArrayList()
        )
    }

    /**
     * Places the single child at the origin at its measured size and ignores the bounds given by
     * the parent.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        binding.root.let {
            it.layout(
                0,
                0,
                it.measuredWidth,
                it.measuredHeight
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        binding.root.let {
            // Measures the child against an AT_MOST height of Int.MAX_VALUE shr 2, which is
            // 536870911 and still fits the 30-bit size field of a MeasureSpec. This lets the list
            // report its full content height instead of being limited by the parent's height.
            measureChild(
                it,
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    Int.MAX_VALUE shr 2,
                    MeasureSpec.AT_MOST
                )
            )
        }
        //具体的高度
        setMeasuredDimension(binding.root.measuredWidth, binding.root.measuredHeight)
    }

    /**
     * For each saved selection, return@parent stops scanning the current top-level group at its
     * first id match and moves on to the next group. Matching is by id only, so ids that repeat
     * across groups are marked once per group.
     */
    override fun reInitAfterRecycle() {
        // 每次都根据id判断是否选中，每组只标记第一个匹配项
        nowItemValue?.selectItem?.forEach { select ->
            data.forEach parent@{ dataParent ->
                dataParent.childList.forEach { group ->
                    group.childData.forEach {
                        if (it.id == select.id) {
                            it.isSelected = true
                            return@parent
                        }
                    }
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun whileParentChangeSonShowStatus(parentStatus: ItemStatus) {
        // Any status other than show or hide leaves the children unchanged.
        if (parentStatus == ItemStatus.ITEM_STATUS_SHOW) {
            //展开
            changeSonShowStatus(true)
        } else if (parentStatus == ItemStatus.ITEM_STATUS_HIDE) {
            //隐藏
            changeSonShowStatus(false)
        }
    }
}
