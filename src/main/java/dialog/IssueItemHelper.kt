/*
 * Walks trees of IssueItem for an issue form and maps each view-type string to the matching widget
 * binding and BaseIssueItem subclass. checkFilled, collectModifiedTypes, collectItemValues and
 * collectKeys are recursive walks. Each follows an item's children only on the active branch: the
 * on or off relation list of a switch, the selected child relation, or the selected button.
 * isSwitchOn, getSelectedChildRelation and getSelectedButtonItem decide which branch that is,
 * reading the item's saved show JSON when an itemValue exists. View types that no when-branch
 * knows are passed to the shared extensions list, which is the only mutable state.
 */
package dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.core.AppConfig
import app.core2.AppContext
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.issue.BaseIssueItem
import com.telrolia.ecloudinspectbase.base.issue.bean.IssueItemFilledBean
import com.telrolia.ecloudinspectbase.base.issue.item.IssueAddressAdjustItem
import com.telrolia.ecloudinspectbase.base.issue.item.IssueBehindCheckItemSelector
import com.telrolia.ecloudinspectbase.base.issue.item.IssueButtonGroupItem
import com.telrolia.ecloudinspectbase.base.issue.item.IssueDialogTextItem
import com.telrolia.ecloudinspectbase.base.issue.item.IssueEditItem
import com.telrolia.ecloudinspectbase.base.issue.item.IssueExpandMultiGroupItem
import com.telrolia.ecloudinspectbase.base.issue.item.IssueFrontCheckItemSelector
import com.telrolia.ecloudinspectbase.base.issue.item.IssueLineEditItem
import com.telrolia.ecloudinspectbase.base.issue.item.IssueMediaItem
import com.telrolia.ecloudinspectbase.base.issue.item.IssueSpinnerItem
import com.telrolia.ecloudinspectbase.base.issue.item.IssueSwitchButtonItem
import com.telrolia.ecloudinspectbase.base.issue.item.IssueTextItem
import com.telrolia.ecloudinspectbase.base.issue.item.IssueTimeSelectorItem
import com.telrolia.ecloudinspectbase.bean.common.ChildRelation
import com.telrolia.ecloudinspectbase.bean.common.IssueConfig
import com.telrolia.ecloudinspectbase.bean.common.IssueItem
import com.telrolia.ecloudinspectbase.bean.common.ItemValue
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueAddressAdjustLayoutBinding
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueBehindCheckItemSelectorBinding
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueButtonGroupLayoutBinding
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueEditLyoutBinding
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueEmptyLayoutBinding
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueLineEditLayoutBinding
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueMultiTypeSelectLayoutBinding
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueSpinnerItemBinding
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueSwitchLayoutBinding
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueTextLayoutBinding
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueTimeSelectorBinding
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueTypeMediaLayoutBinding
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueTypeSelectorLayoutBinding
import org.json.JSONObject

object IssueItemHelper {

    /**
     * Returns the object itself, so instance and the bare object name refer to the same singleton.
     */
    val instance: IssueItemHelper get() = this

    /**
     * Hook for view types that have no branch in this object's when expressions. Each method's
     * empty or null result means the extension does not handle that type, and the next extension
     * is tried.
     */
    interface IssueExtension {
        /**
         * Called by checkFilled only for unknown view types; an empty string means no message, and
         * the loop moves on to the next extension.
         */
        fun checkTips(item: IssueItem): String
        /**
         * Called by collectModifiedTypes for a modified item of unknown type, with that item's
         * view string, which may be null.
         */
        fun getDescription(type: String?): String
        /**
         * Takes no item argument, so collectItemValues gets the same answer whatever item is on
         * the unknown-type branch; the first non-empty list is added.
         */
        fun getItemValues(): List<ItemValue>
        /**
         * Used by createItem and by inflateBinding's sibling createBinding as a fallback; a null
         * return lets the next extension try.
         */
        fun createItem(type: String): BaseIssueItem<*>?
        fun createBinding(type: String): ViewBinding?
    }

    // Consulted in order for view types not handled here; the first usable answer wins
    @JvmField
    var extensions: MutableList<IssueExtension> = mutableListOf()

