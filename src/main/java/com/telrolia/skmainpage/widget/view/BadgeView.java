package com.telrolia.skmainpage.widget.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图例色块：圆角矩形，颜色与圆角由调用方指定
 */
public class BadgeView extends View {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param radius 圆角（px）
     * @param color  填充色
     */
    public void setBackground(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        // Passes a Drawable, so this calls View.setBackground(Drawable) and not this int overload.
        setBackground(drawable);
    }
}
