/*
 * Base screen for live video playback with gesture-driven camera control. onCreate inflates the
 * subclass layout, binds the shared views, calls the subclass setupPlayer and then arms a play
 * timeout. Playback, camera moves and zoom are left to abstract methods; this class wires the
 * buttons to startPlay, toggles full screen, and hands stopPlay, releasePlayer and each move or
 * zoom to ThreadPool. Swipes and pinches pass through one class-wide lock and the canControl and
 * controlLocked flags, so only one control command is in flight at a time. A delayed PLAY_TIMEOUT
 * message stops playback and shows a retry prompt unless a status report or onPause cancels it
 * first.
 */
package com.telrolia.module_monitor.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_monitor.R;
import com.telrolia.dahuavideowithtalk.callback.PlayingStatusListener$PlayStatus;
import com.telrolia.dahuavideowithtalk.widget.GestureTextureView;
import com.telrolia.dahuavideowithtalk.widget.VideoLoadingProgressBar;

import statusbar.StatusBarTools;

import java.lang.ref.WeakReference;

import logging.Logger2;
import app.executor.ThreadPool;
import live.LiveControlCallback;

abstract public class BaseLiveActivity<T extends View> extends BaseActivity implements View.OnClickListener, GestureTextureView.GestureListener2, LiveControlCallback {
    /**
     * Message code for the play timeout; scheduleTimeout posts it and cancelTimeout removes every
     * pending copy.
     */
    protected static final int PLAY_TIMEOUT = 3324;

    /**
     * Delay in milliseconds before a start attempt counts as timed out: 20000 ms, so 20 seconds
     * without a status report.
     */
    public int timeoutMillis = 20000;

    public T surfaceView;
    public Button fullScreenButton, playButton;
    public ImageView backImage;
    public TextView titleText;
    public VideoLoadingProgressBar loadingBar;
    public TextView statusText;

    public Bundle extras;

    public LiveControlCallback owner;

    /*上个控制指令执行完成后才允许执行下一个*/
    public volatile boolean canControl = true;

    /*控制指令闭锁，为 true 时不允许再控制*/
    public boolean controlLocked;

    /**
     * Optional prepared animations; while one is null, playAnimation builds a replacement from the
     * three frame resources that the gesture passes.
     */
    public AnimationDrawable turnUpAnim, turnDownAnim, turnLeftAnim, turnRightAnim;
    public AnimationDrawable focusAmplifyAnim, focusLessenAnim;

    //超时Handler
    public ActivityHandler handler = new ActivityHandler(new WeakReference<>(this));
    public boolean hasStarted = false;

