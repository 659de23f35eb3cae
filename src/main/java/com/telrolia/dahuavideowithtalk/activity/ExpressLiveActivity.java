/*
 * Shows a live camera stream for one selected device, with pan/tilt/zoom, aperture and focus
 * buttons, two-way talk and a portrait/landscape switch. initViews reads the connection extras and
 * asks the presenter for the video list. onVideoListLoaded and the two popup callbacks copy the
 * chosen item's server, account and channel into the activity's fields and call playOrReconnect. A
 * relogin goes through beginPlayAttempt and startPlay's login, and onPlaySuccess then builds a
 * fresh PlayManagerHolder, looks up the channel's encryption key and only afterwards adds the
 * camera. Player and talk events arrive through PlayerCallback and TalkCallback, which update four
 * AtomicBoolean flags that the button listeners and the base-class hooks read.
 */
package com.telrolia.dahuavideowithtalk.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhplaycomponent.audiotalk.param.ExpressTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.ExpressTalkParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.didi.drouter.annotation.Router;
import com.telrolia.dahuavideowithtalk.R;
import com.telrolia.dahuavideowithtalk.api.bean.DHProjectVideoResponse;
import com.telrolia.dahuavideowithtalk.base.activity.BaseLiveActivity;
import com.telrolia.dahuavideowithtalk.base.bean.PlayStatus;
import com.telrolia.dahuavideowithtalk.databinding.ActivityExpressLiveBinding;

import androidx.core.content.ContextCompat;
import app.dropdown.DropDownAdapter;
import expresslive.ExpressLivePresenter;
import expresslive.ExpressLiveView;
import logging.Logger2;
import permission.PermissionHelper;
import app.play.ErrorListener;
import app.play.PlayManagerHolder;
import app.play.StatusListener;
import app.stream.ErrorCode;
import app.stream.StreamError;
import popup.ReservoirPopup;
import router.Router2;
import task.AsyncTaskRunner;
import app.util.Base64Codec;
import app.util.ScreenUtil;
import app.util.UrlHelper;
import app.util.UserSessionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registered at this router path. Callers open it with the string extras ip, port, userName,
 * password, channelId and title, which initViews reads.
 */
@Router(path = "/dh_expressVideo/player")
public class ExpressLiveActivity extends BaseLiveActivity<ExpressLivePresenter, ActivityExpressLiveBinding> implements ExpressLiveView {
    /**
     * Title of the current item, set from the intent or from a selected item. playOrReconnect
     * writes it to tvTitle when it is non-empty.
     */
    public String videoName;
    /**
     * Login session id. startPlay generates it once as a random UUID and every later login from
     * this screen reuses it.
     */
    public String sessionId;
    /**
     * Server host of the current device. Together with serverPort, userName, password and
     * channelId it forms the connection that playOrReconnect validates: all strings must be
     * non-empty and the port must be above 0.
     */
    public String serverIp = "";
    /**
     * Stays 0 until a port parses. Every parse site ignores a failure, so an unparsable port keeps
     * whatever value was there before.
     */
    public int serverPort = 0;
    public String userName = "";
    public String password = "";
    public String channelId = "";
    /**
     * Result of the last successful login, or null when not logged in. onPlaySuccess and
     * startTalkSession do nothing useful while it is null, and playOrReconnect(true) clears it
     * before logging in again.
     */
    public UserInfo userInfo = null;
    /**
     * Assigned in onPlaySuccess and used later by fetchVictoryKey's lookup.
     */
    public DataAdapterInterface dataAdapter;
    /**
     * Replaced by a new instance on each onPlaySuccess and set to null by releasePlayer.
     * fetchVictoryKey and addCameraToPlayer compare a captured reference with this field so they
     * can drop results meant for an older player.
     */
    public PlayManagerHolder player;
    /**
     * Taken from the play view in initViews and sized by updateVideoSize.
     */
    public PlayWindow playWindow;
    /**
     * Real display size, read once in initViews. updateVideoSize uses width and height as captured
     * and swaps their roles for landscape.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * First-level list of video groups. Choosing a group fills devicePopup with that group's
     * items.
     */
    public ReservoirPopup<DHProjectVideoResponse.DHProjectVideoData> reservoirPopup;
    /**
     * Second-level list of the devices in the selected group.
     */
    public ReservoirPopup<DHProjectVideoResponse.DHProjectVideoData.DHProjectVideoItem> devicePopup;

    /**
     * Last window index reported by PlayerCallback. stopPlay, startTalk and stopTalk all target
     * this window.
     */
    public int windowIndex = 0;
    //加密值
    public String encryptKey = "";
    //更多列表对应的链接地址
    public String moreUrl = "";
    //高清警告是否显示
    public boolean warningVisible = false;

    /**
     * Each listener instance holds the activity through a WeakReference, so a popup or view that
     * outlives the screen does not keep the activity alive. Each callback returns early once the
     * reference has been cleared.
     */
    public final ReservoirItemCallback reservoirListener = new ReservoirItemCallback(new WeakReference<>(this));

    /**
     * Handles a group choice. It sets the warning bar from the group, closes the group popup,
     * loads the group's items into devicePopup and starts the first item whose server IP, port,
     * account, password and channel id are all non-empty. If no item qualifies, the first item is
     * selected and the cannot-play dialog is shown. A group with a null or empty item list leaves
     * devicePopup with its previous items and starts nothing.
     */
    public static class ReservoirItemCallback implements DropDownAdapter.OnItemSelectedListener<DHProjectVideoResponse.DHProjectVideoData> {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public ReservoirItemCallback(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onItemSelected(int pos, DHProjectVideoResponse.DHProjectVideoData item) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return;
            // 设置警告显示
            activity.setWarningVisible(item.getEnableWarning());

            // 关闭第一个弹窗
            if (activity.reservoirPopup != null) {
                activity.reservoirPopup.dismiss();
            }

            final List<DHProjectVideoResponse.DHProjectVideoData.DHProjectVideoItem> data = item.getItem();
            if (data != null && !data.isEmpty()) {
                ReservoirPopup<DHProjectVideoResponse.DHProjectVideoData.DHProjectVideoItem> dropdown = activity.devicePopup;
                if (dropdown != null) {
                    dropdown.setItems(data);
                    boolean configured = false;
                    // Takes the first fully configured item. Example: for items [A without a
                    // password, B complete, C complete], B is selected and C is never examined.
                    for (DHProjectVideoResponse.DHProjectVideoData.DHProjectVideoItem x : data) {
                        if ((!TextUtils.isEmpty(x.getServerIp()) && !TextUtils.isEmpty(x.getServerPort())
                                && !TextUtils.isEmpty(x.getLoginAccount()) && !TextUtils.isEmpty(x.getVpassword())
                                && !TextUtils.isEmpty(x.getChannelId()))) {
                            activity.serverIp = x.getServerIp();
                            try {
                                activity.serverPort = Integer.parseInt(x.getServerPort());
                            } catch (Exception e) {
                            }
                            activity.userName = (x.getLoginAccount());
                            activity.password = x.getVpassword();
                            activity.channelId = x.getChannelId();
                            activity.videoName = x.getVname();
                            // Mode 1 writes the device spinner text.
                            activity.setSpinnerText(x.getVname(), 1);

                            activity.devicePopup.select(x);
                            activity.moreUrl = x.getMoreUrl();
                            // The tips resource is formatted with the item's two counts and parsed
                            // with Html.fromHtml, so markup in the string resource is rendered.
                            activity.binding.tvVideoWarnTips.setText(Html.fromHtml(String.format(activity.getString(R.string.dh_video_tips), x.getRqjcNum(), x.getYdjcNum())));
                            // true forces a fresh login, because the new group's items may point
                            // at another server or account.
                            activity.playOrReconnect(true);
                            configured = true;
                            break;
                        }
                    }
                    // Nothing is playable, but the first item is still selected so the device
                    // spinner shows an entry from the new group.
                    if (!configured) {
                        DHProjectVideoResponse.DHProjectVideoData.DHProjectVideoItem first = data.get(0);
                        activity.setSpinnerText(first.getVname(), 1);
                        activity.devicePopup.select(first);
                        activity.showMsgDialog("该设备暂时无法播放！");
                    }
                }
            }
        }
    }

