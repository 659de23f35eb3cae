/*
 * RecyclerView whose rows may be SwipeLayout items; it adjusts interception so that open rows
 * close on a touch elsewhere and horizontal drags reach the rows. onInterceptTouchEvent records
 * the down point and uses findChildIndexAt to check whether it landed on an opened SwipeLayout.
 * Otherwise it closes every open row through hasOpenedLayout and closeOpenedLayouts. The stored
 * downX and downY are the reference for the slop test on later moves.
 */
package com.telrolia.ecloudbase.widget.swip;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeRecylerView extends RecyclerView {

    /**
     * Scaled system touch slop in pixels; horizontal movement must exceed it before the list
     * declines a gesture.
     */
    public int touchSlop = 0;
    public float downX = 0;
    public float downY = 0;

    /**
     * Reused by findChildIndexAt so that no Rect is allocated on every down event.
     */
    public Rect hitRect;

    public SwipeRecylerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecylerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Returns -1 when no visible child contains the point.
                int position = findChildIndexAt((int) ev.getX(), (int) ev.getY());
                if (getChildCount() > position) {
                    View child = getChildAt(position);
                    // A touch on an opened row goes through normal handling so that the row itself
                    // can respond.
                    if (child instanceof SwipeLayout && ((SwipeLayout) child).isOpened()) {
                        return super.onInterceptTouchEvent(ev);
                    }
                }
                // A down event elsewhere while a row is open closes all open rows and consumes the
                // gesture, so it does not also act as a tap on the list.
                if (hasOpenedLayout()) {
                    closeOpenedLayouts();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with a slop of 8, a move of dx 20, dy 5 is left to the child, while
                // dx 5, dy 20 stays with RecyclerView.
                float deltaY = ev.getY() - downY;
                float deltaX = ev.getX() - downX;
                // horizontal swipes are left to the child SwipeLayout
                if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > touchSlop) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public final void closeOpenedLayouts() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof SwipeLayout) {
                SwipeLayout swipeLayout = (SwipeLayout) view;
                if (swipeLayout.isOpened()) {
                    swipeLayout.close();
                }
            }
        }
    }

    public final boolean hasOpenedLayout() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof SwipeLayout) {
                SwipeLayout swipeLayout = (SwipeLayout) view;
                if (swipeLayout.isOpened()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans the children in index order and returns the first visible one whose hit rectangle, in
     * this view's coordinates, contains the point.
     */
    public final int findChildIndexAt(int x, int y) {
        Rect hitRect = this.hitRect;
        if (hitRect == null) this.hitRect = hitRect = new Rect();
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.getHitRect(hitRect);
                if (hitRect.contains(x, y)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
