package com.telrolia.skmainpage.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.telrolia.skmainpage.api.bean.AdminMainPageWidgetInspectTypeWrapper
import com.telrolia.skmainpage.bean.ReservoirInspectCountItemBean
import com.telrolia.skmainpage.bean.SquareWithRingData
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidget
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import com.telrolia.skmainpage.widget.title.HeadTitleView
import com.telrolia.skmainpage.widget.view.SquareWithRing

/**
 * 累计巡查：辖区巡查率与整改率两个圆环
 */
class ReservoirInspectCount @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseAdminWidget<List<@JvmSuppressWildcards ReservoirInspectCountItemBean>>(context, attrs) {

    /**
     * Each list is indexed modulo its own size, so a third ring (index 2) takes colour 0 again: 2
     * % 2 = 0.
     */
    private val ringColorList = listOf(Color.parseColor("#258BFC"), Color.parseColor("#FCB261"))
    private val borderColorList = listOf(Color.parseColor("#BFDCFC"), Color.parseColor("#FBE2C7"))

    private val headTitleView = HeadTitleView(context)
    private val squareWithRing = SquareWithRing(context)

    /** 统计对象与周期：辖区内的水库，按天 */
    private val inspectTypeWrapper = AdminMainPageWidgetInspectTypeWrapper("project", "day")

    /**
     * Always returns the same instance, fixed to "project" and "day".
     */
    fun getInspectTypeWrapper(): AdminMainPageWidgetInspectTypeWrapper = inspectTypeWrapper

    var itemList: List<ReservoirInspectCountItemBean>? = null
        set(value) {
            field = value
            updateView()
        }

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(headTitleView)
        root.addView(squareWithRing)
        headTitleView.setTitleText("累计巡查")
        addView(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun updateView() {
        // Colours repeat by index, as in the work summary rings.
        val ringList = itemList.orEmpty().mapIndexed { index, item ->
            SquareWithRingData(
                ringColorList[index % ringColorList.size],
                borderColorList[index % borderColorList.size],
                item.percentValueTitle,
                item.percent,
                item.firstName,
                item.firstValue,
                item.secondName,
                item.secondValue
            )
        }
        // A null list gives no rings, which clears the earlier ones.
        squareWithRing.setSquareRingItemDataList(ringList)
    }

    override fun bindHelper(helper: BaseAdminWidgetHelper<List<@JvmSuppressWildcards ReservoirInspectCountItemBean>>) {
        getLifecycleOwner()?.let {
            helper.viewData.observe(it) { list ->
                itemList = list
            }
        }
    }
}
