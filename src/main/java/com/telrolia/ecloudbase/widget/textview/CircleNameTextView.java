/*
 * Round avatar label that shows a short name on a filled circle. setOriText trims the name to at
 * most two characters, and setSexText and setBackgroundColor recolour the circle. onMeasure forces
 * a square so the circle fills the view. onDraw paints the circle, shrinks the text size until the
 * text fits the width, then lets the text view draw the text.
 */
package com.telrolia.ecloudbase.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import com.telrolia.ecloudbase.R;

public class CircleNameTextView extends AppCompatTextView {
    public Paint circlePaint;

    public CircleNameTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleNameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public final void initPaint(Context context) {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.theme_color));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The radius is half the width; onMeasure makes the height equal the width, so the circle
        // touches all four sides.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, circlePaint);

        // Space inside the padding minus a 10px margin; nothing further is drawn when this is zero
        // or less.
        int textAreaWidth = getWidth() - getPaddingLeft() - getPaddingRight() - 10;

        if (textAreaWidth <= 0) return;

        TextPaint textPaint = new TextPaint(getPaint());

        float currentTextSize = textPaint.getTextSize();

        // shrink the text until it fits inside the circle
        while (textPaint.measureText(getText() + "") > textAreaWidth) {
            // Steps down by 1px on each pass.
            currentTextSize--;
            textPaint.setTextSize(currentTextSize);
        }

        // Applying the size to the view makes later draws start from it, so the size can only stay
        // the same or shrink.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = getDefaultSize(0, widthMeasureSpec);
        int heightSize = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);

        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // The width spec is passed for both sides so the view comes out square at the measured
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void setBackgroundColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setOriText(String text) {
        if (TextUtils.isEmpty(text)) return;
        // Names of one or two characters stay whole, and longer ones keep their last two, so
        // "ABCD" shows "CD". Empty or null input leaves the text unchanged.
        if (text.length() < 3) {
            setText(text);
        } else {
            setText(text.substring(text.length() - 2, text.length()));
        }
    }

    public void setSexText(String sex) {
        // Only this exact value selects the female colour; anything else, including null, uses the
        // theme colour.
        if (!TextUtils.isEmpty(sex) && "女".equals(sex)) {
            circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.base_color_female));
        } else {
            circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        }
        invalidate();
    }
}