    public final DeviceItemCallback deviceListener = new DeviceItemCallback(new WeakReference<>(this));

    /**
     * Handles a device choice. If the item has the same server IP, port, account and password as
     * the current connection, only the channel changes and playback restarts on the existing
     * login. Otherwise a complete item triggers a relogin, and any other item shows the
     * cannot-play dialog. The device popup is dismissed in all three cases.
     */
    public static class DeviceItemCallback implements DropDownAdapter.OnItemSelectedListener<DHProjectVideoResponse.DHProjectVideoData.DHProjectVideoItem> {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public DeviceItemCallback(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onItemSelected(int pos, DHProjectVideoResponse.DHProjectVideoData.DHProjectVideoItem item) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return;
            // Captured before the branches so the popup is dismissed whichever branch runs.
            final ReservoirPopup<DHProjectVideoResponse.DHProjectVideoData.DHProjectVideoItem> hd = activity.devicePopup;
            // The port is compared as text. With serverPort 9000, an item port of "9000" matches,
            // but "09000" does not and falls through to the relogin branch.
            if (activity.serverIp.equals(item.getServerIp())
                    && !TextUtils.isEmpty(item.getServerPort()) && (activity.serverPort + "").equals(item.getServerPort())
                    && activity.userName.equals(item.getLoginAccount())
                    && activity.password.equals(item.getVpassword())) {//相同ip、用户名等，只切换channelId看是否为同一个水库下面的视频
                // This branch requires a title as well as a channel id, while the relogin branch
                // below accepts an empty title.
                if (TextUtils.isEmpty(item.getChannelId()) || TextUtils.isEmpty(item.getVname())) {
                    activity.showMsgDialog("该设备暂时无法播放！");
                } else {
                    activity.channelId = item.getChannelId();
                    activity.videoName = item.getVname();
                    activity.moreUrl = item.getMoreUrl();
                    activity.binding.tvVideoWarnTips.setText(Html.fromHtml(String.format(activity.getString(R.string.dh_video_tips), item.getRqjcNum(), item.getYdjcNum())));
                    // false reuses userInfo: onPlaySuccess rebuilds the player and adds a camera
                    // for the new channelId without logging in again.
                    activity.playOrReconnect(false);
                }
            } else if (!TextUtils.isEmpty(item.getServerIp()) && !TextUtils.isEmpty(item.getServerPort())
                    && !TextUtils.isEmpty(item.getLoginAccount()) && !TextUtils.isEmpty(item.getVpassword()) && !TextUtils.isEmpty(item.getChannelId())) {
                activity.serverIp = item.getServerIp();
                try {
                    activity.serverPort = Integer.parseInt(item.getServerPort());
                } catch (Exception e) {
                }
                activity.userName = item.getLoginAccount();
                activity.password = item.getVpassword();
                activity.channelId = item.getChannelId();
                activity.videoName = item.getVname();
                activity.moreUrl = item.getMoreUrl();
                activity.binding.tvVideoWarnTips.setText(Html.fromHtml(String.format(activity.getString(R.string.dh_video_tips), item.getRqjcNum(), item.getYdjcNum())));
                activity.playOrReconnect(true);
            } else {
                activity.showMsgDialog("该设备暂时无法播放！");
            }
            if (hd != null) {
                hd.dismiss();
            }
        }
    }

    /**
     * Set to true on eStreamPlayed and to false on play failure or in onStopPlayback. It is
     * exposed as shouldStopOnStop, which the control buttons also use as their "video is playing"
     * check.
     */
    public final AtomicBoolean playing = new AtomicBoolean(false);
    /**
     * True while in landscape full screen. Only FullscreenClickListener toggles it.
     * onConfigurationChanged and updateVideoSize read it instead of the configuration's own
     * orientation.
     */
    public final AtomicBoolean landscape = new AtomicBoolean(false);
    /**
     * Set by startPlay's login callbacks and cleared by playOrReconnect(true). It is exposed as
     * hasVideoSource.
     */
    public final AtomicBoolean loggedIn = new AtomicBoolean(false);
    /**
     * Talk state. TalkCallback sets it on the listener's thread and stopTalkSession clears it,
     * which is why it is atomic. requestRecordPermission reads it to choose between starting and
     * stopping.
     */
    public final AtomicBoolean talking = new AtomicBoolean(false);

    public final PtzUpTouchListener ptzUpListener = new PtzUpTouchListener(new WeakReference<>(this));