    /**
     * Returns one IssueItemFilledBean for each unfilled item found in this item and its active
     * sub-branches, parent before children. Each bean carries the id and view (null becomes ""),
     * false, and the item's own tips or a built-in default message. Example: an unfilled switch
     * that is on, with null tips and two unfilled on-children, yields three beans, the switch's
     * default message first. The plain relation list is not walked here.
     */
    fun checkFilled(issueItem: IssueItem): MutableList<IssueItemFilledBean> {
        val issueList = mutableListOf<IssueItemFilledBean>()
        when (issueItem.view) {
            IssueItemViewType.TYPE_TEXT.type -> {
                if (issueItem.isFilled.not()) {
                    issueList.add(
                        IssueItemFilledBean(
                            issueItem.id ?: "",
                            issueItem.view ?: "",
                            false,
                            if (issueItem.tips.isNullOrEmpty()
                                    .not()
                            ) issueItem.tips!! else "数据获取失败！",
                        )
                    )
                }
            }
            IssueItemViewType.TYPE_DIALOG_TEXT.type -> {
                if (issueItem.isFilled.not()) {
                    issueList.add(
                        IssueItemFilledBean(
                            issueItem.id ?: "",
                            issueItem.view ?: "",
                            false,
                            if (issueItem.tips.isNullOrEmpty()
                                    .not()
                            ) issueItem.tips!! else "请先选择对象！",
                        )
                    )
                }
            }
            IssueItemViewType.TYPE_SWITCH.type -> {
                if (issueItem.isFilled.not()) {
                    issueList.add(
                        IssueItemFilledBean(
                            issueItem.id ?: "",
                            issueItem.view ?: "",
                            false,
                            if (issueItem.tips.isNullOrEmpty()
                                    .not()
                            ) issueItem.tips!! else "状态异常！",
                        )
                    )
                }
                // Only the active branch is checked, so required children on the inactive side
                // never block submission.
                if (isSwitchOn(issueItem)) {
                    issueItem.switchValue?.on?.relation?.forEach { issueList.addAll(checkFilled(it)) }
                } else {
                    issueItem.switchValue?.off?.relation?.forEach { issueList.addAll(checkFilled(it)) }
                }
            }
            // The group itself is checked first; then only the children of its first selected
            // ChildRelation are recursed into.
            IssueItemViewType.TYPE_EXPAND_MULTI_GROUP.type -> {
                // 必填项
                if (issueItem.isFilled.not()) {
                    issueList.add(
                        IssueItemFilledBean(
                            issueItem.id ?: "",
                            issueItem.view ?: "",
                            false,
                            if (issueItem.tips.isNullOrEmpty().not()) issueItem.tips!! else "请选择类型！",
                        )
                    )
                }
                // 子选项
                val childSelected = getSelectedChildRelation(issueItem)
                // With no selected child relation, childSelected is null and no children are
                // checked.
                childSelected?.relation?.forEach { issueList.addAll(checkFilled(it)) }
            }
            // The children come from the relation of the button that getSelectedButtonItem picks,
            // so the saved show JSON can decide which button's children are required.
            IssueItemViewType.TYPE_BUTTON_GROUP.type -> {
                // 必填项
                if (issueItem.isFilled.not()) {
                    issueList.add(
                        IssueItemFilledBean(
                            issueItem.id ?: "",
                            issueItem.view ?: "",
                            false,
                            if (issueItem.tips.isNullOrEmpty().not()) issueItem.tips!! else "请选择上报方式！",
                        )
                    )
                }
                // 子选项
                getSelectedButtonItem(issueItem)?.relation?.forEach { issueList.addAll(checkFilled(it)) }
            }
            IssueItemViewType.TYPE_EDIT.type -> {
                if (issueItem.isFilled.not()) {
                    issueList.add(
                        IssueItemFilledBean(
                            issueItem.id ?: "",
                            issueItem.view ?: "",
                            false,
                            if (issueItem.tips.isNullOrEmpty()
                                    .not()
                            ) issueItem.tips!! else "请输入问题描述！",
                        )
                    )
                }
            }
            IssueItemViewType.TYPE_MEDIA.type -> {
                if (issueItem.isFilled.not()) {
                    issueList.add(
                        IssueItemFilledBean(
                            issueItem.id ?: "",
                            issueItem.view ?: "",
                            false,
                            if (issueItem.tips.isNullOrEmpty().not()) issueItem.tips!! else "请选择问题图片或视频！",
                        )
                    )
                }
            }
            IssueItemViewType.TYPE_FRONT_CHECK_SELECTOR.type -> {
                if (issueItem.isFilled.not()) {
                    issueList.add(
                        IssueItemFilledBean(
                            issueItem.id ?: "",
                            issueItem.view ?: "",
                            false,
                            if (issueItem.tips.isNullOrEmpty()
                                    .not()
                            ) issueItem.tips!! else "请选择隐患点！",
                        )
                    )
                }
            }
            IssueItemViewType.TYPE_BEHIND_CHECK_SELECTOR.type -> {
                if (issueItem.isFilled.not()) {
                    issueList.add(
                        IssueItemFilledBean(
                            issueItem.id ?: "",
                            issueItem.view ?: "",
                            false,
                            if (issueItem.tips.isNullOrEmpty()
                                    .not()
                            ) issueItem.tips!! else "请选择隐患内容！",
                        )
                    )
                }
            }
            IssueItemViewType.TYPE_SPINNER.type -> {
                if (issueItem.isFilled.not()) {
                    issueList.add(
                        IssueItemFilledBean(
                            issueItem.id ?: "",
                            issueItem.view ?: "",
                            false,
                            if (issueItem.tips.isNullOrEmpty()
                                    .not()
                            ) issueItem.tips!! else "请选择点位！",
                        )
                    )
                }
            }
            IssueItemViewType.TYPE_LINE_EDIT.type -> {
                if (issueItem.isFilled.not()) {
                    issueList.add(
                        IssueItemFilledBean(
                            issueItem.id ?: "",
                            issueItem.view ?: "",
                            false,
                            if (issueItem.tips.isNullOrEmpty()
                                    .not()
                            ) issueItem.tips!! else "请输入内容！",
                        )
                    )
                }
            }

            // The non-empty test above means `?: ""` never applies here; it gives the same result
            // as the `!!` used in the other branches.
            IssueItemViewType.TYPE_TIME_SELECTOR.type -> {
                if (issueItem.isFilled.not()) {
                    issueList.add(
                        IssueItemFilledBean(
                            issueItem.id ?: "",
                            issueItem.view ?: "",
                            false,
                            if (issueItem.tips.isNullOrEmpty()
                                    .not()
                            ) issueItem.tips ?: "" else "请选择时间！",
                        )
                    )
                }
            }

            else -> {
                // The address-adjust type has no branch in this when, so it lands here along with
                // the extension types.
                if (issueItem.isFilled.not()) {
                    val tips = if (issueItem.tips.isNullOrEmpty().not()) {
                        issueItem.tips ?: ""
                    } else {
                        "请检查所有必填项已填写！"
                    }
                    // finalTips starts as the item's tips or the default, and each extension's
                    // answer overwrites it until one answer is non-empty. With an empty extensions
                    // list the starting value is kept.
                    var finalTips = tips
                    for (extension in extensions) {
                        finalTips = extension.checkTips(issueItem)
                        if (finalTips.isNotEmpty())
                            break
                    }
                    issueList.add(
                        IssueItemFilledBean(
                            issueItem.id ?: "",
                            issueItem.view ?: "",
                            false,
                            finalTips,
                        )
                    )
                }
            }
        }
        // An item that is filled and has no active children gives an empty list, never null.
        return issueList
    }

