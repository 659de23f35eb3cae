/*
 * Shows station counts: a total, an online/offline breakdown list, and one DeviceItemStatusView
 * per entry of the bean's itemList, laid out in an OvalLayoutViewGroup. The constructor inflates
 * the layout asynchronously, binds the views in the callback, renders once and then attaches the
 * layout. bindHelper feeds LiveData values into stationSituationBean, whose setter re-renders.
 * Renders requested before inflation finishes are skipped and caught up by the callback.
 */
package com.telrolia.skmainpage.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.telrolia.skmainpage.R
import com.telrolia.skmainpage.bean.DeviceItemStatus
import com.telrolia.skmainpage.bean.ListItemData
import com.telrolia.skmainpage.bean.StationSituationBean
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidget
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import com.telrolia.skmainpage.widget.title.HeadTitleView
import com.telrolia.skmainpage.widget.view.DeviceItemStatusView
import com.telrolia.skmainpage.widget.view.ListItemView
import com.telrolia.skmainpage.widget.view.OvalLayoutViewGroup
import com.telrolia.skmainpage.widget.view.ShowStatusAndMore

class StationSituation @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseAdminWidget<StationSituationBean>(context, attrs) {

    private lateinit var headTitleView: HeadTitleView
    private lateinit var stationStatusAndMore: ShowStatusAndMore
    private lateinit var deviceStatusListItem: ListItemView
    private lateinit var ovlRoot: OvalLayoutViewGroup

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        asyncLayoutInflater.inflate(R.layout.skmainpage_station_situation, this) { view, resid, parent ->
            headTitleView = view.findViewById(R.id.headTitle)
            stationStatusAndMore = view.findViewById(R.id.stationStatusAndMore)
            deviceStatusListItem = view.findViewById(R.id.stationStatusListItem)
            ovlRoot = view.findViewById(R.id.ovlRoot)

            headTitleView.setTitleText("测站情况")
            updateView()
            this.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    private fun updateView() {
        // Guards every view access, because the setter can fire before the async inflate has
        // assigned these fields.
        if (::headTitleView.isInitialized) {
            stationStatusAndMore.setItemData("辖区建设测站", stationSituationBean?.totalCount ?: "-", "个")
            // The more-click is disabled again on each render, so the total row never reacts to
            // that click.
            stationStatusAndMore.disableMoreClick()
            deviceStatusListItem.setListItem(
                listOf(
                    ListItemData(Color.parseColor("#258BFC"), "在线运行", stationSituationBean?.onlineCount ?: "-"),
                    ListItemData(Color.parseColor("#FCB261"), "离线", stationSituationBean?.offlineCount ?: "-")
                )
            )
            // Clearing first keeps repeated renders from stacking duplicate device views; a null
            // bean or a null itemList leaves the group empty.
            ovlRoot.removeAllViews()
            stationSituationBean?.itemList?.forEach {
                // Fresh child views are built on each render instead of reusing the old ones.
                val deviceItem = DeviceItemStatusView(context)
                deviceItem.deviceStatusData = (
                    DeviceItemStatus(
                        it.deviceName,
                        it.onlineCount ?: "-",
                        it.offlineCount ?: "-"
                    )
                )
                ovlRoot.addView(deviceItem)
            }
        }


    }

    override fun bindHelper(helper: BaseAdminWidgetHelper<StationSituationBean>) {
        // Without a lifecycle owner no observer is registered, so this widget is then only updated
        // by setting stationSituationBean directly.
        getLifecycleOwner()?.let {
            helper.viewData.observe(it) {
                stationSituationBean = it
            }
        }
    }

    var stationSituationBean: StationSituationBean? = null
        set(value) {
            field = value
            updateView()
        }
}
