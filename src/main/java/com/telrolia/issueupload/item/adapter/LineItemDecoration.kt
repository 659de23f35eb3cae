package com.telrolia.issueupload.item.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.inspectbase.GenericInspect

/**
 * 上报条目之间的分割线：每个可见条目下方一条1dp的浅灰线
 */
class LineItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * One density unit in pixels, kept at least 1 so the line still shows where the density
     * truncates to 0 (0.75 becomes 0).
     */
    private val lineHeight = GenericInspect.density.toInt().coerceAtLeast(1)
    private val paint = Paint().apply { color = 0xFFEEEEEE.toInt() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Space for the line is reserved only below visible items, which matches onDraw skipping
        // all other children.
        outRect.set(0, 0, 0, if (view.visibility == View.VISIBLE) lineHeight else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (child.visibility != View.VISIBLE) continue
            c.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(),
                (parent.width - parent.paddingRight).toFloat(), (child.bottom + lineHeight).toFloat(), paint)
        }
    }
}
