/*
 * Places its children evenly around an ellipse and draws a scaled status image at the centre.
 * onMeasure has to run before onLayout and onDraw: it fixes the view's own size, finds the widest
 * child, scales the image from the width that remains, and derives both ellipse radii. onLayout
 * then uses those radii to place every child at the widest child's size, and onDraw paints the
 * image that onMeasure produced, centred in the view.
 */
package com.telrolia.skmainpage.widget.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.core2.AppContext as AppProvider
import app.support2.DensityUtils
import com.telrolia.skmainpage.R
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * 子View呈圆形分布的布局
 */
class OvalLayoutViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * 表示宽的半径
     */
    private var horizontalRadius: Float = 0f

    /**
     * 表示高的半径
     */
    private var verticalRadius: Float = 0f

    //最宽子View的宽度
    private var firstChildWidth: Int = 0

    //最宽子View的高度
    private var firstChildHeight: Int = 0

    //画笔
    private val paint: Paint = run {
        val p = Paint()
        p.style = Paint.Style.STROKE
        p.strokeWidth = 10.0f
        p.color = Color.RED
        p
    }
    //图片
    private val bitmap = BitmapFactory.decodeResource(
        AppProvider.getApplication().resources,
        R.mipmap.skmainpage_icon_device_status
    )
    private var scaledBitmap: Bitmap? = null

    init {
        // ViewGroup skips onDraw by default, and without this line the centre image would never be
        // drawn.
        setWillNotDraw(false)
    }

    /**
     * 获取宽度最大的child
     */
    private fun getMaxWidthChild(): View? {
        // Starting at -1 lets any child win, even one measured at zero width, and the strict
        // comparison makes ties keep the earlier child.
        var w = -1
        var view: View? = null
        for (index in 0 until childCount) {
            if (getChildAt(index).measuredWidth > w) {
                w = getChildAt(index).measuredWidth
                view = getChildAt(index)
            }
        }
        return view ?: getChildAt(0)
    }

    //根据角度和半径获取坐标
    private fun getPoint(degree: Double, horizontalRadius: Float, verticalRadius: Float): PointF {
        val x = horizontalRadius * cos(Math.toRadians(degree))
        val y = verticalRadius * sin(Math.toRadians(degree))
        return PointF(x.toFloat(), y.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (childCount > 0) {
            //中心点坐标 X Y
            val centerX = measuredWidth / 2f
            val centerY = measuredHeight / 2f

            //画圆图标
            scaledBitmap?.let {
                canvas.drawBitmap(
                    it,
                    centerX - (it.width / 2f),
                    centerY - (it.height / 2f),
                    null
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount > 0) {
            //中心点坐标 X Y
            val centerX = measuredWidth / 2f
            val centerY = measuredHeight / 2f

            //子view的角度  0 360/childCount 360/childCount*2 360/childCount*3
            var angle = if (childCount % 2 == 0) {
                0.0
            } else {
                90.0
            }
            val changeAngle = 360.0 / childCount

            for (index in 0 until childCount) {
                val view = getChildAt(index)

                //如果角度小于0则+360度
                val realAngle = (angle - changeAngle * index + 360.0) % 360

                val point = getPoint(realAngle, horizontalRadius, verticalRadius)
                //映射图层的中点坐标
                val projectionX = centerX + point.x
                // Screen y grows downward, so the sine part is subtracted to keep 90 degrees at
                // the top.
                val projectionY = centerY - point.y
                //view摆放的范围
                val vl = projectionX - (firstChildWidth / 2f)
                val vt = projectionY - (firstChildHeight / 2f)
                val vr = projectionX + (firstChildWidth / 2f)
                val vb = projectionY + (firstChildHeight / 2f)

                view.layout(vl.toInt(), vt.toInt(), vr.toInt(), vb.toInt())
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount > 0) {
            //用于确定布局的宽与高
            var selfWidth = 0
            var selfHeight = 0

            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            selfWidth = MeasureSpec.getSize(widthMeasureSpec)
            selfHeight = MeasureSpec.getSize(heightMeasureSpec)

            //可以根据实际情况把0和AT_MOST要处理的宽高适当写大点
            if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
                selfWidth = DensityUtils.dpToPxRounded(300)
                selfHeight = DensityUtils.dpToPxRounded(300)
            } else {
                selfHeight = selfWidth
            }

            measureChildren(
                MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(selfHeight, MeasureSpec.AT_MOST)
            )

            //重设宽高
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(selfHeight, MeasureSpec.EXACTLY)
            )

            val child = getMaxWidthChild()
            firstChildWidth = child?.measuredWidth ?: 0
            firstChildHeight = child?.measuredHeight ?: 0

            // 重新调整 bitmap 的大小
            val scaledWidth = (selfWidth - firstChildWidth * 2.5).toInt()
            val scaledHeight = scaledWidth * 300 / 605
            scaledBitmap = if (scaledWidth > 0 && scaledHeight > 0) Bitmap.createScaledBitmap(
                bitmap,
                scaledWidth,
                scaledHeight,
                true
            ) else null

            //调整矩的大小
            horizontalRadius = (measuredWidth - firstChildWidth) / 2f
            verticalRadius = firstChildHeight + ((scaledBitmap?.height ?: 0) / 3.15f)

            //重新设置自己的宽与高
            setMeasuredDimension(selfWidth, (0 + verticalRadius * 2 + firstChildHeight).roundToInt())
        } else {
            // With no children the view takes no space, and onLayout and onDraw do nothing either.
            setMeasuredDimension(0, 0)
        }
    }
}
