/*
 * A tab item made of an inflated icon and title that switches between a normal and a selected
 * look. Callers chain setIconResources and setTitle, which only store values, and then call
 * setNormalState or setSelectedState to apply the matching icon, colour and stored title.
 */
package com.telrolia.module_shuikumainpage.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolia.module_shuikumainpage.R;

public class InspectTabView extends LinearLayout {

    ImageView leftIcon;
    TextView titleView;
    int normalIconRes;
    int selectedIconRes;

    int normalTextColor;
    int selectedTextColor;
    /**
     * Shown by both state setters until setTitle replaces it.
     */
    String defaultText = "无数据";

    public InspectTabView(Context context) {
        this(context, null);
    }

    public InspectTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InspectTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.skmainpage_view_inspect_tab, this, true);
        leftIcon = findViewById(R.id.ivTabLeft);
        titleView = findViewById(R.id.tvTabTitle);
        // Both colours are resolved once here; the state methods only apply them.
        normalTextColor = context.getResources().getColor(R.color.base_color_main_text);
        selectedTextColor = context.getResources().getColor(R.color.skmainpage_text_blue);
    }

    public InspectTabView setNormalState() {
        leftIcon.setImageResource(normalIconRes);
        titleView.setTextColor(normalTextColor);
        titleView.setText(defaultText);
        return this;
    }

    /**
     * Takes effect on the next setNormalState or setSelectedState call, not immediately.
     */
    public InspectTabView setIconResources(int normal, int selected) {
        normalIconRes = normal;
        selectedIconRes = selected;
        return this;
    }


    public InspectTabView setSelectedState() {
        leftIcon.setImageResource(selectedIconRes);
        titleView.setTextColor(selectedTextColor);
        titleView.setText(defaultText);
        return this;
    }

    public InspectTabView setTitle(String title) {
        defaultText = title;
        return this;
    }

}
