/*
 * Draws the scanner overlay above a camera preview: a mask around the framing rectangle that
 * CameraManager reports, a hint line above it, corner brackets and a laser line that moves down
 * the frame. Nothing is drawn until setCameraManager supplies a manager whose framing rectangles
 * are non-null. Each onDraw advances scanLinePosition and schedules another redraw of the frame
 * area 20 ms later, which animates the line.
 */
package com.telrolia.zxingcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.telrolia.zxingcode.R;

import util.ScreenUtils;

import camera.CameraManager;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial transparency.
 */
public final class ViewFinderView extends View {

    public final Paint maskPaint;       // 画遮罩层画笔
    public Paint textPaint;            // 画文本画笔
    public Paint laserPaint;           // 画扫描线画笔

    /**
     * 0 means not yet placed; the first draw moves the line to the top of the frame.
     */
    public int scanLinePosition = 0;

    public CameraManager cameraManager;

    /*- 颜色资源 -*/
    public int maskColor;          // 遮罩层颜色
    public int laserColor;       // 扫描线颜色

    /*- 提示文字 -*/
    public static String hintText;           // 提示文字
    public Context context;

    // This constructor is used when the class is built from an XML resource.
    public ViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Initialize these once for performance rather than calling them every time in onDraw().
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Resources resources = getResources();

        maskColor = resources.getColor(R.color.zxingcode_scan_viewfinder_mask);
        laserColor = resources.getColor(R.color.zxingcode_scan_viewfinder_laser);
        // hintText is static, so this assignment resets the hint for every instance and replaces
        // any text set earlier through setHintText.
        hintText = resources.getString(R.string.zxingcode_scan_hint_text);

        // 初始化文字画笔
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(spToPx(14));
        textPaint.setTextAlign(Paint.Align.CENTER);     // 文字居中

        // 初始化扫描线画笔
        laserPaint.setColor(laserColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return; // not ready yet, early draw before done configuring
        }
        Rect frame = cameraManager.getFramingRect();
        Rect previewFrame = cameraManager.getFramingRectInPreview();
        if (frame == null || previewFrame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The mask is four rectangles around the frame; frame.right and frame.bottom are treated
        // as inside the frame, hence the +1 on the right and bottom strips.
        maskPaint.setColor(maskColor);

        // 绘制阴影部分
        // 绘制上部阴影
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        // 绘制左部阴影
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
        // 绘制右部阴影
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
        // 绘制底部阴影
        canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);

        // 绘制提示文字
        canvas.drawText(hintText, width / 2, frame.top - ScreenUtils.dipToPx(context, 24), textPaint);

        // Clears any shader so the corners and line are drawn in the plain laser colour.
        laserPaint.setShader(null);

        // 绘制取景边框4个角
        int conWidth = ScreenUtils.dipToPx(context, 2);       // 横边的高度
        // Each corner is two rectangles, one horizontal and one vertical, both conHeight long and
        // conWidth thick.
        int conHeight = ScreenUtils.dipToPx(context, 14);     // 横边的长度，竖边的高度
        // 左上角
        canvas.drawRect(frame.left, frame.top, frame.left + conHeight, frame.top + conWidth, laserPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + conWidth, frame.top + conHeight, laserPaint);
        // 右上角
        canvas.drawRect(frame.right - conHeight, frame.top, frame.right + 1, frame.top + conWidth, laserPaint);
        canvas.drawRect(frame.right - conWidth, frame.top, frame.right + 1, frame.top + conHeight, laserPaint);
        // 左下角
        canvas.drawRect(frame.left, frame.bottom - conWidth, frame.left + conHeight, frame.bottom + 1, laserPaint);
        canvas.drawRect(frame.left, frame.bottom - conHeight, frame.left + conWidth, frame.bottom + 1, laserPaint);
        // 右下角
        canvas.drawRect(frame.right - conHeight, frame.bottom - conWidth, frame.right + 1, frame.bottom + 1, laserPaint);
        canvas.drawRect(frame.right - conWidth, frame.bottom - conHeight, frame.right + 1, frame.bottom + 1, laserPaint);

        // 绘制扫描线
        int linePaddingX = ScreenUtils.dipToPx(context, 6);
        int h = ScreenUtils.dipToPx(context, 2);
        // Example with frame.top 200, frame.bottom 600 and a 12 px padding: the line starts at
        // 212, grows by 8 px per draw, and once it passes 576 it jumps back to 212.
        if (scanLinePosition == 0) {
            scanLinePosition = frame.top + linePaddingX;
        } else if (scanLinePosition > frame.bottom - linePaddingX * 2) {
            scanLinePosition = frame.top + linePaddingX;
        } else {
            scanLinePosition += 8;
        }
        canvas.drawRect(frame.left + linePaddingX, scanLinePosition, frame.right - linePaddingX, scanLinePosition + h, laserPaint);

        // Request another update at the animation interval, but only repaint the laser line,
        // not the entire viewfinder mask.
        postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * Takes effect on the next draw, since onDraw paints with laserPaint each time.
     */
    public void setScanLineColor(int color) {
        laserColor = color;
        laserPaint.setColor(laserColor);
    }

    public void refresh() {
        invalidate();
    }

    public final int spToPx(float sp) {
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 before truncating to round to the nearest pixel: 14 sp at a scale of 2.75 is
        // 38.5, giving 39 px.
        return (int) (sp * fontScale + 0.5f);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * Stored in the static field, so the text applies to every ViewFinderView until the next
     * constructor call overwrites it.
     */
    public void setHintText(String text) {
        hintText = text;
    }

}
