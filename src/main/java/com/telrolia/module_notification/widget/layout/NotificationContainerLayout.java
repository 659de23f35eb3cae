/*
 * Frame layout that inflates the notification screen and exposes its list, refresh layout and type
 * list, plus toggles for the network-error and no-data views. Whether the type panel is open is
 * read from flBackground's visibility. showType makes that view visible and plays a show
 * animation. hideType plays a hide animation and hides the view when it ends. Tapping the
 * background hides the panel, and a registered listener hears each visibility change.
 */
package com.telrolia.module_notification.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_notification.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * <p> 公共布局类
 */

public class NotificationContainerLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Only hide animations are stored here, because showType uses a local variable. The running
     * check in hideType therefore never sees a show animation.
     */
    public Animation typeAnimation;
    /**
     * Optional: while it is null, visibility changes go unreported.
     */
    public OnTypeVisiableChangedListener typeVisibleListener;

    public NotificationContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout(context, attrs);
    }

    // 隐藏通知类型
    public void hideType() {
        // Skips a new hide while an earlier hide animation is still running and the background is
        // already gone.
        if (typeAnimation != null && !typeAnimation.hasEnded() && !isBackgroundShown()) {
            return;
        }

        if (typeAnimation != null) {
            // Stops the previous hide animation before a new one replaces it.
            typeAnimation.cancel();
        }
        typeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.base_type_hide);
        getTypeContainer().startAnimation(typeAnimation);
        typeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The background disappears only when the hide animation ends. Until then
                // isBackgroundShown stays true, so showType ignores calls made during the hide.
                findViewById(R.id.flBackground).setVisibility(GONE);
                if (typeVisibleListener != null) {
                    typeVisibleListener.onTypeVisiableChanged(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void inflateLayout(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.notification_view_containerlayout, this, true);
        // Only the background gets this view as its click listener, so onClick always means a tap
        // on the background, which hides the type panel.
        findViewById(R.id.flBackground).setOnClickListener(this);
    }

    // 显示通知类型
    public void showType() {
        if (isBackgroundShown()) {
            return;
        }
        findViewById(R.id.flBackground).setVisibility(VISIBLE);
        // The listener hears true immediately, before the show animation plays, whereas false
        // arrives only after the hide animation finishes.
        if (typeVisibleListener != null) {
            typeVisibleListener.onTypeVisiableChanged(true);
        }
        Animation typeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.base_type_show);
        getTypeContainer().startAnimation(typeAnimation);
    }

    public void hideNetError() {
        findViewById(R.id.llNetError).setVisibility(GONE);
    }

    public void hideNoData() {
        findViewById(R.id.rlNoData).setVisibility(GONE);
    }

    /**
     * 类型区域显示标识
     *
     * @return 是否显示
     */
    public boolean isBackgroundShown() {
        // The visibility of flBackground is the one flag that marks whether the type panel is
        // open.
        return findViewById(R.id.flBackground).getVisibility() == VISIBLE;
    }

    public void showNetError() {
        findViewById(R.id.llNetError).setVisibility(VISIBLE);
    }

    public RecyclerView getNotificationContainer() {
        // Each getter looks its view up by id on every call rather than caching it.
        return (RecyclerView) findViewById(R.id.recNotificationList);
    }

    public SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout) findViewById(R.id.ptr);
    }

    public RecyclerView getTypeContainer() {
        return (RecyclerView) findViewById(R.id.recType);
    }

    public void showNoData() {
        findViewById(R.id.rlNoData).setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        hideType();
    }

    public void setOnTypeVisiableChangedListener(OnTypeVisiableChangedListener listener) {
        this.typeVisibleListener = listener;
    }

    public interface OnTypeVisiableChangedListener {
        void onTypeVisiableChanged(boolean typeVisiable);
    }
}
