/*
 * Runs an auto-scrolling banner built on a RecyclerView with a page indicator. A handler message
 * 1000 scrolls one position forward, updates the indicator and reposts itself after
 * autoPlayDuration, so one delayed message keeps the loop going. setPlaying starts or stops that
 * loop, and the touch, attach/detach and window-visibility callbacks call it to pause and resume.
 * Playback runs only while autoPlay and dataReady are both true.
 */
package com.telrolia.widget.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.widget.indicator.PageIndicatorView;

/**
 * RecyclerView实现的轮播图
 */

public class RecBanner extends FrameLayout {

    //轮播时间
    private int autoPlayDuration = 3 * 1000;
    //自动播放
    private boolean autoPlay = true;
    //正在播放
    private boolean playing = false;
    //显示小圆点标记
    private PageIndicatorView indicatorView;
    //轮播图
    private RecyclerView recyclerView;
    //适配器
    private BannerAdapter adapter;
    //当前滚动到的位置
    private int currentPosition;
    //数据是否就绪
    private boolean dataReady;


    protected Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            int i = msg.what;
            if (i == 1000) {
                recyclerView.smoothScrollToPosition(++currentPosition);
                // currentPosition only grows, so the indicator takes it modulo the real item
                // count; with 4 items, position 5 selects dot 1.
                indicatorView.setSelection(currentPosition % adapter.getRealCount());
                // Reposting here keeps playback going, and removing message 1000 is the only thing
                // that stops it.
                handler.sendEmptyMessageDelayed(1000, (long) autoPlayDuration);
            }
            return false;
        }
    });

    public RecBanner(Context context) {
        this(context, null);
    }

    public RecBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 按下时暂停轮播，抬起或取消时恢复轮播
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_UP falls through to the cancel case, so both resume playback, while a press
        // pauses it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // 事件取消
            case MotionEvent.ACTION_CANCEL:
                setPlaying(true);
                break;
            case MotionEvent.ACTION_DOWN:
                setPlaying(false);
            default:
                break;
        }
        // The event is always passed on, so pausing never swallows touches meant for the list.
        return super.dispatchTouchEvent(ev);
    }

    //将应用程序的窗口附加到窗口管理器时调用
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPlaying(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
    }

    /**
     * onWindowVisibilityChanged(int visibility) 表示view显示或隐藏的时候调用
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            setPlaying(true);
        } else {
            setPlaying(false);
        }
    }


    /**
     * 播放时间
     */
    public void setAutoPlayDuration(int duration) {
        // The duration is read each time a step is scheduled, so a new value applies from the next
        // step.
        this.autoPlayDuration = duration;
    }


    private void init() {
    }

    /**
     * This and the other indicator setters do nothing while indicatorView is null.
     */
    public void setIndicatorInterval(int indicatorInterval) {
        if (indicatorView != null) {
            indicatorView.setInterval(indicatorInterval);
        }
    }

    public void setIndicatorLayoutParams(FrameLayout.LayoutParams layoutParams) {
        if (indicatorView != null) {
            indicatorView.setLayoutParams(layoutParams);
        }
    }

    public void setIndicatorSelectedDrawable(Drawable drawable) {
        if (indicatorView != null) {
            indicatorView.setSelectedDrawable(drawable);
        }
    }

    public void setIndicatorUnSelectedDrawable(Drawable drawable) {
        if (indicatorView != null) {
            indicatorView.setUnSelectedDrawable(drawable);
        }
    }

    public synchronized void setPlaying(boolean playing) {
        if (autoPlay && dataReady) {
            // A repeated call with the same state returns early, so a running loop keeps its
            // current timer.
            if (this.playing == playing) {
                return;
            }
            this.playing = playing;
            if (this.playing) {
                // Pending messages are cleared first, so at most one step chain is queued.
                this.handler.removeMessages(1000);
                this.handler.sendEmptyMessageDelayed(1000, (long) autoPlayDuration);
                return;
            }
            handler.removeMessages(1000);
            return;
        }
        // When autoplay is off or data is not ready, any queued step is cancelled and the state
        // drops to not playing, whatever was requested.
        handler.removeMessages(1000);
        this.playing = false;
    }
}
