/*
 * Draws a scanner overlay: a colored mask around a centered square frame, a hint line above it,
 * corner brackets and a laser line that moves down inside the frame. The constructor calls
 * initAttributes, which reads the XML attributes once and builds the three paints. onDraw
 * recomputes the frame from the current view size on every pass, advances scanLinePosition, and
 * schedules a redraw of the frame area after 20 ms, which keeps the line moving. The setters only
 * change fields, so their effect appears on the next draw.
 */
package com.telrolia.scankit.widget.viewfinder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telrolia.scankit.R;

import util.ScreenUtils;

/**
 * 自定义ViewFinderView，用于扫描界面的显示
 */

public final class ViewFinderView extends View {

    /**
     * Static, so one hint is shared by every ViewFinderView; each constructor call and each
     * setHintText replaces it for all instances.
     */
    public static String hintText;

    public Context context;
    public int maskColor;
    public int scanLineColor;
    /**
     * Side length in pixels of the square frame; initAttributes replaces it with the
     * scanFrameWidth attribute, whose default is also 300.
     */
    public int scanFrameWidth = 300;   // 扫描框宽度，单位px
    public Paint maskPaint;  // 遮罩层画笔
    public Paint textPaint;  // 提示文字画笔
    public Paint laserPaint; // 镭射线画笔
    /**
     * Y of the laser's top edge; 0 means not yet placed, and onDraw then puts it at the frame top
     * plus the inset.
     */
    public int scanLinePosition = 0; // 扫描线位置

    public ViewFinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewFinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化自定义属性
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewFinderView);
        scanFrameWidth = typedArray.getDimensionPixelSize(R.styleable.ViewFinderView_scanFrameWidth, 300);
        // Falls back to the library's own color resources when the layout sets no maskColor or
        // laserColor.
        maskColor = typedArray.getColor(R.styleable.ViewFinderView_maskColor, ContextCompat.getColor(getContext(),R.color.scankit_scan_viewfinder_mask));
        scanLineColor = typedArray.getColor(R.styleable.ViewFinderView_laserColor, ContextCompat.getColor(getContext(),R.color.scankit_scan_viewfinder_laser));
        // Empty when the attribute is absent, since onDraw draws the hint unconditionally and
        // needs a value before the first draw.
        hintText = typedArray.getString(R.styleable.ViewFinderView_hintText);
        if (hintText == null) {
            hintText = "";
        }

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint.setColor(Color.WHITE);
        // Computed once here, so the text size uses the font scale at construction time.
        textPaint.setTextSize(spToPx(14));
        textPaint.setTextAlign(Paint.Align.CENTER);

        laserPaint.setColor(scanLineColor);

        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        // Centers the square: with width 1080 and scanFrameWidth 300, left is 390 and right is
        // 690; integer division drops an odd half pixel.
        int frameLeft = (width - scanFrameWidth) / 2;
        int frameTop = (height - scanFrameWidth) / 2;
        int frameRight = (width + scanFrameWidth) / 2;
        int frameBottom = (height + scanFrameWidth) / 2;

        Rect frame = new Rect(frameLeft, frameTop, frameRight, frameBottom);

        // 绘制区域外部的四个矩形遮罩
        maskPaint.setColor(maskColor);

        // 上方遮罩
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        // 左侧遮罩
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
        // 右侧遮罩
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
        // 下方遮罩
        canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);

        // 绘制提示文字，默认放在扫描区域的上方
        canvas.drawText(hintText, width / 2, frame.top - ScreenUtils.dpToPx(context, 24), textPaint);

        // Clears any shader so laserPaint fills with its plain color.
        laserPaint.setShader(null);

        // 画四个角
        // 先读取一些显示相关尺寸
        int radius = ScreenUtils.dpToPx(context, 2);  // 角的线宽
        // Each corner is two bars, one length long and radius thick horizontally, one vertically;
        // right and bottom bars reach right + 1 and bottom + 1 to meet the masks, which start
        // there.
        int length = ScreenUtils.dpToPx(context, 14);  // 每一个角的长度

        // 外部矩阵左上角
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + radius, laserPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + radius, frame.top + length, laserPaint);

        // 外部矩阵右上角
        canvas.drawRect(frame.right - length, frame.top, frame.right + 1, frame.top + radius, laserPaint);
        canvas.drawRect(frame.right - radius, frame.top, frame.right + 1, frame.top + length, laserPaint);

        // 外部矩阵左下角
        canvas.drawRect(frame.left, frame.bottom - radius, frame.left + length, frame.bottom + 1, laserPaint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + radius, frame.bottom + 1, laserPaint);

        // 外部矩阵右下角
        canvas.drawRect(frame.right - length, frame.bottom - radius, frame.right + 1, frame.bottom + 1, laserPaint);
        canvas.drawRect(frame.right - radius, frame.bottom - length, frame.right + 1, frame.bottom + 1, laserPaint);

        // 画移动的扫描线
        int scanLeft = ScreenUtils.dpToPx(context, 6); // 扫描线左边距
        int scanHeight = ScreenUtils.dpToPx(context, 2); // 扫描线高度
        // The line starts at top + s (s being the inset), moves 8 px per pass and wraps after
        // passing bottom - 2s; with a 300 px frame and s of 6 px that is about (300 - 18) / 8, so
        // 36 steps per sweep.
        if (scanLinePosition == 0) {
            scanLinePosition = frame.top + scanLeft;
        } else if (scanLinePosition > frame.bottom - scanLeft * 2) {
            scanLinePosition = frame.top + scanLeft;
        } else {
            scanLinePosition += 8;
        }
        // 绘制扫描线
        canvas.drawRect(frame.left + scanLeft, scanLinePosition, frame.right - scanLeft, scanLinePosition + scanHeight, laserPaint);

        // 定时刷新界面, 包含扫描线的区域
        postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void setHintText(String text) {
        hintText = text;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
        // The paint must change too, because onDraw draws with laserPaint and never rereads
        // scanLineColor.
        laserPaint.setColor(scanLineColor);
    }

    public void setScanFrameWidth(int frameWidth){
        // No invalidate is requested; the new size shows on the next scheduled draw.
        this.scanFrameWidth = frameWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only defers to View, so the size comes from the layout params and the parent.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final int spToPx(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to nearest: 14 sp at scaledDensity 2.75 is 38.5,
        // plus 0.5 gives 39.
        return (int) (spValue * fontScale + 0.5f);
    }
}
