/*
 * Tab item that pairs an icon with a title and switches between a default and a selected look. The
 * title and icon setters only store values and return this for chaining. Nothing changes on screen
 * until setDefaultStatus or setSelectStatus applies the icon, the text color and the title.
 */
package com.telrolia.skmainpage.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolia.skmainpage.R;

public class InspectTabView extends LinearLayout {

    /**
     * Placeholder title, shown if setTabTitle is never called.
     */
    String mTabTitle = "无数据";

    int mDefaultIcon;

    int mSelectIcon;

    int mDefaultTextColor;

    int mSelectTextColor;

    ImageView mIvTabLeft;

    TextView mTvTabTitle;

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
        mIvTabLeft = findViewById(R.id.ivTabLeft);
        mTvTabTitle = findViewById(R.id.tvTabTitle);
        // Both text colors are resolved once here, from the resources of the constructing context.
        mDefaultTextColor = context.getResources().getColor(R.color.base_color_main_text);
        mSelectTextColor = context.getResources().getColor(R.color.skmainpage_text_blue);
    }


    public InspectTabView setTabTitle(String tabTitle) {
        mTabTitle = tabTitle;
        return this;
    }

    public InspectTabView setRightIcon(int defaultIcon, int selectIcon) {
        mDefaultIcon = defaultIcon;
        mSelectIcon = selectIcon;
        return this;
    }

    /**
     * The icon ids come from setRightIcon; until it is called, both fields hold 0.
     */
    public InspectTabView setDefaultStatus() {
        mIvTabLeft.setImageResource(mDefaultIcon);
        mTvTabTitle.setTextColor(mDefaultTextColor);
        mTvTabTitle.setText(mTabTitle);
        return this;
    }

    public InspectTabView setSelectStatus() {
        mIvTabLeft.setImageResource(mSelectIcon);
        mTvTabTitle.setTextColor(mSelectTextColor);
        mTvTabTitle.setText(mTabTitle);
        return this;
    }
}
