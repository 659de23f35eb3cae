/*
 * Draws a filled triangle in the bottom-right corner of its bounds, white and fully opaque by
 * default. Any dimension set to wrap_content measures as the 15 dp default. setTriangleAlpha and
 * setTriangleColor change the shared paint and redraw.
 */
package com.telrolia.imgsel.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import util.ScreenUtils;

public class RightBottomTriAngleView extends View {

    public Paint paint;
    public int triangleWidth = 0;
    public int triangleHeight = 0;
    public int triangleColor = Color.WHITE;

    public RightBottomTriAngleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    /**
     * Called from the constructor. Both default dimensions become 15 dp converted to pixels.
     */
    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(triangleColor);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        triangleWidth = triangleHeight = ScreenUtils.dpToPx(getContext(), 15.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Path path = new Path();
        // Vertices are the right edge one third down, the bottom edge two thirds of the height in
        // from the right, and the bottom-right corner. For a 30 px square that is (30,10), (10,30)
        // and (30,30), with integer division truncating.
        path.moveTo(getWidth(), getHeight() / 3);
        path.lineTo(getWidth() - getHeight() * 2 / 3, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.close();

        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //如果为TriAngleView指定wrap_content，则使用默认宽高，否则以指定的宽高为准
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(triangleWidth, triangleHeight);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(triangleWidth, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, triangleHeight);
        }
    }

    /**
     * 设置透明度
     *
     * @param alpha 0~255
     */
    public void setTriangleAlpha(int alpha) {
        // The alpha stays in the paint until it is changed again. setTriangleColor also resets it,
        // because Paint.setColor takes its alpha from the color.
        paint.setAlpha(alpha);
        invalidate();
    }

    /**
     * 设置三角形的颜色
     *
     * @param color 颜色
     */
    public void setTriangleColor(int color) {
        triangleColor = color;
        paint.setColor(triangleColor);
        invalidate();
    }

}