    /**
     * Returns the first ChildRelation whose selected flag is true; null when childRelation is null
     * or none is selected.
     */
    fun getSelectedChildRelation(item: IssueItem): ChildRelation? {
        item.childRelation?.forEach {
            if (it.selected) {
                return it
            }
        }
        return null
    }

    /**
     * Decides which switch branch the other walks follow. With no itemValue it uses the on
     * branch's select flag, and with none of those present it is off.
     */
    fun isSwitchOn(baseIssue: IssueItem): Boolean {
        return if (baseIssue.itemValue == null) {
            baseIssue.switchValue?.on?.select ?: false
        } else {
            // Parses show as a JSON object and reads the boolean stored under the switch type
            // string, with optBoolean giving false when it is missing. JSONObject's constructor
            // throws JSONException for text that is not a JSON object, and nothing here catches
            // it. A null show counts as off.
            baseIssue.itemValue?.show?.let {
                JSONObject(it).optBoolean(IssueItemViewType.TYPE_SWITCH.type)
            } ?: false
        }
    }

    /**
     * Returns the view-type strings of modified items in this subtree, parent first, walking the
     * same active branches as checkFilled. Duplicates are kept, so two modified edit items give
     * the edit type twice.
     */
    fun collectModifiedTypes(issueItem: IssueItem): List<String> {
        val types = mutableListOf<String>()
        when (issueItem.view) {
            // Text items add nothing even when modified, and they have no children to walk.
            IssueItemViewType.TYPE_TEXT.type -> {
                // 不保存
            }
            IssueItemViewType.TYPE_DIALOG_TEXT.type -> {
                if (issueItem.isModified) {
                    types.add(IssueItemViewType.TYPE_DIALOG_TEXT.type)
                }
            }
            IssueItemViewType.TYPE_SWITCH.type -> {
                if (issueItem.isModified) {
                    types.add(IssueItemViewType.TYPE_SWITCH.type)
                }
                // Changes inside the inactive branch are ignored, even if those items were edited
                // before the switch was flipped.
                if (isSwitchOn(issueItem)) {
                    issueItem.switchValue?.on?.relation?.forEach {
                        types.addAll(collectModifiedTypes(it))
                    }
                } else {
                    issueItem.switchValue?.off?.relation?.forEach {
                        types.addAll(collectModifiedTypes(it))
                    }
                }
            }
            IssueItemViewType.TYPE_EXPAND_MULTI_GROUP.type -> {
                if (issueItem.isModified) {
                    types.add(IssueItemViewType.TYPE_EXPAND_MULTI_GROUP.type)
                }
                getSelectedChildRelation(issueItem)?.let { relation ->
                    relation.relation?.forEach {
                        types.addAll(collectModifiedTypes(it))
                    }
                }
            }
            IssueItemViewType.TYPE_BUTTON_GROUP.type -> {
                if (issueItem.isModified) {
                    types.add(IssueItemViewType.TYPE_BUTTON_GROUP.type)
                }
                getSelectedButtonItem(issueItem)?.let { button ->
                    button.relation?.forEach {
                        types.addAll(collectModifiedTypes(it))
                    }
                }
            }
            IssueItemViewType.TYPE_EDIT.type -> {
                if (issueItem.isModified) {
                    types.add(IssueItemViewType.TYPE_EDIT.type)
                }
            }
            IssueItemViewType.TYPE_MEDIA.type -> {
                if (issueItem.isModified) {
                    types.add(IssueItemViewType.TYPE_MEDIA.type)
                }
            }
            IssueItemViewType.TYPE_FRONT_CHECK_SELECTOR.type -> {
                if (issueItem.isModified) {
                    types.add(IssueItemViewType.TYPE_FRONT_CHECK_SELECTOR.type)
                }
            }
            IssueItemViewType.TYPE_BEHIND_CHECK_SELECTOR.type -> {
                if (issueItem.isModified) {
                    types.add(IssueItemViewType.TYPE_BEHIND_CHECK_SELECTOR.type)
                }
            }
            IssueItemViewType.TYPE_SPINNER.type -> {
                if (issueItem.isModified) {
                    types.add(IssueItemViewType.TYPE_SPINNER.type)
                }
            }
            IssueItemViewType.TYPE_LINE_EDIT.type -> {
                if (issueItem.isModified) {
                    types.add(IssueItemViewType.TYPE_LINE_EDIT.type)
                }
            }
            IssueItemViewType.TYPE_TIME_SELECTOR.type -> {
                if (issueItem.isModified) {
                    types.add(IssueItemViewType.TYPE_TIME_SELECTOR.type)
                }
            }
            // The address-adjust type has its own branch here, unlike in checkFilled, so it
            // reports its own type string without consulting extensions.
            IssueItemViewType.TYPE_ADDRESS_ADJUST.type -> {
                if (issueItem.isModified) {
                    types.add(IssueItemViewType.TYPE_ADDRESS_ADJUST.type)
                }
            }
            else -> {
                // The description starts empty and is replaced by each extension's answer until
                // one is non-empty; the value left when the loop ends is added. With no
                // extensions, that value is an empty string.
                if (issueItem.isModified) {
                    var description = ""
                    for (extension in extensions) {
                        description = extension.getDescription(issueItem.view)
                        if (description.isNotEmpty()) break
                    }
                    types.add(description)
                }
            }
        }
        return types
    }

