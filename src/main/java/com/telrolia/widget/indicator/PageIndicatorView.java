package com.telrolia.widget.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 轮播图的页码小圆点：每页一个点，选中页显示选中图片，其余显示未选中图片
 */
public class PageIndicatorView extends LinearLayout {

    private Drawable selectedDrawable;
    private Drawable unSelectedDrawable;
    //小圆点间距
    private int interval;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 设置页数，重建小圆点
     */
    public void setCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The first dot has no left margin, so interval sits only between dots.
            lp.leftMargin = i == 0 ? 0 : interval;
            addView(dot, lp);
        }
        // If the selection no longer exists after a shrink, it falls back to the first dot.
        if (selection >= count) {
            selection = 0;
        }
        refresh();
    }

    public void setSelection(int position) {
        this.selection = position;
        refresh();
    }

    public int getSelection() {
        return selection;
    }

    public void setInterval(int interval) {
        this.interval = interval;
        // Starts at 1 to keep the first dot's margin at 0, as setCount does.
        for (int i = 1; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.leftMargin = interval;
            getChildAt(i).setLayoutParams(lp);
        }
    }

    public void setSelectedDrawable(Drawable drawable) {
        this.selectedDrawable = drawable;
        refresh();
    }

    public void setUnSelectedDrawable(Drawable drawable) {
        this.unSelectedDrawable = drawable;
        refresh();
    }

    private void refresh() {
        // A position outside the dot range leaves every dot unselected. A null drawable leaves a
        // dot empty.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i == selection ? selectedDrawable : unSelectedDrawable);
        }
    }
}
