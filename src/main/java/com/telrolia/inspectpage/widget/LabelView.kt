/*
 * Draws a pill-shaped button with a shadowed rounded background, a bitmap at its left edge and a
 * text label, all taken from the LabelView XML attributes. The constructor reads the attributes
 * into public fields, and init() turns them into the two paints and the font height that onDraw
 * uses, so reDraw() must run after those fields change. onMeasure sizes the view from dp defaults
 * and the bitmap height, and onTouchEvent plays a press animation and reports each release to the
 * listener.
 */
package com.telrolia.inspectpage.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import com.telrolia.inspectpage.R
import utils.DisplayUtils

/**
 * 带左侧图标的圆角标签按钮
 */
class LabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * 圆角背景绘制区域
     */
    private val backgroundRect: RectF = RectF()

    /**
     * 圆点背景画笔
     */
    private lateinit var mBackgroundPaint: Paint

    /**
     * 圆点文字画笔
     */
    private lateinit var mTextPaint: TextPaint

    /**
     * 圆点文字高度
     */
    private var mFontHeight = 0f

    /**
     * 圆点文字
     */
    var mLabelText: String? = "开始"

    /**
     * 圆点文字颜色
     */
    var mLabelTextColor: Int

    /**
     * 圆点文字大小
     */
    var mLabelTextSize: Int

    /**
     * 圆点背景颜色
     */
    var mLabelBackground: Int

    private var touchState = 0
    /**
     * Built once, on the first onDraw, from the text, mTextPaint and view width at that moment;
     * later text changes, new paints from reDraw() or resizes do not reach this layout.
     */
    private val myStaticLayout by lazy {
        StaticLayout(
            mLabelText, mTextPaint,
            width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true
        )
    }

    /**
     * Property initializers run before the init block, so the init block replaces this decoded
     * default.
     */
    var mBitmapLeftPic: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.inspect_function_loading)
    var mOnLabelClickListener: OnLabelClickListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LabelView)
        mLabelBackground = a.getColor(R.styleable.LabelView_label_background, Color.WHITE)
        mLabelTextColor = a.getColor(R.styleable.LabelView_label_text_color, Color.BLACK)
        mLabelTextSize = a.getDimensionPixelSize(R.styleable.LabelView_label_text_size, 17)
        // A missing attribute gives an empty label, so the "开始" initializer never survives
        // construction.
        mLabelText = a.getString(R.styleable.LabelView_label_text) ?: ""

        // A missing attribute gives resource id 0, which decodes to null here, so the fallback
        // image is used.
        var bitImg = BitmapFactory.decodeResource(resources, a.getResourceId(R.styleable.LabelView_label_leftImg, 0))
        if (bitImg == null) {
            bitImg = BitmapFactory.decodeResource(resources, R.mipmap.inspect_function_loading)
        }
        mBitmapLeftPic = bitImg

        // init() reads the colour and size assigned above, so it must follow them.
        init()

        a.recycle()
    }

    private fun init() {
        // init label background paint
        mBackgroundPaint = Paint().apply {
            isAntiAlias = true
            color = mLabelBackground
            setShadowLayer(5f, 1f, 1f, Color.GRAY)
        }

        // init label text paint
        mTextPaint = TextPaint().apply {
            isAntiAlias = true
            color = mLabelTextColor
            textAlign = Paint.Align.CENTER
            textSize = mLabelTextSize.toFloat()
        }

        // Top-to-bottom height of the integer font metrics, which onDraw uses to centre the text
        // vertically.
        val metrics = mTextPaint.fontMetricsInt
        mFontHeight = (metrics.bottom - metrics.top).toFloat()
    }

    /**
     * AT_MOST takes the smaller of default and limit (default 390, limit 200 gives 200), EXACTLY
     * takes the given size, and any other mode takes the default.
     */
    private fun measureSpecHandler(measureSpec: Int, defaultSize: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.AT_MOST -> Math.min(defaultSize, size)
            MeasureSpec.EXACTLY -> size
            else -> defaultSize
        }
    }


    override fun onAnimationEnd() {
        super.onAnimationEnd()
        // If the finger has already lifted, the animation is removed once it finishes.
        if (touchState == 1) {
            clearAnimation()
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width
        val height = height
        // 向下移动
        backgroundRect.left = DEFAULT_PADDING.toFloat()
        // For height 90 the background spans y 19 to 71 and is inset 4 px on the left and right.
        backgroundRect.top = DEFAULT_REC_PADDING + 4f
        backgroundRect.right = width - DEFAULT_PADDING * 1f
        backgroundRect.bottom = height - DEFAULT_PADDING * 1f - DEFAULT_REC_PADDING


        canvas.drawRoundRect(backgroundRect, (height / 2).toFloat(), (height / 2).toFloat(), mBackgroundPaint)
        canvas.drawBitmap(mBitmapLeftPic, 0f, (height / 2 - mBitmapLeftPic.height / 2).toFloat(), null)

        val left: Int = width / 2 - DEFAULT_PADDING
        // Example: width 390, bitmap width 60, height 90 and font height 24 move the origin to
        // (191 + 30, 45 - 12) = (221, 33).
        canvas.translate((left + mBitmapLeftPic.width / 2).toFloat(), height / 2 - mFontHeight / 2)
        myStaticLayout.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default height never falls below the bitmap height, so the icon fits.
        val defaultHeight = DisplayUtils.dp2px(context, DEFAULT_HEIGHT.toFloat()).coerceAtLeast(mBitmapLeftPic.height)
        setMeasuredDimension(
            measureSpecHandler(widthMeasureSpec, DisplayUtils.dp2px(context, DEFAULT_WIDTH.toFloat())),
            measureSpecHandler(heightMeasureSpec, defaultHeight)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchState = 0
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.view_circle_small))
        }
        if (event.action == MotionEvent.ACTION_UP) {
            touchState = 1
            val animation = animation
            // An animation that is still running is left alone and removed by onAnimationEnd,
            // which sees touchState 1.
            if (animation != null && animation.hasEnded()) {
                clearAnimation()
            }
            // Fires on every ACTION_UP, wherever the finger lifts, because no bounds check is
            // made.
            mOnLabelClickListener?.onClick(this)
        }
        return true
    }

    /**
     * Rebuilds the paints and font height from the current colour and size fields, then schedules
     * a redraw.
     */
    fun reDraw() {
        init()
        invalidate()
    }

    fun setOnShortClickListener(listener: OnLabelClickListener?) {
        mOnLabelClickListener = listener
    }

    interface OnLabelClickListener {
        fun onClick(view: LabelView?)
    }

    companion object {
        private const val DEFAULT_PADDING = 4
        private const val DEFAULT_REC_PADDING = 15
        private const val DEFAULT_WIDTH = 130
        private const val DEFAULT_HEIGHT = 30
    }
}
