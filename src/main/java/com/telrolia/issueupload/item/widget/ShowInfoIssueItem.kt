/*
 * A form row for the issue upload screen that shows a title, a text value and an optional arrow,
 * and can open a grouped selection dialog. initItemByConfigValue sets the title, takes the
 * starting text and stored value from getValueByConfigValue, and calls dealClickEvent when an
 * onclick config exists. For the "dialog" route, dealClickEvent fills dialogData from the
 * activity's inspect relation, falling back to the SpUtil cache. onItemClick then writes the
 * chosen entry into nowItemValue and serverParams. A companion job list, shared by every instance,
 * lets concurrent loads agree on when to close the loading dialog, and a single inflated child is
 * measured and laid out by hand.
 */
package com.telrolia.issueupload.item.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocation
import com.google.gson.reflect.TypeToken
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.base.BaseActivity
import com.telrolia.inspectbase.data.api.response.IssueUploadContractResponse
import com.telrolia.inspectbase.extension.getDp
import com.telrolia.inspectbase.util.InspectRelationParser
import com.telrolia.inspectbase.util.LocationUtil
import app.inspect.upload.TrueTimeUtils
import com.telrolia.issueupload.R
import com.telrolia.issueupload.item.adapter.ItemSelectAdapter
import com.telrolia.issueupload.item.base.BaseIssueItem
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.item.data.ItemShowFormat
import com.telrolia.issueupload.item.data.ItemStatus
import com.telrolia.issueupload.item.data.value.ShowInfoValueData
import com.telrolia.issueupload.item.data.wrapper.DialogItemSelectData
import com.telrolia.issueupload.item.data.wrapper.DialogItemSelectDataWrapper
import com.telrolia.issueupload.view.activity.IssueUploadActivity
import storage.SpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 问题上报自定义item，用于处理仅展示文字信息和跳转、以及涉及到合同段（标段）关系的功能
 */
