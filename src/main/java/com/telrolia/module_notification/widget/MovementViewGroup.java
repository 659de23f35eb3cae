/*
 * A floating container that the user can drag anywhere inside its parent and that springs
 * horizontally to the nearer side edge when released. Three touch methods share the dragging flag.
 * dispatchTouchEvent tracks the finger and moves the view once movement passes the paging touch
 * slop, onInterceptTouchEvent then takes the gesture from children, and onTouchEvent starts the
 * snap animation on up or cancel. The animator drives setX through a listener that holds the view
 * only weakly.
 */
package com.telrolia.module_notification.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.core.view.ViewConfigurationCompat;

import java.lang.ref.WeakReference;

public class MovementViewGroup extends FrameLayout {

    /**
     * Field initializers run after the FrameLayout constructor, so getContext() is already
     * available here.
     */
    private final ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());

    private final ValueAnimator animator = new ValueAnimator();
    private final WeakUpdateListener updateListener = new WeakUpdateListener(new WeakReference<>(this));
    //可拖动响应的最小距离值
    private final int touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(viewConfiguration);

    /**
     * This is the screen Y of the parent's coordinate space, and -1 means not yet measured. For
     * example, rawY 500, getY 300 and local y 20 give 180.
     */
    private float touchOffsetY = -1;

    /**
     * These values are in view-local coordinates and are reset on down and after each accepted
     * drag step.
     */
    private float lastTouchX = 0;
    private float lastTouchY = 0;
    private boolean dragging = false;

    public MovementViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    private void initAnimator() {
        // The animation lasts 500 ms with an overshoot tension of 2, so the view passes its target
        // edge slightly and settles back.
        animator.setDuration(500);
        animator.setInterpolator(new OvershootInterpolator(2f));
        animator.addUpdateListener(updateListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Cancelling stops a running snap so it does not fight the new drag, and clearing
                // dragging lets a plain tap reach the children.
                animator.cancel();
                dragging = false;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                // The offset is only measured while it is non-positive, so later gestures reuse
                // the first measurement, but a measured value of exactly 0 is recomputed on every
                // down.
                if (touchOffsetY <= 0) {
                    //Calculate the y position offset, this need to add to the y position
                    touchOffsetY = ev.getRawY() - getY() - ev.getY();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Movement beyond the slop on either axis counts as a drag step.
                if (Math.abs(ev.getX() - lastTouchX) > touchSlop || Math.abs(ev.getY() - lastTouchY) > touchSlop) {
                    //since touch-slop is moved, consider this as 'drag'.
                    //calculate the position of x and y.
                    final ViewGroup parent = (ViewGroup) getParent();

                    // This centres the view on the finger: rawX 400 with width 100 gives newX 350.
                    float newX = ev.getRawX() - getWidth() / 2f;
                    // The parent's screen offset is also subtracted, so rawY 500, offset 180 and
                    // height 100 give newY 270.
                    float newY = ev.getRawY() - touchOffsetY - getHeight() / 2f;

                    // newY is clamped to the parent's top, and the bottom test is newY >
                    // parentHeight − height rewritten in raw coordinates, which pins the view to
                    // the bottom edge.
                    if (newY < 0) {
                        newY = 0;
                    } else if (ev.getRawY() > parent.getHeight() + touchOffsetY - getHeight() / 2f) {
                        newY = parent.getHeight() - getHeight();
                    }

                    if (newX == getX()) {
                        //nothing.
                    } else if (Math.abs(newX - getX()) > touchSlop) {
                        setX(newX);
                    }

                    if (newY == getY()) {
                        //nothing.
                    } else if (Math.abs(newY - getY()) > touchSlop) {
                        setY(newY);
                    }

                    // The flag is set after any step past the slop, even one that moved neither
                    // axis, and from then on intercept and onTouchEvent claim the gesture.
                    dragging = true;

                    lastTouchX = ev.getX();
                    lastTouchY = ev.getY();
                }
            }
            break;
        }
        // The event is always passed on, so normal intercept and child dispatch still run after
        // the tracking above.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here keeps the animator from calling setX on a detached view.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true redirects the rest of the gesture to this view's onTouchEvent, and the
        // children receive ACTION_CANCEL.
        if (dragging) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                //animate me to the left / right outside border.
                final ViewGroup parent = (ViewGroup) getParent();

                // This compares centres. With parent width 1000 and view width 100, x 460 gives a
                // centre of 510, which is greater than 500, so the target is x 900, while x 440
                // goes to 0.
                if ((getX() + getWidth() / 2f) > parent.getWidth() / 2f) {
                    //animate to the right

                    animator.setFloatValues(getX(), parent.getWidth() - getWidth());
                } else {
                    //animate to the left

                    animator.setFloatValues(getX(), 0);
                }
                animator.start();
            }
            break;
        }

        // dragging is not cleared on up and is only reset by the next down.
        if (dragging) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * The listener is static and holds a weak reference, so the animator's listener list does not
     * keep the view alive.
     */
    private static class WeakUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final WeakReference<MovementViewGroup> viewRef;

        public WeakUpdateListener(WeakReference<MovementViewGroup> viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            final MovementViewGroup view = viewRef.get();
            if (view != null) {
                // The values come from setFloatValues, so the boxed animated value is a Float.
                view.setX((Float) animation.getAnimatedValue());
            }
        }
    }
}
