package com.telrolia.skmainpage.home.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.telrolia.skmainpage.bean.MemberInfoBean
import com.telrolia.skmainpage.bean.MemberInfoItemBean
import com.telrolia.skmainpage.bean.SquareColorfulData
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidget
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import com.telrolia.skmainpage.widget.title.HeadTitleView
import com.telrolia.skmainpage.widget.view.SquareColorfulStatus

/**
 * 人员信息：值班与队伍两组统计
 */
class MemberInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseAdminWidget<MemberInfoBean>(context, attrs) {

    private val headTitleView = HeadTitleView(context)
    private val dutyStatus = SquareColorfulStatus(context)
    private val teamStatus = SquareColorfulStatus(context)

    /**
     * Each assignment redraws both groups. null empties both lists through orEmpty.
     */
    var memberInfoBean: MemberInfoBean? = null
        set(value) {
            field = value
            updateView()
        }

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(headTitleView)
        root.addView(dutyStatus)
        root.addView(teamStatus)
        headTitleView.setTitleText("人员信息")
        addView(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun updateView() {
        dutyStatus.setColorfulStatusItemList(toColorfulList(memberInfoBean?.dutyItemList))
        teamStatus.setColorfulStatusItemList(toColorfulList(memberInfoBean?.teamItemList))
    }

    /**
     * The first argument alternates by position: index 0 gives 0, index 1 gives 1, index 2 gives 0
     * again. The second argument is always 0.
     */
    private fun toColorfulList(itemList: List<MemberInfoItemBean>?): List<SquareColorfulData> {
        return itemList.orEmpty().mapIndexed { index, item ->
            SquareColorfulData(
                index % 2, 0, item.headTitle,
                item.firstItemHead, item.firstItemValue,
                item.secondItemHead, item.secondItemValue
            )
        }
    }

    override fun bindHelper(helper: BaseAdminWidgetHelper<MemberInfoBean>) {
        // Without a lifecycle owner no observer is registered, and the widget only changes when
        // memberInfoBean is set directly.
        getLifecycleOwner()?.let {
            helper.viewData.observe(it) { bean ->
                memberInfoBean = bean
            }
        }
    }
}
