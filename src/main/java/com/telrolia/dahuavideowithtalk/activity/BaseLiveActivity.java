/*
 * Base screen for live video playback with gesture-driven camera control; subclasses supply the
 * layout, the player start, stop and release, and the bodies of the direction and zoom commands.
 * onCreate sets the status bar colour, inflates the layout, wires the views in initViews, reads
 * intent extras in initData, then arms a timeout message. Swipes and pinch-zoom each check
 * commandReady and controlDisabled under one class-wide lock, play a short frame animation, and
 * run the subclass command on TaskExecutor, setting commandReady back to true afterwards. If
 * nothing cancels the timeout first (onPlayStatusChanged, onPause or onDestroy), the handler stops
 * playback and shows a retry prompt. The fullscreen icon's tag, "1" or "2", records small or full
 * mode and drives both onClick and onBackPressed.
 */
package com.telrolia.dahuavideowithtalk.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrolia.dahuavideowithtalk.R;
import com.telrolia.dahuavideowithtalk.callback.PlayingStatusListener;
import com.telrolia.dahuavideowithtalk.widget.GestureTextureView;
import com.telrolia.dahuavideowithtalk.widget.VideoLoadingProgressBar;

import java.lang.ref.WeakReference;

import androidx.core.content.ContextCompat;
import callback.ResultCallback;
import executor.TaskExecutor;
import util.ScreenUtil;

/**
 * T is the view type of the playback surface found by initViews; the activity is also its own
 * ResultCallback, which initData stores in controlListener.
 */
public abstract class BaseLiveActivity<T extends View> extends AppCompatActivity implements View.OnClickListener, GestureTextureView.GestureListener2, ResultCallback {

    //播放的时候，如果一直不成功，设置一个超时时间
    public int timeoutMillis=1000*20;
    //指令处理就绪
    public volatile boolean commandReady =true;
    //播放的控件
    public T surfaceView;
    //播放或者暂停
    public Button btnPlay;
    //全屏和退出全屏
    public ImageView ivFullScreen;
    //返回按钮
    public ImageView ivBack;
    //标题控件
    public TextView tvTitle;
    //加载进度控件
    public VideoLoadingProgressBar videoLoadingProgressBar;
    /**
     * Shows the timeout text set by onPlayTimeout and, when clicked, restarts playback the same
     * way btnPlay does.
     */
    public TextView statusText;



    /**
     * Extras of the launching intent, captured in initData before initPresenter runs, so
     * subclasses can read them there.
     */
    public Bundle bundle;
    //控制监听
    public ResultCallback controlListener;

    /**
     * Passed to playAnimation by each gesture; when one is null, playAnimation builds a drawable
     * from the frame ids for that call only, because the built drawable is not stored back into
     * the field.
     */
    public  AnimationDrawable lessenAnimation,amplifyAnimation,leftAnimation,upAnimation,rightAnimation,downAnimation;

    //禁止控制
    public boolean controlDisabled;
    //指令发送失败时的重试次数
    public static int maxRetryCount=3;

    /**
     * The weak reference lets a pending timeout message outlive the activity without keeping it
     * reachable; handleMessage does nothing once the reference is cleared.
     */
    public ActivityHandler handler = new ActivityHandler(new WeakReference<BaseLiveActivity>(this));

    /**
     * Identifies the timeout message so cancelTimeoutTimer removes only this kind of message from
     * the handler queue.
     */
    private final static int WHAT_EVENT = 3324;//播放超时消息
    public boolean started=false;

    //设置全屏和退出全屏
    public void setFullScreen(boolean full){
        // Full mode stretches the surface to MATCH_PARENT height; small mode sets height 0, which
        // in ConstraintLayout means the height comes from the layout's constraints instead.
        if(full) { // 全屏模式
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) surfaceView.getLayoutParams();
            lp.height=ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceView.setLayoutParams(lp);

            findViewById(R.id.rlToolBar).setVisibility(View.GONE);
            //设置全屏的相关属性，获取当前的window
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //横竖屏的相关代码
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // 小屏模式
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) surfaceView.getLayoutParams();
            lp.height=0;
            surfaceView.setLayoutParams(lp);

