package com.telrolia.dahuavideowithtalk.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

/**
 * Touch handling matches DaHuaExpressGesturePlayView; the detector fields are not set in this
 * class.
 */
public class GestureTextureView extends TextureView {

    public boolean pinching;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;
    // 手势滑动监听
    public GestureListener2 gestureListener;

    protected GestureTextureView() {
        // A null Context is passed, and gestureDetector and scaleGestureDetector must be assigned
        // before any touch arrives.
        super(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            pinching = true;
            return scaleGestureDetector.onTouchEvent(event);
        }
        // The first one-finger event after a pinch is swallowed, so lifting a finger is not read
        // as a tap or fling.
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
     * In DaHuaExpressGesturePlayView, onScale receives the total scale factor of one finished
     * pinch.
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
