/*
 * Draws a half-circle gauge whose centre sits at the middle of the bottom edge: rim ticks, a grey
 * track with a gradient arc clipped onto it, a rotating arrow, 0 and 100 labels, the percentage
 * text and a title. updatePercent stores a 0–1 target and, once attached, animates from the last
 * shown value over two seconds. A listener holding the view through a WeakReference copies each
 * frame into progressPercent and invalidates. In draw, drawArchProgress must precede drawArrow and
 * drawPercent must precede drawTielt, because each later step reads a field the earlier one sets.
 */
package com.telrolia.skmainpage.widget.progress

import android.animation.Animator
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.support2.DensityUtils
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import kotlin.jvm.JvmOverloads
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * @description 巡查率的半圆进度条
 */
class SemiCircleProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 进度笔刷宽度
    var progressWidth = 100F
        set(value) {
            // Keeps both arc paints at the same stroke width. Nothing is invalidated here, so the
            // change appears on the next draw.
            field = value
            archProgressBgPaint.strokeWidth = value
            archProgressPaint.strokeWidth = value
        }

    // 绘制动画时的进度百分比
    private var percentAnimatorValue = 0F

    // 动画的目标百分比
    private var targetPercent = 0F

    /**
     * 刷新界面
     */
    class PercentUpdateListener(private val semiCircleProgressWeakReference: WeakReference<SemiCircleProgress>) :
        AnimatorUpdateListener {
        /**
         * Nested rather than inner, with only a WeakReference to the view, so the running animator
         * keeps no strong reference to it; after the view is collected, updates do nothing.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val semiCircleProgress = semiCircleProgressWeakReference.get()
            semiCircleProgress?.run {
                percentAnimatorValue = animation.animatedValue as Float
                // progressPercent is overwritten with each animated value; the target is kept
                // separately so a cancelled animation can resume towards it.
                progressPercent = percentAnimatorValue
                invalidate()
            }
        }

    }

    // 进度动画
    private var progressAnimator: Animator? = null

    // 刻度线与进度条的间隙
    private val blingblingAndProgressGapWidth = 20f

    // 刻度线的笔刷
    private val blingblingPaint: Paint

    // 背景进度条的笔刷
    private val archProgressBgPaint: Paint

    // 前景进度条的笔刷
    private val archProgressPaint: Paint

    // 设置百分比刻度值
    private val percentStepNumPaint: Paint by lazy {
        // textSize is read from height on first access, which happens in draw after measuring, and
        // it keeps that size even if the view is later resized.
        Paint().also {
            it.textSize = this.height / 10F
            it.color = Color.parseColor("#999999")
        }
    }

    // 设置百分比
    private val percentPaint: Paint by lazy {
        Paint().also {
            it.color = Color.parseColor("#338DFF")
            it.textSize = this.height / 5F
        }
    }

    // 标题文字的笔刷
    private val titlePaint: Paint by lazy {
        Paint().also {
            it.color = Color.parseColor("#338DFF")
            it.textSize = this.height / 7F
        }
    }

    // 箭头的笔刷
    private val arrowPaint: Paint

    // 箭头的路径
    private val arrowPath: Path

    // 划过的角度
    private var progressAngle = 0f

    // 两头的倾斜角度
    private var roundHeadAngle = 0.0

    /**
     * 描绘所有的图形和文字
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The centre is on the bottom edge and the radius equals the height. Measuring always
        // gives a 2:1 size, so the outer circle touches the left, top and right edges.
        val cx = width / 2f
        val cy = height.toFloat()
        val fuseRadius = height.toFloat()
        val blingblingLength = height.toFloat() / 15

        drawBlingBling(cx, cy, fuseRadius, blingblingLength, canvas)
        drawArchProgress(cx, cy, fuseRadius, blingblingLength, canvas)
        drawArrow(cx, cy, fuseRadius, blingblingLength, canvas)
        drawPercentUnit(cx, cy, fuseRadius, blingblingLength, canvas)
        drawPercent(cx, cy, fuseRadius, blingblingLength, canvas)
        drawTielt(cx, cy, fuseRadius, blingblingLength, canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach replays the animation from the current shown value to targetPercent;
        // detach cancels it so it does not keep running off screen.
        startProgressAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressAnimator?.cancel()
    }

    /**
     * 计算成自己想要的大小
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        val width: Int
        val height: Int
        // Only EXACTLY passes this test. For example, a width of 600 gives 600×300. wrap_content
        // or an unspecified width falls back to 200dp×100dp, and the height spec is never used.
        if (widthSpecMode != MeasureSpec.AT_MOST && widthSpecMode != MeasureSpec.UNSPECIFIED) {
            width = widthSpecSize
            height = widthSpecSize / 2
        } else {
            width = DensityUtils.dp2px(200)
            height = DensityUtils.dp2px(100)
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    init {
        blingblingPaint = Paint().apply {
            color = Color.parseColor("#D5DAE1")
            style = Paint.Style.FILL
            isAntiAlias = true
            isDither = true
            strokeWidth = 15f
        }
        archProgressBgPaint = Paint().apply {
            color = Color.parseColor("#EDEFF0")
            style = Paint.Style.STROKE
            isAntiAlias = true
            isDither = true
            strokeWidth = progressWidth
            strokeCap = Paint.Cap.ROUND
        }
        archProgressPaint = Paint().apply {
            color = Color.parseColor("#338DFF")
            style = Paint.Style.STROKE
            isAntiAlias = true
            isDither = true
            strokeWidth = progressWidth
            strokeCap = Paint.Cap.ROUND
            // SRC_ATOP paints only where the layer already has pixels, so the foreground arc,
            // including its round caps, is clipped to the grey track drawn before it.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
        arrowPaint = Paint().apply {
            color = Color.parseColor("#338DFF")
            style = Paint.Style.FILL
            isAntiAlias = true
            isDither = true
            strokeWidth = 5f
        }
        arrowPath = Path()
    }

    // 设置百分比
    private var progressPercent = 0f

    /**
     * 绘制背景和进度条
     */
    private fun drawArchProgress(cx: Float, cy: Float, fuseRadius: Float, blingblingLength: Float, canvas: Canvas) {
        // The offscreen layer gives SRC_ATOP only this layer's track as its destination, not
        // whatever was drawn on the canvas underneath.
        val saveLayer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        val distance = blingblingLength + blingblingAndProgressGapWidth + progressWidth
        // 两端设置为圆角后的夹角
        roundHeadAngle = Math.toDegrees(atan2((progressWidth / 2).toDouble(), (cx - distance).toDouble()).toFloat().toDouble())
        val left = blingblingLength + blingblingAndProgressGapWidth + progressWidth / 2
        val top = blingblingLength + blingblingAndProgressGapWidth + progressWidth / 2
        val right = width - left
        // With the same numbers, the bounds are 90..510 on both axes: a circle of radius 210
        // centred on (cx, cy).
        val bottom = height * 2 - left
        // 绘制灰色的扇形
        canvas.drawArc(
            left,
            top,
            right,
            bottom,
            (-180F + roundHeadAngle).toFloat(),
            (180F - roundHeadAngle * 2).toFloat(),
            false,
            archProgressBgPaint
        )
        // 计算 percent 所占有的角度
        progressAngle = calculateProgressAngle(roundHeadAngle)
        // 绘制前景的扇形
        if (progressAngle > 0) {
            // The colour fades from translucent to solid and becomes fully solid two-thirds of the
            // way along the sweep. For a 72.65° sweep the stop is 72.65/360×2/3 ≈ 0.135 of a turn,
            // and past that stop the solid colour holds.
            val sweepGradient = SweepGradient(
                cx,
                cy,
                intArrayOf(Color.parseColor("#50338DFF"), Color.parseColor("#338DFF")),
                floatArrayOf(0f, progressAngle / 360 * 2 / 3)
            )
            val matrix = Matrix()
            // A sweep gradient starts at 3 o'clock. Rotating it half a turn moves its start to 9
            // o'clock, where the foreground arc begins.
            matrix.setRotate(-180F, cx, cy)
            sweepGradient.setLocalMatrix(matrix)
            archProgressPaint.shader = sweepGradient

            // This arc starts at -180°, not at the trimmed track start; its cap overhang is
            // clipped away by SRC_ATOP.
            canvas.drawArc(left, top, right, bottom, -180F, progressAngle, false, archProgressPaint)
        }
        canvas.restoreToCount(saveLayer)
    }

    /**
     * 绘制箭头
     */
    private fun drawArrow(cx: Float, cy: Float, fuseRadius: Float, blingblingLength: Float, canvas: Canvas) {
        if (progressPercent > 0) {
            canvas.save()
            // The rotation works out to percent×180−90 while the sweep is not clamped. For
            // example, 0.5 gives 72.65−90+17.35 = 0, which is upright, and 1 gives 90, which
            // points right. When the sweep is clamped to 0, the arrow stays at roundHeadAngle−90
            // even though progressPercent > 0.
            canvas.rotate((progressAngle - 90 + roundHeadAngle).toFloat(), cx, cy)
            val top = blingblingLength + blingblingAndProgressGapWidth + progressWidth + 20f
            val radius = fuseRadius / 8
            val angle = 25f
            val radians = Math.toRadians(angle.toDouble()).toFloat()
            // The arrow is a kite with its tip toward the arc and a half-angle of 25°. At height
            // 300, radius 37.5 gives a half-width of about 15.85, shoulders about 33.99 below the
            // tip and a tail about 41.38 below it.
            val lineLength = radius / cos(radians)
            val leftWidth = radius * sin(radians)
            val left = cx - leftWidth
            val right = cx + leftWidth
            val center = top + radius * cos(radians)
            // arrowPath is a reused field, so it must be cleared before every frame or the shapes
            // would accumulate.
            arrowPath.reset()
            arrowPath.moveTo(cx, top)
            arrowPath.lineTo(left, center)
            arrowPath.lineTo(cx, top + lineLength)
            arrowPath.lineTo(right, center)
            arrowPath.lineTo(cx, top)
            canvas.drawPath(arrowPath, arrowPaint)
            canvas.restore()
        }
    }

    /**
     * 绘制外圈的刻度线
     */
    private fun drawBlingBling(cx: Float, cy: Float, fuseRadius: Float, blingblingLength: Float, canvas: Canvas) {
        canvas.save()
        // Draws 19 ticks 10° apart, from -95° to 85° measured from straight up. Each tick runs
        // from the top of the circle inward by blingblingLength, and save/restore undoes the
        // accumulated rotations.
        canvas.rotate(-95F, cx, cy)
        for (index in 0 until 19) {
            val top = cy - fuseRadius
            val bottom = cy - fuseRadius + blingblingLength
            canvas.drawLine(cx, top, cx, bottom, blingblingPaint)
            canvas.rotate(10f, cx, cy)
        }
        canvas.restore()
    }

    /**
     * 绘制百分比的数值
     */
    private val textBounds = Rect()
    /**
     * With this pattern, progressPercent 0.5 is shown as "50.0%", always with one decimal.
     */
    private val percentDecimalFormat = DecimalFormat("0.0")
    /**
     * Set by drawPercent and read by drawTielt, so the title stays under the number.
     */
    private var percentNumY = 0F
    private fun drawPercent(cx: Float, cy: Float, fuseRadius: Float, blingblingLength: Float, canvas: Canvas) {
        val top = blingblingLength + blingblingAndProgressGapWidth + progressWidth

        val percentText = "${(percentDecimalFormat.format(progressPercent * 100))}%"
        // The baseline starts midway between the track's inner edge and the bottom; adding half
        // the text height centres the glyphs there. For example, 140 + 160/2 = 220 before that
        // offset.
        percentNumY = top + (height - top) / 2
        textBounds.setEmpty()
        percentPaint.getTextBounds(percentText, 0, percentText.length, textBounds)
        percentNumY += textBounds.height() / 2F
        canvas.drawText(percentText, cx - textBounds.width() / 2F, percentNumY, percentPaint)
    }

    /**
     * 绘制百分比的刻度
     */
    private fun drawPercentUnit(cx: Float, cy: Float, fuseRadius: Float, blingblingLength: Float, canvas: Canvas) {
        val top = blingblingLength + blingblingAndProgressGapWidth + progressWidth + 20f
        textBounds.setEmpty()
        percentStepNumPaint.getTextBounds("0", 0, 1, textBounds)
        // Both labels sit one text-height above the bottom. "0" starts at top+20 and "100" ends at
        // width−top−20, which is 180 and 420 for a 600-wide view.
        canvas.drawText("0", top + 20f, (height - textBounds.height()).toFloat(), percentStepNumPaint)
        textBounds.setEmpty()
        percentStepNumPaint.getTextBounds("100", 0, 3, textBounds)
        canvas.drawText(
            "100",
            width - top - 20f - textBounds.width(),
            (height - textBounds.height()).toFloat(),
            percentStepNumPaint
        )
    }

    /**
     * 绘制巡查率标题
     */
    private fun drawTielt(cx: Float, cy: Float, fuseRadius: Float, blingblingLength: Float, canvas: Canvas) {
        // The title is placed below the percentage using percentNumY, which drawPercent computed
        // earlier in the same draw.
        val top = percentNumY + percentPaint.textSize / 2F + 20
        textBounds.setEmpty()
        titlePaint.getTextBounds("巡查率", 0, 3, textBounds)
        canvas.drawText("巡查率", cx - textBounds.width() / 2F, top + textBounds.height() / 2F, titlePaint)
    }

    /**
     * 计算进度条应该所占用的角度
     */
    private fun calculateProgressAngle(roundHeadAngle: Double): Float = if (progressPercent > 0) {
        (progressPercent * 180 - roundHeadAngle.toFloat()).coerceAtLeast(0f)
    } else {
        // A percent of zero or less gives no sweep. Positive values lose roundHeadAngle and are
        // clamped at 0, so 0.05 gives 9−17.35, which is clamped to 0 and draws no foreground arc.
        0f
    }

    /**
     * 显示进度动画
     */
    private fun startProgressAnimation() {
        // Cancelling first means only one animator ever writes progressPercent.
        progressAnimator?.cancel()
        // Starting from the last animated value, not from progressPercent, lets a cancelled or
        // detached run resume from what was last shown.
        val start = percentAnimatorValue
        val end = targetPercent
        val valueAnimator = ValueAnimator.ofFloat(start, end)
        valueAnimator.duration = 2000
        valueAnimator.interpolator = LinearInterpolator()
        // All animators share one listener instance, so none of them holds the view strongly.
        valueAnimator.addUpdateListener(percentUpdateListener)
        progressAnimator = valueAnimator
        valueAnimator.start()
    }

    // 刷新的监听
    private val percentUpdateListener = PercentUpdateListener(WeakReference(this))

    /**
     * 更新数值
     * [percent] 更新的百分比，取值范围0——1
     */
    fun updatePercent(percent: Float) {
        // While attached, the animator's first frame resets progressPercent to the start value.
        // While detached, the new value shows on the next draw, and attaching replays the
        // animation from percentAnimatorValue.
        progressPercent = percent
        targetPercent = percent
        if (isAttachedToWindow) {
            startProgressAnimation()
        }
    }
}
