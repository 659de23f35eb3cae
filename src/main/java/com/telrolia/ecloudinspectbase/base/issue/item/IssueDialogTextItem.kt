/*
 * A single-choice form item lets the user pick one option from grouped lists shown in an
 * ItemSelectDialog. The first click loads those lists from the hosting BaseIssueActivity, and
 * later clicks reuse them. Each pick or load goes through refreshFilledState. That call writes the
 * whole option list into the show JSON under the TYPE_DIALOG_TEXT type, and the chosen option into
 * the server JSON under the config key. Both are then stored as the config's ItemValue. fillValue
 * reverses this by parsing the saved show JSON, restoring the list and re-selecting the entry
 * flagged as selected.
 */
package com.telrolia.ecloudinspectbase.base.issue.item

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.telrolia.ecloudinspectbase.base.issue.BaseIssueItem
import com.telrolia.ecloudinspectbase.base.issue.bean.DialogItemSelectData
import com.telrolia.ecloudinspectbase.base.issue.bean.DialogItemSelectDataWrapper
import com.telrolia.ecloudinspectbase.base.issue.view.activity.BaseIssueActivity
import com.telrolia.ecloudinspectbase.bean.common.ItemValue
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueTextLayoutBinding
import inspect.adapter.DialogItemSelectAdapter
import app.core.AppConfig
import ui.itemselect.ItemSelectDialog
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.reflect.Type

class IssueDialogTextItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseIssueItem<WidgetIssueTextLayoutBinding>(context, attrs, defStyleAttr),
    View.OnClickListener,
    DialogItemSelectAdapter.OnItemClickListener {

    /**
     * Option groups backing the dialog. The emptiness check in onClick decides whether they still
     * need to be loaded.
     */
    private val dialogDataList = mutableListOf<DialogItemSelectDataWrapper>()

    /**
     * Stays null until an option is picked or restored, which keeps isValueValid false.
     */
    private var selectedItem: DialogItemSelectData? = null
    /**
     * Holds the open dialog so repeated clicks don't stack dialogs, and is cleared on dismiss.
     */
    private var selectDialog: ItemSelectDialog? = null
    /**
     * Captures the full generic type so Gson reads and writes elements as
     * DialogItemSelectDataWrapper rather than untyped objects.
     */
    private val listType: Type =
        object : TypeToken<List<DialogItemSelectDataWrapper>>() {}.type

    override fun onInitLayout() {
    }

    override fun onItemClick(
        position: Int,
        itemSelectAdapterDataWrapper: DialogItemSelectData
    ) {
        selectedItem = itemSelectAdapterDataWrapper
        mainBodyViewBinding.tvItemContent.text = itemSelectAdapterDataWrapper.name
        // Passes false for a user pick, while the restore and load paths pass true.
        refreshFilledState(false)
    }

    override fun refreshFilledState(resumeOrInitData: Boolean) {
        super.refreshFilledState(resumeOrInitData)
        // The list is stored as a JSON string inside the show object, so fillValue parses twice:
        // first the JSONObject, then this string with Gson.
        showJsonObject.put(IssueItemViewType.TYPE_DIALOG_TEXT.type, AppConfig.gson.toJson(dialogDataList, listType))
        // With selectedItem null, org.json's put removes the key. A null config key leaves the
        // server object untouched.
        mainBodyItemConfig?.key?.let { serverJsonObject.put(it, selectedItem?.toJsonObject()) }
        mainBodyItemConfig?.itemValue = ItemValue(showJsonObject.toString(), serverJsonObject.toString())
    }

    override fun isValueValid(): Boolean {
        return selectedItem != null
    }

    override fun fillValue() {
        mainBodyItemConfig?.itemValue?.show?.let {
            // optString yields an empty string when the type key is absent, and the empty check
            // below then skips restoring.
            val json = JSONObject(it).optString(IssueItemViewType.TYPE_DIALOG_TEXT.type)
            if (!TextUtils.isEmpty(json)) {
                AppConfig.gson.fromJson<List<DialogItemSelectDataWrapper>>(json, listType)
                    ?.let {
                        dialogDataList.clear()
                        dialogDataList.addAll(it)
                        // If several entries carry selected == true, the last one in iteration
                        // order wins.
                        for (wrapper in it) {
                            wrapper.data.forEach { data ->
                                if (data.selected == true) {
                                    selectedItem = data
                                    mainBodyViewBinding.tvItemContent.text = data.name
                                }
                            }
                        }
                        refreshFilledState(true)
                    }
            }
        }
    }

    override fun bindMainBodyViews() {
        mainBodyItemConfig?.let {
            // Only an explicit false omits the asterisk. For a name "Floor" the text is "Floor *",
            // and the span covers index 6 to 7, which is the asterisk.
            mainBodyViewBinding.tvItemName.text = if (it.required == false) {
                it.name
            } else {
                SpannableStringBuilder().append(it.name).append(" *").apply {
                    setSpan(
                        ForegroundColorSpan(Color.RED),
                        it.name.length + 1,
                        it.name.length + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Placeholder prompt shown until an option name replaces it.
            mainBodyViewBinding.tvItemContent.text = "点击选择"
            mainBodyViewBinding.ivItemGo.visibility = View.VISIBLE
            if (editEnable) {
                mainBodyViewBinding.tvItemContent.setOnClickListener(this)
                mainBodyViewBinding.ivItemGo.setOnClickListener(this)
            } else {
                mainBodyViewBinding.tvItemContent.setOnClickListener(null)
                mainBodyViewBinding.ivItemGo.setOnClickListener(null)
            }
        }
    }

    override fun onClick(v: View) {
        if (dialogDataList.isEmpty()) {
            // Options are not loaded yet: fetch them from the hosting activity first
            (context as? BaseIssueActivity<*, *>)?.lifecycleScope?.launch {
                val result = (context as BaseIssueActivity<*, *>).loadDialogItems()
                applyDataToItem(result)
            }
        } else {
            showDialog()
        }
    }

    private fun applyDataToItem(result: List<DialogItemSelectDataWrapper>?) {
        // A null or empty result leaves the current list unchanged, but the dialog is still
        // opened.
        if (!result.isNullOrEmpty()) {
            dialogDataList.clear()
            result.forEach {
                dialogDataList.add(it)
            }
        }
        refreshFilledState(true)
        showDialog()
    }

    private fun showDialog() {
        // The check is true both when no dialog exists and when one exists but is not showing.
        if (selectDialog?.isShowing != true) {
            selectDialog = ItemSelectDialog(context, dialogDataList, this).apply {
                setOnDismissListener {
                    // Dropping the reference lets the next showDialog build a fresh dialog from
                    // the current list.
                    selectDialog = null
                }
                show()
            }
        }
    }
}
