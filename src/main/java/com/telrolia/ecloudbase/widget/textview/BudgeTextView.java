/*
 * Text view that draws a warning-coloured count badge behind its text. setBudgeNum stores the
 * count and sets the displayed text. onDraw paints a circle for a single digit or a rounded pill
 * for larger counts, then draws the text on top.
 */
package com.telrolia.ecloudbase.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import com.telrolia.ecloudbase.R;

public class BudgeTextView extends AppCompatTextView {

    public Paint paint;
    public int budgeNum = 0;

    public BudgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public final void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.base_color_warn));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (budgeNum > 0) {
            if (budgeNum < 10) {
                // Circle with a radius of half the width, shifted 2px below the centre.
                canvas.drawCircle(getWidth() / 2, getHeight() / 2 + 2, getWidth() / 2, paint);
            } else {
                canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), getHeight() / 2, getHeight() / 2 + 2, paint);
            }
        }
        // Drawn after the shape so that the number sits on top.
        super.onDraw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Sets horizontal padding of dp_4 on each side and replaces any padding from inflation.
        setPadding(getResources().getDimensionPixelSize(R.dimen.dp_4), 0, getResources().getDimensionPixelSize(R.dimen.dp_4), 0);
    }

    @Override
    public boolean isInEditMode() {
        return false;
    }

    public void setBudgeNum(int budgeNum) {
        // Negative counts are ignored. Zero clears the text and hides the badge, 1 to 98 show the
        // number, and 99 or more show "99+".
        if (budgeNum < 0) return;
        this.budgeNum = budgeNum;
        if (budgeNum == 0) {
            setText(null);
        } else if (budgeNum < 99) {
            setText(this.budgeNum + "");
        } else {
            setText("99+");
        }
    }

    public int getBudgeNum() {
        return budgeNum;
    }
}