    /**
     * Gathers the ItemValue objects to be saved from this item and its descendants, the item's own
     * value first.
     */
    fun collectItemValues(issueItem: IssueItem): List<ItemValue> {
        val values = mutableListOf<ItemValue>()
        // This step and the relation walk below run for every view type, before the when adds the
        // children of the active switch, group or button branch.
        if (issueItem.itemValue != null) {
            issueItem.itemValue?.let { values.add(it) }
        }
        // Plain relation children are always included, whatever branch is selected.
        issueItem.relation?.forEach {
            values.addAll(collectItemValues(it))
        }

        when (issueItem.view) {
            // 不保存
            IssueItemViewType.TYPE_TEXT.type, IssueItemViewType.TYPE_DIALOG_TEXT.type -> {

            }

            // Values inside the inactive switch branch are left out, so they are not saved.
            IssueItemViewType.TYPE_SWITCH.type -> {
                if (isSwitchOn(issueItem)) {
                    issueItem.switchValue?.on?.relation?.forEach {
                        values.addAll(collectItemValues(it))
                    }
                } else {
                    issueItem.switchValue?.off?.relation?.forEach {
                        values.addAll(collectItemValues(it))
                    }
                }
            }
            IssueItemViewType.TYPE_EXPAND_MULTI_GROUP.type -> {
                getSelectedChildRelation(issueItem)?.let { relation ->
                    relation.relation?.forEach {
                        values.addAll(collectItemValues(it))
                    }
                }
            }
            IssueItemViewType.TYPE_BUTTON_GROUP.type -> {
                getSelectedButtonItem(issueItem)?.let { button ->
                    button.relation?.forEach {
                        values.addAll(collectItemValues(it))
                    }
                }
            }
            // These types have no nested branches, and their own value was already added above.
            IssueItemViewType.TYPE_EDIT.type,
            IssueItemViewType.TYPE_MEDIA.type,
            IssueItemViewType.TYPE_FRONT_CHECK_SELECTOR.type,
            IssueItemViewType.TYPE_BEHIND_CHECK_SELECTOR.type,
            IssueItemViewType.TYPE_SPINNER.type,
            IssueItemViewType.TYPE_LINE_EDIT.type,
            IssueItemViewType.TYPE_TIME_SELECTOR.type,
            IssueItemViewType.TYPE_ADDRESS_ADJUST.type,
            -> {

            }
            else -> {
                // Only the first non-empty list from the extensions is added. Because
                // getItemValues takes no argument, the same list can be added again for each
                // unknown-type item in the tree.
                for (extension in extensions) {
                    val list = extension.getItemValues()
                    if (list.isNotEmpty()) {
                        values.addAll(list)
                        break
                    }
                }
            }
        }

        // The order is: the item's own value, then its relation subtree, then the active branch's
        // subtree.
        return values
    }

