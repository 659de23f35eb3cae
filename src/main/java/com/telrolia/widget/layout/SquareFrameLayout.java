/*
 * Makes a frame layout square by taking the width the parent allows and using it as an exact spec
 * for both the width and the height of the layout and its children.
 */
package com.telrolia.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 现等比布局(原生不支持设置宽高比)
 */
public class SquareFrameLayout extends FrameLayout {

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();

        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        // Passing the width spec for both axes ignores the height spec, so a 300 px wide slot
        // yields a 300 x 300 layout.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
