/*
 * A frame container that, for every event it sees before an ACTION_UP, asks targetGroup to stop
 * intercepting, and lifts that request on ACTION_UP. This keeps the gesture inside this subtree.
 * It never intercepts itself and consumes any touch left by its children.
 */
package com.telrolia.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TouchEventContainerLayout extends FrameLayout {

    public TouchEventContainerLayout(Context context) {
        super(context);
    }

    public TouchEventContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            targetGroup.requestDisallowInterceptTouchEvent(false);
        } else {
            //请求父控件及上层父控件不要拦截触摸事件
            targetGroup.requestDisallowInterceptTouchEvent(true);
        }

        return false;
    }

    private ViewGroup targetGroup;

    /**
     * This must be set before any touch arrives, because interception calls it directly.
     */
    public void setViewGroup(ViewGroup viewGroup) {
        this.targetGroup = viewGroup;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
