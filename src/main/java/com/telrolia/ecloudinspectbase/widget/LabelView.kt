/*
 * Draws a rounded, shadowed pill with a bitmap at its left edge and a text label, and plays a
 * press animation when touched. The constructor reads the styled attributes into the public fields
 * and then calls initPaints, which copies those values into the two paints that onDraw uses.
 * Changing the color or size fields later has no effect until initPaints runs again. The text
 * layout is built lazily on the first draw, so later changes to mLabelText or to the width are not
 * reflected. Touches start the animation on press and notify the listener on release.
 */
package com.telrolia.ecloudinspectbase.widget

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
import com.telrolia.ecloudinspectbase.R
import kotlin.math.min
import util.ScreenUtils
class LabelView : View {
    /**
     * Set to 0 on ACTION_DOWN and to 1 on ACTION_UP. onAnimationEnd clears the animation only in
     * state 1, so the animation is cleared whether the finger lifts before or after it finishes.
     */
    private var clickState = 0

    /**
     * 文本
     */
    var mLabelText = "开始"

    /**
     * 图片
     */
    var mBitmapLeftPic: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ecloud_inspect_side_head_img_loading)

    /**
     * 背景颜色
     */
    var mLabelBackground = 0

    /**
     * 字体颜色
     */
    var mLabelTextColor = 0

    /**
     * 字体大小
     */
    var mLabelTextSize = 0
    private val rect = RectF()

    /**
     * Captures mLabelText, textPaint and the view width at first use, which is the first onDraw;
     * by then the constructor has set textPaint.
     */
    private val myStaticLayout by lazy {
        StaticLayout(
            mLabelText,
            textPaint,
            width,
            Layout.Alignment.ALIGN_NORMAL,
            1.0f,
            0.0f,
            true
        )
    }

    private var paint: Paint? = null
    private var textPaint: TextPaint? = null
    private var textHeight = 0f

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LabelView)
        mLabelBackground = ta.getColor(
            R.styleable.LabelView_label_background,
            Color.WHITE
        )
        mLabelTextColor =
            ta.getColor(R.styleable.LabelView_label_text_color, Color.BLACK)
        // The fallback of 17 is used as raw pixels and is not scaled by density.
        mLabelTextSize =
            ta.getDimensionPixelSize(R.styleable.LabelView_label_text_size, 17)
        // A missing attribute gives an empty string, which replaces the "开始" default.
        mLabelText = ta.getString(R.styleable.LabelView_label_text) ?: ""

        // The resource id is 0 when the attribute is absent; if decoding yields null, the loading
        // image is used instead.
        mBitmapLeftPic = BitmapFactory.decodeResource(
            this.resources,
            ta.getResourceId(
                R.styleable.LabelView_label_leftImg, 0
            )
        ) ?: BitmapFactory.decodeResource(this.resources, R.mipmap.ecloud_inspect_side_head_img_loading)

        // Must run after the attribute reads above, because it copies the background color, text
        // color and text size into the paints.
        initPaints()
        // typedArray需要回收
        ta.recycle()
    }

    fun initPaints() {
        paint = Paint().apply {
            isAntiAlias = true
            color = mLabelBackground
            setShadowLayer(5f, 1f, 1f, Color.GRAY)
        }
        textPaint = TextPaint().apply {
            isAntiAlias = true
            color = mLabelTextColor
            textAlign = Paint.Align.CENTER
            textSize = mLabelTextSize.toFloat()
        }
        // Full font height from top to bottom, used in onDraw to center the text vertically.
        // Example: top -16 and bottom 4 give 20.
        textHeight = textPaint!!.fontMetricsInt.run {
            bottom - top
        }.toFloat()
    }

    override fun onAnimationEnd() {
        super.onAnimationEnd()
        if (clickState == 1) {
            clearAnimation()
        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = this.width
        val height = this.height

        // Insets the background by 4 px on the left and right, 19 px at the top and 19 px at the
        // bottom. Example: with a height of 60, the rect spans y 19..41, while the corner radius
        // passed below is 30.
        rect.left = 2f * 2
        rect.top = 19f
        rect.right = (width - 2 * 2).toFloat()
        rect.bottom = (height - 2 * 2 - 15 * 1).toFloat()
        //绘制背景
        canvas.drawRoundRect(rect, (height / 2).toFloat(), (height / 2).toFloat(), paint!!)
        //绘制图片
        canvas.drawBitmap(
            mBitmapLeftPic,
            0f,
            (height / 2 - mBitmapLeftPic.height / 2).toFloat(),
            null
        )
        //画布坐标系移动
        canvas.translate(
            (width / 2 - 4 + mBitmapLeftPic.width / 2).toFloat(),
            height / 2 - textHeight / 2
        )
        //绘制文字
        myStaticLayout.draw(canvas)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default height is 30dp or the bitmap height, whichever is larger; the default width
        // is 130dp.
        val heightAtLeast = ScreenUtils.dp2px(context, 15 * 2f).coerceAtLeast(mBitmapLeftPic.height)
        setMeasuredDimension(
            measureDimension(
                widthMeasureSpec,
                ScreenUtils.dp2px(context, 65 * 2f)
            ), measureDimension(heightMeasureSpec, heightAtLeast)
        )
    }

    /**
     * 测量方法
     *
     * @param measureSpec 宽或者高的尺寸
     * @param defaultSize 默认尺寸
     * @return 视图真实尺寸
     */
    fun measureDimension(measureSpec: Int, defaultSize: Int): Int {
        // AT_MOST takes the smaller of the default and the limit, for example a default of 130
        // against a limit of 100 gives 100. EXACTLY takes the parent's size, and any other mode
        // uses the default.
        return when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.AT_MOST -> min(defaultSize, MeasureSpec.getSize(measureSpec))
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(measureSpec)
            MeasureSpec.UNSPECIFIED -> defaultSize
            else -> defaultSize
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            clickState = 0
            startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.ecloud_inspect_view_circle_small
                )
            )
        }
        if (event.action == MotionEvent.ACTION_UP) {
            clickState = 1
            // If the animation already ended before the release, clear it now; otherwise
            // onAnimationEnd clears it when it finishes.
            if (animation?.hasEnded() == true) {
                clearAnimation()
            }
            // Fires on every ACTION_UP, with no check that the finger is still inside the view.
            if (mOnLabelClickListener != null) {
                mOnLabelClickListener!!.onClick(this)
            }
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true
    }

    var mOnLabelClickListener: OnLabelClickListener? = null
    fun setOnShortClickListener(onLabelClickListener: OnLabelClickListener?) {
        this.mOnLabelClickListener = onLabelClickListener
    }

    interface OnLabelClickListener {
        fun onClick(view: LabelView)
    }

    companion object

}
