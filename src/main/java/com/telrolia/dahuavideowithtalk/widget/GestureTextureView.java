/*
 * A TextureView with the same touch routing as DaHuaExpressGesturePlayView: multi-pointer events
 * feed a scale detector, single-pointer ones a gesture detector. Recognized gestures go to the
 * GestureListener2 set through setOnSurfaceViewGestureListener. It also declares GestureListener2,
 * the callback interface both views use.
 */
package com.telrolia.dahuavideowithtalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

/**
 * Touch handling matches DaHuaExpressGesturePlayView; the no-argument constructor leaves the
 * detector fields unset.
 */
public class GestureTextureView extends TextureView {

    public boolean pinching;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;
    // 手势滑动监听
    public GestureListener2 gestureListener;

    protected GestureTextureView() {
        super(null);
    }

    /**
     * From a layout: the detectors read swipes (200 px at 200 px/s, horizontal first), double taps
     * and finished pinches as DaHuaExpressGesturePlayView does, and tell gestureListener.
     */
    public GestureTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The start event can be null, in which case the fling is consumed without a
                // callback.
                if (gestureListener == null || e1 == null) return true;
                // The thresholds are written inline and match DaHuaExpressGesturePlayView's
                // swipeThreshold and flingThreshold only by value, so changing one does not change
                // the other.
                if (e1.getX() - e2.getX() > 200 && Math.abs(vx) > 200) {
                    gestureListener.onSwipeLeft();
                } else if (e2.getX() - e1.getX() > 200 && Math.abs(vx) > 200) {
                    gestureListener.onSwipeRight();
                } else if (e1.getY() - e2.getY() > 200 && Math.abs(vy) > 200) {
                    gestureListener.onSwipeUp();
                } else if (e2.getY() - e1.getY() > 200 && Math.abs(vy) > 200) {
                    gestureListener.onSwipeDown();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) gestureListener.onDoubleTap();
                // Returns true, whereas DaHuaExpressGesturePlayView returns the superclass result.
                return true;
            }
        });
        // SimpleOnScaleGestureListener already returns true from onScaleBegin, so scaling starts
        // without an override.
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Leaving the reference span unchanged makes the final factor relative to the
                // pinch's start: 200 px shrinking to 100 px gives 0.5.
                return false;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (gestureListener != null) gestureListener.onScale(detector.getScaleFactor());
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once a second finger lands, the gesture detector sees no events until the pinch ends.
        // The first single-pointer event afterwards only clears the flag.
        if (event.getPointerCount() > 1) {
            pinching = true;
            return scaleGestureDetector.onTouchEvent(event);
        }
        if (pinching) {
            pinching = false;
            return true;
        }
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnSurfaceViewGestureListener(GestureListener2 l) {
        gestureListener = l;
    }

    /**
     * onScale receives the final scale factor: above 1 when the fingers spread, below 1 when they
     * close.
     */
    public interface GestureListener2 {
        // 右滑动监听
        void onSwipeRight();

        // 左滑动监听
        void onSwipeLeft();

        // 上滑动监听
        void onSwipeUp();

        // 下滑动监听
        void onSwipeDown();

        // 双击监听
        void onDoubleTap();

        // 双指缩放监听
        void onScale(float value);
    }
}
