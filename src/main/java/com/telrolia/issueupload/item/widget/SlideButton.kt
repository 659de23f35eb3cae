/*
 * Draws a pill-shaped on/off switch that is green when checked and red otherwise, with a text
 * label on one side and a bitmap thumb on the other, and toggles it by tap or drag. The
 * constructor reads attributes and builds the paints once, onSizeChanged derives all geometry from
 * the laid-out size, and onDraw paints background, label and thumb in that order. onTouchEvent
 * moves circle_x and sets isChecked, then a Scroller animates circle_x to the end stop through
 * computeScroll, and the registered listener gets the state on each handled release. setChecked
 * changes the state with no animation and no callback.
 */
package com.telrolia.issueupload.item.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import com.telrolia.issueupload.R

class SlideButton : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Property initializers run before this body, so isCanChoice starts false and is set true
     * here; init can still turn it off from the can_choice attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isCanChoice = true
        init(context, attrs)
    }

    private var mWidth: Int = 0
    private var mHeight: Int = 0
    /**
     * Default height in dp, used when the parent does not fix the height; view_height_int holds
     * the pixel value computed in init.
     */
    private val VIEW_HEIGHT = 30
    private var view_height_int: Int = 0
    private var centerX: Int = 0
    private var centerY: Int = 0
    // 椭圆描边宽度
    private val strokeLineWidth: Int = 3
    private var strokeHeight: Int = 0
    // 椭圆描边颜色
    private val strokeLineColor = "#bebfc1"
    private var strokeLineColor_int: Int = 0
    // 椭圆填充色
    private val strokeSolidColor = "#00ffffff"
    private var strokeNoCheckedSolidColor_int: Int = 0
    private var strokeCheckedSolidColor_int: Int = 0
    // 大圆外圈描边宽度
    private val circleStrokeWidth = 3
    // 大圆外圈描边颜色
    private val circleStrokeColor = "#abacaf"
    private var circleStrokeColor_int: Int = 0
    // 大圆填充色（选中)
    private val circleCheckedColor = "#ff5555"
    private var circleChecked_int: Int = 0
    // 大圆填充色（非选中)
    private val circleNoCheckedColor = "#FF0000"
    private var circleNoCheckedColor_int: Int = 0
    // 椭圆圆点半径
    private var strokeCircleRadius: Float = 0.toFloat()
    // 小圆半径
    private var circleRadius: Float = 0.toFloat()

    private val noCheckedColor = "#FF0000"
    private val checkedColor = "#14A700"
    private var pic_X: Float = 0.toFloat()
    private var pic_Y: Float = 0.toFloat()
    /**
     * drawText recomputes this on every frame from the height left over after the font; drawCircle
     * shifts the thumb bitmap by half of it, so drawText must run first.
     */
    private var paddingWidth: Float = 0.toFloat()
    private var slideLeft: Float = 0.toFloat()
    private var slideLeftMax = 0
    /**
     * Becomes true once the current gesture has moved past MOVE_DISTANCE; on release it decides
     * whether the state follows the thumb position or simply flips.
     */
    private var isMove = false

    // view长度
    private var miniWidth: Float = 0.toFloat()
    // view高度
    private var miniHeight: Float = 0.toFloat()

    private lateinit var mPaint: Paint
    private lateinit var mTextPaint: Paint
    private var selectText = "正常"
    private var unSelectText = "隐患"
    private lateinit var mLeftPic: Bitmap
    private lateinit var mRightPic: Bitmap
    private lateinit var mScroller: Scroller

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 30 dp at density 2.0 gives
     * 60.5, stored as 60.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Scales by display density rather than font scale, and the added 0.5 stays in the result
     * because it remains a Float: 14 sp at density 3.0 gives 42.5.
     */
    fun sp2px(ctx: Context, sp: Float): Float {
        return (ctx.resources.displayMetrics.density * sp + 0.5).toFloat()
    }

    private lateinit var showText: String
    private var textX: Float = 0.toFloat()

    /**
     * X of the ACTION_DOWN; it is not updated on moves, so the drag threshold is measured from
     * where the touch began.
     */
    private var preX = 0f

    /**
     * Both values are overwritten in onSizeChanged: PADDING becomes h / 15 and MOVE_DISTANCE
     * becomes w / 100.
     */
    private var PADDING = 20
    private var MOVE_DISTANCE = 50

    private fun init(context: Context, attrs: AttributeSet?) {

        isEnabled = true
        isClickable = true

        // Attributes missing from the XML fall back to can_choice true and the two mipmap
        // pictures; the bitmaps are decoded at full size here and scaled only when drawn.
        val ary = context.obtainStyledAttributes(attrs, R.styleable.slide_drawable_button)
        isCanChoice = ary.getBoolean(R.styleable.slide_drawable_button_can_choice, true)
        val leftPicResId = ary.getResourceId(R.styleable.slide_drawable_button_left_pic, R.mipmap.inspect_abnormal)
        mLeftPic = BitmapFactory.decodeResource(resources, leftPicResId)
        val rightPicResId = ary.getResourceId(R.styleable.slide_drawable_button_right_pic, R.mipmap.inspect_normal)
        mRightPic = BitmapFactory.decodeResource(resources, rightPicResId)

        mPaint = Paint()
        mScroller = Scroller(context)

        view_height_int = dip2px(context, VIEW_HEIGHT.toFloat())
        strokeLineColor_int = Color.parseColor(strokeLineColor)
        strokeNoCheckedSolidColor_int = Color.parseColor(strokeSolidColor)
        circleStrokeColor_int = Color.parseColor(circleStrokeColor)
        circleChecked_int = Color.parseColor(circleCheckedColor)
        circleNoCheckedColor_int = Color.parseColor(circleNoCheckedColor)


        mTextPaint = Paint()
        mTextPaint.setAntiAlias(true)
        mTextPaint.setTextSize(sp2px(context, 14f))
        mTextPaint.setStyle(Paint.Style.FILL)
        mTextPaint.textAlign = Paint.Align.LEFT
        mTextPaint.color = Color.WHITE

        showText = unSelectText
        val fm = mTextPaint.fontMetrics
        val strHeight = fm.bottom - fm.top + paddingTop + bottom + sp2px(context, 10f)
        val maxTextLenth: Float
        if (selectText.length > unSelectText.length) {
            maxTextLenth = mTextPaint.measureText(selectText)
        } else {
            maxTextLenth = mTextPaint.measureText(unSelectText)
        }

        val width_select = mTextPaint.measureText(selectText)
        val width_unselect = mTextPaint.measureText(unSelectText)

        miniHeight = strHeight
        miniWidth = (miniHeight * 1.5 + maxTextLenth + paddingLeft + paddingRight + sp2px(context, 10f)).toFloat()
        slideLeftMax = (miniWidth - miniHeight).toInt()

        mTextPaint.color = Color.WHITE

        // Every attribute has been read above, so the TypedArray can be released here.
        ary.recycle()
    }

    /**
     * 设置是否可选择
     * @param canChoice
     */
    fun setCanChoice(canChoice: Boolean) {
        this.isCanChoice = canChoice
    }

    /**
     * 设置文字

     * @param selectedText    选中时的文字
     * *
     * @param unSelectedText  未选中时的文字
     */
    fun setDrawText(selectedText: String, unSelectedText: String) {
        this.selectText = selectedText
        this.unSelectText = unSelectedText
        invalidate()
    }

    /**
     * 设置小圆模式下的颜色值

     * @param strokeLineColor
     * *
     * @param strokeSolidColor
     * *
     * @param circleCheckedColor
     * *
     * @param circleNoCheckedColor
     */
    fun setSmallCircleModel(strokeLineColor: Int, strokeSolidColor: Int, circleCheckedColor: Int, circleNoCheckedColor: Int) {
        this.strokeLineColor_int = strokeLineColor
        this.strokeNoCheckedSolidColor_int = strokeSolidColor
        this.circleChecked_int = circleCheckedColor
        this.circleNoCheckedColor_int = circleNoCheckedColor
        invalidate()
    }

    /**
     * 设置大圆模式下的颜色值

     * @param strokeLineColor
     * *
     * @param strokeCheckedSolidColor

     * @param circleChecked
     * *
     * @param circleNoCheckColor
     */
    fun setBigCircleModel(strokeLineColor: Int, strokeCheckedSolidColor: Int, strokeNoCheckedSolidColor: Int, circleChecked: Int, circleNoCheckColor: Int) {
        this.strokeLineColor_int = strokeLineColor
        this.strokeCheckedSolidColor_int = strokeCheckedSolidColor
        this.strokeNoCheckedSolidColor_int = strokeNoCheckedSolidColor
        this.circleChecked_int = circleChecked
        this.circleNoCheckedColor_int = circleNoCheckColor
        invalidate()
    }

    fun isChecked(): Boolean {
        return isChecked
    }

    /**
     * Snaps the thumb to the matching stop without animating or calling the listener; before the
     * first layout both stops are 0, but onSizeChanged then repositions circle_x from isChecked.
     */
    fun setChecked(checked: Boolean) {
        isChecked = checked
        circle_x = if (isChecked) circleEndX else circleStartX
        invalidate()
    }

    /**
     * Order matters: the background goes first so label and thumb sit on top, and drawText runs
     * before drawCircle because it refreshes paddingWidth.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //画矩形
        drawRect(canvas)
        //画字
        drawText(canvas)
        //画圆
        drawCircle(canvas)
    }

    /**
     * Scales the state's bitmap to a square of twice circleRadius, so with circleRadius 18 it is
     * 36 by 36 with its top at centerY - 18. The checked picture sits paddingWidth / 2 right of
     * circle_x and the unchecked one the same distance left. Each scaled copy replaces its field,
     * so later draws scale from the previous copy.
     */
    private fun drawCircle(canvas: Canvas) {
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        if (isChecked) {
            mRightPic = Bitmap.createScaledBitmap(mRightPic,
                    (2 * circleRadius).toInt(),
                    (2 * circleRadius).toInt(), false)
            canvas.drawBitmap(mRightPic,
                    circle_x - circleRadius + paddingWidth / 2,
                    centerY - circleRadius, mPaint)
        } else {
            mLeftPic = Bitmap.createScaledBitmap(mLeftPic,
                    (2 * circleRadius).toInt(),
                    (2 * circleRadius).toInt(), false)
            // 画图片
            canvas.drawBitmap(mLeftPic,
                    circle_x - circleRadius - paddingWidth / 2,
                    centerY - circleRadius, mPaint)
        }
    }

    /**
     * Fills the rounded rectangle in the state colour, then strokes the same outline; the corner
     * radius is half the inset height, which makes the ends semicircles. Both calls use the
     * coordinate overload of drawRoundRect added in API 21, so earlier versions draw neither.
     */
    private fun drawRect(canvas: Canvas) {
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        if (isChecked) {
            mPaint.color = Color.parseColor(checkedColor)
        } else {
            mPaint.color = Color.parseColor(noCheckedColor)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect((PADDING).toFloat(), (PADDING).toFloat(), mWidth - PADDING.toFloat(), mHeight - PADDING.toFloat(),
                    strokeCircleRadius.toFloat(), strokeCircleRadius.toFloat(), mPaint)
        }

        // 再绘制椭圆描边
        mPaint.strokeWidth = strokeLineWidth.toFloat()
        // mPaint.reset() above left the style at FILL; switching to STROKE makes this second pass
        // draw only the border.
        mPaint.color = strokeLineColor_int
        mPaint.style = Paint.Style.STROKE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect((PADDING).toFloat(), (PADDING).toFloat(), mWidth - PADDING.toFloat(), mHeight - PADDING.toFloat(),
                    strokeCircleRadius.toFloat(), strokeCircleRadius.toFloat(), mPaint)
        }
    }

    private fun drawText(canvas: Canvas) {
        //画文字
        val textWidth = mTextPaint.measureText(showText)
        val fontMetrics = mTextPaint.getFontMetrics()
        val fontHeight = fontMetrics.bottom - fontMetrics.top
        // Baseline for vertically centred text: half the height, minus the descent, plus half the
        // ascent-to-descent span puts the middle of the glyph box at the middle of the view.
        val x = (measuredHeight / 2).toFloat() - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2

        mTextPaint.color = Color.WHITE
        paddingWidth = (mHeight - fontHeight) / 4
        if (!isChecked) {//为非
            // When unchecked the thumb rests on the left, so the label is placed near the right
            // edge; the checked branch mirrors this and starts the label near the left edge.
            textX = measuredWidth - textWidth - paddingLeft - paddingWidth * 3.toFloat()
            showText = unSelectText
        } else {//为正常

            textX = paddingRight + paddingWidth * 3.toFloat()
            showText = selectText

        }
        val text = showText


        canvas.drawText(text, textX, x, mTextPaint)
    }

    /**
     * Height is the exact size when one is given, otherwise the 30 dp default; width is twice that
     * height under AT_MOST and the spec size otherwise. Example: wrap_content for both at density
     * 2.0 gives 60 high and 120 wide.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var result: Int = heightSize
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            result = view_height_int
        }

        var widthResult = if (widthMode == MeasureSpec.AT_MOST)
            result * 2
        else
            widthSize

        setMeasuredDimension(widthResult, result)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        // Example for 120 by 60: PADDING 4, MOVE_DISTANCE 1, strokeHeight 52, strokeCircleRadius
        // 26, centerY 30, circleRadius 18, circleStartX 30, circleEndX 90, centerX 60.
        PADDING = h / 15
        MOVE_DISTANCE = w / 100
        strokeHeight = h - 2 * PADDING
        strokeCircleRadius = (strokeHeight / 2).toFloat()
        centerY = h / 2
        circleRadius = strokeCircleRadius - 2 * PADDING
        Log.i("TAG", "mHeight:" + mHeight + "   strokeCircleRadius: " + strokeCircleRadius)
        // circleEndX mirrors circleStartX, so both stops sit the same distance in from their ends
        // of the pill.
        circleStartX = PADDING + strokeCircleRadius
        circleEndX = mWidth - circleStartX
        // Puts the thumb at the stop for the current state, so a state set before layout or kept
        // across a resize still matches.
        if (isChecked) {
            circle_x = circleEndX
            pic_Y = (mHeight - mLeftPic.height) / 2.toFloat()
            pic_X = (mWidth - PADDING + mLeftPic.width).toFloat()
        } else {
            circle_x = circleStartX
            pic_Y = (mHeight - mRightPic.height) / 2.toFloat()
            pic_X = PADDING.toFloat()
        }

        centerX = mWidth / 2
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When choice is disabled the event goes to the base View handling, so touches never
        // change the state.
        if (!isCanChoice) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
        //点击时处理
            MotionEvent.ACTION_DOWN -> {

                // These equal circleStartX and circleEndX, so each gesture starts with the thumb
                // at its current stop.
                preX = event.x
                isMove = false
                circle_x = if (!isChecked)
                    PADDING + strokeCircleRadius
                 else
                    mWidth - PADDING - strokeCircleRadius
            }
        //移动时处理
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val disX = x - preX
                // Until the finger is more than MOVE_DISTANCE from the down point the gesture
                // counts as a tap. Past either stop the thumb is clamped and the state is set at
                // once; between the stops the thumb follows the finger.
                if (Math.abs(disX) > MOVE_DISTANCE) {
                    isMove = true
                    if (x < circleStartX) {
                        circle_x = circleStartX
                        isChecked = false
                    } else if (x > circleEndX) {
                        circle_x = circleEndX
                        isChecked = true
                    } else {
                        circle_x = x
                    }
                    invalidate()

                }
            }
        //松开时处理
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // A cancel with no drag leaves the state unchanged and only redraws.
                if (!isMove && event.action == MotionEvent.ACTION_CANCEL) {
                    invalidate()
                    return super.onTouchEvent(event)
                }
                // After a drag the state follows the half that holds the thumb, and the scroller
                // covers the rest: a release at circle_x 70 with centerX 60 gives checked and a
                // scroll of 20 to 90. A tap instead scrolls toward the opposite stop and flips the
                // state.
                if (isMove) {
                    isChecked = circle_x >= centerX
                    if (isChecked) {
                        mScroller.startScroll(circle_x.toInt(), 0, (circleEndX - circle_x).toInt(), 0)
                    } else {
                        mScroller.startScroll(circle_x.toInt(), 0, (circleStartX - circle_x).toInt(), 0)
                    }
                } else {
                    if (isChecked) {
                        mScroller.startScroll(circle_x.toInt(), 0, (circleStartX - circle_x).toInt(), 0)
                    } else {
                        mScroller.startScroll(circle_x.toInt(), 0, (circleEndX - circle_x).toInt(), 0)
                    }
                    isChecked = !isChecked

                }
                //回调
                if (mListener != null) {
                    // Called on every handled release, even when a drag ends in the same state it
                    // began.
                    mListener!!.onCheckedChangeListener(isChecked)
                }

                invalidate()
            }
            else -> return true
        }
        // The base handler returns true for a clickable, enabled view, so the rest of the gesture
        // keeps arriving here.
        return super.onTouchEvent(event)
    }

    /**
     * The framework calls this while drawing; each call copies the scroller's current x into
     * circle_x and invalidates again until the animation ends, which is what moves the thumb after
     * release.
     */
    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            circle_x = mScroller.currX.toFloat()
            invalidate()
        }
    }

    /**
     * Reports the state after a touch release; setChecked does not call it.
     */
    interface SlideButtonOnCheckedListener {
        fun onCheckedChangeListener(isChecked: Boolean)
    }

    private var mListener:SlideButtonOnCheckedListener ?= null

    fun setOnCheckedListener(listener: SlideButtonOnCheckedListener?) {
         mListener = listener
    }

    private var isChecked: Boolean = false
    private var circle_x: Float = 0.toFloat()
    private var isCanChoice: Boolean = false
    private var circleStartX: Float = 0.toFloat()
    private var circleEndX: Float = 0.toFloat()

    /**
     * Returns the dp constant, not the pixel height used when measuring.
     */
    fun getVIEW_HEIGHT(): Int {
        return VIEW_HEIGHT
    }

}
