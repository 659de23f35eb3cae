/*
 * A text view that forwards each pressed-state change to one optional listener after the base
 * class has handled it.
 */
package com.telrolia.imgsel.image;

import android.content.Context;
import android.util.AttributeSet;

import com.telrolia.widget.view.AlphaTextView;

//可实现透明度变化的TextView
public class PressWatchTextView extends AlphaTextView {

    public OnPressWatchListener pressWatchListener;

    public PressWatchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressWatchListener != null) {
            pressWatchListener.onPressedChanged(pressed);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnPressWatchListener(OnPressWatchListener listener) {
        pressWatchListener = listener;
    }

    public interface OnPressWatchListener {
        void onPressedChanged(boolean pressed);
    }
}
