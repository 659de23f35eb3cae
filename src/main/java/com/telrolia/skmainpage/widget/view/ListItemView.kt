/*
 * Lays out a row of status items, one per ListItemData, each inflated off the main thread with
 * AsyncLayoutInflater and added when its inflation finishes. A version counter ties each pending
 * inflation to the list it was started for, so results from an earlier setListItem call are
 * dropped once a newer list has been set.
 */
package com.telrolia.skmainpage.widget.view

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.telrolia.skmainpage.R
import com.telrolia.skmainpage.bean.ListItemData
import java.util.concurrent.atomic.AtomicInteger

/**
 * 通用列表界面；
 */
class ListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val asyncLayoutInflater by lazy {
        AsyncLayoutInflater(context)
    }
    private val itemDataList = arrayListOf<ListItemData>()
    // 数据版本号，每次更新数据后自增 1；子 View 填充数据完成时对比，相同时才添加 View，不相同也就是已经更新了不需再添加
    private val dataVersion = AtomicInteger(0)

    private fun addItemView() {
        // Old children are removed at once; new ones appear only as their async inflations
        // complete.
        removeAllViews()

        itemDataList.forEach {
            asyncLayoutInflater.inflate(
                R.layout.skmainpage_widget_list_sub_item,
                this,
                ListItemInflateFinishListener(dataVersion.get(), it)
            )
        }
    }

    /**
     * 设置需显示的列表项。
     */
    fun setListItem(itemDataList: List<ListItemData>) {
        // Bumped before the new inflations are queued, so every callback from the previous list
        // now sees a different version and skips adding its view; a list started at version 1 and
        // replaced before inflation ends leaves callbacks holding 1 while the counter reads 2.
        dataVersion.incrementAndGet()
        this.itemDataList.clear()
        this.itemDataList.addAll(itemDataList)
        addItemView()
    }

    class ListItemInflateFinishListener(
        private val dataVersion: Int, private val itemData: ListItemData
    ) : AsyncLayoutInflater.OnInflateFinishedListener {
        override fun onInflateFinished(subView: View, resid: Int, parent: ViewGroup?) {
            if (parent is ListItemView && parent.dataVersion.get() == dataVersion) {
                val dot = subView.findViewById<View>(R.id.vDot)
                val tvStatus = subView.findViewById<TextView>(R.id.tvStatus)
                val tvStatusNum = subView.findViewById<TextView>(R.id.tvStatusNum)

                // 创建圆形
                val shape = ShapeDrawable()
                shape.shape = OvalShape()
                shape.paint.color = itemData.dotColor

                dot.background = shape

                tvStatus.text = itemData.itemDesc
                tvStatusNum.text = itemData.itemNum

                // Width 0 with weight 1 makes the items share the row width equally, so four items
                // each get a quarter.
                val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.weight = 1f
                layoutParams.gravity = Gravity.CENTER

                parent.addView(subView,layoutParams)
            }
        }
    }
}
