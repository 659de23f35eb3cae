/*
 * Draws a tooltip bubble: a filled rounded rectangle holding one line of text, with a small
 * downward-pointing triangle under it whose apex sits at triangleX. initPaints runs from the
 * constructor and derives tipsWidth and tipsHeight from the text paint. onMeasure reports those
 * sizes for WRAP_CONTENT dimensions, and onDraw paints the triangle, box and text from the same
 * fields. Nothing is drawn until setTriangleX gives a non-zero position.
 */
package com.telrolia.module_login.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.telrolia.module_login.R;

import util.ScreenUtils;

/**
 * 提示View 含有背景 文本
 */
public class PolicyTipsView extends View {

    public Paint bgPaint; // 背景
    public Paint textPaint; // 文本

    public String tips = "请先勾选同意再开启"; // 提示

    public int tipsWidth = 0; // 文本框宽度
    public int tipsHeight = 0; // 文本框高度（含三角形）
    public int padding = 0; // 文本内边距
    public float triangleSize; // 三角形边长
    /**
     * Horizontal centre of the triangle in view coordinates; the default 0 suppresses all drawing
     * in onDraw.
     */
    public float triangleX; // 三角形x坐标

    public PolicyTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolicyTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Replaces the text, recomputes both box sizes the same way initPaints does, and asks for a
     * redraw.
     */
    private void setTips(String text) {
        tips = text;
        tipsHeight = (int) (measureTextHeight(textPaint) + triangleSize + padding * 2);
        tipsWidth = (int) (measureTextWidth(textPaint, tips) + padding * 2);
        invalidate();
    }

    // 测量文本高度
    public float measureTextHeight(Paint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Uses the font's full ascent-to-descent span rather than the bounds of a particular
        // string, so the height is the same for any text at a given size.
        return fontMetrics.descent - fontMetrics.ascent;
    }

    // 测量文本宽度
    public float measureTextWidth(Paint textPaint, String text) {
        return textPaint.measureText(text);
    }

    // 初始化画笔
    public final void initPaints() {
        // Triangle side and padding are both 6dp. With dp2px returning 18 and a text height of 47,
        // tipsHeight is 47 + 18 + 2*18 = 101, and the box itself ends at 101 - 18 = 83.
        triangleSize = ScreenUtils.dp2px(getContext(), 6.0F);
        padding = ScreenUtils.dp2px(getContext(), 6.0F);
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(ContextCompat.getColor(getContext(), R.color.login_color_black));
        bgPaint.setStyle(Paint.Style.FILL);
        // Copying bgPaint carries over anti-aliasing and the FILL style; only the text size and
        // colour are then changed.
        textPaint = new Paint(bgPaint);
        textPaint.setTextSize(40f);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.base_color_white));
        tipsHeight = (int) (measureTextHeight(textPaint) + triangleSize + padding * 2);
        tipsWidth = (int) (measureTextWidth(textPaint, tips) + padding * 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Returns before drawing anything while the text is empty or setTriangleX has not supplied
        // a non-zero x.
        if (TextUtils.isEmpty(tips) || triangleX == 0)
            return;

        // 绘制底部三角形
        Path trianglePath = new Path();
        // The apex is at tipsHeight and the base lies triangleSize higher, centred on triangleX.
        // For example, triangleX 100 with size 18 and tipsHeight 101 gives the points (100,101),
        // (91,83) and (109,83).
        trianglePath.moveTo(triangleX, tipsHeight);
        trianglePath.lineTo(triangleX - triangleSize / 2, tipsHeight - triangleSize);
        trianglePath.lineTo(triangleX + triangleSize / 2, tipsHeight - triangleSize);
        trianglePath.close();
        canvas.drawPath(trianglePath, bgPaint);

        // 绘制矩形
        RectF rect = new RectF();
        rect.left = 0;
        rect.top = 0;
        rect.right = tipsWidth;
        float bottom = tipsHeight - triangleSize;
        rect.bottom = bottom;
        canvas.drawRoundRect(rect, 10f, 10f, bgPaint);

        // 绘制文本
        float x = 0 + padding;
        // The baseline is one text height plus half the padding down; padding is an int, so
        // padding / 2 truncates, and 18 gives 9.
        float y = measureTextHeight(textPaint) + padding / 2;
        canvas.drawText(tips, x, y, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only WRAP_CONTENT dimensions take the computed sizes and the other side uses the spec
        // size; when neither is WRAP_CONTENT, the size chosen by super.onMeasure stands.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // 宽随文本 高随文本
            setMeasuredDimension(tipsWidth, tipsHeight);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // 宽随文本 高依然填充fill_parent
            setMeasuredDimension(tipsWidth, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // 宽依然充填fill_parent 高随文本
            setMeasuredDimension(widthSize, tipsHeight);
        }
    }

    public void setBgColor(int color) {
        if (bgPaint != null)
            bgPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        if (textPaint != null)
            textPaint.setColor(color);
        invalidate();
    }

    /**
     * Changes only the paint; tipsWidth and tipsHeight keep their earlier values until initPaints
     * or setTips computes them again.
     */
    public void setTextSize(float textSize) {
        if (textPaint != null)
            textPaint.setTextSize(textSize);
        invalidate();
    }

    public void setTriangleX(float triangleX) {
        // Only stores the value; it is read the next time the view is drawn.
        this.triangleX = triangleX;
    }
}
