/*
 * Home-page card titled "巡查概况" with the subtitle "本月" and a map overlay. Unlike the other cards,
 * it inflates its layout synchronously in the constructor. Its child views are therefore usable as
 * soon as the widget is constructed.
 */
package com.telrolia.skmainpage.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.telrolia.skmainpage.R
import com.telrolia.skmainpage.bean.InspectOverviewBean
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidget
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import com.telrolia.skmainpage.widget.title.HeadTitleView
import com.telrolia.skmainpage.widget.view.MapOverlay

class InspectOverview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseAdminWidget<InspectOverviewBean>(context, attrs) {

    private lateinit var headTitleView: HeadTitleView
    private lateinit var mapOverlay: MapOverlay

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.skmainpage_inspect_overview, this, false)
        headTitleView = view.findViewById(R.id.headTitle)
        mapOverlay = view.findViewById(R.id.mapOverlay)
        headTitleView.setTitleText("巡查概况")
        headTitleView.setSubTitleTextAndShow("本月")
        headTitleView.subTitleClickListener = android.view.View.OnClickListener {

        }
        // Fills the parent's width and wraps its own height.
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun bindHelper(helper: BaseAdminWidgetHelper<InspectOverviewBean>) {

    }
}
