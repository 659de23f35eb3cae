/*
 * A ViewGroup base for one configured form item that holds its ItemData and a typed value of T,
 * parsed from the stored JSON string in initItemConfig and written back by saveNowItemValue when
 * the view detaches. An item may name a parent through its relation. bindParent looks that parent
 * up in ItemWrapperDataCache, and the parent's sonShowStatus LiveData then drives this item's
 * visibility through a weakly held observer that is added on attach and removed on detach. Callers
 * are expected to run initItemConfig, bindParent, initSonShowStatus and setEditState in that
 * order. Subclasses supply parsing, formatting, resetting and the read-only appearance.
 */
package com.telrolia.issueupload.item.base

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.base.BaseActivity
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.item.data.ItemStatus
import com.telrolia.issueupload.util.ItemWrapperDataCache
import logging.LogUtil
import java.lang.ref.WeakReference

abstract class BaseIssueItem<T>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ViewGroup(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    /**
     * 当前组件的配置信息数据
     */
    var itemWrapperData: ItemData? = null
        private set

    /**
     * 当前组件的值
     */
    var nowItemValue: T? = null
        protected set

    /**
     * 父组件的配置信息
     */
    protected var parentItem: ItemData? = null

    /**
     * 父组件之前的状态,与父组件的值对比从而采取相应的改变
     */
    protected var parentOldSonShowStatus: ItemStatus? = null

    /**
     * Created once per view and reused across attach cycles. It reaches this view only through a
     * WeakReference, so the parent's LiveData holding the observer does not by itself keep the
     * view reachable.
     */
    private val sonShowStatusObserver =
        SonStatusObserver(this)

    /**
     * 是否只能查看
     */
    protected var justForWatch = false

    /**
     * 初始化组件的默认状态和数据
     */
    private fun reInit() {
        // Subclass views are reset first, and then visibility is decided from the parent's current
        // status.
        reInitAfterRecycle()
        // A parent status of default or a missing parent restores the visibility stored in ItemData.
        val sStatus: ItemStatus? = parentItem?.sonShowStatus?.value
        if (sStatus == ItemStatus.ITEM_STATUS_SHOW)
            setSelfVisible(true)
        else if (sStatus == ItemStatus.ITEM_STATUS_HIDE)
            setSelfVisible(false)
        else
            setSelfVisible(itemWrapperData?.visible != View.GONE)
    }

    /**
     * 设置自身的是否显示状态
     * @param show 显示或隐藏
     */
    protected fun setSelfVisible(show: Boolean) {
        // The view and itemWrapperData.visible change together, and only on an actual change.
        // ItemData therefore keeps the last visibility for the fallback branch of reInit.
        if (show) {
            if (visibility != View.VISIBLE) {
                itemWrapperData?.visible = View.VISIBLE
                visibility = View.VISIBLE
            }
        } else {
            if (visibility != View.GONE) {
                itemWrapperData?.visible = View.GONE
                visibility = View.GONE
            }
        }
    }

    /**
     * 设置当前组件控制子组件显示隐藏信息
     * @param status 显示或隐藏或默认
     */
    private fun setSonShowStatus(status: ItemStatus) {
        itemWrapperData?.sonShowStatus?.value = status
    }

    /**
     * 根据showrelation值映射自己的配置状态
     * true 显示
     * false 不显示
     * null 不干预
     */
    private fun sonShowStatusMapper(showRelation: Boolean?): ItemStatus {
        // For example, a showrelation of true gives ITEM_STATUS_SHOW, false gives
        // ITEM_STATUS_HIDE, and null gives SELECT_ITEM_DEFAULT_STATUS, which observers ignore.
        return if (showRelation == null) ItemStatus.SELECT_ITEM_DEFAULT_STATUS
        else if (showRelation) ItemStatus.ITEM_STATUS_SHOW
        else ItemStatus.ITEM_STATUS_HIDE
    }

    /**
     * 用于绑定父组件
     */
    open fun bindParent() {
        // With no relation, parentItem keeps whatever value it already had. A parent is only found
        // if it was added to the cache before this call.
        itemWrapperData?.itemConfigData?.relation?.let {
            parentItem = ItemWrapperDataCache.findItemByType(it)
        }
    }

    /**
     * 修改是否需要控制子组件显示隐藏的状态
     * @param show 显示或隐藏
     */
    protected fun changeSonShowStatus(show: Boolean) {
        if (show) setSonShowStatus(ItemStatus.ITEM_STATUS_SHOW)
        else setSonShowStatus(ItemStatus.ITEM_STATUS_HIDE)
    }

    /**
     * 解析上一次的数据为当前类型的数据-由子类实现
     * @param json 上一次选中的json
     * @return 解析得到的当前需要的数据
     */
    protected abstract fun parseItemValue(json: String): T?

    /**
     *解析并初始化当前组件的名称显示样式
     */
    protected abstract fun changeShowFormat()

    /**
     * 进入页面初始化组件状态
     */
    open fun initSonShowStatus() {
        // This reads this item's own sonShowStatus, not the parent's. While it is still the
        // default, it is seeded from showrelation, which notifies any child observers, and reInit
        // is skipped. Any other value leads to reInit instead.
        val parentSonStatus: ItemStatus? = itemWrapperData?.sonShowStatus?.value
        if (parentSonStatus == ItemStatus.SELECT_ITEM_DEFAULT_STATUS) {
            itemWrapperData?.sonShowStatus?.value =
                sonShowStatusMapper(itemWrapperData?.itemConfigData?.showrelation)
        } else {
            reInit()
        }
    }

    /**
     * 用于类初始化时配置数据
     * @param itemWrapperData 类的配置信息
     */
    open fun initItemConfig(itemWrapperData: ItemData) {
        this.itemWrapperData = itemWrapperData
        //初始化当前组件的值
        nowItemValue = itemWrapperData.nowItemValue?.let {
            if (!TextUtils.isEmpty(it)) parseItemValue(it) else null
        }
        // This is filled only when unset: true if mustDes is non-empty, otherwise it stays null,
        // so a value set earlier is never overwritten.
        if (itemWrapperData.showTips == null) {
            itemWrapperData.showTips =
                if (!TextUtils.isEmpty(itemWrapperData.itemConfigData.mustDes)) true else null
        }

        // The name format is applied before the subclass-specific initialisation.
        changeShowFormat()
        //子类特有的初始化
        initItemByConfigValue(itemWrapperData)
    }

    /**
     * 初始化当前控件的值-由子类实现
     * */
    protected abstract fun initNowItemValue(): T?

    /**
     * 根据配置信息初始化界面显示和子类特有的属性-由子类实现
     * @param itemWrapperData 类的配置信息
     */
    protected abstract fun initItemByConfigValue(itemWrapperData: ItemData)

    /**
     * 当父级组件状态改变时,给自己赋值-由子类实现
     * @param parentStatus 父级组件当前的状态
     */
    protected abstract fun whileParentChangeSonShowStatus(parentStatus: ItemStatus)

    /**
     * 存储当前选中的数据
     */
    fun saveNowItemValue() {
        // Stored as JSON so that a later initItemConfig can restore it through parseItemValue.
        itemWrapperData?.nowItemValue = GenericInspect.GSONInstance.toJson(nowItemValue)
    }

    /**
     * 当被回收再使用时设置默认视图,由子类实现
     */
    protected abstract fun reInitAfterRecycle()
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Requires the view's context to be a BaseActivity, used as the LifecycleOwner; any other
        // context throws on this cast. LiveData delivers its current value to the new observer, so
        // visibility syncs right away.
        parentItem?.sonShowStatus?.observe(context as BaseActivity<*>, sonShowStatusObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The value is saved before the observer is removed, so an item that leaves the window
        // keeps its input in ItemData.
        saveNowItemValue()
        parentItem?.sonShowStatus?.removeObserver(sonShowStatusObserver)
    }

    /**
     * 设置第一次进入后或者切换只能查看查询
     * @param justForWatch 是否只能查看
     */
    fun setEditState(justForWatch: Boolean) {
        this.justForWatch = justForWatch
        changeEditState(justForWatch)
    }

    /**
     * 改变编辑状态下的外观,由子类实现
     * @param justForWatch 是否只能查看
     */
    protected abstract fun changeEditState(justForWatch: Boolean)

    class SonStatusObserver(baseIssueItem: BaseIssueItem<*>) : Observer<ItemStatus> {
        private var item: BaseIssueItem<*>? = null
        var itemWeakReference: WeakReference<BaseIssueItem<*>>
        override fun onChanged(parentNowSonShowStatus: ItemStatus) {
            item = itemWeakReference.get()
            // The default status is ignored entirely. A cleared reference also makes this a no-op.
            if (item != null && parentNowSonShowStatus != ItemStatus.SELECT_ITEM_DEFAULT_STATUS) {
                // whileParentChangeSonShowStatus runs only when the status differs from the last
                // one handled, while visibility below is applied on every SHOW or HIDE. For
                // example, SHOW followed by SHOW calls it once, and the second
                // setSelfVisible(true) changes nothing.
                if (item!!.parentOldSonShowStatus != parentNowSonShowStatus) {
                    LogUtil.log("${item!!.parentItem?.itemConfigData?.name}状态变更:${parentNowSonShowStatus.value}")
                    item!!.whileParentChangeSonShowStatus(parentNowSonShowStatus)
                    item!!.parentOldSonShowStatus = parentNowSonShowStatus
                }
                //显示或隐藏当前组件,由父级的状态决定
                if (parentNowSonShowStatus == ItemStatus.ITEM_STATUS_SHOW)
                    item!!.setSelfVisible(true)
                else if (parentNowSonShowStatus == ItemStatus.ITEM_STATUS_HIDE)
                    item!!.setSelfVisible(false)
            }

        }

        init {
            itemWeakReference = WeakReference(baseIssueItem)
        }
    }
}
