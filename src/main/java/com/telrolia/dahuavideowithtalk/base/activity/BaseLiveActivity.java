/*
 * Base screen for live video playback: onCreate builds the binding, lets the subclass set up views
 * and data, then starts a play attempt guarded by a 20-second timeout on the main looper. Play
 * results arrive through WeakPlayResultCallback and the timeout through TimeoutHandler, both
 * holding the activity weakly. Lifecycle hooks delegate to abstract methods, and onDestroy clears
 * the pending timeout before releasing the player.
 */
package com.telrolia.dahuavideowithtalk.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.viewbinding.ViewBinding;

import com.telrolia.dahuavideowithtalk.base.bean.PlayStatus;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.ecloudbase.mvp.presenter.IPresenter;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.ScreenUtil;

public abstract class BaseLiveActivity<T extends IPresenter, VB extends ViewBinding> extends BaseActivity<T> {

    public VB binding;
    public final TimeoutHandler timeoutHandler = new TimeoutHandler(Looper.getMainLooper(), new WeakReference<>(this));
    /**
     * True until the first onResume after onCreate, so that resume skips onResumePlay while the
     * attempt begun in onCreate is running.
     */
    public final AtomicBoolean isResumeStart = new AtomicBoolean(true);

    public final WeakPlayResultCallback playResultCallback = new WeakPlayResultCallback(new WeakReference<>(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ScreenUtil.setStatusBarStyle(this, Color.parseColor("#1D82DE"), false);
        super.onCreate(savedInstanceState);
        // Created after super.onCreate and before initViews, so initViews and initData can rely on
        // binding being set.
        binding = createBinding();
        //初始化控件
        initViews();
        //处理业务逻辑
        initData();
        isResumeStart.set(true);
        beginPlayAttempt();
    }

    public abstract VB createBinding();  //获取视图

    public abstract void initViews();  //初始化控件

    public abstract void initData(); //加载数据

    /**
     * Shows loading and requests playback, then re-arms the timeout; removing any pending message
     * first keeps one timer, measured from the latest attempt.
     */
    public void beginPlayAttempt() {
        showLoadingState();
        play();
        // message 2311 reports a timeout if playback has not started within 20 seconds
        timeoutHandler.removeMessages(2311);
        timeoutHandler.sendEmptyMessageDelayed(2311, 20 * 1000);
    }

    public void endPlayAttempt() {
        stopPlayer();
        timeoutHandler.removeMessages(2311);
    }

    public abstract void showLoadingState();

    /**
     * When hasVideoSource is false, playback is requested through startPlay with the weak
     * callback; when true, onPlaySuccess runs directly and startPlay is not called.
     */
    public void play() {
        if (!hasVideoSource()) {
            startPlay(playResultCallback);
        } else {
            onPlaySuccess();
        }
    }

    public abstract boolean hasVideoSource();

    public abstract void stopPlayer();

    public abstract void startPlay(PlayResultCallback callback);

    public abstract void onPlaySuccess();

    public abstract void onPlayStatusChanged(PlayStatus status);

    /**
     * Finishes this instance and starts a fresh one with the new intent, so the request goes
     * through onCreate and a full play attempt.
     */
    @Override
    public void onNewIntent(Intent intent) {
        finish();
        startActivity(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        if (isResumeStart.get()) {
            isResumeStart.set(false);
        } else {
            onResumePlay();
        }
        super.onResume();
    }

    public abstract void onResumePlay();

    @Override
    public void onStop() {
        super.onStop();
        if (shouldStopOnStop()) {
            onStopPlayback();
        }
    }

    public abstract boolean shouldStopOnStop();

    public abstract void onStopPlayback();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the pending timeout stops TimeoutHandler from calling stopPlayer after
        // destruction.
        timeoutHandler.removeMessages(2311);
        releasePlayer();
    }

    public abstract void releasePlayer();

    @Override
    public void onBackPressed() {
        if (isFullScreen()) {
            setFullScreen(false);
        } else {
            super.onBackPressed();
        }
    }

    public abstract boolean isFullScreen();

    public abstract void setFullScreen(boolean turn);

    public interface PlayResultCallback {
        void onResult(boolean success);
    }

    public static class WeakPlayResultCallback implements PlayResultCallback {

        public final WeakReference<BaseLiveActivity> activityRef;

        public WeakPlayResultCallback(WeakReference<BaseLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onResult(boolean success) {
            BaseLiveActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (success) {
                activity.onPlaySuccess();
            } else {
                activity.onPlayStatusChanged(PlayStatus.ERROR);
            }
        }
    }

    public static class TimeoutHandler extends Handler {

        public final WeakReference<BaseLiveActivity> activityRef;

        public TimeoutHandler(Looper looper, WeakReference<BaseLiveActivity> activityRef) {
            super(looper);
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseLiveActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Only message 2311 is handled; the player is stopped before TIMEOUT is reported, so
            // the subclass updates status with playback already halted.
            if (msg.what == 2311) {
                activity.stopPlayer();
                activity.onPlayStatusChanged(PlayStatus.TIMEOUT);
            }
        }
    }

}
