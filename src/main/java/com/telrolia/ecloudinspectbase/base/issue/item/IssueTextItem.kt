/*
 * Shows a read-only text whose content comes from the config's value. That value is either a
 * literal string or one of the keywords local_time, local_address, bundle_value and
 * bundle_group_value, which are resolved from the clock, the hosting activity's location or its
 * issue bundles. resolveValue produces the display text and, for keywords, also fills currentText.
 * currentText is the raw value that refreshFilledState writes to the show JSON and converts per
 * keyword into the server JSON, storing both in itemValue. fillValue reverses this for saved data
 * by reading currentText back from the show JSON.
 */
package com.telrolia.ecloudinspectbase.base.issue.item

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import com.telrolia.ecloudinspectbase.base.issue.BaseIssueItem
import com.telrolia.ecloudinspectbase.base.issue.bean.IssueBundleShowValue
import com.telrolia.ecloudinspectbase.base.issue.view.activity.BaseIssueActivity
import com.telrolia.ecloudinspectbase.bean.common.ItemValue
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueTextLayoutBinding
import app.core.AppConfig as InspectBase
import org.json.JSONObject
import app.inspect.upload.TrueTimeUtils

class IssueTextItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseIssueItem<WidgetIssueTextLayoutBinding>(context, attrs, defStyleAttr) {

    companion object

    /**
     * Raw value behind the display: formatted text for time and address, or Gson JSON of an
     * IssueBundleShowValue for the bundle keywords. It stays empty until resolveValue or fillValue
     * sets it.
     */
    private var currentText = ""

    override fun onInitLayout() {
    }

    override fun isValueValid(): Boolean {
        return true
    }

    override fun refreshFilledState(resumeOrInitData: Boolean) {
        super.refreshFilledState(resumeOrInitData)
        // Every branch stores currentText unchanged on the show side; only the server entry
        // differs by keyword.
        if (mainBodyItemConfig?.value == "local_address") {
            showJsonObject.put(IssueItemViewType.TYPE_TEXT.type, currentText)
            mainBodyItemConfig?.key?.let {
                serverJsonObject.put(it, currentText)
            }
        } else if (mainBodyItemConfig?.value == "bundle_group_value") {
            showJsonObject.put(IssueItemViewType.TYPE_TEXT.type, currentText)
            mainBodyItemConfig?.key?.let {
                // Only the bundle id goes to the server. If parsing yields null, JSONObject.put
                // with a null value removes the key instead of storing it.
                serverJsonObject.put(
                    it,
                    InspectBase.GSONInstance.fromJson(
                        currentText,
                        IssueBundleShowValue::class.java
                    )?.id
                )
            }
        } else if (mainBodyItemConfig?.value == "local_time") {
            showJsonObject.put(IssueItemViewType.TYPE_TEXT.type, currentText)
            mainBodyItemConfig?.key?.let {
                serverJsonObject.put(it, currentText)
            }
        } else {
            // Handles bundle_value and literal values. When currentText is empty, as after
            // resolving a literal, fromJson returns null and no server entry is written.
            showJsonObject.put(IssueItemViewType.TYPE_TEXT.type, currentText)
            mainBodyItemConfig?.key?.let {
                InspectBase.GSONInstance.fromJson(
                    currentText,
                    IssueBundleShowValue::class.java
                )?.let { issueBundleShowValue ->
                    serverJsonObject.put(
                        it, issueBundleShowValue.id
                    )
                }
            }
        }
        mainBodyItemConfig?.itemValue = ItemValue(
            show = showJsonObject.toString(),
            server = serverJsonObject.toString()
        )
    }

    override fun fillValue() {
        mainBodyItemConfig?.itemValue?.show?.let {
            val text = JSONObject(it).optString(IssueItemViewType.TYPE_TEXT.type)
            // An empty or missing text key leaves the item blank and skips refreshFilledState.
            if (!TextUtils.isEmpty(text)) {
                // currentText is set for every value, but only the keywords below update the view
                // and rewrite itemValue.
                currentText = text
                if (mainBodyItemConfig?.value == "local_address") {
                    mainBodyViewBinding.tvItemContent.text = text
                    refreshFilledState(true)
                } else if (mainBodyItemConfig?.value == "local_time") {
                    mainBodyViewBinding.tvItemContent.text = text
                    refreshFilledState(true)
                } else if (mainBodyItemConfig?.value == "bundle_value" || mainBodyItemConfig?.value == "bundle_group_value") {
                    val showValue =
                        InspectBase.GSONInstance.fromJson(text, IssueBundleShowValue::class.java)
                    // The show JSON holds the serialized bundle, so it is parsed again here to get
                    // the display string.
                    mainBodyViewBinding.tvItemContent.text = showValue?.showValue ?: "数据传递异常！"
                    refreshFilledState(true)
                }
            }
        }
    }

    override fun bindMainBodyViews() {
        mainBodyItemConfig?.let {
            // Unlike the switch item, the asterisk is added whatever the required flag says. It
            // sits at index name.length + 1 and the span covers that one character.
            mainBodyViewBinding.tvItemName.text = SpannableStringBuilder()
                .append(it.name)
                .append(" *")
                .also { span ->
                    span.setSpan(
                        ForegroundColorSpan(Color.RED), it.name.length + 1,
                        it.name.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            // Items that already have an itemValue skip resolution, so a stored time or address is
            // not replaced with a fresh one.
            if (mainBodyItemConfig?.itemValue == null) {
                it.value?.let { resolve ->
                    mainBodyViewBinding.tvItemContent.text = resolveValue(resolve)
                    refreshFilledState(false)
                }
            }
        }
    }

    fun resolveValue(resolve: String): String {
        // Each keyword branch returns the display text. The else branch returns a literal as given
        // and leaves currentText untouched.
        return when (resolve) {
            "local_time" -> {
                // The current time from TrueTimeUtils is formatted once and kept as both the
                // display text and the raw value.
                TrueTimeUtils.getLongDateFormat().format(TrueTimeUtils.getNowDate()).apply {
                    currentText = this
                }
            }

            "local_address" -> {
                if (context is BaseIssueActivity<*, *>) {
                    (context as BaseIssueActivity<*, *>).locationPoint?.point?.address?.apply {
                        currentText = this
                    } ?: "获取位置信息失败！".apply {
                        currentText = this
                    }
                } else {
                    "获取位置信息失败！"
                }
            }

            "bundle_value" -> {
                if (context is BaseIssueActivity<*, *>) {
                    val bundleShow = (context as BaseIssueActivity<*, *>).issueBundle
                    // The whole bundle is stored as JSON so refreshFilledState can extract its id.
                    // A null bundle serializes to "null", and the display falls back to the error
                    // text.
                    currentText = InspectBase.GSONInstance.toJson(bundleShow)
                    bundleShow?.showValue ?: "数据传递异常！"
                } else {
                    "数据传递异常！"
                }
            }

            "bundle_group_value" -> {
                if (context is BaseIssueActivity<*, *>) {
                    val bundleGroupShow = (context as BaseIssueActivity<*, *>).issueBundleGroup
                    currentText = InspectBase.GSONInstance.toJson(bundleGroupShow)
                    bundleGroupShow?.showValue ?: "数据传递异常！"
                } else {
                    "数据传递异常！"
                }
            }

            else -> resolve
        }
    }

}
