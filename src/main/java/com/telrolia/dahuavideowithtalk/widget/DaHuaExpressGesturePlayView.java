/*
 * Hosts the play window and turns touches on it into swipe, double-tap and pinch callbacks. It
 * intercepts every event, so onTouchEvent sees all touches. Multi-finger events go to the scale
 * detector and single-finger ones to the gesture detector, and both report to the listener set
 * through setOnSurfaceViewGestureListener. With no listener, gestures are still consumed but
 * nothing is reported.
 */
package com.telrolia.dahuavideowithtalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.telrolia.dahuavideowithtalk.R;

public class DaHuaExpressGesturePlayView extends FrameLayout {
    /**
     * view root
     */
    public View contentView;
    /**
     * play window
     */
    public PlayWindow playWindow;

    /**
     * Minimum travel in pixels between fling start and end for a swipe.
     */
    public final int swipeThreshold = 200;
    /**
     * Minimum fling speed in pixels per second along the swipe's axis.
     */
    public final int flingThreshold = 200;
    /**
     * Set while more than one pointer is down, so the first single-pointer event after a pinch is
     * swallowed instead of reaching the gesture detector.
     */
    public boolean pinching;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;
    // 手势滑动监听
    public GestureTextureView.GestureListener2 gestureListener;

    public DaHuaExpressGesturePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        if (isInEditMode()) return;
        // With attachToRoot true, inflate returns this view itself, so contentView is this
        // FrameLayout and playWindow is found among its children.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_da_hua_express_layout, this, true);
        playWindow = contentView.findViewById(R.id.playWindow);
        gestureDetector = new GestureDetector(context, new GestureHandler());
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, two fingers spread and then one lifts. Events stay with the scale detector
        // while two pointers count, and the remaining finger's next move clears pinching and is
        // consumed.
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

    public PlayWindow getPlayWindow() {
        return playWindow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event keeps all touches away from the play window and other
        // children.
        return true;
    }

    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Without true here, onTouchEvent would return false for ACTION_DOWN and the rest of
            // the gesture would not arrive.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            if (gestureListener == null) return true;
            // Horizontal tests come first, so a fling of 250 px left and 250 px up with vx above
            // 200 reports only a left swipe. Travel of 150 px reports nothing.
            if (e1.getX() - e2.getX() > swipeThreshold && Math.abs(vx) > flingThreshold) {
                //Left swipe
                gestureListener.onSwipeLeft();
            } else if (e2.getX() - e1.getX() > swipeThreshold && Math.abs(vx) > flingThreshold) {
                //Right swipe
                gestureListener.onSwipeRight();
            } else if (e1.getY() - e2.getY() > swipeThreshold && Math.abs(vy) > flingThreshold) {
                //Up swipe
                gestureListener.onSwipeUp();
            } else if (e2.getY() - e1.getY() > swipeThreshold && Math.abs(vy) > flingThreshold) {
                //Down swipe
                gestureListener.onSwipeDown();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (gestureListener != null) {
                gestureListener.onDoubleTap();
            }
            return super.onDoubleTap(e);
        }
    }

    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Returning false keeps the detector's reference span at its starting value, so
            // onScaleEnd reads the overall ratio: fingers 100 px apart growing to 250 px give 2.5.
            return false;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (gestureListener != null) {
                gestureListener.onScale(detector.getScaleFactor());
            }
        }
    }

    public void setOnSurfaceViewGestureListener(GestureTextureView.GestureListener2 l) {
        gestureListener = l;
    }
}