    /**
     * Holds the activity only weakly, so a pending timeout message does not keep a closed activity
     * in memory; if the activity is already gone, the message is dropped.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<BaseLiveActivity> activityRef;

        public ActivityHandler(WeakReference<BaseLiveActivity> weakReference) {
            this.activityRef = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            BaseLiveActivity baseLiveActivity = activityRef.get();
            if (baseLiveActivity != null) {
                // On timeout, playback is stopped first and the retry prompt is shown after.
                if (msg.what == PLAY_TIMEOUT) {
                    baseLiveActivity.stopPlay();
                    baseLiveActivity.onPlayTimeout();
                }
            }
        }
    }

    /**
     * Shows a direction or zoom cue on the target view for 600 ms. With no prepared animation,
     * each resource in id becomes a 100 ms frame. The three frames the gesture handlers pass
     * therefore form a 300 ms loop that plays about twice before the view is cleared and hidden.
     */
    private void playAnimation(int targetViewId, AnimationDrawable anim, int... id) {
        if (anim == null) {//未传入动画时，按帧资源动态生成
            AnimationDrawable animationDrawable = new AnimationDrawable();
            for (int i = 0; i < id.length; i++) {
                animationDrawable.addFrame(ContextCompat.getDrawable(this, id[i]), 100);
            }
            anim = animationDrawable;
        }
        View view = findViewById(targetViewId);
        view.setVisibility(View.VISIBLE);
        view.setBackground(anim);
        anim.start();

        AnimationDrawable finalAnim = anim;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (finalAnim != null) {
                    finalAnim.stop();
                }
                view.setBackground(null);
                view.setVisibility(View.GONE);
            }
        }, 600);
    }

    /**
     * Instead of reusing this instance, a new intent finishes the current screen and starts a
     * fresh one with the same intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        finish();
        startActivity(intent);
        super.onNewIntent(intent);
    }

    public abstract void setupPlayer();

    public abstract void startPlay();

    public abstract void stopPlay();

    public abstract void releasePlayer();

    public abstract int getLayoutId();

    /**
     * The launch extras are read before setupPlayer so the subclass can use them when building the
     * player; extras is null when the intent carries none.
     */
    public void initData() {
        owner = this;
        extras = getIntent().getExtras();
        setupPlayer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarTools.init(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        initData();
        //启动播放超时处理
        scheduleTimeout();
    }

    /**
     * Each id here must exist in the subclass layout, because the listeners are attached without
     * null checks.
     */
    public void initViews() {
        surfaceView = findViewById(R.id.surfaceView);
        fullScreenButton = findViewById(R.id.fullScreen);
        playButton = findViewById(R.id.btnPlay);
        backImage = findViewById(R.id.ivBack);
        titleText = findViewById(R.id.tvTitle);
        loadingBar = findViewById(R.id.videoLoadingProgressBar);
        statusText = findViewById(R.id.statusText);

        fullScreenButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        statusText.setOnClickListener(this);
    }

    @Override
    public void onDoubleTap() {
    }

    /**
     * Full screen sets the surface height to MATCH_PARENT; leaving it sets 0, which in a
     * ConstraintLayout means the height follows its constraints. The cast requires the surface's
     * parent to be a ConstraintLayout. The tool bar is hidden or shown, the window flag toggled
     * and the orientation forced to landscape or portrait to match.
     */
    public void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {//全屏模式
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) surfaceView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceView.setLayoutParams(layoutParams);
            findViewById(R.id.rlToolBar).setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            /*设置横屏*/
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) surfaceView.getLayoutParams();
            layoutParams.height = 0;
            surfaceView.setLayoutParams(layoutParams);
            findViewById(R.id.rlToolBar).setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            /*设置竖屏*/
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        //全屏时返回键先退出全屏
        if (fullScreenButton.getTag().equals("2")) {
            // Tag "2" marks full screen; the click runs the exit branch of onClick instead of
            // leaving the screen.
            fullScreenButton.performClick();
        } else {
            // Stop and release run in that order within one pool task, and the activity closes
            // without waiting for them.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    stopPlay();
                    releasePlayer();
                }
            });
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The button's tag tracks the mode: "1" is windowed and "2" is full screen. Any value
        // other than "1" is treated as full screen and switches back.
        if (v.getId() == R.id.fullScreen) {
            if (fullScreenButton.getTag().equals("1")) {
                fullScreenButton.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_exit_fullscreen));
                fullScreenButton.setTag("2");
                setFullScreen(true);
            } else {
                fullScreenButton.setTag("1");
                fullScreenButton.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_video_fullscreen));
                setFullScreen(false);
            }
        } else if (v.getId() == R.id.btnPlay) {
            // Each start attempt shows the loader and arms a fresh timeout before startPlay, so a
            // start that never reports a status ends in onPlayTimeout.
            playButton.setVisibility(View.GONE);
            if (loadingBar != null) {
                loadingBar.show();
            }
            scheduleTimeout();
            if (statusText != null) {
                statusText.setVisibility(View.GONE);
            }
            startPlay();
        } else if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (v.getId() == R.id.statusText) {//播放超时后，提示点击重试
            // A retry after a timeout goes through the same steps as the play button.
            playButton.setVisibility(View.GONE);
            if (statusText != null) {
                statusText.setVisibility(View.GONE);
            }
            if (loadingBar != null) {
                loadingBar.show();
            }
            scheduleTimeout();
            startPlay();
        }
    }

    @Override
    public void onPause() {
        // Pausing restores the play button and cancels the timeout so it cannot fire while
        // stopped; stopPlay is queued to ThreadPool rather than run here.
        playButton.setVisibility(View.VISIBLE);
        if (loadingBar != null) {
            loadingBar.hide();
        }
        cancelTimeout();
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                stopPlay();
            }
        });
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // releasePlayer is only queued here, so it can still run after the activity has been
        // destroyed.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                releasePlayer();
            }
        });
        cancelTimeout();
        super.onDestroy();
    }

    @Override
    public void onSwipeRight() {
        // The lock is on the class, so every instance shares it. canControl is cleared inside the
        // lock and set back by the pool task once moveRight returns, so swipes that arrive in
        // between are only logged. While controlLocked is true, all control is blocked.
        synchronized (BaseLiveActivity.class) {
            if (canControl && !controlLocked) {
                canControl = false;
                Logger2.d("monitorLog", "右滑");
                playAnimation(R.id.vTurnRight, turnRightAnim, R.mipmap.hik_turn_right_1, R.mipmap.hik_turn_right_2, R.mipmap.hik_turn_right_3);
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        moveRight();
                        canControl = true;
                    }
                });
            } else {
                Logger2.d("monitorLog", "上个指令还未执行完成，或者禁止控制了！");
            }
        }
    }

    @Override
    public void onSwipeLeft() {
        // Same gating as onSwipeRight, with the left cue and moveLeft.
        synchronized (BaseLiveActivity.class) {
            if (canControl && !controlLocked) {
                canControl = false;
                Logger2.d("monitorLog", "左滑");
                playAnimation(R.id.vTurnLeft, turnLeftAnim, R.mipmap.hik_turn_left_1, R.mipmap.hik_turn_left_2, R.mipmap.hik_turn_left_3);
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        moveLeft();
                        canControl = true;
                    }
                });
            } else {
                Logger2.d("monitorLog", "上个指令还未执行完成，或者禁止控制了！");
            }
        }
    }

    @Override
    public void onSwipeUp() {
        // Same gating as onSwipeRight, with the up cue and moveUp.
        synchronized (BaseLiveActivity.class) {
            if (canControl && !controlLocked) {
                canControl = false;
                Logger2.d("monitorLog", "上滑");
                playAnimation(R.id.vTurnUp, turnUpAnim, R.mipmap.hik_turn_up_1, R.mipmap.hik_turn_up_2, R.mipmap.hik_turn_up_3);
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        moveUp();
                        canControl = true;
                    }
                });
            } else {
                Logger2.d("monitorLog", "上个指令还未执行完成，或者禁止控制了！");
            }
        }
    }

    @Override
    public void onSwipeDown() {
        // Same gating as onSwipeRight, with the down cue and moveDown.
        synchronized (BaseLiveActivity.class) {
            if (canControl && !controlLocked) {
                canControl = false;
                Logger2.d("monitorLog", "下滑");
                playAnimation(R.id.vTurnBottom, turnDownAnim, R.mipmap.hik_turn_down_1, R.mipmap.hik_turn_down_2, R.mipmap.hik_turn_down_3);
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        moveDown();
                        canControl = true;
                    }
                });
            } else {
                Logger2.d("monitorLog", "上个指令还未执行完成，或者禁止控制了！");
            }
        }
    }

    @Override
    public void onScale(float dis) {
        synchronized (BaseLiveActivity.class) {
            if (canControl && !controlLocked) {
                // dis below 1 zooms out and above 1 zooms in; for example, 0.8 runs zoomOut and
                // 1.2 runs zoomIn. Exactly 1 does nothing and leaves canControl true.
                if (dis < 1) {
                    canControl = false;
                    playAnimation(R.id.vAnim, focusLessenAnim, R.mipmap.hik_focus_lessen_1, R.mipmap.hik_focus_lessen_2, R.mipmap.hik_focus_lessen_3);
                    ThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            zoomOut();
                            canControl = true;
                        }
                    });
                } else if (dis > 1) {
                    canControl = false;
                    playAnimation(R.id.vAnim, focusAmplifyAnim, R.mipmap.hik_focus_amplify_1, R.mipmap.hik_focus_amplify_2, R.mipmap.hik_focus_amplify_3);
                    ThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            zoomIn();
                            canControl = true;
                        }
                    });
                }
            } else {
                Logger2.d("monitorLog", "上个指令还未执行完成,或者禁止控制了！");
            }
        }
    }

    public abstract void moveRight();

    public abstract void moveLeft();

    public abstract void moveUp();

    public abstract void moveDown();

    public abstract void zoomOut();

    public abstract void zoomIn();

    /**
     * May be called from any thread: the check and the show are posted to the UI thread, and the
     * isProgressShown test keeps repeated calls from showing it twice.
     */
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingBar != null && !loadingBar.isProgressShown()) {
                    loadingBar.show();
                }
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingBar != null && loadingBar.isProgressShown()) {
                    loadingBar.hide();
                }
            }
        });
    }

    /**
     * Each call posts another message without removing earlier ones, so two calls leave two
     * pending timeouts; cancelTimeout clears them all.
     */
    public void scheduleTimeout() {
        handler.sendEmptyMessageDelayed(PLAY_TIMEOUT, timeoutMillis);
    }

    public void cancelTimeout() {
        handler.removeMessages(PLAY_TIMEOUT);
    }

    /**
     * The player stopped: the play button comes back so the user can start it again.
     */
    public void onPlayPaused() {
        runOnUiThread(() -> playButton.setVisibility(View.VISIBLE));
    }

    /**
     * Safe to call from the handler or a worker thread, because all view changes are posted to the
     * UI thread.
     */
    public void onPlayTimeout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingBar != null) {
                    loadingBar.hide();
                }
                statusText.setText("播放超时,点击重试！");
                statusText.setVisibility(View.VISIBLE);
                Toast.makeText(BaseLiveActivity.this, "播放超时!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Any status report counts as an answer to the start attempt, so the loader is hidden and the
     * timeout cancelled before the status is checked. Only FAILED and FINISH show a message; other
     * statuses just end the wait.
     */
    public void onPlayStatusChanged(PlayingStatusListener$PlayStatus status) {
        hideLoading();
        cancelTimeout();

        switch (status) {
            case FAILED:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BaseLiveActivity.this, "播放失败,请退出重试！", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case FINISH:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BaseLiveActivity.this, "播放结束！", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
}
