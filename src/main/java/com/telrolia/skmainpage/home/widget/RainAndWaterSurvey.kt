/*
 * A home-page widget that shows water-level and rainfall monitoring station counts, plus a rain
 * summary, for a time range shown in its header. The layout is inflated asynchronously, so the
 * view fields exist only after the inflate callback runs. updateView then fills both sections from
 * rainAndWaterSurveyBean, showing "-" or a default sentence while data is missing. bindHelper
 * observes the helper's viewData and assigns each value to that property, whose setter re-renders.
 * Tapping either "more" control opens the "/base/web" route only when the bean supplies a
 * non-empty URL.
 */
package com.telrolia.skmainpage.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.os.bundleOf
import com.telrolia.skmainpage.R
import com.telrolia.skmainpage.api.bean.AdminMainPageTimeWrapper
import com.telrolia.skmainpage.bean.ListItemData
import com.telrolia.skmainpage.bean.RainAndWaterSurveyBean
import com.telrolia.skmainpage.bean.TimeSelectorWrapper
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidget
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import com.telrolia.skmainpage.widget.title.HeadTitleView
import com.telrolia.skmainpage.widget.view.ListItemView
import com.telrolia.skmainpage.widget.view.ShowStatusAndMore
import router.Router2 as Router
import app.inspect.upload.TimeUtil
import java.text.SimpleDateFormat
import java.util.Locale

class RainAndWaterSurvey @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseAdminWidget<RainAndWaterSurveyBean>(context, attrs) {

    private lateinit var headTitle: HeadTitleView
    private lateinit var waterListItem: ListItemView
    private lateinit var waterShowAndMore: ShowStatusAndMore
    private lateinit var rainListItem: ListItemView
    private lateinit var rainShowAndMore: ShowStatusAndMore
    private lateinit var rainSummary: TextView

    /**
     * Only the end of the range uses this month-day hour:minute pattern; the start text comes from
     * TimeUtil.dateFormat(), so the two halves can be formatted differently.
     */
    private val endTimeFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

    init {
        // Inflation finishes later, on the inflater's callback, so no lateinit view may be touched
        // before that callback has run.
        initView(context)
    }

    private fun getInitialTime(): TimeSelectorWrapper {
        return parseTimerSelectorWrapper(getTimeWrapper())
    }

    private fun initView(context: Context) {
        // The callback may run after a bean has already been set; the updateView call inside it
        // renders that bean.
        asyncLayoutInflater.inflate(R.layout.skmainpage_widget_rain_and_water_survey, this) { view, _, _ ->
            headTitle = view.findViewById(R.id.headTitle)

            waterShowAndMore = view.findViewById(R.id.waterStatusAndMore)
            waterListItem = view.findViewById(R.id.waterListItem)

            rainShowAndMore = view.findViewById(R.id.rainStatusAndMore)
            rainListItem = view.findViewById(R.id.rainListItem)
            rainSummary = view.findViewById(R.id.tvRainSummary)

            // The header text is taken from the base class's current time wrapper when inflation
            // completes, so a range change made earlier is still reflected.
            val initialTimeWrapper = getInitialTime()
            headTitle.setTimeSelectorTextAndShow(initialTimeWrapper.showText)
            headTitle.timeSelectorClickListener = android.view.View.OnClickListener {
            }
            headTitle.setTitleText("水雨情监测")

            // Any earlier updateView call returned at the initialization guard, so this call is
            // the first real render.
            updateView()

            // -1 and -2 are the MATCH_PARENT width and WRAP_CONTENT height layout constants.
            addView(view, -1, -2)
        }
    }

    /**
     * Joins the formatted start and end millisecond values around "至" into the header's display
     * text; the two millis are also passed through unchanged.
     */
    private fun parseTimerSelectorWrapper(timeWrapper: AdminMainPageTimeWrapper): TimeSelectorWrapper {
        val endTime = timeWrapper.endTimeMills
        val startTime = timeWrapper.starTimeMills
        val startShowText = TimeUtil.dateFormat().format(startTime)
        val sEndShowText = endTimeFormat.format(endTime)
        return TimeSelectorWrapper(
            startTime,
            endTime,
            "$startShowText 至 $sEndShowText"
        )
    }


