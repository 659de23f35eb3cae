/*
 * Draws a circular progress indicator: a filled inner circle, a full background ring, a coloured
 * arc whose sweep is mProgress out of mTotalProgress starting at mStartPosition, and a single line
 * of centre text. The constructor reads XML attributes first and then copies the border width and
 * colours into the paints, so the paints match the attributes. The setters update both the fields
 * and the paints, and onDraw reads them on every pass. setProgress either sets the value directly
 * or runs a one-second animation from 0 that feeds mProgress and redraws on each frame.
 */
package com.telrolia.skmainpage.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.telrolia.skmainpage.R;

import com.github.mikephil.charting.utils.Utils;

/**
 * 圆形进度条
 *
 */
public class CircleProgressView extends View {

    /**
     * Angles in degrees as Canvas.drawArc uses them: 0 points to three o'clock and angles grow
     * clockwise, so -90 is twelve o'clock.
     */
    public static final float BOTTOM = 90f;
    public static final float LEFT = 180f;
    public static final float RIGHT = 0f;
    public static final float TOP = -90f;

    //  默认边界宽度
    private static final int DEFAULT_BORDER_WIDTH = 30;
    private static final int DEFAULT_TEXT_SIZE = 12;
    //   基础时间的单位
    private String mBaseUnit = "S";
    /**
     * Start angle of the progress arc in degrees, taken from the attribute and defaulting to TOP.
     */
    private float mStartPosition;
    /**
     * Diameter in pixels; 0 makes onDraw use the smaller of the view's width and height instead.
     */
    private int mRadiusSize;
    //  总的边界宽度
    private float mBorderWidth;
    //  边界颜色
    private int mBorderColor;
    // 中间圆的颜色
    private int mRadiusColor;
    private int mArcColor;
    //中心文字的颜色
    private int mTextColor;
    //  默认总的进度
    private int mTotalProgress;
    //  当前总的进度
    private float mProgress;

    //  中间圆和边界画笔
    private final Paint mRadiusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    //    圆弧的画笔
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTextSize;
    private RectF[] mRectBuffer = new RectF[]{new RectF(), new RectF(), new RectF()};

