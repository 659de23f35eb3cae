/*
 * Base vertical layout for one issue form item that can hold nested child items. bindItem clears
 * the old views and stores the IssueItem config, then runs the subclass hooks in a fixed order. It
 * inflates the body binding through IssueItemHelper and places it first, then either fills the
 * stored value or resets the filled state. Last, it builds one child item for each relation entry,
 * and each child binds its own children in turn. refreshFilledState writes isModified and isFilled
 * back onto the shared config.
 */
package com.telrolia.ecloudinspectbase.base.issue

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.telrolia.ecloudinspectbase.bean.common.IssueItem
import dialog.IssueItemHelper
import androidx.viewbinding.ViewBinding
import org.json.JSONObject

abstract class BaseIssueItem<VB : ViewBinding>(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    val childRelationViewList = mutableListOf<BaseIssueItem<*>>()
    var mainBodyItemConfig: IssueItem? = null

    abstract fun onInitLayout()

    lateinit var mainBodyViewBinding: VB
    var editEnable = true

    init {
        orientation = VERTICAL
    }

    /**
     * Order matters: bindMainBodyViews runs only after the binding is inflated, and fillValue runs
     * after that, so subclasses can rely on mainBodyViewBinding in both.
     */
    fun bindItem(issueItem: IssueItem, editEnable: Boolean) {
        this.editEnable = editEnable
        removeAllViews()
        mainBodyItemConfig = issueItem
        onInitLayout()
        initMainBodyView();
        if (issueItem.itemValue != null) {
            fillValue()
        } else {
            // With no stored value, the item is marked not modified while isFilled is still
            // computed.
            refreshFilledState(true)
        }

        /*
         * 添加第一层级子item
         */
        addRelationItems()
    }

    abstract fun bindMainBodyViews()
    abstract fun fillValue()

    fun addRelationItems(){
        mainBodyItemConfig?.relation?.forEach { issueItem ->
            addChildItem(issueItem)
        }
    }

    fun addChildItem(issueItem: IssueItem) {
        IssueItemHelper.instance.createItem(context, issueItem.view ?: "")?.also {
            it.bindItem(issueItem, editEnable)
            // Appending at childCount keeps children below the body view, which initMainBodyView
            // inserts at index 0.
            addView(it, childCount)
            childRelationViewList.add(it)
        }

    }

    open fun refreshFilledState(resumeOrInitData: Boolean = false) {
        mainBodyItemConfig?.isModified = !resumeOrInitData
        // Filled if the value is valid, the view is not VISIBLE, or required is explicitly false;
        // a null required counts as required.
        mainBodyItemConfig?.isFilled =
            isValueValid() || (this.visibility != VISIBLE) || mainBodyItemConfig?.required == false
    }

    abstract fun isValueValid(): Boolean

    @Suppress("UNCHECKED_CAST")
    fun initMainBodyView() {
        val view: View? = mainBodyItemConfig?.view?.run {
            IssueItemHelper.instance.inflateBinding(context, this)
        }?.apply {
            mainBodyViewBinding = this as VB
            bindMainBodyViews()
        }?.root
        view?.also {
            addView(it, 0)
        }
    }

    fun clearChildItems() {
        childRelationViewList.forEach {
            removeView(it)
        }
        childRelationViewList.clear()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    val showJsonObject = JSONObject()
    val serverJsonObject = JSONObject()
}
