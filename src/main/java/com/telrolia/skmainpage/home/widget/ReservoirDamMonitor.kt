package com.telrolia.skmainpage.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.telrolia.skmainpage.bean.DeviceItemStatus
import com.telrolia.skmainpage.bean.ListItemData
import com.telrolia.skmainpage.bean.ReservoirDamMonitorBean
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidget
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import com.telrolia.skmainpage.widget.title.HeadTitleView
import com.telrolia.skmainpage.widget.view.DeviceItemStatusView
import com.telrolia.skmainpage.widget.view.ListItemView
import com.telrolia.skmainpage.widget.view.ShowStatusAndMore
import router.Router2

/**
 * 水库工程监测：测点总数、安装情况、预警数与各类监测的安装情况
 */
class ReservoirDamMonitor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseAdminWidget<ReservoirDamMonitorBean>(context, attrs) {

    private val headTitleView = HeadTitleView(context)
    private val statusAndMore = ShowStatusAndMore(context)
    private val installListItem = ListItemView(context)
    private val typeRoot = LinearLayout(context)

    var reservoirDamMonitorBean: ReservoirDamMonitorBean? = null
        set(value) {
            field = value
            updateView()
        }

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        typeRoot.orientation = LinearLayout.VERTICAL
        root.addView(headTitleView)
        root.addView(statusAndMore)
        root.addView(installListItem)
        root.addView(typeRoot)
        headTitleView.setTitleText("水库工程监测")
        addView(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Runs once with a null bean so the counts show "-" before any data arrives.
        updateView()
    }

    private fun updateView() {
        val bean = reservoirDamMonitorBean
        statusAndMore.setItemData("辖区监测测点", bean?.stationCount ?: "-", "个")
        val url = bean?.url
        // With no url the more link is disabled. Otherwise the click opens the web page with the
        // url this update captured.
        if (url.isNullOrEmpty()) {
            statusAndMore.disableMoreClick()
        } else {
            statusAndMore.setMoreItemClickListener {
                val bundle = android.os.Bundle()
                bundle.putString("title", "水库工程监测")
                bundle.putString("url", url)
                Router2.build("/base/web").putExtras(bundle).start()
            }
        }
        val items = mutableListOf(
            ListItemData(Color.parseColor("#258BFC"), "已安装", bean?.installCount ?: "-"),
            ListItemData(Color.parseColor("#ABB6C3"), "未安装", bean?.uninstallCount ?: "-")
        )
        // The warning count is shown only when the server asks for it.
        if (bean?.showWarn == true) {
            // showWarn == true proves bean is non-null here. warnCount gets no "-" fallback.
            items.add(ListItemData(Color.parseColor("#FF5A5A"), "预警", bean.warnCount))
        }
        installListItem.setListItem(items)
        // Rows are removed before adding, so repeated updates do not stack them. A null itemList
        // leaves this area empty.
        typeRoot.removeAllViews()
        bean?.itemList?.forEach {
            val deviceItem = DeviceItemStatusView(context)
            deviceItem.deviceStatusData = DeviceItemStatus(it.name, it.installCount, it.uninstallCount)
            typeRoot.addView(deviceItem)
        }
    }

    override fun bindHelper(helper: BaseAdminWidgetHelper<ReservoirDamMonitorBean>) {
        // Without a lifecycle owner nothing is observed and the widget keeps its "-" placeholders.
        getLifecycleOwner()?.let {
            helper.viewData.observe(it) { bean ->
                reservoirDamMonitorBean = bean
            }
        }
    }
}