    /**
     * Flipped by showAnim(); while true, the progress arc is stroked 10px wider than the
     * background ring.
     */
    private boolean isShowAnim = false;
    private String mCenterText = "";

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are set before initAttrs, and initAttrs must run before initVariable because the
     * paints copy mBorderWidth and the colours read there.
     */
    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTotalProgress = 100;
        mProgress = 0;
        mRadiusSize = 0;
        initAttrs(context, attrs);
        initVariable();

    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        mRadiusSize = typedArray.getDimensionPixelSize(R.styleable.CircleProgressView_mRadiusSize, 0);
        // Border width is in pixels; the 30dp default becomes 60px at density 2.
        mBorderWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressView_mBorderWidth, dip2px(DEFAULT_BORDER_WIDTH));
        mBorderColor = typedArray.getColor(R.styleable.CircleProgressView_mBorderColor, Color.parseColor("#f5f3f3"));
        mRadiusColor = typedArray.getColor(R.styleable.CircleProgressView_mRadiusColor, Color.parseColor("#ffffff"));
        mArcColor = typedArray.getColor(R.styleable.CircleProgressView_mArcColor, Color.parseColor("#d50f09"));
        mTextColor = typedArray.getColor(R.styleable.CircleProgressView_mTextColor, Color.parseColor("#000000"));
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.CircleProgressView_mTextSize, dip2px(DEFAULT_TEXT_SIZE));
        mStartPosition = typedArray.getFloat(R.styleable.CircleProgressView_mStartPosition, TOP);
        // The TypedArray must be recycled after reading and must not be used afterwards.
        typedArray.recycle();
    }

    private void initVariable() {
        // 设置空心圆的参数
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setAntiAlias(true);

        // 设置中间实心园的参数
        mRadiusPaint.setStyle(Paint.Style.FILL);
        mRadiusPaint.setColor(mRadiusColor);
        mRadiusPaint.setAntiAlias(true);

        // 设置中间文本的参数
        mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Text colour and size start fixed at black and 20dp here; they change only through
        // setTextColor or setTextSize.
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(20));

        // 设置圆弧的参数
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setColor(mArcColor);
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStrokeWidth(mBorderWidth);
        mArcPaint.setDither(true);

    }

    private void startAnim(int intProgress) {
        // Always animates from 0 up to the target, so each animated call refills the ring from
        // empty, whatever the current progress is.
        ValueAnimator animator = ValueAnimator.ofFloat(0, intProgress);
        //动画模拟进度内部数值变化
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                // Each frame stores the interpolated value and schedules a redraw, so onDraw
                // sweeps a growing arc.
                postInvalidate();
            }
        });
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * 计算居中绘制Text的X值
     */
    private int toCalculateTextX(Paint paint, String mCenterText) {
        if (mCenterText != null) {
            int textWidth = (int) paint.measureText(mCenterText);    //获取width宽度
            // Centres the text horizontally, e.g. a 200px-wide view with 60px text gives x = 70.
            return (getMeasuredWidth() - textWidth) / 2;
        }
        return 0;
    }

    /**
     * Draws text through a StaticLayout clipped to an oval centred 40px right of the view centre,
     * and centres the layout's height vertically; a null text draws nothing.
     */
    public void drawCenterText(Canvas canvas, final CharSequence text) {
        if (text == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float measureSize = Math.min(height, width) - mBorderWidth;
        float radius = measureSize / 2;
        float cx = width / 2f + 40f;
        float cy = height / 2f;
        int textLeft = toCalculateTextX(mCenterTextPaint, mCenterText);    //调用函数
        Paint.FontMetricsInt fm = mCenterTextPaint.getFontMetricsInt();
        int textTop = (getHeight() - (fm.descent - fm.ascent)) / 2;
        RectF mRoundRect = new RectF();
        mRoundRect.left = cx - radius;
        mRoundRect.top = cy - radius;
        mRoundRect.right = cx + radius;
        mRoundRect.bottom = cy + radius;

        int width1 = 0;
        int align = 1;
        Layout layout = new StaticLayout(text, 0, text.length(), mCenterTextPaint,
                (int) Math.max(Math.ceil(width1), 1), Layout.Alignment.ALIGN_CENTER, align, 0, false);
        float alignPos = layout.getHeight();

        canvas.save();
        Path p = new Path();
        p.reset();
        p.addOval(mRoundRect, Path.Direction.CW);
        canvas.clipPath(p);
        canvas.translate(mRoundRect.left, ((mRoundRect.top + ((mRoundRect.height() - (alignPos)) / 2))));
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Worked example: a 200x300 view with a 60px border gives 200 - 60 = 140 and a radius of
        // 70. The stroke is centred on that path, so its outer edge reaches 70 + 30 = 100, exactly
        // half of 200.
        float measureSize = mRadiusSize == 0 ? Math.min(height, width) : mRadiusSize;
        measureSize -= mBorderWidth;
        float radius = measureSize / 2;
        float cx = width / 2f;
        float cy = height / 2f;
        int textLeft = toCalculateTextX(mCenterTextPaint, mCenterText);    //调用函数
        Paint.FontMetricsInt fm = mCenterTextPaint.getFontMetricsInt();
        // Vertically centres the text box of height descent - ascent. The baseline is then textTop
        // - ascent, because ascent is negative.
        int textTop = (getHeight() - (fm.descent - fm.ascent)) / 2;
        RectF mRoundRect = new RectF();
        mRoundRect.left = cx - radius;
        mRoundRect.top = cy - radius;
        mRoundRect.right = cx + radius;
        mRoundRect.bottom = cy + radius;

        // The filled circle reaches the middle of the ring's stroke. The border ring drawn next
        // covers its edge.
        canvas.drawCircle(cx, cy, radius, mRadiusPaint);
        // 画边框的部分
        mBorderPaint.setShader(null);
        canvas.drawArc(mRoundRect, (float) 0, 360f, false, mBorderPaint);
        if (mProgress > 0) {
            // Sweep is proportional to progress, e.g. 25 of 100 gives 90 degrees.
            float angle = 360 * mProgress / mTotalProgress;
            if (isShowAnim) {
                mArcPaint.setStrokeWidth(mBorderWidth + 10);
            } else {
                mArcPaint.setStrokeWidth(mBorderWidth);
            }
            mArcPaint.setShader(null);
            // Starts one degree earlier and sweeps one degree more, so the arc begins slightly
            // before mStartPosition.
            canvas.drawArc(mRoundRect, mStartPosition - 1, angle + 1, false, mArcPaint);
        }
        if (mCenterText != null) {
            canvas.drawText(mCenterText, textLeft, textTop - fm.ascent, mCenterTextPaint);
        }


    }

    /**
     * Colour and width setters change only the paints and do not invalidate, so the change appears
     * on the next redraw.
     */
    public void setArcColor(int mArcColor) {
        this.mArcColor = mArcColor;
        mArcPaint.setColor(mArcColor);
    }

    public void setBaseUnit(String mBaseUnit) {
        this.mBaseUnit = mBaseUnit;
        invalidate();
    }

    public void setBorderColor(int mBorderColor) {
        this.mBorderColor = mBorderColor;
        mBorderPaint.setColor(mBorderColor);
    }

    /**
     * Takes dp and converts it to pixels, applying the same width to both the ring and the arc.
     */
    public void setBorderWidth(int mBorderWidth) {
        this.mBorderWidth = dip2px(mBorderWidth);
        mBorderPaint.setStrokeWidth(this.mBorderWidth);
        mArcPaint.setStrokeWidth(this.mBorderWidth);
    }

    public void setCenterText(String mCenterText) {
        this.mCenterText = mCenterText;
        invalidate();
    }

    public void setMaxProgress(int mTotalProgress) {
        this.mTotalProgress = mTotalProgress;
        invalidate();
    }

    /**
     * value uses the same scale as setMaxProgress. Without animation it jumps straight to value
     * and redraws.
     */
    public void setProgress(int value, boolean useAnim) {
        if (useAnim) {
            startAnim(value);
        } else {
            mProgress = value;
            postInvalidate();
        }
    }

    public void setRadiusColor(int mRadiusColor) {
        this.mRadiusColor = mRadiusColor;
        mRadiusPaint.setColor(mRadiusColor);
    }

    public void setStartPosition(float mStartPosition) {
        this.mStartPosition = mStartPosition;
        invalidate();
    }

    public void setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        mCenterTextPaint.setColor(mTextColor);
    }

    public void setTextSize(int mTextSize) {
        this.mTextSize = dip2px(mTextSize);
        mCenterTextPaint.setTextSize(this.mTextSize);
    }

    public void showAnim() {
        // Each call flips the state, so two calls restore the normal arc width.
        isShowAnim = !isShowAnim;
        postInvalidate();
    }

    private int dip2px(int paramInt) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 12dp at density 1.5 gives
        // 18.5, which becomes 18.
        return (int) (0.5f + paramInt * getResources().getDisplayMetrics().density);
    }
}