    /**
     * Every assignment re-renders, including null, which puts the placeholders back.
     */
    var rainAndWaterSurveyBean: RainAndWaterSurveyBean? = null
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        // Only headTitle is checked because all the view fields are assigned in the same callback
        // before updateView, so once it is set the others are too.
        if (!this::headTitle.isInitialized) {
            return
        }
        run {
            // 水情见图
            waterShowAndMore.setItemData(
                "辖区水情监测站点", rainAndWaterSurveyBean?.waterStationCount ?: "-", "个"
            )
            // The listener reads the bean when tapped rather than when it is installed, and each
            // render installs a fresh listener.
            waterShowAndMore.setMoreItemClickListener {
                val moreUrl = rainAndWaterSurveyBean?.moreWaterStationUrl
                if (!moreUrl.isNullOrEmpty()) {
                    // 更多
                    val bundle = bundleOf(
                        "title" to "水情监测",
                        "url" to moreUrl
                    )
                    Router.build("/base/web").putExtras(bundle).start()
                }
            }
            // Three fixed categories in a fixed order, each with its own colour; any null count
            // shows "-".
            waterListItem.setListItem(
                listOf(
                    ListItemData(
                        Color.parseColor("#258BFC"),
                        "正常",
                        rainAndWaterSurveyBean?.waterNormalCount ?: "-"
                    ),
                    ListItemData(
                        Color.parseColor("#FCD661"),
                        "超汛限",
                        rainAndWaterSurveyBean?.waterOverFloodLimitCount ?: "-"
                    ),
                    ListItemData(
                        Color.parseColor("#FCB261"),
                        "超正常",
                        rainAndWaterSurveyBean?.waterOverNormalCount ?: "-"
                    )
                )
            )
        }
        run {
            // 雨情占比
            rainShowAndMore.setItemData(
                "辖区雨情监测站点", rainAndWaterSurveyBean?.rainStationCount ?: "-", "个"
            )
            // The same rule as the water section: a null or empty URL makes the tap do nothing.
            rainShowAndMore.setMoreItemClickListener {
                val moreUrl = rainAndWaterSurveyBean?.moreRainStationUrl
                if (!moreUrl.isNullOrEmpty()) {
                    // 更多
                    val bundle = bundleOf(
                        "title" to "雨情监测",
                        "url" to moreUrl
                    )
                    Router.build("/base/web").putExtras(bundle).start()
                }
            }
            rainListItem.setListItem(
                listOf(
                    ListItemData(
                        Color.parseColor("#258BFC"),
                        "雨量预警",
                        rainAndWaterSurveyBean?.rainfallWarningCount ?: "-"
                    ),
                    ListItemData(
                        Color.parseColor("#FCD661"),
                        "大雨",
                        rainAndWaterSurveyBean?.rainHeavyWarningCount ?: "-"
                    ),
                    ListItemData(
                        Color.parseColor("#FCB261"),
                        "暴雨以上",
                        rainAndWaterSurveyBean?.rainstormWarningCount ?: "-"
                    )
                )
            )
            // Falls back to a fixed sentence when the bean or its summary is null.
            rainSummary.text =
                rainAndWaterSurveyBean?.rainSummary ?: "暂无详细描述内容"
        }
    }

    override fun bindHelper(helper: BaseAdminWidgetHelper<RainAndWaterSurveyBean>) {
        // With no getLifecycleOwner() the helper is never observed and the widget keeps its placeholder
        // values.
        getLifecycleOwner()?.apply {
            // Each emitted value goes through the property setter, so every update redraws both
            // sections.
            helper.viewData.observe(this) {
                rainAndWaterSurveyBean = it
            }
        }
    }

    override fun updateTimeShow(timeWrapper: AdminMainPageTimeWrapper) {
        val timeSelectorWrapper = parseTimerSelectorWrapper(getTimeWrapper())
        // Before inflation finishes there is no header to update; the inflate callback later sets
        // the header text from the current time wrapper itself.
        if (this::headTitle.isInitialized) {
            headTitle.setTimeSelectorTextAndShow(timeSelectorWrapper.showText)
        }
    }
}
