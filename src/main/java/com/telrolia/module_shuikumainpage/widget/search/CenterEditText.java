/*
 * Draws a search icon and a hint string, centred together, over the edit field whenever its text
 * is empty. The constructor reads icon size, text colour, text size and hint from the
 * CenterEditText styleable and only then builds the paint, so initAttributes must run before
 * initPaint or the paint would get the field defaults. The icon drawable is loaded on attach and
 * dropped on detach, and onDraw paints the hint after the normal text drawing on each draw.
 */
package com.telrolia.module_shuikumainpage.widget.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.telrolia.module_shuikumainpage.R;

public class CenterEditText extends AppCompatEditText {

    /**
     * Null before attach, after detach, or when loading it threw; drawHint then skips the icon but
     * still draws the text.
     */
    private Drawable hintIcon;
    private float iconWidth = 0;
    private Paint textPaint;
    private float textSize = 0;
    private int textColor = 0xFF000000;
    private String hintText;

    public CenterEditText(Context context) {
        this(context, null);
    }

    public CenterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initPaint();
    }

    /**
     * 绘制hint文字
     *
     * @param canvas
     */
    private void drawHint(Canvas canvas) {
        if ("".equals(getText().toString())) {
            float v = textPaint.measureText(hintText);
            float space = 8;
            float hintHeight = getTextHeight(textPaint);
            // The room left after icon, the 8px gap and the text is split evenly on both sides:
            // width 300, icon 36.5 and text 100 give (300 - 36.5 - 100 - 8) / 2 = 77.75 on each
            // side.
            float hintWidth = getWidth() - iconWidth - v - space;
            float marginLeft = hintWidth / 2;
            // Centres the icon vertically; the canvas is shifted down by this amount, so the text
            // baseline below subtracts it back.
            float marginTop = (getHeight() - iconWidth) / 2;
            canvas.save();
            // Adding the scroll offsets keeps the hint fixed in the view while the content canvas
            // is scrolled.
            canvas.translate(getScrollX() + marginLeft, getScrollY() + marginTop);
            if (hintIcon != null) {
                hintIcon.draw(canvas);
            }
            float extra = (getHeight() - hintHeight) / 2;
            // Centres the full font box (bottom - top) in the view height and puts the baseline
            // above that box's bottom edge.
            float baseline = getHeight() - extra - textPaint.getFontMetrics().bottom;
            // hintText comes from an attribute and is an empty string when it is not set.
            canvas.drawText(hintText, iconWidth + getScrollX() + space, baseline - marginTop + getScrollY(), textPaint);
            canvas.restore();
        }
    }

    private void initPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CenterEditText);
        //获取屏幕密度
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        //获取自定义属性
        iconWidth = a.getDimension(R.styleable.CenterEditText_imageWidth, (density * 18) + 0.5f);
        textColor = a.getColor(R.styleable.CenterEditText_textColor, 0xFF848484);
        textSize = a.getDimension(R.styleable.CenterEditText_textSize, (density * 14) + 0.5f);
        hintText = a.getString(R.styleable.CenterEditText_textHint);
        if (hintText == null) {
            hintText = "";
        }
        a.recycle();
    }

    /**
     * Full line height from the top to the bottom of the font metrics; top is negative, so top -40
     * and bottom 10 give 50.
     */
    public float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (hintIcon == null) {
            try {
                hintIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.skmainpage_search, null);
                // Bounds are a square of the icon width truncated to int, because a drawable draws
                // nothing without bounds.
                hintIcon.setBounds(0, 0, (int) iconWidth, (int) iconWidth);
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (hintIcon != null) {
            // Clearing the callback drops the drawable's reference back to this view before the
            // field itself is dropped.
            hintIcon.setCallback(null);
            hintIcon = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHint(canvas);
    }

}
