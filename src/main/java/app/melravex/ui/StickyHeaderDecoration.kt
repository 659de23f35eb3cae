/*
 * Draws group titles for a vertical RecyclerView and keeps the current group's title pinned at the
 * top. getItemOffsets leaves a 40-unit gap above each item that has a non-empty title. onDraw
 * paints a title bar, with a theme-colored dot and the text, into that gap above each visible
 * child. onDrawOver then draws the first visible item's title over the top edge. The bar shrinks
 * as that item scrolls out, so the next group's title appears to push it away. Both draw passes
 * and the offsets get their text from titleListener.
 */
package app.melravex.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppProvider
import app.inspect.upload.KeyboardHelper.Density
import app.support2.DensityUtils
import com.telrolia.ecloudbase.R
import kotlin.math.min

class StickyHeaderDecoration : RecyclerView.ItemDecoration() {
    // 粘性标题的高度
    private val stickyHeaderHeight = (40 * Density.getScale()).toInt()

    // 外部提供，项目即时标题/ 第一个索引的名称
    lateinit var titleListener: (Int) -> String

    // 小圆圈的半径
    private val circleRadius = DensityUtils.dpToPxRounded(4)

    // 背景画笔，就是我们的填充色，这个画笔的颜色就是分组标题栏的颜色
    private val backgroundPaint = Paint()


    private val circlePaint = Paint().apply {
        // 设置小圆点颜色
        color = ContextCompat.getColor(AppProvider.application, R.color.theme_color)
        isAntiAlias = true
        isDither = true
    }

    // 文字画笔，绘制标题栏文字的
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)


    // 在画布上画文字的时候，测量一下文字占多大的空间
    private val textBounds = Rect()

    private lateinit var textFontMetrics: Paint.FontMetrics

    // 有标题的项在顶部预留出标题栏的高度
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        // An empty title adds no offset, so only the items that start a group get a title gap.
        if (!TextUtils.isEmpty(titleListener(pos))) {
            outRect.top = stickyHeaderHeight
        }
    }

    /**
     * 所以在onDraw这个方法内进行绘制，绘制出滚动的粘性标题
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        backgroundPaint.color = Color.parseColor("#ffffff")
        textPaint.color = Color.parseColor("#000000")
        textPaint.textSize = 16f * Density.getScale()

        val left: Float
        val right: Float
        // 获得左右额外填充，当前view的左边 就是分组标题的左边
        left = parent.paddingLeft.toFloat()
        right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)
            val text = titleListener(adapterPosition)
            val top = child.top.toFloat()
            // 绘制标题背景区域
            c.drawRect(left, top - stickyHeaderHeight, right, top, backgroundPaint)
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            // 文字居中绘制,x就是小圆点的x
            textFontMetrics = textPaint.fontMetrics
            val x = left + DensityUtils.dpToPxRounded(10) + circleRadius / 2f
            // y是小圆点的y
            val y = top - stickyHeaderHeight / 2 + (textFontMetrics.bottom - textFontMetrics.top) / 2 - textFontMetrics.bottom - circleRadius
            c.drawCircle(x, y, circleRadius.toFloat(), circlePaint)
            val dy = top - stickyHeaderHeight / 2 + (textFontMetrics.bottom - textFontMetrics.top) / 2 - textFontMetrics.bottom
            val textX = x + DensityUtils.dpToPxRounded(10)
            // dy是文字的y
            c.drawText(text, textX, dy, textPaint)
        }
    }

    /**
     * 在画布绘制完成之后需要绘制吸附在顶部的标题，这个标题为RecyclerView当前可见范围内的第一个 itemView 对应的分组
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        val topChild = parent.layoutManager as LinearLayoutManager
        // The first visible item decides which title is pinned.
        val position = topChild.findFirstVisibleItemPosition()
        if (position != RecyclerView.NO_POSITION) {
            val holder = parent.findViewHolderForLayoutPosition(position)!!
            // The pinned bar ends at the full height or at the item's bottom, whichever is higher.
            // With paddingTop 0, bar 120 and an item bottom at 80, the bar spans 0 to 80.
            val headerBottom = min(holder.itemView.bottom.toFloat(), parent.paddingTop.toFloat() + stickyHeaderHeight)
            val headerTop = parent.paddingTop.toFloat()
            val text = titleListener(position)
            val drawY: Float
            // 在顶部绘制当前RecyclerView最顶端可见的那个分组的标题背景和文本
            c.drawRect(0f, headerTop, right, headerBottom, backgroundPaint)
            textPaint.getTextBounds(text, 0, text.length, textBounds)

            // 文字居中绘制
            val x = left + DensityUtils.dpToPxRounded(10) + circleRadius / 2f
            textFontMetrics = textPaint.fontMetrics
            // Centering is measured from headerBottom, so the text and dot move up together with a
            // shrinking bar.
            drawY = headerBottom - stickyHeaderHeight / 2 + (textFontMetrics.bottom - textFontMetrics.top) / 2
            val y = drawY - textFontMetrics.bottom - circleRadius
            c.drawCircle(x, y, circleRadius.toFloat(), circlePaint)
            val dy = drawY - textFontMetrics.bottom
            c.drawText(text, x + DensityUtils.dpToPxRounded(10), dy, textPaint)

        }
    }

}
