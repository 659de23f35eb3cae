/*
 * A form row for issue entry that shows an address taken from the hosting activity's location
 * point and lets the user open a location-adjust screen to change it. Whenever the address is set,
 * whether from the config default, a stored item value or an adjust result, refreshFilledState
 * writes it into the show and server JSON objects and rebuilds the config's ItemValue. The result
 * launcher is registered again on each click through the host activity. The host must therefore be
 * a BaseIssueActivity for a click to open the adjust screen.
 */
package com.telrolia.ecloudinspectbase.base.issue.item

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import app.location.filter.AMapLocationWrapper
import app.location.filter.locationToLatLng
import com.telrolia.ecloudinspectbase.base.issue.BaseIssueItem
import com.telrolia.ecloudinspectbase.base.issue.bean.LocationPoiItemData
import com.telrolia.ecloudinspectbase.base.issue.view.activity.BaseIssueActivity
import com.telrolia.ecloudinspectbase.base.issue.view.activity.BaseLocationAdjustActivity
import com.telrolia.ecloudinspectbase.bean.common.ItemValue
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueAddressAdjustLayoutBinding
import kotlin.jvm.JvmOverloads
import org.json.JSONObject
import logging.Logger2

/**
 * 问题录入中位置微调输入区域
 */
class IssueAddressAdjustItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : BaseIssueItem<WidgetIssueAddressAdjustLayoutBinding>(context, attrs), View.OnClickListener {

    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The host's locationPoint is read on first use, not at construction, and then cached. A null
     * read stays null, and a later replacement of the activity's wrapper is not seen.
     */
    private val locationLazy = lazy {
        (context as? BaseIssueActivity<*, *>)?.locationPoint
    }

    private val locationPoint: AMapLocationWrapper? by locationLazy

    /**
     * Holds the last resolved or adjusted address. It is empty until set and is written as-is into
     * both JSON objects.
     */
    private var address = ""

    override fun onInitLayout() {

    }

    override fun bindMainBodyViews() {
        mainBodyItemConfig?.let { itemCfg ->
            mainBodyViewBinding.tvItemName.text = if (itemCfg.required == false) {
                itemCfg.name
            } else {
                // Appends " *" and colours only the asterisk red. For the name "Site" (length 4),
                // the span runs from index 5 to 6, which is the '*'.
                SpannableStringBuilder()
                    .append(itemCfg.name).append(" *")
                    .apply {
                        setSpan(
                            ForegroundColorSpan(Color.RED), itemCfg.name.length + 1,
                            itemCfg.name.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
            }

            // The default is applied only when no saved item value exists; fillValue handles the
            // saved case.
            if (mainBodyItemConfig?.itemValue == null) {
                // The config value only has to be non-null; the shown text comes from the location
                // point, not from that value.
                val address = itemCfg.value?.let { resolveAddress(it) }
                if (address != null) {
                    mainBodyViewBinding.tvItemContent.text = address
                    refreshFilledState(false)
                }
            }

            if (editEnable) {
                mainBodyViewBinding.ivItemGo.visibility = VISIBLE
                mainBodyViewBinding.tvItemContent.setOnClickListener(this)
                mainBodyViewBinding.ivItemGo.setOnClickListener(this)
            } else {
                mainBodyViewBinding.ivItemGo.visibility = GONE
                mainBodyViewBinding.tvItemContent.setOnClickListener(null)
                mainBodyViewBinding.ivItemGo.setOnClickListener(null)
            }
        }
    }

    override fun fillValue() {
        // show is a JSON string keyed by the address-adjust type; a missing or empty entry leaves
        // the row unchanged. Malformed JSON makes the JSONObject constructor throw.
        mainBodyItemConfig?.itemValue?.show?.let { value ->
            val address = JSONObject(value).optString(IssueItemViewType.TYPE_ADDRESS_ADJUST.type)
            if (!TextUtils.isEmpty(address)) {
                this@IssueAddressAdjustItem.address = address
                mainBodyViewBinding.tvItemContent.text = address
                refreshFilledState(true)
            }
        }
    }


    /**
     * Returns true whatever the address is, even when the row is marked required.
     */
    override fun isValueValid(): Boolean {
        return true
    }

    fun resolveAddress(value: String): String {
        // Falls back to a fixed failure message, which is then stored as the address and later
        // saved like any real one.
        address = locationPoint?.point?.address ?: "获取位置信息失败！"
        return address
    }

    override fun refreshFilledState(resumeOrInitData: Boolean) {
        super.refreshFilledState(resumeOrInitData)
        // Both JSON objects persist across calls, so repeated refreshes overwrite the same key.
        showJsonObject.put(IssueItemViewType.TYPE_ADDRESS_ADJUST.type, address)
        mainBodyItemConfig?.key?.let { serverJsonObject.put(it, address) }
        // The show JSON comes first and the server JSON second.
        mainBodyItemConfig?.itemValue =
            ItemValue(showJsonObject.toString(), serverJsonObject.toString())
    }

    override fun onClick(v: View) {
        // If the host is finishing or is not a BaseIssueActivity, this registers nothing and
        // leaves any earlier launcher in place.
        registerLocationLauncher()
        val intent = Intent(context, BaseLocationAdjustActivity::class.java)
        // The current point is passed as "latLng" only when one exists.
        val bundle = locationPoint?.point?.let {
            bundleOf("latLng" to it.locationToLatLng())
        }
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // With no launcher ever registered, the click does nothing.
        activityLauncher?.launch(intent)
    }

    fun registerLocationLauncher() {
        if (context is BaseIssueActivity<*, *> && (context as BaseIssueActivity<*, *>).isFinishing.not()) {
            activityLauncher =
                (context as BaseIssueActivity<*, *>).launchTertiaryResult { activityResult ->
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        // The key must match the one the adjust activity uses for its result.
                        val parcelExtra =
                            activityResult.data?.getParcelableExtra<LocationPoiItemData>(
                                "locationAdjustResult"
                            )
                        Logger2.e("位置微调结果:$parcelExtra")
                        // A cancelled result or a missing extra leaves the address unchanged.
                        parcelExtra?.let {
                            address = it.address
                            mainBodyViewBinding.tvItemContent.text = address
                            refreshFilledState(true)
                        }
                    }
                }
        }
    }

}
