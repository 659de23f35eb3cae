/*
 * Shows a live RTSP stream through the HatomPlayer SDK on a base live screen, and adds two-way
 * voice talk and gesture-driven direction events. The SDK is initialised in attachBaseContext,
 * setupPlayer reads the intent extras and builds the player, and video starts once the TextureView
 * surface exists. Player status callbacks drive the shared playing flag, which gates talk. Talk
 * runs in steps: the talk button requests the microphone permission, a START_VOICE touch event is
 * posted on the bus, a MONITOR_VOICE_RTSP event later returns the talk URL, and onTalkStatus sets
 * talkActive. Gestures and teardown post the same reused bus event.
 */
package com.telrolia.module_monitor.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import com.didi.drouter.annotation.Router;
import com.hikvision.hatomplayer.DefaultHatomPlayer;
import com.hikvision.hatomplayer.HatomPlayer;
import com.hikvision.hatomplayer.HatomPlayerSDK;
import com.hikvision.hatomplayer.PlayCallback;
import com.hikvision.hatomplayer.PlayConfig;
import com.telrolia.module_monitor.R;
import com.telrolia.dahuavideowithtalk.callback.PlayingStatusListener$PlayStatus;
import com.telrolia.dahuavideowithtalk.widget.GestureTextureView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.event.BusEvent;
import app.executor.ThreadPool;
import logging.Logger2;
import permission.PermissionHelper;

@Router(path = "/monitor/hk_rtsp")
public class HikIscLiveActivity extends BaseLiveActivity<GestureTextureView> implements PlayCallback.PlayStatusCallback, TextureView.SurfaceTextureListener, PlayCallback.VoiceTalkCallback {

