/*
 * Draws a warn-coloured badge behind its own text. setBudgeNum stores the count and sets the shown
 * text. onDraw paints the badge shape first and then lets the text view draw the text on top of
 * it.
 */
package com.telrolia.ecloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telrolia.skeg.R;

import common.AppContext;

public class BudgeTextView extends AppCompatTextView {

    private Paint paint;
    private int budgeNum;

    public BudgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(AppContext.getContext(), R.color.base_color_warn));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (budgeNum > 0) {
            // One digit gives a circle with radius half the width, centred 2 px below the middle;
            // 10 or more gives a rounded rectangle over the full bounds. For example 5 draws a
            // circle and 42 draws a pill.
            if (budgeNum < 10) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2 + 2, getWidth() / 2, paint);
            } else {
                RectF rectF = new RectF(0, 0, getWidth(), getHeight());
                canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2 + 2, paint);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Sets 4dp of horizontal padding on each side and no vertical padding, replacing any
        // padding set in the layout XML.
        setPadding(getResources().getDimensionPixelSize(R.dimen.dp_4), 0, getResources().getDimensionPixelSize(R.dimen.dp_4), 0);
    }

    /**
     * A negative count is ignored and the previous one kept; 0 clears the text and draws no badge;
     * counts up to 98 show as digits, and 99 or more show "99+".
     */
    public void setBudgeNum(int budgeNum) {
        if (budgeNum < 0) {
            return;
        }
        this.budgeNum = budgeNum;
        if (budgeNum == 0) {
            setText(null);
        } else if (budgeNum < 99) {
            setText("" + this.budgeNum);
        } else {
            setText("99+");
        }
    }
}
