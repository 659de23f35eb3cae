package com.telrolia.widget.image;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片控件：enable 后支持双指缩放、双击放大/还原、放大后拖动；单击仍触发点击事件
 */
public class PhotoView extends AppCompatImageView {

    public static final float MAX_SCALE = 4f;
    public static final float DOUBLE_TAP_SCALE = 2f;

    private boolean zoomEnabled;
    /**
     * 开始缩放时图片的显示方式与矩阵，还原时回到它们
     */
    private ScaleType baseScaleType;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private float scale = 1f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap window passes. It routes to performClick so
                // click listeners still work while onTouchEvent consumes every event.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles: zoomed images are restored, unzoomed ones are doubled at
                // the tap point.
                if (scale > 1f) {
                    reset();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging applies only when zoomed. At scale 1 the scroll is left unhandled.
                if (scale <= 1f) {
                    return false;
                }
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    /**
     * 打开缩放手势
     */
    public void enable() {
        zoomEnabled = true;
    }

    public void disable() {
        zoomEnabled = false;
        reset();
    }

    public float getScale() {
        return scale;
    }

    /**
     * 以 (focusX, focusY) 为中心缩放，总倍数限制在 1 到 MAX_SCALE 之间
     */
    public final void zoomBy(float factor, float focusX, float focusY) {
        // Without a drawable there is no matrix to scale.
        if (getDrawable() == null) {
            return;
        }
        // A null baseScaleType means not zoomed. The first zoom records the current scale type and
        // matrix, then switches to MATRIX.
        if (baseScaleType == null) {
            baseScaleType = getScaleType();
            baseMatrix.set(getImageMatrix());
            zoomMatrix.set(baseMatrix);
            // super is called to bypass this class's override, which would clear the state just
            // recorded.
            super.setScaleType(ScaleType.MATRIX);
        }
        // The total scale stays within 1..MAX_SCALE. At scale 3 with factor 2, target is 4 and
        // applied is 4/3.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        float applied = target / scale;
        scale = target;
        zoomMatrix.postScale(applied, applied, focusX, focusY);
        setImageMatrix(zoomMatrix);
        // Shrinking back to 1 restores the original scale type, not just the matrix.
        if (scale == 1f) {
            reset();
        }
    }

    /**
     * 回到缩放前的显示
     */
    public final void reset() {
        scale = 1f;
        if (baseScaleType != null) {
            ScaleType type = baseScaleType;
            baseScaleType = null;
            // super again, so the restore does not go through the override.
            super.setScaleType(type);
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // An outside change of scale type drops any zoom state.
        baseScaleType = null;
        scale = 1f;
        super.setScaleType(scaleType);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Taps and scrolls are ignored during a pinch, so a pinch is not also read as a drag.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // 放大后拖动图片时，不让父控件（如 ViewPager）拦截
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        // While zoom is enabled every event is consumed, so the detectors see the whole gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
