/*
 * A vertical, centered LinearLayout that inflates the loading layout as a child and keeps
 * references to its ProgressBar and TextView. hide and show only toggle this view's own
 * visibility.
 */
package com.telrolia.ezopen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrolia.ezopen.R;

/**
 * 类说明：视频加载时显示的loading
 */
public class VideoLoadingProgressBar extends LinearLayout {

    public ProgressBar progressBar;
    public TextView loadingText;

    public VideoLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflated with this as parent but not attached, then added with an explicit WRAP_CONTENT
        // size. hide uses GONE, so the hidden view frees its space in the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.ezopen_video_loading_progress_bar, this, false);
        progressBar = (ProgressBar) view.findViewById(R.id.loadingBar);
        loadingText = (TextView) view.findViewById(R.id.loadingText);
        addView(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
