package com.telrolia.skmainpage.widget.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 统计项：标题、数值与单位，右侧“更多”
 */
class ShowStatusAndMore @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val tvTitle = TextView(context)
    private val tvValue = TextView(context)
    private val tvMore = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        tvTitle.setTextColor(Color.parseColor("#666666"))
        tvValue.setTextColor(Color.parseColor("#333333"))
        tvValue.setTypeface(tvValue.typeface, Typeface.BOLD)
        tvMore.text = "更多"
        tvMore.setTextColor(Color.parseColor("#2184FF"))
        // Width 0 with weight 1 gives the title all leftover width, pushing the value and "更多" to
        // the right end.
        addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tvValue, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvMore, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setItemData(title: String, value: String, unit: String) {
        tvTitle.text = title
        // Value and unit are joined with no space, e.g. "12" and "kg" give "12kg".
        tvValue.text = "$value$unit"
    }

    fun setMoreItemClickListener(listener: () -> Unit) {
        // Shows "更多" again in case disableMoreClick hid it earlier.
        tvMore.visibility = VISIBLE
        tvMore.setOnClickListener { listener() }
    }

    /** 不显示“更多” */
    fun disableMoreClick() {
        // The listener is cleared as well as hidden, so a hidden "更多" cannot fire a stale click.
        tvMore.setOnClickListener(null)
        tvMore.visibility = GONE
    }
}
