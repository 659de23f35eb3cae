/*
 * Admin home widget that shows a titled monthly summary: a set of rings built from
 * WorkSummaryBean.ringItemList and a row of single items from singleItemList. The layout is
 * inflated asynchronously, so the child views exist only after the inflate callback has run. Data
 * can be assigned to workSummaryBean before or after that. The setter pushes it into views that
 * already exist, and the callback reads whatever bean is set by then.
 */
package com.telrolia.skmainpage.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.telrolia.skmainpage.R
import com.telrolia.skmainpage.bean.SquareWithRingData
import com.telrolia.skmainpage.bean.WorkSummaryBean
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidget
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import com.telrolia.skmainpage.widget.title.HeadTitleView
import com.telrolia.skmainpage.widget.view.SquareSingleItem
import com.telrolia.skmainpage.widget.view.SquareWithRing

class WorkSummary @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseAdminWidget<WorkSummaryBean>(context, attrs) {

    private lateinit var headTitleView: HeadTitleView
    private lateinit var squareWithRing: SquareWithRing
    private lateinit var squareSingleItem: SquareSingleItem

    /**
     * Ring and border colours are paired by index and reused in a cycle when there are more rings
     * than colours.
     */
    private val ringColorList = listOf(
        Color.parseColor("#258BFC"),
        Color.parseColor("#FCB261")
    )
    private val borderColorList = listOf(
        Color.parseColor("#BFDCFC"),
        Color.parseColor("#FBE2C7")
    )

    init {
        initView(context)
    }

    var workSummaryBean: WorkSummaryBean? = null
        set(value) {
            field = value
            // Before inflation finishes, the views are unassigned, so the bean is only stored here
            // and the inflate callback applies it later. Once inflated, a null bean empties the
            // rings but keeps the single items already bound.
            if (::squareWithRing.isInitialized) {
                squareWithRing.setSquareRingItemDataList(getRingItemList())
                value?.singleItemList?.let {
                    squareSingleItem.bindItemList(it)
                }
            }
        }

    /**
     * 获取圆环的数据
     */
    private fun getRingItemList(): List<SquareWithRingData> {
        val ringLit = mutableListOf<SquareWithRingData>()
        workSummaryBean?.ringItemList?.let {
            // Index 2 takes 2 % 2 = 0, the first ring and border colour; index 3 takes the second,
            // and so on.
            for ((index, ringItem) in it.withIndex()) {
                //循环填充数据，多的颜色循环使用
                ringLit.add(
                    SquareWithRingData(
                        ringColor = ringColorList[index % ringColorList.size],
                        borderColor = borderColorList[index % borderColorList.size],
                        ringTitle = ringItem.percentValueTitle,
                        ringPercent = ringItem.percent,
                        firstTitle = ringItem.firstName,
                        firstValue = ringItem.firstValue,
                        secondTitle = ringItem.secondName,
                        secondValue = ringItem.secondValue
                    )
                )
            }
        }
        return ringLit
    }


    /**
     * 初始化布局
     * @param context Context
     */
    private fun initView(context: Context) {
        // Passing this as parent only supplies layout params; the view is attached by addView at
        // the end of the callback.
        asyncLayoutInflater.inflate(
            R.layout.skmainpage_work_summary,
            this
        ) { view: View, _: Int, _: ViewGroup? ->
            headTitleView = view.findViewById(R.id.headTitle)
            squareWithRing = view.findViewById(R.id.squareRing)
            squareSingleItem = view.findViewById(R.id.squareSingleItem)

            //标题设置
            headTitleView.setTitleText("工作总览")
            headTitleView.setSubTitleTextAndShow("本月")
            headTitleView.subTitleClickListener = View.OnClickListener {

            }
            //圆环的列表数据
            val ringItemList = getRingItemList()
            //设置数据
            squareWithRing.setSquareRingItemDataList(ringItemList)
            //下面的单个项
            workSummaryBean?.singleItemList?.let {
                squareSingleItem.bindItemList(it)
            }
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            addView(view, -1, -2)
        }
    }

    override fun bindHelper(helper: BaseAdminWidgetHelper<WorkSummaryBean>) {

    }

}
