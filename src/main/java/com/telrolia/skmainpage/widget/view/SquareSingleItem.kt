package com.telrolia.skmainpage.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.telrolia.skmainpage.bean.SquareSingleItemData

/**
 * 单项统计列表：每项标题与“状态名 数值”
 */
class SquareSingleItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    fun bindItemList(itemList: List<SquareSingleItemData>) {
        // Items are rebuilt on every call. An empty list leaves no children.
        removeAllViews()
        itemList.forEach {
            val item = LinearLayout(context)
            item.orientation = VERTICAL
            item.addView(TextView(context).apply { text = it.title })
            item.addView(TextView(context).apply { text = "${it.statusName} ${it.statusValue}" })
            // Width 0 with weight 1 gives every item an equal share of the row.
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
