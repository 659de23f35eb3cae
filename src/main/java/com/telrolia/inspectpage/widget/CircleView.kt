/*
 * Draws a round, shadowed button with an optional bitmap and text at its centre, in one of two
 * touch modes chosen by longTouch. In long-press mode, a touch shrinks the circle and sweeps a red
 * arc around the edge for one second. Releasing early reports onLongActionUp, while a full sweep
 * reports onLongFinish. In the other mode, a touch plays a shrink animation and reports a short
 * click and a click on release. Attributes are read once in initView, and init turns the current
 * field values into paints and animators, so setter changes only show after reDraw.
 */
package com.telrolia.inspectpage.widget

import android.animation.ValueAnimator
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
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import com.telrolia.inspectpage.R

import u8.g_2

/**
 * 自定义圆形控件
 * 1.使用此控件，你需要给控件设置宽高
 * 2.可设置居中显示的文字：[setCircleText]
 * 3.可设置居中显示的文字颜色：[setCircleTextColor]
 * 4.可设置居中显示的文字大小：[setCircleTextSize]
 * 5.可设置居中显示的图片（暂时只能设置在文字上方，哭唧唧）：[setCircleSrc]
 * 6.设置圆形控件的背景颜色：[setCircleBackground]
 * 7.设置是否为[longTouch]
 * 8.在非长按的模式下，单击事件可用，但在长按模式下单击事件不可用
 *
 */
class CircleView : View {
    /**
     * Default sizes go through g_2.b in onMeasure and are used whenever the measure spec is not
     * EXACTLY.
     */
    private val DEFAULT_WIDTH = 100
    private val DEFAULT_HEIGHT = 100

    private val DEFAULT_ARC_PROGRESS_DURATION = 1000
    /**
     * Feeds three things: mPadding (the arc inset), the amount onLayout subtracts from the radius,
     * and, minus one, the arc stroke width.
     */
    private val DEFAULT_PADDING = 4
    /**
     * Extra downward shift between the bitmap's bottom edge and the top of the text.
     */
    private val DEFAULT_HEIGHT_OFFSET = 15

    /**
     * 圆弧绘制区域的内边距
     */
    private var mPadding = 0
    /**
     * Null means neither mode: onTouchEvent still consumes every event but does nothing, and
     * onDraw draws no arc.
     */
    private var longTouch: Boolean? = null
    private lateinit var mTextPaint: TextPaint
    private lateinit var mBackgroundPaint: Paint
    private lateinit var mArcPaint: Paint
    /**
     * Color.WHITE is -1 as an Int, so initView's negative check reads circle_text_color from the
     * attributes.
     */
    private var circleTextColor = Color.WHITE
    /**
     * The -1 starting value makes initView read circle_background from the attributes.
     */
    private var circleBackground = -1
    /**
     * The -1 starting value makes initView read circle_text_size from the attributes.
     */
    private var circleTextSize = -1
    private var circleText: String = ""
    private var circleSrc: Bitmap? = null

    private lateinit var mArcRectF: RectF
    /**
     * Sweep angle of the arc, from 0 to 360, driven by mArcProgressValueAnimator.
     */
    private var mArcDegree = 0
    /**
     * Radius actually drawn; the scale animator shrinks it from mOriRadius, which onLayout sets.
     */
    private var mTempRadius = 0
    private var mOriRadius = 0

    /**
     * Keeps onLongFinish from firing more than once per press; ACTION_DOWN resets it.
     */
    private var mHasFinished = false

    private var mArcProgressValueAnimator: ValueAnimator? = null
    private var mScaleValueAnimator: ValueAnimator? = null

    private var mClickListener: OnClickListener? = null

    private var mOnLongListener: OnLongListener? = null

