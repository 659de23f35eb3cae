/*
 * Draws section headers for a vertical list. Each item whose title from titleListener is non-empty
 * gets a band of 40 × density pixels reserved above it, and a colored dot plus the title is
 * painted into that band. onDraw paints the bands under the items. onDrawOver paints a pinned
 * header at the list's top padding for the first visible item, and that header is pushed upward as
 * the item's bottom scrolls past. Both passes share the same paints, and onDrawOver relies on
 * onDraw having set the text size and colors earlier in the same frame.
 */
package com.telrolia.inspectbase.adapter

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.R
import com.telrolia.inspectbase.extension.getDp
import kotlin.math.min

class TaskPointItemDecoration : RecyclerView.ItemDecoration() {

    // 返回每个位置的标题，空字符串表示该位置不显示标题
    lateinit var titleListener: (Int) -> String

    /**
     * Band height in pixels; for example, a density of 2.5 gives 100.
     */
    private val mHeight = (40 * GenericInspect.density).toInt()

    private val circleRadius = getDp(4)

    private val mPaint = Paint()

    private val circlePaint =
        Paint().apply {
            color =
                ContextCompat.getColor(
                    GenericInspect.application,
                    R.color.generic_inspect_module_theme_color
                )
            this.isAntiAlias = true
            this.isDither = true
        }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val mRound = Rect()

    /**
     * Refreshed from textPaint right before each use, so it matches the text size set in onDraw.
     */
    private lateinit var textFontMetrics: Paint.FontMetrics

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Only positions with a non-empty title get the band; all others keep a zero top offset.
        // titleListener must be assigned before the first layout, because reading an unset
        // lateinit throws.
        if (!TextUtils.isEmpty(titleListener(adapterPosition))) {
            outRect.top = mHeight
        }
    }

    @SuppressLint("ResourceAsColor", "DrawAllocation")
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        //标题背景
        mPaint.color = Color.parseColor("#ffffff")
        textPaint.color = Color.parseColor("#000000")
        textPaint.textSize = 16 * GenericInspect.density
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        //遍历RecyclerView所有item，绘制背景和文字
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            val value = titleListener(position)
            val top = view.top.toFloat()
            // The band runs from mHeight above the child's top edge down to that edge, which is
            // the space reserved in getItemOffsets.
            c.drawRect(left, top - mHeight, right, top, mPaint)
            textPaint.getTextBounds(value, 0, value.length, mRound)
            textFontMetrics = textPaint.fontMetrics
            // Vertical centering example: with an 80px band and font metrics top -30 and bottom 8,
            // the baseline is top - 40 + (38 / 2 - 8) = top - 29. The dot's center sits
            // circleRadius above that baseline.
            c.drawCircle(
                left + getDp(10) + circleRadius / 2f,
                top - mHeight / 2 + (textFontMetrics.bottom - textFontMetrics.top) / 2 - textFontMetrics.bottom - circleRadius,
                circleRadius.toFloat(),
                circlePaint
            )
            // The text starts 10dp to the right of the dot's x position.
            c.drawText(
                value,
                left + getDp(10) + circleRadius / 2f + getDp(10),
                top - mHeight / 2 + (textFontMetrics.bottom - textFontMetrics.top) / 2 - textFontMetrics.bottom,
                textPaint
            )
        }
    }

    @SuppressLint("ResourceAsColor", "DrawAllocation")
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Colors and text size are not set here; they carry over from onDraw, which runs earlier
        // in the same draw pass.
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        // The cast throws ClassCastException unless the list uses a LinearLayoutManager.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        //获取可视范围内第一个可见条目位置
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        //获取该组第一个条目的View
        val view: View = parent.findViewHolderForLayoutPosition(position)!!.itemView
        val top = parent.paddingTop.toFloat()
        val bottom = (top + mHeight)
        val viewInfo = titleListener(position)
        // Clamping to the first visible item's bottom makes the pinned header slide up. With top
        // 0, mHeight 80 and view.bottom 50, the band ends at 50 and the text centers at 10 instead
        // of 40.
        val viewBottom = min(view.bottom.toFloat(), bottom)
        //背景
        c.drawRect(0f, top, right, viewBottom, mPaint)
        //文字
        textPaint.getTextBounds(viewInfo, 0, viewInfo.length, mRound)
        textFontMetrics = textPaint.fontMetrics
        c.drawCircle(
            left + getDp(10) + circleRadius / 2f,
            viewBottom - mHeight / 2 + (textFontMetrics.bottom - textFontMetrics.top) / 2 - textFontMetrics.bottom - circleRadius,
            circleRadius.toFloat(),
            circlePaint
        )
        c.drawText(
            viewInfo,
            left + getDp(10) + circleRadius / 2f + getDp(10),
            viewBottom - mHeight / 2 + (textFontMetrics.bottom - textFontMetrics.top) / 2 - textFontMetrics.bottom,
            textPaint
        )
    }
}
