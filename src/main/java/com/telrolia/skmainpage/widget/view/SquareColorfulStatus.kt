package com.telrolia.skmainpage.widget.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrolia.skmainpage.bean.SquareColorfulData

/**
 * 彩色方块列表：每项一个标题和两组“名称 数值”，底色按 colorIndex 轮换
 */
class SquareColorfulStatus @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val bgColorList = listOf(Color.parseColor("#EAF3FF"), Color.parseColor("#FFF4E8"))

    init {
        orientation = VERTICAL
    }

    fun setColorfulStatusItemList(itemList: List<SquareColorfulData>) {
        // Rows are rebuilt on every call. An empty list leaves the view with no children.
        removeAllViews()
        itemList.forEach { addView(createItem(it)) }
    }

    private fun createItem(data: SquareColorfulData): LinearLayout {
        val item = LinearLayout(context)
        item.orientation = HORIZONTAL
        item.background = GradientDrawable().apply {
            cornerRadius = 8f
            // floorMod keeps the index in range even when it is negative. With two colors,
            // colorIndex 2 gives 0 and -1 gives 1.
            setColor(bgColorList[Math.floorMod(data.colorIndex, bgColorList.size)])
        }
        val icon = ImageView(context)
        // 0 is never a valid resource id, so the icon is left empty.
        if (data.headIconResourceId != 0) {
            icon.setImageResource(data.headIconResourceId)
        }
        item.addView(icon)
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.addView(TextView(context).apply { text = data.headTitle })
        texts.addView(TextView(context).apply { text = "${data.firstItemHead} ${data.firstItemValue}" })
        texts.addView(TextView(context).apply { text = "${data.secondItemHead} ${data.secondItemValue}" })
        if (data.singleValue != null) {
            // The extra line appears only when singleValue is set. A null unit adds nothing.
            texts.addView(TextView(context).apply { text = data.singleValue + (data.singleUnit ?: "") })
        }
        // Width 0 with weight 1 lets the text column take the width the icon leaves.
        item.addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        return item
    }
}
