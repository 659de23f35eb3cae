/*
 * Is a ViewPager whose touch paging is controlled by a flag. When the flag is false, touch events
 * are neither intercepted nor consumed, so swiping does nothing while child views still get their
 * touches.
 */
package com.telrolia.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 描述：无法翻页的ViewPager
 */
public class UnScrollViewPager extends ViewPager {

    public UnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This defaults to false, so a new pager can't be swiped until setScanScroll(true).
     */
    public boolean scanScroll = false;

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scanScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Returning false leaves the touch with the child pages instead of starting a drag.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scanScroll) {
            return super.onTouchEvent(ev);
        } else {
            // The touch isn't consumed, so the pager doesn't move under the finger.
            return false;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // Changing pages in code still works whatever scanScroll holds.
        super.setCurrentItem(item);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
