/*
 * Text view that paints a filled background with rounded ends behind its text, starting in
 * theme_color and changeable through setBgColor.
 */
package com.telrolia.module_notification.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telrolia.ecloudbase.R;

public class RadiusTextView extends AppCompatTextView {

    /**
     * Fill paint created once in the constructor and reused on every draw.
     */
    public Paint paint;

    public RadiusTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint(context, attrs);
    }

    public final void initPaint(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.theme_color));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The corner radius is half the height, which gives semicircular ends. Integer division
        // means a height of 41 pixels gives a radius of 20. The background is drawn before
        // super.onDraw so the text lands on top.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), getHeight() / 2, getHeight() / 2, paint);
        super.onDraw(canvas);
    }

    public void setBgColor(int bgColor) {
        paint.setColor(bgColor);
        // invalidate requests a redraw so the new color appears on the next draw.
        invalidate();
    }
}