    /**
     * Applies collectKeys to each top-level item in config.line and concatenates the results. A
     * null config or null line gives an empty list. The per-item results are each distinct, but
     * the same key can still appear twice when it occurs under two different lines.
     */
    fun collectKeysFromConfig(config: IssueConfig?, viewType: String): List<String> {
        val keys = mutableListOf<String>()
        // Each line item is searched independently, so the order of keys follows the order of
        // config.line.
        config?.line?.forEach {
            keys.addAll(collectKeys(it, viewType))
        }
        return keys
    }

    /**
     * Returns the keys of every item in the subtree whose view equals type, with duplicates
     * removed. Unlike the other walks, the switch, button and child-relation branches are tried on
     * every item whatever its view type. On an item that is not a switch, isSwitchOn still chooses
     * a side; without switchValue that side contributes nothing.
     */
    fun collectKeys(issueItem: IssueItem, type: String): List<String> {
        val keys = mutableListOf<String>()
        // Items with a matching view but a null key add nothing, though their children are still
        // searched.
        if (issueItem.view == type) {
            issueItem.key?.let {
                keys.add(it)
            }
        }
        issueItem.relation?.forEach {
            keys.addAll(collectKeys(it, type))
        }
        // isSwitchOn runs on every item here. An item with an itemValue therefore has its show
        // text parsed as JSON even when it is not a switch.
        if (isSwitchOn(issueItem)) {
            issueItem.switchValue?.on?.relation?.forEach {
                keys.addAll(collectKeys(it, type))
            }
        } else {
            issueItem.switchValue?.off?.relation?.forEach {
                keys.addAll(collectKeys(it, type))
            }
        }
        // The selected button item is searched itself, not only its relation list. Its own key
        // counts if its view matches, and its own relation and branches are walked in turn.
        getSelectedButtonItem(issueItem)?.let {
            keys.addAll(collectKeys(it, type))
        }
        getSelectedChildRelation(issueItem)?.let { relation ->
            relation.relation?.forEach {
                keys.addAll(collectKeys(it, type))
            }
        }
        // distinct keeps the first occurrence of each key, so the order of first appearance
        // survives at every level of the recursion.
        return keys.distinct()
    }