    /**
     * Holds the "fail" data of the latest MONITOR_VOICE_RTSP event; it is only logged, and only
     * when the talk URL comes back empty.
     */
    public String voiceErrorMsg = "";
    public String voiceUrl = "";
    public Button talkButton;
    public HatomPlayer player;
    /**
     * Set only by onPlayerStatus, so a non-null value in onResume means the player has reported at
     * least once.
     */
    public PlayCallback.Status playStatus;
    public Boolean voiceEnabled = false;
    /**
     * True after startPlay or a SUCCESS status; false after stopPlay, releasePlayer, FAILED,
     * EXCEPTION or FINISH. tryStartTalk refuses to start talk while it is false.
     */
    public boolean playing = false;
    public PlayConfig playConfig = null;
    /**
     * One event and one JSON object are reused for every send; each send overwrites the same three
     * keys before posting.
     */
    public final BusEvent touchEvent = new BusEvent("monitorTouchEvent");
    public final JSONObject touchEventData = new JSONObject();
    /**
     * Becomes true only on a talk SUCCESS; the permission callback reads it to choose between
     * starting and stopping talk.
     */
    public AtomicBoolean talkActive = new AtomicBoolean(false);
    public String rtspUrl;
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_live;
    }


    @Override
    public void startPlay() {
        playing=true;
        if (player != null) {
            if (loadingBar != null) {
                loadingBar.show();
            }
            // resume() runs on a pool thread, and the loading bar is hidden afterwards back on the
            // UI thread, where views must be touched.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    player.resume();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingBar != null) {
                                loadingBar.hide();
                            }
                        }
                    });

                }
            });


        }
    }

    @Override
    public void stopPlay() {
        playing = false;
        // Ending video also ends talk, which turns playback audio back on and clears talkActive.
        stopVoiceTalk();
        if (player != null) {
            player.pause();
        }
        if (loadingBar != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingBar.hide();
                }
            });
        }
        onPlayPaused();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnHandleMessage(BusEvent event) {
        // Runs on the main thread. The event carries the talk URL under "value"; an empty URL is
        // handled inside startVoiceTalk2.
        if (event.getAction().equals("MONITOR_VOICE_RTSP")) {
            voiceUrl = (String) event.getData("value");
            voiceErrorMsg = (String) event.getData("fail");
            Logger2.log("jsapi回来的url:" + voiceUrl);
            startVoiceTalk2();
        }
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Video cannot start earlier, because startVideo hands the view's SurfaceTexture to the
        // player.
        startVideo();
    }

    public final void startVideo() {
        // With an empty or missing rtspUrl nothing starts, so no status callback ever arrives.
        if (!TextUtils.isEmpty(rtspUrl)) {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Surface, callback, config and source are set before start(), so status
                    // reports from start() reach onPlayerStatus. The player must already exist;
                    // setupPlayer creates it.
                    player.setSurfaceTexture(surfaceView.getSurfaceTexture());
                    player.setPlayStatusCallback(HikIscLiveActivity.this);
                    player.setPlayConfig(playConfig);
                    player.setDataSource(rtspUrl, null);
                    player.start();
                }
            });
        }
    }

    public final void initPlayer() {
        player = new DefaultHatomPlayer();
        playConfig = new PlayConfig();
        // No secret key, no private data, software decoding and no watermark config.
        playConfig.secretKey = null;
        playConfig.privateData = false;
        playConfig.hardDecode = false;
        playConfig.waterConfig = null;
    }

    /**
     * 视频回调接口
     */
    @Override
    public void onPlayerStatus(PlayCallback.Status status, String error) {
        // The status is stored at once, while every view and flag update is posted to the UI
        // thread.
        playStatus = status;
        Logger2.log("播放状态:" + status.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingBar.hide();
                // Any status not listed here only hides the loading bar.
                switch (status) {
                    case SUCCESS:
                        playing=true;
                        // Playback audio is turned on for a new stream; startVoiceTalk2 turns it
                        // off again while talk runs.
                        player.enableAudio(true);
                        onPlayStatusChanged(PlayingStatusListener$PlayStatus.SUCCESS);
                        break;
                    case FAILED:
                    case EXCEPTION:
                        playing=false;
                        onPlayStatusChanged(PlayingStatusListener$PlayStatus.FAILED);
                        break;
                    case FINISH:
                        playing=false;
                        onPlayStatusChanged(PlayingStatusListener$PlayStatus.FINISH);
                        break;
                }
            }
        });
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    public final void startVoiceTalk2() {
        if (!TextUtils.isEmpty(voiceUrl)) {
            if (player != null) {
                // Playback audio is muted during talk, and the talk callback is registered before
                // the talk starts.
                player.enableAudio(false);
                player.setVoiceStatusCallback(this);
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The config is applied again before the voice source, and the player
                        // calls run on a pool thread.
                        player.setPlayConfig(playConfig);
                        player.setVoiceDataSource(voiceUrl, null);
                        player.startVoiceTalk();
                    }
                });

            }
        } else {
            // An empty URL undoes what tryStartTalk set up: the loading indicator goes, the button
            // is enabled again, and an error dialog is shown.
            hideLoading();
            talkButton.setEnabled(true);
            showMsgDialog("对讲开启失败，获取对讲url错误！");
            Logger2.log("对讲url获取失败:" + voiceErrorMsg);
        }
    }

    /**
     * Called on toggle-off, on a talk failure and from stopPlay. Without a player it does nothing,
     * and talkActive keeps its value.
     */
    public final void stopVoiceTalk() {
        if (player != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Restores the idle icon; the start-talk icon is set only on a talk SUCCESS.
                    talkButton.setBackgroundResource(R.mipmap.hik_icon_stop_talk);
                }
            });
            talkActive.set(false);
            player.enableAudio(true);
            player.stopVoiceTalk();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Application application;
        // Falls back to the base context's application context when the base context is not the
        // Application itself; getApplication() is still null here.
        if (newBase instanceof Application) {
            application = (Application) newBase;
        } else {
            application = (Application) newBase.getApplicationContext();
        }
        // attachBaseContext runs before onCreate, so the SDK is ready before setupPlayer creates
        // the player.
        HatomPlayerSDK.init(application, "", true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btnTalk) {
              // Both starting and stopping talk go through the permission request.
              requestRecordPermission();
            Logger2.log("");
        }
    }

    public final void tryStartTalk() {
        // Talk needs running video. The button stays disabled until onTalkStatus or the empty-URL
        // branch enables it again, and the URL arrives later through MONITOR_VOICE_RTSP.
        if (playing) {
            showLoading();
            talkButton.setEnabled(false);
            sendTouchEvent("action", "START_VOICE", false);
        } else {
            showToast("请先等待视频播放成功！");
        }
    }

    public final void requestRecordPermission() {
        List<String> arraysList = new ArrayList<>();
        arraysList.add(Manifest.permission.RECORD_AUDIO);
        // If the permission is granted, talkActive decides the action: false starts talk, true
        // stops it. If it is denied, a dialog explains that the permission is required.
        PermissionHelper.INSTANCE.request(this, arraysList, it -> {
            if (!talkActive.get()) {
                tryStartTalk();
            } else {
                stopVoiceTalk();
            }
            return null;
        }, it -> {
            showMsgDialog("您必须允许录音权限才能开启对讲功能！");
            return null;
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A last event with an empty key and action and isEnd true tells subscribers the screen is
        // closing.
        BusEvent.unregister(this);
        sendTouchEvent("", "", true);
    }


    @Override
    public void onResume() {
        // The first resume, before any player status exists, does not restart playback; later
        // resumes show the loading bar and resume the player.
        if (playStatus != null) {
            playButton.setVisibility(View.GONE);
            if (loadingBar != null) {
                loadingBar.show();
            }
            statusText.setVisibility(View.GONE);
            startPlay();
        }
        super.onResume();
    }


    public final void sendTouchEvent(String actionKey, String action, boolean isEnd) {
        // Errors from put are swallowed, and the event is still posted with whatever keys were
        // written.
        try {
            touchEventData.put("monitorTouchEventActionKey", actionKey);
            touchEventData.put("monitorTouchEventAction", action);
            touchEventData.put("monitorTouchEventFinish", isEnd);
        } catch (Exception ignored) {
        }
        touchEvent.putData("monitorTouchEventData", touchEventData);
        BusEvent.post(touchEvent);
    }

    @Override
    public void initViews() {
        // Registered before the base views are set up, so the MONITOR_VOICE_RTSP reply can be
        // received.
        BusEvent.register(this);
        super.initViews();
        talkButton = findViewById(R.id.btnTalk);
        talkButton.setOnClickListener(this);
    }

    @Override
    public void setupPlayer() {
        surfaceView.setSurfaceTextureListener(this);
        surfaceView.setOnSurfaceViewGestureListener(this);
        initPlayer();
        // Accepts a Boolean or a String: "true" in any letter case gives true, and "yes" gives
        // false. Any other type, or no value, leaves controlLocked unchanged.
        Object object = extras.get("disableControl");
        if (object instanceof Boolean) {
            controlLocked = (boolean) object;
        } else if (object instanceof String) {
            controlLocked = Boolean.parseBoolean((String) object);
        }

        // 对讲功能是否开启
        Object talkable = extras.get("enableVoice");
        // Like disableControl, a Boolean or a String like "true" (a web page's openModule hands every value on as
        // text); for any other type, or when it is missing, the talk button is left as it is.
        if (talkable instanceof Boolean || talkable instanceof String) {
            // For example, "TRUE" gives true, while "1" gives false and hides the button.
            voiceEnabled = talkable instanceof Boolean ? (boolean) talkable : Boolean.parseBoolean((String) talkable);
            if (voiceEnabled) {
                talkButton.setVisibility(View.VISIBLE);
            } else {
                talkButton.setVisibility(View.GONE);
            }
        }
        // 设置视频播放地址
        rtspUrl = extras.getString("rtspUrl");
        // 设置标题
        title = extras.getString("title");
        if (!TextUtils.isEmpty(title)) {
            // The title is set on the UI thread; an empty title leaves the existing text.
            runOnUiThread(this::showTitle);
        }
    }

    private void showTitle() {
        titleText.setText(title);
    }

    @Override
    public void releasePlayer() {
        playing=false;
        if (player != null) {
            // stop() ends the stream, unlike stopPlay's pause(), which startPlay can resume.
            player.stop();
        }
    }

    @Override
    public void onTalkStatus(PlayCallback.Status status, String msg) {
        switch (status) {
            case EXCEPTION:
            case FAILED:
                stopVoiceTalk();
                // Set here even when stopVoiceTalk returned early because there was no player.
                talkActive.set(false);
                hideLoading();
                runOnUiThread(() -> talkButton.setEnabled(true));
                break;
            case SUCCESS:
                talkActive.set(true);
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        talkButton.setEnabled(true);
                        talkButton.setBackgroundResource(R.mipmap.hik_icon_start_talk);
                    }
                });
                break;
        }
    }


    @Override
    public void zoomIn() {
        // Each gesture posts its action under the "direction" key with isEnd false, using the
        // shared event.
        sendTouchEvent("direction", "ZOOM_IN", false);
    }

    @Override
    public void zoomOut() {
        sendTouchEvent("direction", "ZOOM_OUT", false);
    }

    @Override
    public void moveDown() {
        sendTouchEvent("direction", "DOWN", false);
    }

    @Override
    public void moveLeft() {
        sendTouchEvent("direction", "LEFT", false);
    }

    @Override
    public void moveRight() {
        sendTouchEvent("direction", "RIGHT", false);
    }

    @Override
    public void moveUp() {
        sendTouchEvent("direction", "UP", false);
    }
}