open class ShowInfoIssueItem :
    BaseIssueItem<ShowInfoValueData>, ItemSelectAdapter.ItemSelectItemClickListener {

    /**
     * Property initializers such as contractDataType and dialogData run before this body, so
     * initLayout can assign every lateinit view before any config is applied.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        initLayout()
    }

    /**
     * 适配Gson自定义的解析Type，用来解析出来自定义类型，避免类型问题导致解析错误
     * */
    private val contractDataType =
        object : TypeToken<List<IssueUploadContractResponse>>() {}.type

    /**
     * One list for the whole process, shared by all instances, so each load can see how many other
     * loads are still active.
     */
    private companion object {
        val contractLoadJobs = mutableListOf<Job>()
    }


    /**
     * 整体根布局
     * */
    protected lateinit var rootLayout: ViewGroup

    /**
     * 根布局内容
     * */
    protected lateinit var llItemRoot: LinearLayout

    /**
     * 左边的标题
     * */
    protected lateinit var tvItemName: TextView

    /**
     * 内容区的文字
     * */
    protected lateinit var tvItemContent: TextView

    /**
     * 右边的箭头
     * */
    protected lateinit var ivItemGo: ImageView

    /**
     * 已被选择的条目
     * */
    private var nowSelectedItem: DialogItemSelectData? = null

    /**
     * dialog所需要的数据
     * */
    protected val dialogData = mutableListOf<DialogItemSelectDataWrapper>()

    /**
     * 设置点击事件，dialog类型时加载合同段数据
     * */
    private fun dealClickEvent() {
        // Data loads only while dialogData is empty, so repeat calls reuse what is loaded; the
        // click listener is still set again on each call.
        if (itemWrapperData?.itemConfigData?.onclick != null) {
            // 解析合同段数据
            if (itemWrapperData?.itemConfigData?.onclick?.route == "dialog") {
                //dialog点击事件

                if (dialogData.isEmpty()) {
                    //还未加载数据
                    dialogData.clear()
                    // Cleared here and set again by getSelectedItemNameById once the data arrives.
                    nowSelectedItem = null
                    (context as? BaseActivity<*>)?.showLoadingDialog()
                    val loadJob = (context as? BaseActivity<*>)?.lifecycleScope?.launch(Dispatchers.Main) {
                        val contactData =
                            (context as IssueUploadActivity).inspect?.relation?.let {
                                InspectRelationParser.getIssueContract(it)
                            }
                        // A null or empty contract string from the relation falls through to the
                        // cached copy saved by an earlier successful load.
                        if (!TextUtils.isEmpty(contactData)) {

                            val contractDataList: List<IssueUploadContractResponse> =
                                GenericInspect.GSONInstance
                                    .fromJson(contactData, contractDataType)

                            //根据groupid进行分组
                            val groupMap =
                                mutableMapOf<String?, MutableList<IssueUploadContractResponse>>()
                            // mutableMapOf keeps insertion order, so groups follow the order in
                            // which each groupId first appears: A(g1), B(g2), C(g1) gives g1=[A,
                            // C], g2=[B].
                            contractDataList.forEach {
                                groupMap.getOrPut(it.groupId) { mutableListOf() }.add(it)
                            }
                            groupMap.forEach { (_, value) ->
                                val childList: MutableList<DialogItemSelectData> = mutableListOf()
                                value.forEach {
                                    childList.add(
                                        DialogItemSelectData(
                                            it.id,
                                            it.name,
                                            it.status,
                                            it.type
                                        )
                                    )
                                }
                                // Each list gets at least one element from getOrPut, so
                                // firstOrNull always finds the group's name and id here.
                                val itemWrapper =
                                    DialogItemSelectDataWrapper(
                                        value.firstOrNull()?.groupName ?: "",
                                        value.firstOrNull()?.groupId ?: "",
                                        childList
                                    )
                                dialogData.add(itemWrapper)

                            }

                            //缓存起来
                            SpUtil.put("contractData", dialogData)
                            // A value restored before the data arrived showed only a placeholder;
                            // looking up its id now shows the real name and sets nowSelectedItem.
                            if (!TextUtils.isEmpty(nowItemValue?.id)) {
                                //存在缓存，需要重新load
                                tvItemContent.text = getSelectedItemNameById(nowItemValue?.id)
                            }
                        } else {
                            // Reads the same "contractData" key that a successful parse stores
                            // just above.
                            val cacheData = SpUtil.get("contractData") as List<DialogItemSelectDataWrapper>?
                            if (!cacheData.isNullOrEmpty()) {
                                dialogData.addAll(cacheData)
                                if (!TextUtils.isEmpty(nowItemValue?.id)) {
                                    //存在缓存，需要重新load
                                    tvItemContent.text = getSelectedItemNameById(nowItemValue?.id)

                                }
                            }
                        }

                        //只有一个的话取消
                        val runningCount = contractLoadJobs.count { it.isActive }
                        // Hide the loading dialog only when this is the last contract load still
                        // running. Several items can load at
                        // once, and the dialog stays up until the last of them finishes.
                        if (runningCount != null && runningCount <= 1) {
                            (context as? BaseActivity<*>)?.cancelLoadingDialog()
                        }

                    }
                    // Finished jobs are pruned before the new one is added, so the list holds only
                    // loads that may still be running.
                    contractLoadJobs.removeAll { !it.isActive }
                    loadJob?.let { contractLoadJobs.add(it) }
                }

                // Registered only for the "dialog" route; justForWatch is read at click time, so a
                // later read-only switch also blocks the dialog.
                setOnClickListener {
                    if (justForWatch) return@setOnClickListener
                    //显示dialog
                    showDialog()
                }
            }
        }
    }

    /**
     * Returns "点击选择" when no entry matches, including for a null id. The break leaves only the
     * inner loop, so if an id appears in several groups, the last group's match wins both the name
     * and nowSelectedItem.
     */
    private fun getSelectedItemNameById(
        id: String?
    ): String? {
        //获取已选择值的名字

        var selectedName: String? = "点击选择"

        dialogData.forEach {
            for (item in it.data) {
                if (item.id == id) {
                    //保存缓存
                    nowSelectedItem = item
                    selectedName = item.name
                    break
                }
            }
        }



        return selectedName
    }

    /**
     * Each known key creates nowItemValue only when it is still null, so a value restored from
     * storage is kept. It seeds serverParams only when none exist yet, and returns the text to
     * show. An unmatched key returns "" and touches neither.
     */
    private fun getValueByConfigValue(value: String): String? {
        when (value) {

            "local_group" -> {
                //上报组
                val transferValue =
                    (context as? IssueUploadActivity)?.transferValue
                if (nowItemValue == null) {
                    //还未初始化值
                    nowItemValue = initNowItemValue().apply {
                        show = transferValue?.groupData?.name ?: ""
                        id = transferValue?.groupData?.id ?: ""
                        outSideShowValue = transferValue?.groupData?.name ?: ""
                    }
                    saveNowItemValue()
                }



                // The key comes from the config param, defaulting to "group", and the value is the
                // group id, not the name shown.
                if (itemWrapperData?.serverParams == null) {
                    itemWrapperData?.serverParams = JSONObject().apply {
                        put(
                            itemWrapperData?.itemConfigData?.param ?: "group",
                            transferValue?.groupData?.id ?: ""
                        )
                    }
                }

                return transferValue?.groupData?.name ?: ""
            }
            "local_point" -> {
                //上报点
                val transferValue =
                    (context as? IssueUploadActivity)?.transferValue

                if (nowItemValue == null) {
                    //还未初始化值
                    nowItemValue = initNowItemValue().apply {
                        show = transferValue?.contentData?.name ?: ""
                        id = transferValue?.contentData?.id ?: ""
                        outSideShowValue = transferValue?.contentData?.name ?: ""
                    }
                    saveNowItemValue()
                }


                if (itemWrapperData?.serverParams == null) {
                    itemWrapperData?.serverParams = JSONObject().apply {
                        put(
                            itemWrapperData?.itemConfigData?.param ?: "point",
                            transferValue?.contentData?.id ?: ""
                        )
                    }
                }

                return transferValue?.contentData?.name ?: ""
            }
            "local_time" -> {
                // The id stores epoch milliseconds as text, while show and the server param use
                // the formatted date string.
                val nowDate = TrueTimeUtils.nowDate
                val dateString = TrueTimeUtils.getLongDateFormat().format(nowDate)

                if (nowItemValue == null) {
                    //还未初始化值
                    nowItemValue = initNowItemValue().apply {
                        show = dateString
                        id = nowDate.time.toString()
                        outSideShowValue = dateString
                    }
                    saveNowItemValue()
                }


                if (itemWrapperData?.serverParams == null) {
                    itemWrapperData?.serverParams = JSONObject().apply {
                        put(itemWrapperData?.itemConfigData?.param ?: "time", dateString)
                    }
                }

                return dateString
            }

            "local_address" -> {
                // 上报地址
                val locationData = (context as? IssueUploadActivity)?.position
                // The placeholder is stored as the value and the server param until
                // updateLocationAddress replaces it.
                val address: String = locationData?.data?.address ?: "正在获取位置信息..."
                if (nowItemValue == null) {
                    //还未初始化值
                    nowItemValue = initNowItemValue().apply {
                        show = address
                        id = ""
                        outSideShowValue = address
                    }
                    saveNowItemValue()
                }


                if (itemWrapperData?.serverParams == null) {
                    itemWrapperData?.serverParams = JSONObject().apply {
                        put(itemWrapperData?.itemConfigData?.param ?: "position", address)
                    }
                }
                return address
            }

            "" -> {
                if (nowItemValue == null) {
                    //还未初始化值
                    nowItemValue = initNowItemValue().apply {
                        show = ""
                        id = ""
                        outSideShowValue = ""
                    }
                    saveNowItemValue()
                }


                if (itemWrapperData?.serverParams == null) {
                    itemWrapperData?.serverParams = JSONObject().apply {
                        // With org.json, putting a null value removes the name, so this leaves
                        // serverParams as an empty object until a dialog selection fills it.
                        put(itemWrapperData?.itemConfigData?.param ?: "processValue", null)
                    }
                }

                // Shown text is the config default, or "点击选择" without one; the stored show value
                // stays empty.
                return itemWrapperData?.itemConfigData?.def ?: "点击选择"
            }
        }
        return ""
    }

    /**
     * Inflating with attachToRoot false and then calling addView applies MATCH_PARENT width and
     * WRAP_CONTENT height. Each call reassigns all the lateinit view fields, so changeShowFormat
     * can rebuild from scratch.
     */
    private fun initLayout() {
        rootLayout = LayoutInflater.from(context)
            .inflate(R.layout.issue_item_show_info, this, false) as ViewGroup
        addView(
            rootLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        llItemRoot = rootLayout.findViewById(R.id.llItemContent)
        tvItemName = rootLayout.findViewById(R.id.tvItemName)
        tvItemContent = rootLayout.findViewById(R.id.tvItemContent)
        ivItemGo = rootLayout.findViewById(R.id.ivItemGo)
    }

    /**
     * The dialog gets the live dialogData list and reports the choice back through onItemClick.
     */
    private fun showDialog() {
        //显示选择dialog
        val dialog = ItemSelectDialog(context, dialogData, this)
        dialog.show()
    }

    /**
     * Only the read-only case is handled; passing false leaves the listener and arrow as they are.
     */
    override fun changeEditState(justForWatch: Boolean) {
        if (justForWatch) {
            setOnClickListener(null)
            showGoImg(false)
        }
    }

    override fun changeShowFormat() {
        // The vertical format stacks title over content and left-aligns the text. Any other format
        // throws away the current views and inflates the default layout again.
        if (itemWrapperData?.itemConfigData?.format == ItemShowFormat.VERTICAL_SHOW_FORMAT.type) {
            llItemRoot.orientation = LinearLayout.VERTICAL
            tvItemContent.gravity = Gravity.START
            tvItemContent.textAlignment = TEXT_ALIGNMENT_VIEW_START
            tvItemContent.setPadding(15.getDp(), 0, 15.getDp(), 15.getDp())
        } else {
            removeAllViews()
            initLayout()
        }
    }

    override fun initItemByConfigValue(itemWrapperData: ItemData) {

        // The star sits at index name.length + 1 after the space: for a five-letter name, "Title
        // *" colours only index 6 red.
        tvItemName.text = if (!TextUtils.isEmpty(itemWrapperData.itemConfigData.mustDes)) {
            SpannableStringBuilder().append(itemWrapperData.itemConfigData.name).append(" *")
                .apply {
                    setSpan(
                        ForegroundColorSpan(Color.RED),
                        itemWrapperData.itemConfigData.name.length + 1,
                        itemWrapperData.itemConfigData.name.length + 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        } else {
            itemWrapperData.itemConfigData.name
        }

        // Must run after the title is set and before dealClickEvent, because the click setup may
        // later overwrite this text with a looked-up name.
        val contentText = getValueByConfigValue(itemWrapperData.itemConfigData.value)
        tvItemContent.text = contentText
            ?: itemWrapperData.itemConfigData.def

        //设置末尾的箭头
        if (itemWrapperData.itemConfigData.onclick != null) {
            showGoImg(true)
            dealClickEvent()
        } else {
            showGoImg(false)
        }
    }


    /**
     * 设置末尾的箭头显示不显示
     * @param show true为显示,false为不显示
     * */
    protected fun showGoImg(show: Boolean) {
        if (show) {
            ivItemGo.visibility = VISIBLE
        } else {
            ivItemGo.visibility = GONE
        }
    }


    /**
     * Stores the id, name and outside text only when nowItemValue exists. It puts the entry's JSON
     * into serverParams under the config param, or "processValue", only when serverParams exist,
     * then turns the tip off.
     */
    override fun onItemClick(
        position: Int,
        itemSelectAdapterDataWrapper: DialogItemSelectData
    ) {
        //设置UI
        nowSelectedItem = itemSelectAdapterDataWrapper
        tvItemContent.text = itemSelectAdapterDataWrapper.name

        //保存值
        nowItemValue?.id = itemSelectAdapterDataWrapper.id
        nowItemValue?.show = itemSelectAdapterDataWrapper.name
        nowItemValue?.outSideShowValue = itemSelectAdapterDataWrapper.name
        saveNowItemValue()

        //保存到server参数list
        itemWrapperData?.serverParams?.let {
            it.put(
                itemWrapperData?.itemConfigData?.param
                    ?: "processValue", itemSelectAdapterDataWrapper.toJsonObject()
            )
        }

        itemWrapperData?.showTips = false

    }

    /**
     * The start edge uses paddingStart, or paddingLeft when that is zero. With start padding 10,
     * child width 300 and end padding 10, the child spans 10 to 320 horizontally.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        rootLayout.layout(
            if (paddingStart == 0) paddingLeft else paddingStart,
            paddingTop,
            (if (paddingStart == 0) paddingLeft else paddingStart) + rootLayout.measuredWidth + (if (paddingEnd == 0) paddingRight else paddingEnd),
            paddingTop + rootLayout.measuredHeight + paddingBottom
        )
    }

    /**
     * The view reports exactly the child's measured size; its own padding is not added.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChild(rootLayout, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(rootLayout.measuredWidth, rootLayout.measuredHeight)
    }

    /**
     * Precedence: a name looked up from loaded dialog data, then the live point or group name from
     * the activity, and finally the stored show text, with "" when all are null.
     */
    override fun reInitAfterRecycle() {
        val showContent =
            if (itemWrapperData?.itemConfigData?.onclick != null && dialogData.isNotEmpty()) {
                //根据id得到显示内容
                getSelectedItemNameById(nowItemValue?.id)
            } else if (itemWrapperData?.itemConfigData?.value == "local_point") {
                //上报点
                (context as? IssueUploadActivity)?.transferValue?.contentData?.name ?: nowItemValue?.show
                ?: ""
            } else if (itemWrapperData?.itemConfigData?.value == "local_group") {
                //上报组
                (context as? IssueUploadActivity)?.transferValue?.groupData?.name ?: nowItemValue?.show
                ?: ""
            } else {
                nowItemValue?.show ?: ""
            }
        tvItemContent.text = showContent
    }

    /**
     * Only SHOW and HIDE change child visibility; any other status leaves the children as they
     * are.
     */
    override fun whileParentChangeSonShowStatus(parentStatus: ItemStatus) {
        if (parentStatus == ItemStatus.ITEM_STATUS_SHOW) {
            changeSonShowStatus(true)
        } else if (parentStatus == ItemStatus.ITEM_STATUS_HIDE) {
            changeSonShowStatus(false)
        }
    }

    /**
     * Called by getValueByConfigValue whenever no value exists yet.
     */
    override fun initNowItemValue(): ShowInfoValueData = ShowInfoValueData()

    /**
     * Rebuilds a stored value from JSON with the shared Gson instance.
     */
    override fun parseItemValue(json: String): ShowInfoValueData =
        GenericInspect.GSONInstance.fromJson(json, ShowInfoValueData::class.java)

    /**
     * 更新ItemContent的文本
     * */
    fun updateLocationAddress(aMapLocation: AMapLocation) {
        // Does nothing when the context is not an AppCompatActivity. The address falls back from
        // the location's own address, to LocationUtil.getAddressInfo, to "lat,lng" text such as
        // "30.5,114.3".
        if (context is AppCompatActivity) {
            (context as AppCompatActivity).lifecycleScope.launch {
                val address =
                    if (!TextUtils.isEmpty(aMapLocation.address)) aMapLocation.address else LocationUtil.getAddressInfo(
                        aMapLocation.latitude,
                        aMapLocation.longitude
                    )
                        ?: "${aMapLocation.latitude},${aMapLocation.longitude}"
                tvItemContent.text = address

                //保存地址
                nowItemValue?.show = address
                nowItemValue?.outSideShowValue = address
                saveNowItemValue()

                //保存到服务器参数中
                itemWrapperData?.serverParams?.let {
                    // Unlike getValueByConfigValue, this never creates serverParams; it only
                    // overwrites the "position" (or configured) key when they already exist.
                    it.put(itemWrapperData?.itemConfigData?.param ?: "position", address)
                }
            }
        }
    }
}
