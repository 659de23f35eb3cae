/*
 * A SurfaceView that routes touch input to two platform detectors created in its constructor.
 * Events with more than one pointer go to a ScaleGestureDetector, and single-pointer events go to
 * a GestureDetector. The ignoreSingleTouch flag links the two paths, so the first single-pointer
 * event after a multi-touch sequence is consumed instead of reaching the gesture detector.
 */
package com.telrolia.ezopen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

/**
 * 类说明: 带有手势识别的SurfaceView
 */
public class GestureSurfaceView extends SurfaceView {

    /**
     * Both detectors are built in initGestureDetectors. onTouchEvent dereferences both, so they
     * must exist before any touch event arrives.
     */
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    /**
     * Set while several pointers are down, and cleared by the next single-pointer event, which it
     * causes to be swallowed.
     */
    public boolean ignoreSingleTouch;

    public final int defaultWidth = 200;
    public final int defaultHeight = 200;

    public GestureSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetectors(context);
    }

    public final void initGestureDetectors(Context context) {
        gestureDetector = new GestureDetector(context, new SimpleGestureHandler());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public interface SurfaceViewGestureListener {
    }

    public void setOnSurfaceViewGestureListener(SurfaceViewGestureListener listener) {
    }

    public class SimpleGestureHandler extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true from onDown makes GestureDetector report the down event as handled, so
         * the view keeps receiving the rest of the gesture.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

    }

    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: when one of two fingers lifts, the event still reports two pointers, so it goes
        // to the scale detector. The next single-pointer move is swallowed once, and later events
        // reach gestureDetector.
        if (event.getPointerCount() > 1) {
            ignoreSingleTouch = true;
            return scaleDetector.onTouchEvent(event);
        }
        if (ignoreSingleTouch) {
            ignoreSingleTouch = false;
            return true;
        }

        return gestureDetector.onTouchEvent(event);
    }

}
