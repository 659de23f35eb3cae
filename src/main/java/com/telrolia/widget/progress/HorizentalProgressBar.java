/*
 * Draws a horizontal progress bar as a rounded background with a foreground rectangle whose width
 * follows the progress percentage. init reads colors and the corner radius from XML attributes
 * into two paints. onMeasure falls back to a 200 x 6 dp default for any wrap_content dimension.
 * setProgress stores a value from 0 to 100 and triggers onDraw, which sizes the foreground from
 * it.
 */
package com.telrolia.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.telrolia.widget.R;

/**
 * 描述：自定义progressbar
 */
public class HorizentalProgressBar extends View {
    /**
     * 进度条背景的paint
     */
    public Paint bgPaint;
    /**
     * 进度条的paint
     */
    public Paint fgPaint;
    /**
     * 进度
     */
    public int progress;
    /**
     * 进度条的半径
     */
    public float radius;
    /**
     * 默认的宽度
     */
    public int defaultWidth = 0;
    /**
     * 默认的高度
     */
    public int defaultHeight = 0;

    public HorizentalProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HorizentalProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }


    public final void init(Context context, AttributeSet attrs) {
        // These defaults are used by onMeasure for wrap_content and are converted with the screen
        // density.
        defaultWidth = dpToPx(context, 200);
        defaultHeight = dpToPx(context, 6);

        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.widget_horizental_progressbar);
        //初始化画笔
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        //获取进度条样式
        int bgColor = typedArray.getColor(R.styleable.widget_horizental_progressbar_widget_progress_bg,context.getResources().getColor(R.color.widget_progress_default_bg));
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        //初始化进度条的画笔，这里可以直接设置xfermode
        fgPaint = new Paint(bgPaint);
        // Copying bgPaint keeps anti-aliasing and the fill style, so only the color and the
        // transfer mode differ.
        int fgColor = typedArray.getColor(R.styleable.widget_horizental_progressbar_widget_progress_fg, context.getResources().getColor(R.color.widget_progress_default_fg));
        fgPaint.setColor(fgColor);
        // SRC_IN keeps foreground pixels only where the rounded background is already drawn, which
        // clips the progress rectangle to the rounded corners.
        fgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // A missing radius attribute gives 0, which draws square corners.
        radius = typedArray.getDimensionPixelSize(R.styleable.widget_horizental_progressbar_widget_progress_radius, 0);
        //使用软件绘制图层，使xfermode生效
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // Recycle only after the last attribute read, because the TypedArray can't be used
        // afterwards.
        typedArray.recycle();
    };

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // The background must be drawn first, because the SRC_IN foreground uses its pixels as the
        // destination.
        canvas.drawRoundRect(rectF, radius,radius,bgPaint);
        // The right edge is the width times progress/100, so 400 px at progress 25 ends at 100 px.
        // The float cast avoids integer division, which would give 0 for any progress below 100.
        canvas.drawRect(0, 0, getWidth()* ((float)progress/100),getHeight(), fgPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only wrap_content dimensions are replaced by the defaults, and the other dimension keeps
        // its spec size. When neither is wrap_content, the measurement from super.onMeasure
        // stands.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(defaultWidth, heightSize);
        }else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, defaultHeight);
        }
    }

    /**
     * 更新进度
     * @param progress 进度
     */
    public void setProgress(int progress) {
        // Values outside 0 to 100 are dropped and the previous progress is kept, while a valid
        // value triggers a redraw.
        if (progress >= 0 && progress <= 100) {
            this.progress = progress;
            invalidate();
        }
    }

    //根据手机的分辨率从dp的单位转成px(像素)
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel before truncation, so 6 dp at density 2.75 gives
        // 16.5 + 0.5 = 17 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
