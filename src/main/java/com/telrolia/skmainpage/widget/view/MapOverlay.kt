/*
 * Inflates a fixed overlay layout once at construction and adds it at full width with wrapped
 * height; the class holds no state and adds no methods beyond the FrameLayout ones.
 */
package com.telrolia.skmainpage.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telrolia.skmainpage.R

/**
 * 放在地图上面的内容。
 */
class MapOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.skmainpage_widget_map_overlay, this, false)
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
