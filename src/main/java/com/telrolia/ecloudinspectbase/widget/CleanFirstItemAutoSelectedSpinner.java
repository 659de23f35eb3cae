package com.telrolia.ecloudinspectbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * 自定义Spinner，重复选中同一项时也立刻触发选中事件
 */
public class CleanFirstItemAutoSelectedSpinner extends Spinner {
    /**
     * 上一次被选中的pos
     */
    public int lastSelectedPosition = 0;

    /**
     * Only the XML-inflation constructor exists, so this spinner can be created from a layout but
     * not directly in code.
     */
    public CleanFirstItemAutoSelectedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * when submitting the method, if current position is equals to last position, you will trigger the listener to listen item selected immediately.
     *
     * @see Spinner#setSelection(int, boolean)
     */
    @Override
    public void setSelection(int position, boolean animate) {
        super.setSelection(position, animate);
        // The base spinner fires no selection event when the position is unchanged, so the
        // listener is called by hand; the id argument is always 0 here.
        if (position == lastSelectedPosition && getOnItemSelectedListener() != null) {
            // getChildAt(position) may be null when the spinner holds fewer children than the
            // position, so listeners must not rely on the view.
            getOnItemSelectedListener().onItemSelected(this, getChildAt(position), position, 0);
        }
        // Must run after the comparison above, or every call would look like a repeat selection.
        lastSelectedPosition = position;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // Like the overload above, the listener is called by hand only for a repeat selection,
        // since the base spinner already reports a new position.
        if (position == lastSelectedPosition && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getChildAt(position), position, 0);
        }
        lastSelectedPosition = position;
    }
}
