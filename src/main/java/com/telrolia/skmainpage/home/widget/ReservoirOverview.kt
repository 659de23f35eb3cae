/*
 * Shows reservoir figures in two wave gauges and a set of value and unit labels, filled from a
 * ReservoirOverviewBean. The constructor starts an asynchronous inflate, and its callback binds
 * the child views, sets the title, renders once and then attaches the layout. Data arrives through
 * bindHelper, whose LiveData observer assigns reservoirOverviewBean. The setter re-renders through
 * updateView, which does nothing until the callback has run, so a bean set earlier is applied by
 * the callback's own render.
 */
package com.telrolia.skmainpage.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.telrolia.skmainpage.R
import com.telrolia.skmainpage.bean.ReservoirOverviewBean
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidget
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import com.telrolia.skmainpage.widget.progress.WaveView
import com.telrolia.skmainpage.widget.title.HeadTitleView

class ReservoirOverview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseAdminWidget<ReservoirOverviewBean>(context, attrs) {

    private lateinit var headTitleView: HeadTitleView
    private lateinit var firstWave: WaveView
    private lateinit var secondWave: WaveView
    private lateinit var tvFirstFrontValue: TextView
    private lateinit var tvFirstFrontUnit: TextView
    private lateinit var tvFirstBehindValue: TextView
    private lateinit var tvFirstBehindUnit: TextView
    private lateinit var tvSecondFrontValue: TextView
    private lateinit var tvSecondBehindValue: TextView

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        asyncLayoutInflater.inflate(R.layout.skmainpage_widget_reservoir_overview, this) { view, _, _ ->
            headTitleView = view.findViewById(R.id.headTitle)
            firstWave = view.findViewById(R.id.firstWave)
            secondWave = view.findViewById(R.id.secondWave)
            tvFirstFrontValue = view.findViewById(R.id.tvFirstFrontValue)
            tvFirstFrontUnit = view.findViewById(R.id.tvFirstFrontUnit)
            tvFirstBehindValue = view.findViewById(R.id.tvFirstBehindValue)
            tvFirstBehindUnit = view.findViewById(R.id.tvFirstBehindUnit)
            tvSecondFrontValue = view.findViewById(R.id.tvSecondFrontValue)
            tvSecondBehindValue = view.findViewById(R.id.tvSecondBehindValue)

            headTitleView.setTitleText("水库概况")
            updateView()
            this.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    private fun updateView() {
        // Every lateinit view is assigned in the same callback before updateView runs, so checking
        // headTitleView covers them all; without the check, a bean arriving before inflation
        // finishes would throw UninitializedPropertyAccessException.
        if (::headTitleView.isInitialized) {
            val waterCapacityPercent = reservoirOverviewBean?.waterCapacityPercent ?: 0f
            // A null bean or a percent of 0 falls to 0f and is skipped, so the first wave keeps
            // whatever level it already had rather than dropping to empty.
            if (waterCapacityPercent > 0.000001f) {
                firstWave.setWaterLevelRatio(waterCapacityPercent)
            }
            // Missing values show "-", and missing units fall back to a fixed default unit string.
            tvFirstFrontValue.text = reservoirOverviewBean?.totalWaterCapacity ?: "-"
            tvFirstFrontUnit.text = reservoirOverviewBean?.totalWaterCapacityUnit ?: "万m³"

            tvFirstBehindValue.text = reservoirOverviewBean?.currentWaterCapacity ?: "-"
            tvFirstBehindUnit.text = reservoirOverviewBean?.currentWaterCapacityUnit ?: "万m³"

            // The second wave's colours are set again on every render, which is harmless because
            // the arguments never change.
            secondWave.setBgColor(Color.parseColor("#1BB77A"), Color.parseColor("#DFFAEF"), Color.parseColor("#BB1BB77A"), 30f)
            val normalRunningPercent = reservoirOverviewBean?.normalRunningPercent ?: 0f
            // This threshold is larger than the first wave's, so a percent of 0.005 is shown by
            // the first gauge but ignored here.
            if (normalRunningPercent > 0.01f) {
                secondWave.setWaterLevelRatio(normalRunningPercent)
            }
            tvSecondFrontValue.text = reservoirOverviewBean?.normalCount ?: "-"
            tvSecondBehindValue.text = reservoirOverviewBean?.abnormalCount ?: "-"
        }
    }

    override fun bindHelper(helper: BaseAdminWidgetHelper<ReservoirOverviewBean>) {
        getLifecycleOwner()?.let {
            // If no lifecycle owner is available, no observer is registered and the bean is never
            // fed from the helper.
            helper.viewData.observe(it) {
                reservoirOverviewBean = it
            }
        }
    }

    /**
     * Assigning null re-renders the texts as "-" but leaves both wave levels unchanged.
     */
    var reservoirOverviewBean: ReservoirOverviewBean? = null
        set(value) {
            field = value
            updateView()
        }
}