    /**
     * Press-and-hold control. ACTION_DOWN sends the start command and ACTION_UP or ACTION_CANCEL
     * sends the end command, because a PTZ action keeps running until its end command arrives.
     * Without playback it only shows a toast.
     */
    public static class PtzUpTouchListener implements View.OnTouchListener {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public PtzUpTouchListener(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return true;
            if (activity.shouldStopOnStop()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("ExpressLiveActivity", "控制向上按下");
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.up, false);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.up, true);
                }
            } else {
                Toast.makeText(activity, "请先等待播放成功！", Toast.LENGTH_SHORT).show();
            }
            // Returning true for ACTION_DOWN makes Android deliver the later ACTION_UP to this
            // listener, and that event is what sends the end command.
            return true;
        }
    }

    public final PtzDownTouchListener ptzDownListener = new PtzDownTouchListener(new WeakReference<>(this));

    /**
     * Same press and release pattern as PtzUpTouchListener, sending the down operation.
     */
    public static class PtzDownTouchListener implements View.OnTouchListener {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public PtzDownTouchListener(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return true;
            if (activity.shouldStopOnStop()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.down, false);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.down, true);
                }
            } else {
                Toast.makeText(activity, "请先等待播放成功！", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    public final PtzLeftTouchListener ptzLeftListener = new PtzLeftTouchListener(new WeakReference<>(this));

    /**
     * Same press and release pattern as PtzUpTouchListener, sending the left operation.
     */
    public static class PtzLeftTouchListener implements View.OnTouchListener {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public PtzLeftTouchListener(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return true;
            if (activity.shouldStopOnStop()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.left, false);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.left, true);
                }
            } else {
                Toast.makeText(activity, "请先等待播放成功！", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    public final PtzRightTouchListener ptzRightListener = new PtzRightTouchListener(new WeakReference<>(this));

    /**
     * Same press and release pattern as PtzUpTouchListener, sending the right operation.
     */
    public static class PtzRightTouchListener implements View.OnTouchListener {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public PtzRightTouchListener(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return true;
            if (activity.shouldStopOnStop()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.right, false);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.right, true);
                }
            } else {
                Toast.makeText(activity, "请先等待播放成功！", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    public final FullscreenClickListener fullscreenListener = new FullscreenClickListener(new WeakReference<>(this));

    /**
     * Toggles landscape full screen. One instance serves both the portrait expand button and the
     * landscape shrink button, so its 1000 ms guard spans both. Example: clicks at 0 ms and 600 ms
     * flip the mode once, and a further click at 1200 ms flips it back. lastClickTime starts at 0,
     * so the first click always passes.
     */
    public static class FullscreenClickListener implements View.OnClickListener {
        public final WeakReference<ExpressLiveActivity> activityRef;
        public long lastClickTime = 0L;

        public FullscreenClickListener(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onClick(View v) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;
            if (System.currentTimeMillis() - lastClickTime > 1000) {
                // The flag is flipped before setFullScreen, so any layout code that reads
                // landscape afterwards sees the new mode.
                activity.landscape.set(!activity.landscape.get());
                activity.setFullScreen(activity.landscape.get());
                lastClickTime = System.currentTimeMillis();
            }
        }
    }

    public final ZoomAddTouchListener zoomAddListener = new ZoomAddTouchListener(new WeakReference<>(this));

    /**
     * Press and release pattern for zoomAdd, attached to the far-add buttons in both layouts.
     */
    public static class ZoomAddTouchListener implements View.OnTouchListener {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public ZoomAddTouchListener(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return true;
            if (activity.shouldStopOnStop()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.zoomAdd, false);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.zoomAdd, true);
                }
            } else {
                Toast.makeText(activity, "请先等待播放成功！", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    public final ZoomReduceTouchListener zoomReduceListener = new ZoomReduceTouchListener(new WeakReference<>(this));

    /**
     * Press and release pattern for zoomReduce, attached to the far-sub buttons in both layouts.
     */
    public static class ZoomReduceTouchListener implements View.OnTouchListener {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public ZoomReduceTouchListener(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return true;
            if (activity.shouldStopOnStop()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.zoomReduce, false);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.zoomReduce, true);
                }
            } else {
                Toast.makeText(activity, "请先等待播放成功！", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    public final ApertureAddTouchListener apertureAddListener = new ApertureAddTouchListener(new WeakReference<>(this));

    /**
     * Press and release pattern for apertureAdd.
     */
    public static class ApertureAddTouchListener implements View.OnTouchListener {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public ApertureAddTouchListener(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return true;
            if (activity.shouldStopOnStop()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.apertureAdd, false);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.apertureAdd, true);
                }
            } else {
                Toast.makeText(activity, "请先等待播放成功！", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    public final ApertureReduceTouchListener apertureReduceListener = new ApertureReduceTouchListener(new WeakReference<>(this));

    /**
     * Press and release pattern for apertureReduce.
     */
    public static class ApertureReduceTouchListener implements View.OnTouchListener {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public ApertureReduceTouchListener(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return true;
            if (activity.shouldStopOnStop()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.apertureReduce, false);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.apertureReduce, true);
                }
            } else {
                Toast.makeText(activity, "请先等待播放成功！", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    public final FocusAddTouchListener focusAddListener = new FocusAddTouchListener(new WeakReference<>(this));

    /**
     * Press and release pattern for focusAdd, attached to the focal-add buttons.
     */
    public static class FocusAddTouchListener implements View.OnTouchListener {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public FocusAddTouchListener(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return true;
            if (activity.shouldStopOnStop()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.focusAdd, false);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.focusAdd, true);
                }
            } else {
                Toast.makeText(activity, "请先等待播放成功！", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    public final FocusReduceTouchListener focusReduceListener = new FocusReduceTouchListener(new WeakReference<>(this));

    /**
     * Press and release pattern for focusReduce, attached to the focal-sub buttons.
     */
    public static class FocusReduceTouchListener implements View.OnTouchListener {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public FocusReduceTouchListener(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return true;
            if (activity.shouldStopOnStop()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.focusReduce, false);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.sendPtzCommand(ChannelInfo.PtzOperation.focusReduce, true);
                }
            } else {
                Toast.makeText(activity, "请先等待播放成功！", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    public final TalkClickListener talkListener = new TalkClickListener(new WeakReference<>(this));

    /**
     * Talk button handler for both layouts. The start or stop choice is made only after
     * RECORD_AUDIO is granted, inside requestRecordPermission.
     */
    public static class TalkClickListener implements View.OnClickListener {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public TalkClickListener(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onClick(View v) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return;
            activity.requestRecordPermission();
        }
    }

    // 订阅播放状态监听
    public final PlayerCallback playCallback = new PlayerCallback(new WeakReference<>(this));

    /**
     * Reacts to player status events on the UI thread. On success it marks playing, ends the play
     * attempt, shows the action row and enables the controls. Only for the selected window does it
     * then maximise the window and turn on electronic zoom, sound and PTZ. eNetworkaAbort and
     * ePlayFailed stop playback and report ERROR, and the first frame triggers a page refresh.
     */
    public static class PlayerCallback extends StatusListener {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public PlayerCallback(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onError(final int windowIndex, ErrorCode errorCode, int extra) {
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Recorded before the switch, so later stop and talk calls use the window that
                    // produced this event, including in the failure cases.
                    activity.windowIndex = windowIndex;
                    switch (errorCode) {
                        case eStreamPlayed:
                            activity.playing.set(true);
                            activity.onPlayStatusChanged(PlayStatus.SUCCESS);
                            activity.binding.rlActionRoot.setVisibility(View.VISIBLE);
                            activity.setControlsEnabled(true);
                            // The flags and controls above are already updated for any window. The
                            // window-specific setup below runs only for the selected window.
                            if (windowIndex != activity.player.getSelectedWindow()) {
                                return;
                            }
                            activity.player.maximizeWindow(windowIndex);
                            // 开启电子放大
                            activity.player.setEZoom(windowIndex, true);
                            // Called for its side effect of starting sound on the window; the
                            // returned boolean is not used.
                            activity.isWindowReady(windowIndex);
                            activity.player.setPtz(windowIndex, true);
                            break;
                        case eNetworkaAbort:
                        case ePlayFailed:
                            //error 时关闭,重试功能
                            activity.playing.set(false);
                            // onStopPlayback also ends any talk session before the ERROR status is
                            // shown.
                            activity.onStopPlayback();
                            activity.onPlayStatusChanged(PlayStatus.ERROR);
                            break;
                        case ePlayFirstFrame:
                            activity.player.refreshCurrentPage();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    //开启对讲订阅
    public final TalkCallback talkCallback = new TalkCallback(new WeakReference<>(this));

    /**
     * Talk result listener. eTalkSuccess means talk started, and any other status counts as a
     * failure. talking is set on the listener's thread before the UI work is posted. Both branches
     * re-enable the two talk buttons that startTalkSession disabled, and call stopPlayer, which
     * only hides the loading indicator shown there.
     */
    public static class TalkCallback extends ErrorListener {
        public final WeakReference<ExpressLiveActivity> activityRef;

        public TalkCallback(WeakReference<ExpressLiveActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onFailure(final int windowIndex, StreamError errorStreamStatus, String errorMsg, int errorCode) {
            Log.d("ExpressLiveActivity", "对讲结果:" + errorMsg + ",,," + errorCode + ",,," + errorStreamStatus.name());
            ExpressLiveActivity activity = activityRef.get();
            if (activity == null) return;
            boolean isSuccess = (errorStreamStatus == StreamError.eTalkSuccess);
            // On success the icon becomes dh_icon_talk; on failure or when idle it is
            // dh_icon_stop_talk. This matches the icon onConfigurationChanged picks from talking.
            if (isSuccess) {
                //对讲成功
                activity.talking.set(true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.binding.ivTalk.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.dh_icon_talk));
                        activity.binding.ivLandscapeTalk.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.dh_icon_talk));
                        activity.binding.ivTalk.setEnabled(true);
                        activity.binding.ivLandscapeTalk.setEnabled(true);
                        Log.d("ExpressLiveActivity", "开启对讲成功！");
                        activity.stopPlayer();
                    }
                });
            } else {
                //对讲失败
                activity.talking.set(false);
                // Besides resetting the icons, the failure branch shows a toast.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.binding.ivTalk.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.dh_icon_stop_talk));
                        activity.binding.ivLandscapeTalk.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.dh_icon_stop_talk));
                        activity.binding.ivTalk.setEnabled(true);
                        activity.binding.ivLandscapeTalk.setEnabled(true);
                        activity.stopPlayer();
                        Log.d("ExpressLiveActivity", "开启对讲失败！");
                        Toast.makeText(activity, "开启对讲失败！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Fills the group popup, then chooses a device in one of two ways. When the intent supplied
     * both serverIp and channelId, it searches every group for an item with that IP and channel
     * id, then selects it and updates the warning bar, moreUrl and tips; this branch does not
     * start playback. Otherwise it starts the first item with complete connection data. When
     * nothing fits, both spinners show a no-match text.
     */
    @Override
    public void onVideoListLoaded(List<DHProjectVideoResponse.DHProjectVideoData> verifyResult) {
        // Both popups exist only when initViews found intent extras.
        if (reservoirPopup == null || devicePopup == null) return;
        reservoirPopup.setItems(verifyResult);
        if (!TextUtils.isEmpty(serverIp) && !TextUtils.isEmpty(channelId)) {
            boolean matched = false;
            for (DHProjectVideoResponse.DHProjectVideoData x : verifyResult) {
                // Each group is selected as it is scanned. After a failed search, the last group
                // stays selected and devicePopup keeps the last non-null item list it was given.
                reservoirPopup.select(x);
                List<DHProjectVideoResponse.DHProjectVideoData.DHProjectVideoItem> alarmList = x.getItem();
                if (alarmList == null) continue;
                devicePopup.setItems(alarmList);
                for (DHProjectVideoResponse.DHProjectVideoData.DHProjectVideoItem item2 : alarmList) {
                    // Only the server IP and channel id are compared here. The port and account
                    // remain as the intent supplied them.
                    if (serverIp.equals(item2.getServerIp()) && channelId.equals(item2.getChannelId())) {
                        matched = true;
                        Logger2.info("通过传入参数找到了适配项");
                        setWarningVisible(x.getEnableWarning());
                        moreUrl = item2.getMoreUrl();
                        binding.tvVideoWarnTips.setText(Html.fromHtml(String.format(getString(R.string.dh_video_tips), item2.getRqjcNum(), item2.getYdjcNum())));
                        devicePopup.select(item2);
                        break;
                    }
                }
                if (matched) {
                    break;
                }
            }

            if (!matched) {
                Logger2.info("传入参数没有找到适配项");
                setSpinnerText("无匹配项", 0);
                setSpinnerText("无匹配项", 1);
            }
        } else {
            //从列表进来的，启动第一个
            boolean matched = false;
            // Example: group 1 has an empty list and is skipped. Group 2's first item lacks a
            // password and is passed over. Its second item is complete, so it is selected and
            // played with a fresh login.
            for (DHProjectVideoResponse.DHProjectVideoData x : verifyResult) {
                reservoirPopup.select(x);
                List<DHProjectVideoResponse.DHProjectVideoData.DHProjectVideoItem> alarmList = x.getItem();
                if (alarmList == null || alarmList.isEmpty()) continue;
                devicePopup.setItems(alarmList);
                for (DHProjectVideoResponse.DHProjectVideoData.DHProjectVideoItem item2 : alarmList) {
                    // The fields are copied before validation, so items that fail the check still
                    // overwrite serverIp, userName, channelId and the rest. After an unsuccessful
                    // scan, these fields hold the last examined item's values.
                    serverIp = item2.getServerIp();
                    try {
                        serverPort = Integer.parseInt(item2.getServerPort());
                    } catch (Exception e) {
                    }
                    userName = item2.getLoginAccount();
                    password = item2.getVpassword();
                    channelId = item2.getChannelId();
                    videoName = item2.getVname();
                    moreUrl = item2.getMoreUrl();
                    binding.tvVideoWarnTips.setText(Html.fromHtml(String.format(getString(R.string.dh_video_tips), item2.getRqjcNum(), item2.getYdjcNum())));
                    // This check also requires a title and a positive port, which is stricter than
                    // the check in the group callback.
                    if (TextUtils.isEmpty(serverIp) || serverPort <= 0 || TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(videoName) || TextUtils.isEmpty(channelId)) {
                        continue;
                    }
                    matched = true;
                    devicePopup.select(item2);
                    setWarningVisible(x.getEnableWarning());
                    playOrReconnect(true);
                    break;
                }
                if (matched) {
                    break;
                }
            }

            if (!matched) {
                setSpinnerText("无可播放视频", 0);
                setSpinnerText("无可播放视频", 1);
            }
        }
    }

    /**
     * Shows the progress indicator; startTalkSession uses it while talk is starting.
     */
    @Override
    public void showLoadingState() {
        binding.videoLoadingProgressBar.show();
    }

    /**
     * Only hides the progress indicator; playback and talk keep running. TalkCallback,
     * onPlaySuccess, onResumePlay and the TIMEOUT status call it for that purpose.
     */
    @Override
    public void stopPlayer() {
        binding.videoLoadingProgressBar.hide();
    }

    @Override
    public ActivityExpressLiveBinding createBinding() {
        return ActivityExpressLiveBinding.inflate(getLayoutInflater());
    }

    /**
     * The presenter is created and attached before super.onCreate, so mPresenter is set for
     * anything that runs from there. initViews calls mPresenter.loadVideoList.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mPresenter = new ExpressLivePresenter();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
        // The toolbar padding is adjusted after setContentView, because adjustToolBarPadding looks
        // up the toolbar by id in the content view.
        setContentView(binding.getRoot());
        // 动态调整RlToolBar的padding，以适应状态栏
        adjustToolBarPadding();
    }

    /**
     * This and the next two overrides expose the flags to the base class: full screen comes from
     * landscape, source availability from loggedIn, and stop-on-stop from playing.
     */
    @Override
    public boolean isFullScreen() {
        return landscape.get();
    }

    @Override
    public boolean hasVideoSource() {
        return loggedIn.get();
    }

    @Override
    public boolean shouldStopOnStop() {
        return playing.get();
    }

    /**
     * ERROR and SUCCESS end the current attempt through the base class. TIMEOUT only hides the
     * spinner and shows statusText, whose click listener in initData starts a new attempt.
     */
    @Override
    public void onPlayStatusChanged(PlayStatus playStatus) {
        switch (playStatus) {
            case ERROR:
                endPlayAttempt();
                binding.statusText.setText("播放失败,请重试！");
                binding.statusText.setEnabled(false);
                Toast.makeText(this, "播放失败，请重试!", Toast.LENGTH_SHORT).show();
                break;
            case TIMEOUT:
                stopPlayer();
                binding.statusText.setText("播放超时,点击重试！");
                binding.statusText.setVisibility(View.VISIBLE);
                //播放超时
                Toast.makeText(this, "播放超时!", Toast.LENGTH_SHORT).show();
                break;
            case SUCCESS:
                endPlayAttempt();
                break;
            default:
                break;
        }
    }

    /**
     * Stops all windows before releasing the player. Setting the field to null makes the player !=
     * null checks elsewhere treat playback as gone.
     */
    @Override
    public void releasePlayer() {
        if (null != player) {
            player.stopAll();
            player.release();
            player = null;
        }
    }

    /**
     * Wires the click and touch listeners. The popup dismiss listeners are set only if initViews
     * has already created the popups.
     */
    @Override
    public void initData() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Retry: starts a new play attempt through the base class and hides the status text.
        binding.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginPlayAttempt();
                binding.statusText.setVisibility(View.GONE);
            }
        });

        binding.tvMoreAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(moreUrl)) {
                    String url = moreUrl;
                    // A moreUrl that contains no "http" anywhere is treated as a path and prefixed
                    // with UrlHelper.getBaseUrl(); one that contains it is used unchanged. The
                    // result opens in the /base/web route.
                    if (!moreUrl.contains("http")) {
                        url = UrlHelper.getBaseUrl() + moreUrl;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "监测预警");
                    Router2.build("/base/web").putExtras(bundle).start();
                }
            }
        });

        binding.flReservoirSpinnerRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改图标
                Drawable drawable = ContextCompat.getDrawable(ExpressLiveActivity.this, R.mipmap.dh_icon_drop_up);
                if (drawable != null) {
                    // setCompoundDrawables draws using the drawable's own bounds, so the bounds
                    // are first set to the intrinsic size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    binding.reservoirSpinner.setCompoundDrawables(null, null, drawable, null);
                }
                if (reservoirPopup != null) {
                    reservoirPopup.showAsDropDown(binding.popupWindowSplit, 0, 0);
                }
            }
        });

        binding.flDeviceSpinnerRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改图标
                Drawable drawable = ContextCompat.getDrawable(ExpressLiveActivity.this, R.mipmap.dh_icon_drop_up);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    binding.deviceSpinner.setCompoundDrawables(null, null, drawable, null);
                }

                if (devicePopup != null) {
                    devicePopup.setHighlightColor(Color.BLUE);
                    devicePopup.showAsDropDown(binding.popupWindowSplit, 0, 0);
                }
            }
        });

        // The dismiss listeners restore the down arrow, pairing with the up arrow set when each
        // popup opens.
        if (reservoirPopup != null) {
            reservoirPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = ContextCompat.getDrawable(ExpressLiveActivity.this, R.mipmap.dh_icon_drop_down);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        binding.reservoirSpinner.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
        }

        if (devicePopup != null) {
            devicePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = ContextCompat.getDrawable(ExpressLiveActivity.this, R.mipmap.dh_icon_drop_down);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        binding.deviceSpinner.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
        }

        // Each listener instance is shared by the portrait and landscape button, so both layouts
        // send the same commands.
        binding.ivControlUp.setOnTouchListener(ptzUpListener);
        binding.ivLandscapeControlUp.setOnTouchListener(ptzUpListener);

        binding.ivControlDown.setOnTouchListener(ptzDownListener);
        binding.ivLandscapeControlDown.setOnTouchListener(ptzDownListener);

        binding.ivControlLeft.setOnTouchListener(ptzLeftListener);
        binding.ivLandscapeControlLeft.setOnTouchListener(ptzLeftListener);

        binding.ivControlRight.setOnTouchListener(ptzRightListener);
        binding.ivLandscapeControlRight.setOnTouchListener(ptzRightListener);

        // 放大
        binding.ivFarAdd.setOnTouchListener(zoomAddListener);
        binding.ivLandscapeFarAdd.setOnTouchListener(zoomAddListener);

        // 缩小
        binding.ivFarSub.setOnTouchListener(zoomReduceListener);
        binding.ivLandScapeFarSub.setOnTouchListener(zoomReduceListener);

        // 光圈放大
        binding.ivApertureAdd.setOnTouchListener(apertureAddListener);
        binding.ivLandscapeApertureAdd.setOnTouchListener(apertureAddListener);

        // 光圈缩小
        binding.ivApertureSub.setOnTouchListener(apertureReduceListener);
        binding.ivLandscapeApertureSub.setOnTouchListener(apertureReduceListener);

        // 焦距放大
        binding.ivFocalAdd.setOnTouchListener(focusAddListener);
        binding.ivLandscapeFocalAdd.setOnTouchListener(focusAddListener);

        // 焦距缩小
        binding.ivFocalSub.setOnTouchListener(focusReduceListener);
        binding.ivLandscapeFocalSub.setOnTouchListener(focusReduceListener);

        // 全屏
        binding.ivExpand.setOnClickListener(fullscreenListener);
        binding.ivLandscapeShrink.setOnClickListener(fullscreenListener);

        binding.ivTalk.setOnClickListener(talkListener);
        binding.ivLandscapeTalk.setOnClickListener(talkListener);
    }

    /**
     * Requires intent extras; without them it shows a toast and finishes. The controls stay
     * disabled until PlayerCallback sees eStreamPlayed. The tips start with zero counts, both
     * popups are created with their listeners, and the connection fields are read from the extras
     * before the video list is requested.
     */
    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //初始化为false,适配水库视频时才进行操作
            setControlsEnabled(false);
            binding.tvVideoWarnTips.setText(Html.fromHtml(String.format(getString(R.string.dh_video_tips), 0, 0)));
            reservoirPopup = new ReservoirPopup<>(ExpressLiveActivity.this, reservoirListener);
            devicePopup = new ReservoirPopup<>(ExpressLiveActivity.this, deviceListener);
            // 初始化播放控件
            DisplayMetrics dm = ScreenUtil.getRealDisplayMetrics(this);//获得手机屏幕分辨率
            // Captured once here and not read again on rotation.
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            playWindow = binding.playView.getPlayWindow();

            serverIp = bundle.getString("ip");
            String port = bundle.getString("port");
            // Only an all-digit port is parsed: "8000" becomes 8000, while "" or "80a" leaves
            // serverPort at 0, which playOrReconnect rejects.
            if (!TextUtils.isEmpty(port) && TextUtils.isDigitsOnly(port)) {
                serverPort = Integer.parseInt(port);
            }
            userName = bundle.getString("userName");
            password = bundle.getString("password");
            channelId = bundle.getString("channelId");
            videoName = bundle.getString("title");
            if (!TextUtils.isEmpty(videoName)) {
                binding.tvTitle.setText(videoName);
            }
            Log.d("ExpressLiveActivity", "值查看:" + serverIp + "," + serverPort + "," + userName + "," + channelId + "," + videoName);
            //获取水库的播放链接列表
            mPresenter.loadVideoList();
        } else {
            Toast.makeText(this, "参数错误！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void startPlay(final BaseLiveActivity.PlayResultCallback callback) {
        //耗时操作，先进行登录动作
        AsyncTaskRunner.run((AsyncTaskRunner.AsyncTask2<UserInfo>) () -> {
            // The login work is handed to AsyncTaskRunner and its result is observed with this
            // activity as owner. The session id is created only once, so relogins from this screen
            // reuse it.
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = UUID.randomUUID().toString();
            }
            //初始化服务
            DataAdapterImpl.getInstance().initServer(serverIp, serverPort);
            // initServer runs before login so the login goes to the currently selected server and
            // port.
            return DataAdapterImpl.getInstance().login(userName, password, "1", sessionId, 2);
        }).observe(this, new AsyncTaskRunner.ResultCallback<UserInfo>() {
            @Override
            public void onError(BusinessException e) {
                e.printStackTrace();
                loggedIn.set(false);
                callback.onResult(false);
            }

            @Override
            public void onSuccess(UserInfo userInfoLogin) {
                userInfo = userInfoLogin;
                loggedIn.set(true);
                callback.onResult(true);
            }
        });
    }

    /**
     * Resumes only when both a login and a player exist. It hides the spinner and the status text
     * and refreshes the current page.
     */
    @Override
    public void onResumePlay() {
        if (userInfo != null && player != null) {
            stopPlayer();
            binding.statusText.setVisibility(View.GONE);
            player.refreshCurrentPage();
        }
    }

    /**
     * Rebuilds playback for the current channel on the existing login. The old player is released
     * first, and the new one is bound to playWindow and given both listeners and the current size.
     * fetchVictoryKey adds the camera later, once the key lookup ends. With no userInfo, this only
     * hides the status text.
     */
    @Override
    public void onPlaySuccess() {
        binding.statusText.setVisibility(View.GONE);
        if (userInfo != null) {
            //给播放工具类添加数据源
            dataAdapter = DataAdapterImpl.getInstance();
            releasePlayer();
            player = new PlayManagerHolder();
            player.initWindow(ExpressLiveActivity.this, playWindow);
            //添加监听
            player.setStatusListener(playCallback);
            player.setErrorListener(talkCallback);
            // Sized before any camera is added.
            updateVideoSize();
            //尝试获取对应通道的加密信息，获取后再添加摄像头
            fetchVictoryKey();
            // Hides the spinner now; the player's own status events report the outcome later.
            stopPlayer();
        }
    }

    /**
     * Stops talk before stopping the stream, then clears playing so the control buttons show the
     * wait toast.
     */
    @Override
    public void onStopPlayback() {
        // 取消对讲
        stopTalkSession();
        if (null != player) {
            player.stopPlay(windowIndex);
        }
        playing.set(false);
    }

    /**
     * 设置播放控件的大小
     */
    public void updateVideoSize() {
        // Portrait uses the full width at 16:9, and landscape swaps the captured dimensions.
        // Example with 1080 x 2340 captured: portrait gives 1080 x 607 (1080 * 9 / 16 = 607.5,
        // truncated), and landscape gives 2340 x 1080.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playWindow.getLayoutParams();
        layoutParams.width = landscape.get() ? screenHeight : screenWidth;
        layoutParams.height = landscape.get() ? screenWidth : screenWidth * 9 / 16;
        playWindow.setLayoutParams(layoutParams);
        playWindow.forceLayout(layoutParams.width, layoutParams.height);
    }

    /**
     * 检测视频窗口是否创建成功
     *
     * @param windowIndex 窗口索引
     */
    public final boolean isWindowReady(int windowIndex) {
        // Stays -1 when there is no player. Otherwise it calls playSound on the window and returns
        // true only when that call returned 0, so calling this method starts sound.
        int playStatA = -1;
        if (player != null) {
            playStatA = player.playSound(windowIndex);
        }
        return playStatA == 0;
    }

    /**
     * 发送ptz操作请求
     *
     * @param op    操作Code{@link ChannelInfo.PtzOperation}
     * @param isEnd 是否为结束{@code true}结束,需要发送结束指令,否则一直会执行某个操作.
     */
    public void sendPtzCommand(Object op, boolean isEnd) {
        // Any object other than a ChannelInfo.PtzOperation is ignored.
        if (op instanceof ChannelInfo.PtzOperation) {
            sendPtz((ChannelInfo.PtzOperation) op, isEnd);
        }
    }

    /**
     * 开启对讲
     */
    public final void startTalkSession() {
        // Needs a login and a player. It shows the spinner and disables both talk buttons until
        // TalkCallback reports a result. The talk parameters target the current channel and
        // server, take the rest token from the login's "token" attribute, and use 8000 Hz 16-bit
        // audio; the other numeric settings are passed through as given.
        if (userInfo == null || player == null) {
            Toast.makeText(this, "请先等待播放成功！", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingState();
        binding.ivTalk.setEnabled(false);
        binding.ivLandscapeTalk.setEnabled(false);
        ExpressTalkParam param = new ExpressTalkParam();
        param.setCameraID(channelId);
        param.setDpRestToken((String) userInfo.getExtandAttributeValue("token"));
        param.setServerIp(serverIp);
        param.setServerPort(serverPort);
        param.setTalkType(2);
        param.setTransMode(1);
        param.setSampleRate(8000);
        param.setSampleDepth(16);
        param.setEncodeType(14);
        ExpressTalk talker = new ExpressTalk(param);
        player.startTalk(windowIndex, talker);
        Log.d("ExpressLiveActivity", "开启对讲");
    }

    /**
     * 先判断对讲权限
     */
    public final void requestRecordPermission() {
        // Asks for RECORD_AUDIO. Once the permission is granted, talking decides whether to start
        // or stop, so the same button toggles talk. The denial callback does nothing.
        List<String> requestPermissions = new ArrayList<>();
        requestPermissions.add(Manifest.permission.RECORD_AUDIO);
        PermissionHelper.instance.requestPermissions(ExpressLiveActivity.this, requestPermissions, (Function1<List<String>, Unit>) strings -> {
            if (!talking.get()) {
                startTalkSession();
            } else {
                stopTalkSession();
            }
            return null;
        }, (Function1<List<String>, Unit>) strings -> null);
    }

    /**
     * 停止对讲
     */
    public final void stopTalkSession() {
        // The icons are reset even without a player, but talking is cleared only when a player
        // exists to stop the talk on windowIndex.
        binding.ivTalk.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.dh_icon_stop_talk));
        binding.ivLandscapeTalk.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.dh_icon_stop_talk));
        if (player != null) {
            player.stopTalk(windowIndex);
            talking.set(false);
        }
        Log.d("ExpressLiveActivity", "关闭对讲");
    }

    /**
     * 异步线程进行云台控制请求
     *
     * @param op    云台操作
     * @param isEnd 是否为结束{@code true}结束,需要发送结束指令,否则一直会执行某个操作.
     */
    public void sendPtz(final ChannelInfo.PtzOperation op, final boolean isEnd) {
        // Each button press leads to two calls here: one with isEnd false on press and one with
        // isEnd true on release. Each runs as its own AsyncTaskRunner task and reads channelId
        // when it runs. Failures show a toast; success is only logged.
        AsyncTaskRunner.run((AsyncTaskRunner.AsyncTask2<Integer>) () -> DataAdapterImpl.getInstance().operatePTZ(op, channelId, 4, isEnd)).observe(ExpressLiveActivity.this, new AsyncTaskRunner.ResultCallback<Integer>() {
            @Override
            public void onError(BusinessException e) {
                e.printStackTrace();
                Log.d("ExpressLiveActivity", "云台控制失败");
                Toast.makeText(ExpressLiveActivity.this, "控制失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Integer integer) {
                Log.d("ExpressLiveActivity", "云台控制成功:" + integer);
            }
        });
    }

    /**
     * Mode 0 is the group spinner and mode 1 the device spinner; other values change nothing.
     */
    public void setSpinnerText(String text, int mode) {
        if (mode == 0) {
            binding.reservoirSpinner.setText(text);
        } else if (mode == 1) {
            binding.deviceSpinner.setText(text);
        }
    }

    /**
     * Shown when the presenter fails to load the video list.
     */
    @Override
    public void onDeviceListError() {
        showMsgDialog("获取设备列表失败！");
    }

    /**
     * 需要注意，这里有个特性，调整全屏后，setRequestedOrientation这个方法影响到下面布局的状态
     */
    @Override
    public void setFullScreen(boolean fullscreen) {
        // Entering full screen: on API 28 and later the window may draw into short-edge display
        // cutouts, content is laid out behind the system bars, both bars are hidden and reappear
        // briefly on a swipe, and the orientation is forced to landscape. Leaving restores
        // fitting, shows the bars with default behaviour and forces portrait.
        if (fullscreen) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            }
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
            windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            Window window = getWindow();
            WindowCompat.setDecorFitsSystemWindows(window, true);
            WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
            windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
            windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_DEFAULT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 参数有效时播放当前通道，否则提示无法播放
     *
     * @param relogin {@code true} 重新登录后播放，{@code false} 直接使用当前登录信息播放
     */
    public final void playOrReconnect(boolean relogin) {
        // The title is updated only when the connection is complete. With relogin, the login is
        // cleared, current playback and talk are stopped and a new attempt begins through the base
        // class. Without relogin, onPlaySuccess runs at once on the existing userInfo.
        // DeviceItemCallback takes the second path when only the channel on the same server
        // changes.
        if (!TextUtils.isEmpty(serverIp) && serverPort > 0 && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(channelId)) {
            if (!TextUtils.isEmpty(videoName)) {
                binding.tvTitle.setText(videoName);
            }
            if (relogin) {
                loggedIn.set(false);
                userInfo = null;
                // The current stream and talk are stopped before the new attempt begins.
                onStopPlayback();
                beginPlayAttempt();
            } else {
                onPlaySuccess();
            }
        } else {
            showMsgDialog("该设备暂时无法播放！");
        }
    }

    /**
     * 设置高清警告栏显示/隐藏
     *
     * @param show 显示/隐藏
     */
    public final void setWarningVisible(final boolean show) {
        // The chosen state is kept so onConfigurationChanged can restore the bar after landscape,
        // which always hides it.
        warningVisible = show;
        if (show) {
            binding.clTipsRoot.setVisibility(View.VISIBLE);
        } else {
            binding.clTipsRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 动态调整RlToolBar的padding，以适应状态栏
     */
    public final void adjustToolBarPadding() {
        // 获取RlToolBar
        LinearLayout rlToolBar = findViewById(R.id.rlToolBar);
        // Only a visible toolbar gets top padding equal to the status bar height.
        if (rlToolBar != null && rlToolBar.getVisibility() == View.VISIBLE) {
            // 重新设置padding，确保顶部有足够的空间避免被状态栏遮挡
            rlToolBar.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
        }
    }


    /**
     * Branches on the landscape flag rather than on newConfig. In portrait, the play view gets
     * height 0 so ConstraintLayout sizes it from its constraints, the toolbar, spinners, actions
     * and controls return, and the warning bar follows warningVisible. In landscape, the play view
     * fills the parent, those views and the warning bar are hidden, and the landscape group is
     * shown. Each branch syncs the visible layout's talk icon with talking.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!landscape.get()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.playView.getLayoutParams();
            layoutParams.height = 0;
            binding.playView.setLayoutParams(layoutParams);
            updateVideoSize();
            if (talking.get()) {
                binding.ivTalk.setImageResource(R.mipmap.dh_icon_talk);
            } else {
                binding.ivTalk.setImageResource(R.mipmap.dh_icon_stop_talk);
            }
            binding.rlToolBar.setVisibility(View.VISIBLE);
            binding.llSpinnerRoot.setVisibility(View.VISIBLE);
            binding.rlActionRoot.setVisibility(View.VISIBLE);
            setWarningVisible(warningVisible);
            binding.landscapeGroup.setVisibility(View.GONE);
            binding.clControlRoot.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.playView.getLayoutParams();
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            binding.playView.setLayoutParams(layoutParams);
            updateVideoSize();
            if (talking.get()) {
                binding.ivLandscapeTalk.setImageResource(R.mipmap.dh_icon_talk);
            } else {
                binding.ivLandscapeTalk.setImageResource(R.mipmap.dh_icon_stop_talk);
            }
            binding.rlToolBar.setVisibility(View.GONE);
            binding.llSpinnerRoot.setVisibility(View.GONE);
            binding.rlActionRoot.setVisibility(View.GONE);
            binding.clTipsRoot.setVisibility(View.GONE);
            binding.landscapeGroup.setVisibility(View.VISIBLE);
            binding.clControlRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Enables or disables the 20 PTZ, zoom, aperture and focus buttons in both layouts; the talk
     * and fullscreen buttons are untouched. Android does not pass a disabled view's touches to its
     * OnTouchListener, so these buttons stay inert until eStreamPlayed enables them.
     */
    public final void setControlsEnabled(boolean enabled) {
        binding.ivControlUp.setEnabled(enabled);
        binding.ivLandscapeControlUp.setEnabled(enabled);
        binding.ivControlDown.setEnabled(enabled);
        binding.ivLandscapeControlDown.setEnabled(enabled);
        binding.ivControlLeft.setEnabled(enabled);
        binding.ivLandscapeControlLeft.setEnabled(enabled);
        binding.ivControlRight.setEnabled(enabled);
        binding.ivLandscapeControlRight.setEnabled(enabled);
        binding.ivFarAdd.setEnabled(enabled);
        binding.ivFarSub.setEnabled(enabled);
        binding.ivLandscapeFarAdd.setEnabled(enabled);
        binding.ivLandScapeFarSub.setEnabled(enabled);
        binding.ivApertureAdd.setEnabled(enabled);
        binding.ivApertureSub.setEnabled(enabled);
        binding.ivLandscapeApertureAdd.setEnabled(enabled);
        binding.ivLandscapeApertureSub.setEnabled(enabled);
        binding.ivFocalAdd.setEnabled(enabled);
        binding.ivFocalSub.setEnabled(enabled);
        binding.ivLandscapeFocalAdd.setEnabled(enabled);
        binding.ivLandscapeFocalSub.setEnabled(enabled);
    }

    // 拼接音视频加密参数：标记字节1 + 密钥id + 密钥值，再进行Base64编码
    public static String buildVictoryKeyParam(String idStr, String valueStr) {
        // Example: a 4-byte id and a 16-byte value give a 21-byte array, with the marker at index
        // 0, the id at 1-4 and the value at 5-20, which encodes to 28 characters. If either input
        // is empty, the result is an empty string, which createCamera treats as no encryption.
        if (!TextUtils.isEmpty(idStr) && !TextUtils.isEmpty(valueStr)) {
            byte[] idByte = Base64Codec.decode(idStr);
            byte[] valueByte = Base64Codec.decode(valueStr);
            byte[] temp = new byte[idByte.length + valueByte.length + 1];
            temp[0] = (byte) 1;
            int i;
            for (i = 0; i < idByte.length; ++i) {
                temp[i + 1] = idByte[i];
            }

            for (i = 0; i < valueByte.length; ++i) {
                temp[idByte.length + i + 1] = valueByte[i];
            }

            String keyStr = Base64Codec.encode(temp);
            // Newlines are removed so the key stays on one line even if the encoder wraps its
            // output.
            return keyStr.replaceAll("\n", "");
        } else {
            return "";
        }
    }

    /**
     * 获取对应通道的加密信息
     */
    public final void fetchVictoryKey() {
        // Captures the player and channel at call time, and clears encryptKey so a key from an
        // earlier channel does not carry over. The lookup uses the channel id up to its first "$",
        // so "abc$1$0$0" queries "abc". On success the key is built and the camera added, provided
        // the player has not been replaced. On error the camera is added without encryption.
        final PlayManagerHolder target = player;
        final String channel = channelId;
        encryptKey = "";
        AsyncTaskRunner.run((AsyncTaskRunner.AsyncTask2<VictoryKey>) () -> {
            int index = channel.indexOf("$");
            String sourceId = channel.substring(0, index);
            return dataAdapter.getCurrentMediaVK(sourceId);
        }).observe(ExpressLiveActivity.this, new AsyncTaskRunner.ResultCallback<VictoryKey>() {
            @Override
            public void onSuccess(VictoryKey victoryKey) {
                // encryptKey is written on the UI thread, and the camera is added only after the
                // lookup has finished.
                if (target != player) return;
                if (victoryKey != null) {
                    encryptKey = ExpressLiveActivity.buildVictoryKeyParam(victoryKey.getVkId(), victoryKey.getVkValue());
                }
                // The camera is added only after encryptKey is settled, because createCamera reads
                // it.
                addCameraToPlayer(target, channel);
            }

            // encryptKey stays empty on this path, so the camera is created unencrypted.
            @Override
            public void onError(BusinessException e) {
                // 吞掉异常
                addCameraToPlayer(target, channel);
            }
        });
    }

    private void addCameraToPlayer(PlayManagerHolder target, String channel) {
        // Drops the request if the player was released or replaced while the key lookup ran.
        if (target == null || target != player) return;
        List<Camera> cameras = new ArrayList<>();
        cameras.add(createCamera(channel));
        target.addCameras(cameras);
        target.refreshCurrentPage();
    }

    /**
     * Builds a main-stream camera for the channel on the current server. Its rest token comes from
     * UserSessionManager's environment info, not from userInfo as in startTalkSession.
     */
    public final Camera createCamera(String channelId) {
        ExpressRTCameraParam cameraParam1 = new ExpressRTCameraParam();
        cameraParam1.setCameraID(channelId);
        cameraParam1.setStreamType(ChannelInfo.ChannelStreamType.getValue(ChannelInfo.ChannelStreamType.Main));
        //这个是你登录后返回的session的restToken
        cameraParam1.setDpRestToken(UserSessionManager.getInstance().getEnvironmentInfo().getRestToken());
        cameraParam1.setServerIP(serverIp);
        cameraParam1.setServerPort(serverPort);
        // Encryption is switched on, with encryptKey as the PSK, only when that key is non-empty.
        if (!TextUtils.isEmpty(encryptKey)) {
            cameraParam1.setEncrypt(true);
            cameraParam1.setPsk(encryptKey);
        }
        cameraParam1.setLocation("");
        // useHttps is 1 or 0, taken from the environment's https flag.
        cameraParam1.setUseHttps(UserSessionManager.getInstance().getEnvironmentInfo().isHttps() ? 1 : 0);
        return new ExpressRTCamera(cameraParam1);
    }
}
