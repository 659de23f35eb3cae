/*
 * Draws a pill-shaped update button that either shows a label or fills left to right with a
 * percentage. init builds three paints and forces a software layer. onDraw paints the rounded
 * background first, then the theme-coloured bar with SRC_IN, so the bar shows only inside the
 * pill. setStatus switches between the two modes and enables the view only in text mode, while
 * setProgress moves to progress mode without changing the enabled state. setEnabled and setPressed
 * pass state changes to a lazily created ViewAlphaHelper.
 */
package com.telrolia.ecloudbase.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.telrolia.ecloudbase.R;

import util.ScreenUtils;

import ui.alpha.ViewAlphaHelper;

/**
 * Description:新版本更新进度控件
 */
public class UpdateProgressView extends View {

    public static int MODE_TEXT = 1;
    public static int MODE_PROGRESS = 2;

    /**
     * Chooses which branch of onDraw runs; any other value draws only the background.
     */
    public int mode = MODE_TEXT;

    /**
     * Fallback size used by onMeasure for sides declared wrap_content, 200dp by 40dp.
     */
    public int defaultWidth = 0;
    public int defaultHeight = 0;

    public Paint backgroundPaint;
    public Paint progressPaint;
    public Paint textPaint;

    /**
     * Percentage from 0 to 100; setProgress refuses values outside that range.
     */
    public int progress;

    public String text;

    public ViewAlphaHelper alphaViewHelper;


    public UpdateProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdateProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Created on first use and then kept for the view's lifetime.
     */
    private ViewAlphaHelper getAlphaViewHelper() {
        if (alphaViewHelper == null) {
            alphaViewHelper = new ViewAlphaHelper(this);
        }
        return alphaViewHelper;
    }

    public final void init(Context context, AttributeSet attrs) {
        defaultWidth = ScreenUtils.dpToPx(context, 200f);
        defaultHeight = ScreenUtils.dpToPx(context, 40f);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.base_color_dialog_update_progress_bg));
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint(backgroundPaint);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.theme_color));

        // SRC_IN keeps the bar only where pixels already exist, which clips the rectangle to the
        // rounded background.
        progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(context, R.color.base_color_white));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.base_text_size_small));
        textPaint.setTextAlign(Paint.Align.CENTER);

        // A software layer gives the view its own bitmap, so SRC_IN combines with the pill drawn
        // here rather than with whatever lies beneath the view.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        text = context.getResources().getString(R.string.base_dialog_update_now);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // top is negative and bottom positive, so their sum is the baseline's offset from the
        // text's visual centre. For example, height 40, top -20 and bottom 5 give offsetY
        // (40+15)/2 = 27.
        float fontHeight = fontMetrics.top + fontMetrics.bottom;
        int offsetY = (int) ((getHeight() - fontHeight) / 2);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), getHeight() / 2, getHeight() / 2, backgroundPaint);
        if (mode == MODE_TEXT) {
            // Full-width fill, clipped to the pill by SRC_IN.
            canvas.drawRect(0, 0, getWidth(), getHeight(), progressPaint);
            canvas.drawText(text, getWidth() / 2, offsetY, textPaint);
        } else if (mode == MODE_PROGRESS) {
            // Fill width scales with progress; for example, width 200 and progress 50 fill to x =
            // 100.
            canvas.drawRect(0, 0, getWidth() * (progress / 100.0f), getHeight(), progressPaint);
            canvas.drawText(progress + "%", getWidth() / 2, offsetY, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // When neither side is wrap_content, the size from super.onMeasure stands.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(defaultWidth, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, defaultHeight);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().updateAlpha(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        getAlphaViewHelper().updateTouchAlpha(this, pressed);
    }

    public void setProgress(int progress) {
        // Out-of-range values are dropped without changing the mode or redrawing.
        if (progress < 0 || progress > 100) return;
        mode = MODE_PROGRESS;
        this.progress = progress;
        invalidate();
    }

    public void setText(String text) {
        // There is no invalidate here; the new label appears on the next draw in text mode.
        this.text = text;
    }

    public void setStatus(int mode) {
        // Enabling in text mode and disabling in progress mode also update the alpha through
        // setEnabled.
        this.mode = mode;
        if (mode == MODE_TEXT) {
            setEnabled(true);
        } else if (mode == MODE_PROGRESS) {
            setEnabled(false);
        }
        invalidate();
    }
}
