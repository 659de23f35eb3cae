/*
 * Shows a labelled row of mutually exclusive buttons, one per configured option, and records which
 * one is chosen. With more than two options it uses the second container, whose buttons share the
 * width equally; otherwise the buttons wrap their content in a row. Choosing a button, by click,
 * by its preset select flag or by restoring a saved value, goes through selectTab, which marks it,
 * stores it as selectedBinding and swaps in that option's related child items. refreshFilledState
 * then writes the chosen option's value to the show and server JSON.
 */
package com.telrolia.ecloudinspectbase.base.issue.item

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.issue.BaseIssueItem
import com.telrolia.ecloudinspectbase.bean.common.IssueItem
import com.telrolia.ecloudinspectbase.bean.common.ItemValue
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.databinding.EcloudIssueTabSelectItemBinding
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueButtonGroupLayoutBinding
import org.json.JSONObject

/**
 * @desc： 按钮组
 */
class IssueButtonGroupItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseIssueItem<WidgetIssueButtonGroupLayoutBinding>(context, attrs, defStyleAttr),
    View.OnClickListener {

    // 是否是竖着的
    var vertical = false
    /**
     * Holds every button in the order it was added; selectTab, findBinding and fillValue all
     * search this list.
     */
    val tabBindings = mutableListOf<EcloudIssueTabSelectItemBinding>()
    /**
     * The currently chosen button, or null until one is chosen; only one button is chosen at a
     * time because selectTab clears the rest.
     */
    var selectedBinding: EcloudIssueTabSelectItemBinding? = null

    override fun refreshFilledState(resumeOrInitData: Boolean) {
        super.refreshFilledState(resumeOrInitData)
        // Each button's IssueItem is kept in the tag of its name view, which is how the chosen
        // option's value is recovered.
        val showItem = selectedBinding?.tvSubItemName?.tag as? IssueItem
        // 上传到服务器的Json数据可能是 Json对象,也可能是基础数据,如 test,或者是 2
        val showValue = showItem?.value ?: "upload"
        showJsonObject.put(IssueItemViewType.TYPE_BUTTON_GROUP.type, showValue)
        // 更新上传到服务器的Json数据
        mainBodyItemConfig?.key?.let { key ->
            val serverValue = try {
                // 尝试作为JsonObject进行转换
                JSONObject(showValue)
            } catch (e: Exception) {
                // A value that is not a JSON object, such as "2" or "test", makes the constructor
                // throw and falls back to being sent as a plain value.
                null
            }
            if (serverValue == null) {
                serverJsonObject.put(key, showValue)
            } else {
                // A value such as {"a":1} is sent as a nested JSON object rather than as a string.
                serverJsonObject.put(key, serverValue)
            }
        }
        mainBodyItemConfig?.itemValue =
            ItemValue(show = showJsonObject.toString(), server = serverJsonObject.toString())
    }

    override fun fillValue() {
        mainBodyItemConfig?.itemValue?.show?.let { show ->
            // 加载
            JSONObject(show).optString(IssueItemViewType.TYPE_BUTTON_GROUP.type).let { value ->
                if (!TextUtils.isEmpty(value)) {
                    for (tabBinding in tabBindings) {
                        var selected = false
                        val tabItem = tabBinding.tvSubItemName.tag as? IssueItem
                        tabItem?.let {
                            try {
                                // A button also matches when its value is a JSON object and every
                                // one of its keys has an equal value in the saved object, so the
                                // saved object may carry extra keys.
                                val confValue = JSONObject(tabItem.value)
                                val showValue = JSONObject(value)
                                val confKeys = confValue.keys()
                                while (confKeys.hasNext()) {
                                    val nextKey = confKeys.next()
                                    if (confValue.get(nextKey) != showValue.get(nextKey)) {
                                        selected = false
                                        break
                                    }
                                    selected = true
                                }
                            } catch (e: Exception) {
                            }
                        }
                        // Buttons are checked in order, and each match calls selectTab, so a later
                        // match replaces an earlier one.
                        if (tabItem?.value == value || selected) {
                            selectTab(tabBinding)
                            refreshFilledState(true)
                        }
                    }
                }
            }
        }
    }

    override fun bindMainBodyViews() {

        mainBodyItemConfig?.let { config ->

            vertical = (config.switchButtonValue?.size ?: 0) > 2
            if (vertical) {
                mainBodyViewBinding.rlHorizontalRoot.visibility = View.GONE
                mainBodyViewBinding.rlVerticalRoot.visibility = View.VISIBLE
            } else {
                mainBodyViewBinding.rlHorizontalRoot.visibility = View.VISIBLE
                mainBodyViewBinding.rlVerticalRoot.visibility = View.GONE
            }
            val itemName: CharSequence

            // 必须属性
            if (config.required == false) {
                itemName = config.name
            } else {
                val builder = SpannableStringBuilder()
                builder.append(config.name)
                builder.append(" *")
                itemName = builder
                // The red span covers only the asterisk: for "Type", the text "Type *" is coloured
                // from index 5 to 6.
                builder.setSpan(
                    ForegroundColorSpan(Color.RED),
                    config.name.length + 1,
                    config.name.length + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            if (vertical) {
                mainBodyViewBinding.tvVerticalItemName.text = itemName
            } else {
                mainBodyViewBinding.tvItemName.text = itemName
            }


            // 绘制Tab
            config.switchButtonValue?.let { switchButtonValue ->
                for (item in switchButtonValue) {
                    // Each configured option becomes one button, added in configuration order.
                    addTab(item)
                }
            }
        }
    }

    override fun onInitLayout() {

    }

    override fun onClick(v: View) {
        val clickTabBinding = findBinding(v)
        if (clickTabBinding != null) {
            // Clicking the already chosen button does not deselect it; it only refreshes the
            // stored value as a resume.
            if (clickTabBinding != selectedBinding) {
                selectTab(clickTabBinding)
                refreshFilledState(false)
            } else {
                refreshFilledState(true)
            }
        }
    }

    /**
     * Builds one button for an option, marks it chosen if the option is preset as selected, and
     * places it in the container that matches the layout.
     */
    fun addTab(issueItem: IssueItem) {
        val subItemBinding = EcloudIssueTabSelectItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.ecloud_issue_tab_select_item, null, false)
        )
        tabBindings.add(subItemBinding)
        subItemBinding.tvSubItemName.text = issueItem.name
        subItemBinding.tvSubItemName.tag = issueItem
        if (issueItem.select == true) {
            // When several options are preset as selected, the last one added stays chosen, since
            // each selectTab clears the buttons already added.
            selectTab(subItemBinding)
        } else {
            subItemBinding.tvSubItemName.isSelected = false
        }
        // Click handling is attached only when editing is allowed at the time the button is built.
        if (editEnable) {
            subItemBinding.tvSubItemName.setOnClickListener(this)
        } else {
            subItemBinding.tvSubItemName.setOnClickListener(null)
        }
        if (!vertical) {
            mainBodyViewBinding.llTabRoot.addView(
                subItemBinding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            val layoutParams =
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            // In this layout every button gets a zero width and equal weight, so the buttons split
            // the row evenly.
            layoutParams.weight = 1F
            mainBodyViewBinding.llVerticalTabRoot.addView(
                subItemBinding.root,
                layoutParams
            )
        }
    }

    fun findBinding(v: View): EcloudIssueTabSelectItemBinding? {
        // Matches the clicked view against each button's name view; a view that belongs to no
        // button gives null, and the click is ignored.
        return tabBindings.firstOrNull { itemBinding ->
            itemBinding.tvSubItemName == v
        }
    }

    fun selectTab(tabBinding: EcloudIssueTabSelectItemBinding) {
        tabBinding.tvSubItemName.isSelected = true
        selectedBinding = tabBinding
        for (binding in tabBindings) {
            if (binding != tabBinding) {
                binding.tvSubItemName.isSelected = false
            }
        }

        val tabIssueItem = tabBinding.tvSubItemName.tag as? IssueItem
        // Child items from the previous choice are cleared before this option's related items are
        // added, so only the chosen option's children are shown.
        clearChildItems()
        // 加载条目的子选项
        tabIssueItem?.relation?.let { relationItems ->
            for (relationItem in relationItems) {
                addChildItem(relationItem)
            }
        }
    }

    override fun isValueValid(): Boolean {
        // The field counts as filled once any button is chosen.
        if (selectedBinding != null) {
            return true
        }
        return false
    }
}