            findViewById(R.id.rlToolBar).setVisibility(View.VISIBLE);
            //去除全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //横竖屏的相关代码
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    //播放上下左右动画，并在600毫秒后让控件消失
    public final void playAnimation(int id,AnimationDrawable animDrawable,int... resIds){
        // With three frame ids each frame lasts 100 ms, a 300 ms cycle; the drawable loops, so
        // about two cycles play before the 600 ms runnable stops it.
        if(animDrawable==null){
            animDrawable=new AnimationDrawable();
            for(int i=0;i<resIds.length;i++){
                animDrawable.addFrame(ContextCompat.getDrawable(this,resIds[i]),100);
            }
        }
        View view=findViewById(id);
        view.setVisibility(View.VISIBLE);
        view.setBackground(animDrawable);
        animDrawable.start();

        // The parameter is reassigned above, so it is not effectively final; this copy is what the
        // anonymous Runnable can capture.
        AnimationDrawable animation=animDrawable;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(animation!=null) {
                    animation.stop();
                }
                view.setBackground(null);
                view.setVisibility(View.GONE);
            }
        },600L);

    }

    //获取控制结果事件
    /*
    isSuccess 是否控制成功；
    task 要发送的指令，发送失败时再重试一次
    */
    @Override
    public void onResult(boolean isSuccess, Object task) {
        // Marks the channel ready before anything else, so new gestures are accepted while a
        // failed command is resent in the background.
        commandReady=true;
        if(!isSuccess) {
            // This run executes once: if the first resend returns false while retryCount is 0, it
            // sends a second time, so a failure causes at most two more sends.
            TaskExecutor.execute(new Runnable() {

                public int retryCount=0;
                @Override
                public void run() {
                    if (!sendControlCommand(task) && (retryCount < maxRetryCount)) {
                        sendControlCommand(task);
                        retryCount++;
                    }
                }
            });
            // The toast is posted through runOnUiThread, so onResult works whatever thread reports
            // the result.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseLiveActivity.this,"控制失败！",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    public abstract boolean isPlaying();



    /**
     * Called directly on the UI thread from onClick, while stopPlayback runs on TaskExecutor in
     * onPause and onBackPressed and on the handler's thread after a timeout.
     */
    public abstract void startPlayback();

    public abstract void stopPlayback();

    @Override
    public void onDestroy() {
        // Release runs on the executor so onDestroy does not wait on the player; the timer is
        // cancelled so no timeout message reaches a destroyed activity.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                releasePlayer();
            }
        });
        cancelTimeoutTimer();
        super.onDestroy();
    }

    public abstract void releasePlayer();

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces this instance with a fresh one for the new intent, so its onCreate and initData
        // read the new extras.
        finish();
        startActivity(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        // Only a playing stream is stopped; the play button is shown again so the user can restart
        // after returning, and the timeout is cancelled so it cannot fire while paused.
        if(isPlaying()) {
            btnPlay.setVisibility(View.VISIBLE);
            if(videoLoadingProgressBar !=null) {
                videoLoadingProgressBar.a();
            }
            cancelTimeoutTimer();
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    stopPlayback();
                }
            });
        }
        super.onPause();
    }

    //发送控制指令，返回是否成功
    public abstract boolean sendControlCommand(Object task);

    /**
     * These run on a TaskExecutor thread from the gesture handlers; commandReady becomes true only
     * after the method returns.
     */
    public abstract void onUpCommandDone();

    public abstract void onDownCommandDone();
    public abstract void onLeftCommandDone();
    public abstract void onRightCommandDone();
    public abstract void onZoomInCommandDone();
    public abstract void onZoomOutCommandDone();

    public void initData() {
        controlListener=this;

        bundle = getIntent().getExtras();
        initPresenter();
    }

    public abstract void initPresenter();

    @Override
    public void onSwipeUp() {
        // Locking on the class, shared by all instances and all five gesture handlers, makes the
        // check and the clearing of commandReady one step, so two quick gestures cannot both start
        // a command.
        synchronized (BaseLiveActivity.class) {
            if(commandReady && !controlDisabled) {
                commandReady=false;
                Log.d("wcedlaLog", "上滑");
                playAnimation(R.id.vTurnUp, upAnimation, R.mipmap.hik_turn_up_1, R.mipmap.hik_turn_up_2, R.mipmap.hik_turn_up_3);
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {

                        onUpCommandDone();
                        // Written without the lock; commandReady is volatile, so the UI thread
                        // sees the reset on the next gesture.
                        commandReady=true;
                    }
                });
            }else{
                Log.d("wcedlaLog", "上个指令还未执行完成，或者禁止控制了！");
            }
        }
    }

    @Override
    public void onSwipeDown() {
        synchronized (BaseLiveActivity.class) {
            if(commandReady && !controlDisabled) {
                commandReady=false;
                Log.d("wcedlaLog", "下滑");
                playAnimation(R.id.vTurnBottom, downAnimation, R.mipmap.hik_turn_down_1, R.mipmap.hik_turn_down_2, R.mipmap.hik_turn_down_3);

                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {

                        onDownCommandDone();
                        commandReady=true;
                    }
                });

            }else{
                Log.d("wcedlaLog", "上个指令还未执行完成，或者禁止控制了！");
            }
        }
    }

    @Override
    public void onSwipeLeft() {
        synchronized (BaseLiveActivity.class) {
            if(commandReady && !controlDisabled) {

                commandReady=false;
                Log.d("wcedlaLog", "左滑");

                playAnimation(R.id.vTurnLeft, leftAnimation, R.mipmap.hik_turn_left_1, R.mipmap.hik_turn_left_2, R.mipmap.hik_turn_left_3);

                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        onLeftCommandDone();
                        commandReady=true;
                    }
                });


            }else{
                Log.d("wcedlaLog", "上个指令还未执行完成，或者禁止控制了！");
            }
        }
    }

    @Override
    public void onSwipeRight() {
        synchronized (BaseLiveActivity.class) {
            if(commandReady && !controlDisabled) {
                commandReady=false;
                Log.d("wcedlaLog", "右滑");
                playAnimation(R.id.vTurnRight, rightAnimation, R.mipmap.hik_turn_right_1, R.mipmap.hik_turn_right_2, R.mipmap.hik_turn_right_3);


                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        onRightCommandDone();
                        commandReady=true;
                    }
                });
            }else{
                Log.d("wcedlaLog", "上个指令还未执行完成，或者禁止控制了！");
            }
        }
    }

    @Override
    public void onDoubleTap() {

    }

    @Override
    public void onZoom(float scale) {
        synchronized (BaseLiveActivity.class) {
            if(commandReady && !controlDisabled) {


                // A scale of 0.8 zooms out and 1.2 zooms in; exactly 1 sends nothing and leaves
                // commandReady true.
                if (scale < 1) {
                    commandReady=false;
                    playAnimation(R.id.vAnim, lessenAnimation, R.mipmap.hik_focus_lessen_1, R.mipmap.hik_focus_lessen_2, R.mipmap.hik_focus_lessen_3);
                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            onZoomOutCommandDone();
                            commandReady=true;
                        }
                    });


                } else if (scale > 1) {
                    commandReady=false;
                    playAnimation(R.id.vAnim, amplifyAnimation, R.mipmap.hik_focus_amplify_1, R.mipmap.hik_focus_amplify_2, R.mipmap.hik_focus_amplify_3);
                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            onZoomInCommandDone();
                            commandReady=true;
                        }
                    });
                }

            }else{
                Log.d("wcedlaLog", "上个指令还未执行完成,或者禁止控制了！");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Tag "2" means full mode: back first leaves full mode through onClick's toggle. The tag
        // must already hold "1" or "2" before use.
        if(ivFullScreen.getTag().equals("2")){
            ivFullScreen.performClick();
        }else {
            // Stop and release run in this order on one executor task, before the default back
            // handling finishes the activity.
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    stopPlayback();
                    releasePlayer();
                }
            });
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fullScreen) {
            // Each click flips the tag and icon, then resizes the surface and orientation through
            // setFullScreen.
            if (ivFullScreen.getTag().equals("1")) { // 小屏
                ivFullScreen.setBackground(ContextCompat.getDrawable(this,R.mipmap.icon_exit_fullscreen));
                ivFullScreen.setTag("2");
                setFullScreen(true);
            } else { // 全屏
                ivFullScreen.setTag("1");
                ivFullScreen.setBackground(ContextCompat.getDrawable(this,R.mipmap.icon_video_fullscreen));
                setFullScreen(false);
            }
        } else if (id == R.id.btnPlay) { // 重新播放
            // The timeout is armed before startPlayback, so a start that never reports a status
            // still ends in onPlayTimeout after timeoutMillis.
            btnPlay.setVisibility(View.GONE);

            if (videoLoadingProgressBar !=null) {
                videoLoadingProgressBar.d();
            }
            startTimeoutTimer();
            if(this.statusText!=null){
                statusText.setVisibility(View.GONE);
            }
            startPlayback();
        } else if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.statusText) {

            // Same restart steps as btnPlay, so tapping the timeout text works as a retry.
            btnPlay.setVisibility(View.GONE);
            if(this.statusText!=null){
                statusText.setVisibility(View.GONE);
            }
            if (videoLoadingProgressBar !=null) {
                videoLoadingProgressBar.d();
            }
            startTimeoutTimer();
            startPlayback();
        }
    }

    /**
     * Pads the toolbar by the status bar height so its content sits below the status bar; the view
     * with this id must be a LinearLayout here.
     */
    public final void applyStatusBarPadding() {
        LinearLayout rlToolBar = (LinearLayout) findViewById(R.id.rlToolBar);
        rlToolBar.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
    }
    public void initViews(){
        applyStatusBarPadding();
        // The generic findViewById infers T, so the view with this id must match the subclass's
        // type argument.
        surfaceView=findViewById(R.id.surfaceView);
        ivFullScreen = (ImageView)findViewById(R.id.fullScreen);
        btnPlay = (Button)findViewById(R.id.btnPlay);
        ivBack=(ImageView)findViewById(R.id.ivBack);
        tvTitle=findViewById(R.id.tvTitle);
        videoLoadingProgressBar=findViewById(R.id.videoLoadingProgressBar);
        statusText=findViewById(R.id.statusText);

        ivFullScreen.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        statusText.setOnClickListener(this);

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar colour is applied before super.onCreate and setContentView.
        ScreenUtil.setStatusBarColor(this, Color.parseColor("#1D82DE"),false);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        initData();
        // Armed after initData and initPresenter, so the first playback attempt has 20000 ms
        // (1000*20) to report a status.
        startTimeoutTimer();
    }

    public abstract int getLayoutId();

    public void startTimeoutTimer() {
        // Each call queues one more message; two calls without a cancel leave two pending, and
        // cancelTimeoutTimer removes both because it matches on WHAT_EVENT.
        handler.sendEmptyMessageDelayed(WHAT_EVENT, timeoutMillis);
    }

    public void cancelTimeoutTimer() {
        handler.removeMessages(WHAT_EVENT);
    }

    public static class ActivityHandler extends Handler {

        public WeakReference<BaseLiveActivity> activityRef;

        public ActivityHandler(WeakReference<BaseLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            // Empty once the activity has been collected, in which case the message is ignored.
            BaseLiveActivity activity = activityRef.get();
            if (activity != null) {
                if (msg.what == WHAT_EVENT) {
                    // Stops the player first, then posts the retry prompt to the UI thread through
                    // onPlayTimeout.
                    activity.stopPlayback();

                    activity.onPlayTimeout();
                }
            }
        }
    }

    public void hideLoading(){
        // Posted to the UI thread so player callbacks on other threads can call it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(videoLoadingProgressBar !=null && videoLoadingProgressBar.c()) {
                    videoLoadingProgressBar.a();
                }
            }
        });
    }

    public void onPlayStatusChanged(final PlayingStatusListener.PlayStatus playStatus){
        hideLoading();
        // Any reported status cancels the timeout; only FAILED and FINISH show a toast, other
        // values just hide the loading view.
        cancelTimeoutTimer();

        switch (playStatus) {
            case FAILED:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BaseLiveActivity.this,"播放失败,请重试！",Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case FINISH:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BaseLiveActivity.this,"播放结束！",Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    public void onPlayTimeout() {
        // Shows the retry text on statusText; tapping it goes through onClick's statusText branch,
        // which re-arms the timer and restarts playback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(videoLoadingProgressBar !=null) {
                    videoLoadingProgressBar.a();
                }
                statusText.setText( "播放超时,点击重试！");
                statusText.setVisibility(View.VISIBLE);
                Toast.makeText(BaseLiveActivity.this,"播放超时!",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