    /**
     * Returns the button in switchButtonValue that is currently chosen, or null. With no itemValue
     * it is the first button whose select is true. Otherwise it is the first button whose value
     * equals the string stored in show under the button-group type.
     */
    fun getSelectedButtonItem(issueItem: IssueItem): IssueItem? {
        if (issueItem.itemValue == null) {
            issueItem.switchButtonValue?.forEach {
                if (it.select == true) {
                    return it
                }
            }
        } else {
            // A null show, an unparsable show (JSONException), or a missing key all end without a
            // match; optString returns "" for a missing key, and the emptiness test below then
            // returns null.
            issueItem.itemValue?.let {
                it.show?.let { show ->
                    JSONObject(show).let { jsonObject ->
                        val value =
                            jsonObject.optString(IssueItemViewType.TYPE_BUTTON_GROUP.type)
                        // An empty stored value never matches a button, even one whose value is
                        // empty.
                        if (TextUtils.isEmpty(value).not()) {
                            issueItem.switchButtonValue?.forEach { button ->
                                if (button.value == value) {
                                    return button
                                }
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Inflates the layout for a view type with no parent and attachToParent false. The root view
     * therefore gets layout params only when the caller adds it to a container. A null context
     * falls back to the application context.
     */
    fun inflateBinding(
        context: Context?, view: String,
    ): ViewBinding {
        return when (view) {
            IssueItemViewType.TYPE_TEXT.type -> {
                WidgetIssueTextLayoutBinding.bind(
                    LayoutInflater.from(context ?: AppContext.getApplication())
                        .inflate(R.layout.widget_issue_text_layout, null, false)
                )
            }
            // The dialog-text type reuses the plain text layout and binding class, so callers get
            // the same binding type for both.
            IssueItemViewType.TYPE_DIALOG_TEXT.type -> {
                WidgetIssueTextLayoutBinding.bind(
                    LayoutInflater.from(context ?: AppContext.getApplication())
                        .inflate(R.layout.widget_issue_text_layout, null, false)
                )
            }
            IssueItemViewType.TYPE_SWITCH.type -> {
                WidgetIssueSwitchLayoutBinding.bind(
                    LayoutInflater.from(context ?: AppContext.getApplication())
                        .inflate(R.layout.widget_issue_switch_layout, null, false)
                )
            }
            IssueItemViewType.TYPE_EXPAND_MULTI_GROUP.type -> {
                WidgetIssueTypeSelectorLayoutBinding.bind(
                    LayoutInflater.from(context ?: AppContext.getApplication())
                        .inflate(R.layout.widget_issue_type_selector_layout, null, false)
                )
            }
            IssueItemViewType.TYPE_BUTTON_GROUP.type -> {
                WidgetIssueButtonGroupLayoutBinding.bind(
                    LayoutInflater.from(context ?: AppContext.getApplication())
                        .inflate(R.layout.widget_issue_button_group_layout, null, false)
                )
            }
            IssueItemViewType.TYPE_EDIT.type -> {
                WidgetIssueEditLyoutBinding.bind(
                    LayoutInflater.from(context ?: AppContext.getApplication())
                        .inflate(R.layout.widget_issue_edit_lyout, null, false)
                )
            }
            IssueItemViewType.TYPE_MEDIA.type -> {
                WidgetIssueTypeMediaLayoutBinding.bind(
                    LayoutInflater.from(context ?: AppContext.getApplication())
                        .inflate(R.layout.widget_issue_type_media_layout, null, false)
                )
            }
            IssueItemViewType.TYPE_FRONT_CHECK_SELECTOR.type -> {
                WidgetIssueMultiTypeSelectLayoutBinding.bind(
                    LayoutInflater.from(context ?: AppContext.getApplication())
                        .inflate(R.layout.widget_issue_multi_type_select_layout, null, false)
                )
            }
            IssueItemViewType.TYPE_BEHIND_CHECK_SELECTOR.type -> {
                WidgetIssueBehindCheckItemSelectorBinding.bind(
                    LayoutInflater.from(context ?: AppContext.getApplication())
                        .inflate(R.layout.widget_issue_behind_check_item_selector, null, false)
                )
            }
            // This branch takes its fallback context from AppConfig.application, while every other
            // branch uses AppContext.getApplication().
            IssueItemViewType.TYPE_SPINNER.type -> {
                WidgetIssueSpinnerItemBinding.bind(
                    LayoutInflater.from(context ?: AppConfig.application)
                        .inflate(R.layout.widget_issue_spinner_item, null, false)
                )
            }
            IssueItemViewType.TYPE_LINE_EDIT.type -> {
                WidgetIssueLineEditLayoutBinding.bind(
                    LayoutInflater.from(context ?: AppContext.getApplication())
                        .inflate(R.layout.widget_issue_line_edit_layout, null, false)
                )
            }
            IssueItemViewType.TYPE_TIME_SELECTOR.type -> {
                WidgetIssueTimeSelectorBinding.bind(
                    LayoutInflater.from(context ?: AppContext.getApplication())
                        .inflate(R.layout.widget_issue_time_selector, null, false)
                )
            }
            IssueItemViewType.TYPE_ADDRESS_ADJUST.type -> {
                WidgetIssueAddressAdjustLayoutBinding.bind(
                    LayoutInflater.from(context ?: AppContext.getApplication())
                        .inflate(R.layout.widget_issue_address_adjust_layout, null, false)
                )
            }
            else -> {
                // The empty layout is inflated before the extensions are asked, and it is returned
                // only when none of them supplies a binding.
                val binding = WidgetIssueEmptyLayoutBinding.bind(
                    LayoutInflater.from(context ?: AppContext.getApplication())
                        .inflate(R.layout.widget_issue_empty_layout, null, false)
                )
                // forEach is inline, so this return leaves inflateBinding directly with the first
                // non-null binding.
                extensions.forEach {
                    it.createBinding(view)?.let { binding ->
                        return binding
                    }
                }
                binding
            }
        }
    }

    /**
     * 创建 IssueItem
     */
    fun createItem(
        context: Context?,
        config: String,
    ): BaseIssueItem<*>? {
        // config is compared against view-type strings, and every known type gets a new widget
        // built on the given context or the application context.
        return when (config) {
            IssueItemViewType.TYPE_TEXT.type -> {
                IssueTextItem(context ?: AppContext.getApplication())
            }
            IssueItemViewType.TYPE_DIALOG_TEXT.type -> {
                IssueDialogTextItem(context ?: AppContext.getApplication())
            }
            IssueItemViewType.TYPE_SWITCH.type -> {
                IssueSwitchButtonItem(context ?: AppContext.getApplication())
            }
            IssueItemViewType.TYPE_EXPAND_MULTI_GROUP.type -> {
                IssueExpandMultiGroupItem(context ?: AppContext.getApplication())
            }
            IssueItemViewType.TYPE_BUTTON_GROUP.type -> {
                IssueButtonGroupItem(context ?: AppContext.getApplication())
            }
            IssueItemViewType.TYPE_EDIT.type -> {
                IssueEditItem(context ?: AppContext.getApplication())
            }
            IssueItemViewType.TYPE_MEDIA.type -> {
                IssueMediaItem(context ?: AppContext.getApplication())
            }
            IssueItemViewType.TYPE_FRONT_CHECK_SELECTOR.type -> {
                IssueFrontCheckItemSelector(context ?: AppContext.getApplication())
            }
            IssueItemViewType.TYPE_BEHIND_CHECK_SELECTOR.type -> {
                IssueBehindCheckItemSelector(context ?: AppContext.getApplication())
            }
            IssueItemViewType.TYPE_SPINNER.type -> {
                IssueSpinnerItem(context ?: AppContext.getApplication())
            }
            IssueItemViewType.TYPE_LINE_EDIT.type -> {
                IssueLineEditItem(context ?: AppContext.getApplication())
            }
            IssueItemViewType.TYPE_TIME_SELECTOR.type -> {
                IssueTimeSelectorItem(context ?: AppContext.getApplication())
            }
            IssueItemViewType.TYPE_ADDRESS_ADJUST.type -> {
                IssueAddressAdjustItem(context ?: AppContext.getApplication())
            }
            else -> {
                // The return inside the inline lambda exits createItem with the first extension's
                // non-null item.
                extensions.forEach {
                    it.createItem(config)?.let { item ->
                        return item
                    }
                }
                // A view type that neither this when nor any extension knows yields null, so
                // callers must handle a missing widget.
                null
            }
        }
    }
}
