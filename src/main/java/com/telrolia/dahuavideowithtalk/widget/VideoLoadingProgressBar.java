/*
 * A centered vertical container that shows the loading layout's progress bar and caption. hide and
 * show switch the whole container between GONE and VISIBLE. isProgressShown reads the bar's
 * isShown, so it turns false after hide because an ancestor is no longer visible.
 */
package com.telrolia.dahuavideowithtalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrolia.dahuavideowithtalk.R;

public class VideoLoadingProgressBar extends LinearLayout {
    public ProgressBar progressBar;
    public TextView loadingText;

    public VideoLoadingProgressBar(Context context, AttributeSet attrs) {
        // Delegates with no default style attribute, so initView runs once, from the
        // three-argument constructor.
        this(context, attrs, 0);
    }

    public final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflated detached, with this as parent for the params type, then added at wrap-content
        // size, which overrides the layout root's own width and height.
        View morePopupView = LayoutInflater.from(context).inflate(R.layout.video_loading_progress_bar, this, false);
        progressBar = morePopupView.findViewById(R.id.loadingBar);
        loadingText = morePopupView.findViewById(R.id.loadingText);
        addView(morePopupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public VideoLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean isProgressShown() {
        return progressBar.isShown();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }
}
