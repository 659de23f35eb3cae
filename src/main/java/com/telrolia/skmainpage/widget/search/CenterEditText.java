/*
 * Draws a search icon and a hint string centered in the field, on top of the normal EditText
 * drawing, but only while the text is empty. Sizes, color and hint come from styled attributes
 * read in the constructor, which also builds the Paint. The icon is loaded when the view attaches
 * to a window and released on detach. onDraw lets the superclass draw first and then adds the
 * overlay, so the overlay disappears as soon as text is entered.
 */
package com.telrolia.skmainpage.widget.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.telrolia.skmainpage.R;

public class CenterEditText extends AppCompatEditText {
    private float searchSize = 0;
    private float textSize = 0;
    private int textColor = 0xFF000000;
    private String textHint;
    private Paint paint;
    private Drawable mDrawable;

    public CenterEditText(Context context) {
        this(context, null);
    }

    public CenterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        InitResource(context, attrs);
        InitPaint();
    }

    private void InitResource(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CenterEditText);
        float density = context.getResources().getDisplayMetrics().density;

        // Default dimensions are dp converted to pixels plus 0.5: on a density-2 screen the icon
        // defaults to 18 * 2 + 0.5 = 36.5 px and the hint text to 14 * 2 + 0.5 = 28.5 px.
        searchSize = typedArray.getDimension(R.styleable.CenterEditText_imageWidth, 18.0f * density + 0.5f);
        textColor = typedArray.getColor(R.styleable.CenterEditText_textColor, 0xFF848484);
        textSize = typedArray.getDimension(R.styleable.CenterEditText_textSize, 14f * density + 0.5f);
        textHint = typedArray.getString(R.styleable.CenterEditText_textHint);
        if (textHint == null) {
            textHint = "";
        }

        typedArray.recycle();
    }

    private void InitPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
    }

    public float getFontLeading(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    private void DrawSearchIcon(Canvas canvas) {
        if ("".equals(getText().toString())) {
            float textWidth = paint.measureText(textHint);
            float textHeight = getFontLeading(paint);
            // Fixed pixel gap between icon and hint. The icon, gap and hint are centered as one
            // block: with width 400, icon 36.5 and hint width 100, startX = (400 - 36.5 - 100 - 8)
            // / 2 = 127.75.
            float char_width = 8;
            float startX = (getWidth() - searchSize - textWidth - char_width) / 2.0f;
            float startY = (getHeight() - searchSize) / 2.0f;

            canvas.save();
            // Scroll offsets are added so the overlay stays in the visible area when the field
            // scrolls. The drawable's bounds start at 0,0, so this translation is what places it.
            canvas.translate(getScrollX() + startX, getScrollY() + startY);

            if (null != mDrawable) {
                mDrawable.draw(canvas);
            }

            // This baseline vertically centers a font box of height textHeight in the view. startY
            // is subtracted because the canvas is already translated down by that amount.
            float baseLine = getHeight() - (getHeight() - textHeight) / 2 - paint.getFontMetrics().bottom;
            canvas.drawText(textHint, getScrollX() + searchSize + char_width, getScrollY() + baseLine - startY, paint);
            canvas.restore();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DrawSearchIcon(canvas);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The drawable is fetched once per attachment and sized as a square of searchSize. If any
        // exception leaves mDrawable null, only the hint is drawn.
        if (null == mDrawable) {
            try {
                mDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.skmainpage_search, null);
                mDrawable.setBounds(0, 0, (int) searchSize, (int) searchSize);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (null != mDrawable) {
            mDrawable.setCallback(null);
            mDrawable = null;
        }

        super.onDetachedFromWindow();
    }
}