    private var mOnShortClickListener: OnShortClickListener? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs, defStyleAttr)
    }

    /**
     * Rebuilds all paints and both animators from the current field values, so it must run after
     * the setters for their changes to appear.
     */
    private fun init() {
        mBackgroundPaint = Paint()
        mBackgroundPaint.apply {
            isAntiAlias = true
            color = getCircleBackground()
            //圆形的阴影
            setShadowLayer(5f, 1f, 1f, Color.GRAY)
        }
        mTextPaint = TextPaint()
        mTextPaint.apply {
            isAntiAlias = true
            color = getCircleTextColor()
            textAlign = Paint.Align.CENTER
            textSize = getCircleTextSize().toFloat()
        }
        mScaleValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        mScaleValueAnimator!!.apply {
            duration = 200
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                // Shrinks the radius by up to 5%: with mOriRadius 100, progress 0.5 gives 97 and
                // progress 1 gives 95.
                mTempRadius = (mOriRadius * (1 - 0.05f * progress)).toInt()
                invalidate()
            }
        }

        /**
         * 初始化圆弧画笔
         */
        mArcPaint = Paint()
        mArcPaint.apply {
            isAntiAlias = true
            color = Color.RED
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = g_2.b(context, (DEFAULT_PADDING - 1).toFloat())
        }

        initProgressValueAnimator()
    }

    private fun initProgressValueAnimator() {
        mArcProgressValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DEFAULT_ARC_PROGRESS_DURATION.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                // The animator is linear over 1000 ms, so progress 0.25 gives 90 degrees, drawn
                // clockwise from the top (270).
                mArcDegree = (360 * progress).toInt()
                invalidate()
                // At the end of the sweep, the arc is cleared and the finish callback fires.
                // mHasFinished is only set when a long listener exists, which also makes ACTION_UP
                // skip onLongActionUp.
                if (progress == 1.0f) {
                    cancel()
                    mArcDegree = 0
                    invalidate()
                    if (mOnLongListener != null) {
                        if (!mHasFinished) {
                            mOnLongListener!!.onLongFinish(this@CircleView)
                        }
                        mHasFinished = true
                    }
                }
            }
        }
    }


    fun getCircleTextColor(): Int {
        return circleTextColor
    }

    /**
     * None of these style setters touch the existing paints; call reDraw afterwards.
     */
    fun setCircleTextColor(circleTextColor: Int) {
        this.circleTextColor = circleTextColor
    }

    fun getCircleBackground(): Int {
        return circleBackground
    }

    fun setCircleBackground(circleBackground: Int) {
        this.circleBackground = circleBackground
    }

    fun getCircleTextSize(): Int {
        return circleTextSize
    }

    fun setCircleTextSize(circleTextSize: Int) {
        this.circleTextSize = circleTextSize
    }

    fun getCircleText(): String {
        return circleText
    }

    /**
     * onDraw reads the text and the bitmap directly, so invalidating the view is enough for these
     * two.
     */
    fun setCircleText(circleText: String) {
        this.circleText = circleText
    }

    fun getCircleSrc(): Bitmap? {
        return circleSrc
    }

    fun setCircleSrc(circleSrc: Bitmap?) {
        this.circleSrc = circleSrc
    }

    fun getLongTouch(): Boolean? {
        return longTouch
    }

    /**
     * Read on every draw and every touch, so switching modes takes effect at the next event.
     */
    fun setLongTouch(longTouch: Boolean?) {
        this.longTouch = longTouch
    }

    /**
     * 初始化自定义属性
     */
    fun initView(attrs: AttributeSet?, defStyleAttr: Int) {
        // Each field is filled from the attributes only while it still holds its starting value.
        val typedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.circleview)
        if (circleBackground < 0) {
            circleBackground = typedArray.getColor(
                R.styleable.circleview_circle_background,
                Color.BLUE
            )
        }
        if (circleTextColor < 0) {
            circleTextColor = typedArray.getColor(
                R.styleable.circleview_circle_text_color,
                Color.WHITE
            )
        }
        if (circleTextSize < 0) {
            circleTextSize = typedArray.getDimensionPixelSize(
                R.styleable.circleview_circle_text_size, 17
            )
        }
        if (TextUtils.isEmpty(circleText)) {
            circleText = typedArray.getString(R.styleable.circleview_circle_text) ?: ""
        }
        if (circleSrc == null) {
            // With no circle_src attribute, this decodes resource id 0.
            circleSrc = BitmapFactory.decodeResource(
                resources,
                typedArray.getResourceId(R.styleable.circleview_circle_src, 0)
            )
        }
        if (longTouch == null) {
            longTouch = typedArray.getBoolean(R.styleable.circleview_circle_long_touch, false)
        }
        // Must run before init, whose arc stroke and later layout depend on the same padding.
        mPadding = g_2.b(context, DEFAULT_PADDING)
        init()
    }

    /**
     * EXACTLY takes the given size, AT_MOST caps the default (an 80 limit with a default of 100
     * gives 80), and UNSPECIFIED keeps the default.
     */
    private fun measureSpecHandler(measureSpec: Int, defaultSize: Int): Int {
        var result = defaultSize
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.EXACTLY -> result = size
            MeasureSpec.AT_MOST  /**
             * warp_content时
             * 获取match_parent/精准数值/确定数值的宽度
             */
            -> result = Math.min(defaultSize, size)
        }
        return result
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the update listeners from calling invalidate after the view leaves the window.
        if (mArcProgressValueAnimator != null) {
            mArcProgressValueAnimator!!.cancel()
        }
        if (mScaleValueAnimator != null) {
            mScaleValueAnimator!!.cancel()
        }
    }

    //绘制圆形背景以及里面的文字
    override fun onDraw(canvas: Canvas) {
        // The circle is centred in the full view, ignoring padding, while the radius subtracts
        // padding.
        super.onDraw(canvas)
        //绘制自定义圆形背景
        canvas.drawCircle(
            getWidth() / 2f,
            height / 2.toFloat(),
            mTempRadius.toFloat(),
            mBackgroundPaint
        )

        //绘制自定义内部的文字
        canvas.save()

        // The arc is only drawn in long-press mode; onDraw relies on onLayout having created
        // mArcRectF.
        if (longTouch != null) {
            if (longTouch!!) {
                /**绘制圆弧*/
                canvas.drawArc(mArcRectF, 270f, mArcDegree.toFloat(), false, mArcPaint)
            }
        }
        /**
         * 绘制居中的图片和文字
         */
        canvas.translate(getWidth() / 2f, height / 2 + 15f)
        // The bitmap is centred horizontally with its bottom edge 15 px below the centre, and the
        // text starts below it.
        if (circleSrc != null) {
            canvas.drawBitmap(
                circleSrc!!,
                -circleSrc!!.width / 2f,
                -circleSrc!!.height.toFloat(),
                null
            )
        }
        canvas.translate(0f, DEFAULT_HEIGHT_OFFSET.toFloat())
        // A new layout is built on every frame, using the whole canvas width.
        val layout = StaticLayout(
            circleText,
            mTextPaint,
            canvas.width,
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            true
        )
        layout.draw(canvas)
        // Undoes both translations so the next frame starts from the original origin.
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The radius is half the smaller content side minus the g_2.b inset: for a 200×160 view
        // with no padding and an inset of 8, the radius is 72.
        super.onLayout(changed, left, top, right, bottom)
        // 获取半径
        mTempRadius = (Math.min(
            width - paddingLeft - paddingRight,
            height - paddingTop - paddingBottom
        )
                / 2 - g_2.b(context, DEFAULT_PADDING))
        // Stored so the scale animator always shrinks from the full radius rather than from a
        // value already shrunk.
        mOriRadius = mTempRadius
        //       初始化圆弧
        mArcRectF = RectF(
            (mPadding / 2).toFloat(),
            (mPadding / 2).toFloat(),
            (width - mPadding / 2).toFloat(),
            (height - mPadding / 2).toFloat()
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width and height are measured independently, so a non-square result gives a circle sized
        // by the smaller side.
        var widthSpecSize = measureSpecHandler(widthMeasureSpec, g_2.b(context, DEFAULT_WIDTH))
        var heightSpecSize = measureSpecHandler(heightMeasureSpec, g_2.b(context, DEFAULT_HEIGHT))
        setMeasuredDimension(widthSpecSize, heightSpecSize)
    }

    /**
     * super.onTouchEvent is never called, so clicks reach the caller only through setClickListener
     * and setOnShortClickListener.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (longTouch != null) {
            if (longTouch!!) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // A fresh press re-arms the single onLongFinish callback.
                    mHasFinished = false
                    if (mOnLongListener != null) {
                        mOnLongListener!!.onLongStart(this)
                    }
                    // Both animators start together: the shrink takes 200 ms, and the arc takes
                    // 1000 ms.
                    mScaleValueAnimator!!.start()
                    mArcProgressValueAnimator!!.start()
                } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    // Releasing before the sweep completes counts as an aborted long press.
                    if (!mHasFinished) {
                        if (mOnLongListener != null) {
                            mOnLongListener!!.onLongActionUp(this)
                        }
                    }
                    // reverse plays each animation back from its current value, so the circle
                    // grows back and the arc unwinds.
                    mScaleValueAnimator!!.reverse()
                    mArcProgressValueAnimator!!.reverse()
                }
            } else {
                // In the other mode, pressing only runs the view_circle_small view animation, and
                // all callbacks wait for ACTION_UP.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.view_circle_small
                        )
                    )
                } else if (event.action == MotionEvent.ACTION_UP) {
                    // The short-click listener is notified before the plain click listener.
                    if (mOnShortClickListener != null) {
                        if (mOnShortClickListener != null) {
                            mOnShortClickListener!!.onShortClick(this)
                        }
                    }
                    if (mClickListener != null) {
                        mClickListener!!.onClick(this)
                    }
                }
            }
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true
    }

    fun reDraw() {
        // Recreates the paints and animators so that colour and size set through the setters are
        // applied.
        init()
        invalidate()
    }

    fun setClickListener(clickListener: OnClickListener?) {
        this.mClickListener = clickListener
    }

    fun setOnLongListener(listener: OnLongListener?) {
        this.mOnLongListener = listener
    }

    /**
     * The press lifecycle reports exactly one of two endings: onLongActionUp on early release, or
     * onLongFinish when the sweep completes.
     */
    interface OnLongListener {
        fun onLongStart(view: View?)
        fun onLongActionUp(view: View?)
        fun onLongFinish(view: View?)
    }

    fun setOnShortClickListener(listener: OnShortClickListener?) {
        this.mOnShortClickListener = listener
    }

    interface OnShortClickListener {
        fun onShortClick(view: View?)
    }
}
