/*
 * Bridges the play window component's events to a PlayManager2 controller and a StatusListener
 * client, and runs a per-window timeout on stream start. Stream and player events become ErrorCode
 * values passed to callback.onError. Page, layout, timestamp and error events update the
 * controller or the WindowInfo it returns from getPlayer. onStreamStartRequest arms a delayed
 * Handler message for its window. Played, finished, network-loss, bad-file and terminal
 * player-result events remove that message; if none arrives in time, the handler reports
 * eStatusTimeOut. Most gesture and zoom callbacks only defer to BaseWindowListener, and after
 * release() every forward to the controller and the client stops.
 */
package app.playback;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import app.play.PlayManager2;
import app.play.StatusListener;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudBasePBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DPSPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FinanceCloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CommunityCloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.FinanceCloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.LCRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.BaseWindowListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;

import app.stream.ErrorCode;

public class PlayWindowListener extends BaseWindowListener {
    /**
     * Supplies per-window WindowInfo through getPlayer and receives layout, page, UI-reset and
     * error updates; it is null after release(), which turns every controller step below into a
     * no-op.
     */
    public PlayManager2 controller = null;
    /**
     * Receives status, data, text and progress events; handleMessage reads this field only when a
     * timeout fires, so replacing it also redirects timeouts that were armed earlier.
     */
    public StatusListener callback = null; // 响应用户回调

    /**
     * Read each time onStreamStartRequest runs, so a change affects only later requests; for
     * example, 10 schedules the timeout message 10 * 1000 = 10000 ms after the request.
     */
    public int startDelaySeconds = 0; // 超时秒数，不大于 0 时不计时
    // 消息 what = 窗口索引 + 1
    public Handler timeoutHandler = new Handler() { // 超时定时器处理

        // The no-argument Handler constructor binds to the Looper of the thread that builds this
        // listener, so timeouts are delivered on that thread. Every arm and cancel site must use
        // the same window-plus-one what value.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callback != null) {
                // Undoes the +1 offset: a timeout armed for window 0 arrives as what 1 and is
                // reported for window 0. It is reached only if no terminal event removed the
                // message first.
                int windowIndex = msg.what - 1;
                ErrorCode code = ErrorCode.eStatusTimeOut;
                // The third argument is -1 because a timeout has no raw player status;
                // onPlayerResult is the only place that passes a real one.
                callback.onError(windowIndex, code, -1); // 返回客户
            }
        }
    };

    /**
     * Only the controller is set here; until setCallback runs, events still reach the controller
     * but no client hears them.
     */
    public PlayWindowListener(PlayManager2 controller) {
        this.controller = controller;
    }

    /* ======= WindowListener callback ======= */
    @Override
    public void onWindowSelected(int selectWin) { // 选中窗口（单个）
        super.onWindowSelected(selectWin);
    }

    @Override
    public void onWindowUnSelected(int unSelectWin) { // 取消选中窗口（单个）
        super.onWindowUnSelected(unSelectWin);
    }

    @Override
    public void onSelectWinIndexChange(int oldSelectWin, int newSelectWin) { // 选中窗口发生改变
        super.onSelectWinIndexChange(oldSelectWin, newSelectWin);
    }

    @Override
    public void onSwapCell(int srcWinIndex, int dstWinIndex) { // 交换窗口
        super.onSwapCell(srcWinIndex, dstWinIndex);
    }

    @Override
    public void onSurfaceCreated(CellWindow view, int windowIndex) {
        super.onSurfaceCreated(view, windowIndex);
    }

    @Override
    public void onSurfaceChanged(CellWindow view, int windowIndex) { // 当SurfaceView尺寸发生改变
        super.onSurfaceChanged(view, windowIndex);
    }

    @Override
    public void onIVSInfo(int windowIndex, String jsonSmartInfo, byte[] image, long bufSize, long timeStamp,
                          long width) {
        super.onIVSInfo(windowIndex, jsonSmartInfo, image, bufSize, timeStamp, width);
    }

    /* ======= WindowControlListener callback ====== */
    // handle windowctrl callback
    @Override
    public void onPlayerTimeAndStamp(int windowIndex, String info, long playOffSetTime, long size) {
        super.onPlayerTimeAndStamp(windowIndex, info, playOffSetTime, size);
        // The play offset is stored as the window's WindowInfo timestamp, and then the same offset
        // and byte size go to the client's onBuffer.
        if (controller != null) {
            WindowInfo player = controller.getPlayer(windowIndex);
            if (player != null) {
                player.setTimestamp(playOffSetTime);
            }
        }

        if (callback != null) {
            callback.onBuffer(windowIndex, playOffSetTime, size);
        }
    }

    @Override
    public void onPageChange(int windowIndex, int pageCount, int currentPage) {
        super.onPageChange(windowIndex, pageCount, currentPage);
        if (controller != null) {
            // Page changes go only to the controller; the client callback is not told about them.
            controller.applyPageChange(windowIndex, pageCount, currentPage);
        }
    }

    @Override
    public void onProgressStatus(int wndId, String info) {
        super.onProgressStatus(wndId, info);
        if (callback != null) {
            // The progress text is passed to onMessage unchanged, keyed by the same window id.
            callback.onMessage(wndId, info);
        }
    }

    /* ======= WindowControlListener callback ====== */
    @Override
    public void onSplitNumber(int output, int wndCount, int horScreenNum, int verScreenNum) {
        super.onSplitNumber(output, wndCount, horScreenNum, verScreenNum);
        if (controller != null) {
            // The split layout (output, window count and horizontal and vertical counts) is
            // applied by the controller only.
            controller.applyWindowLayout(output, wndCount, horScreenNum, verScreenNum);
        }
    }

    /* ======= StreamListener callback ====== */
    // 即将请求
    @Override
    public void onStreamStartRequest(int windowIndex) {
        Log.d("LiveWindowListener", "onStreamStartRequest---" + windowIndex);
        if (timeoutHandler != null) {
            // The timer is armed only for a positive delay while the handler exists, so none is
            // scheduled after release(). A second request for the same window queues another
            // message with the same what, and one removeMessages call later clears both.
            if (startDelaySeconds > 0)
                timeoutHandler.sendEmptyMessageDelayed(windowIndex + 1, startDelaySeconds * 1000);
        }

        if (callback != null) {
            // Start requests reach the client through onError with eStreamStartRequest, on the
            // same channel as failures.
            ErrorCode code = ErrorCode.eStreamStartRequest;
            callback.onError(windowIndex, code, -1);
        }
        if (controller != null) {
            // The controller resets the window's UI after the client has been notified of the
            // request.
            controller.resetWindowUi(windowIndex);
        }
    }

    @Override
    public void onStreamPlayed(int windowIndex) {
        super.onStreamPlayed(windowIndex);
        if (timeoutHandler != null) {
            // The first played event disarms the start timer, so eStatusTimeOut can no longer fire
            // for this window.
            timeoutHandler.removeMessages(windowIndex + 1); // remove message from handler
        }

        ErrorCode code;
        if (callback != null) {
            code = ErrorCode.eStreamPlayed;
            callback.onError(windowIndex, code, -1); // 返回客户
        }
        if (controller != null) {
            // After eStreamPlayed is reported, the controller gets onPlayStopped and then sets the
            // stream muted, hidden and unpaused, in that order.
            controller.onPlayStopped(windowIndex);
            controller.setStreamMuted(windowIndex, true);
            controller.setStreamHidden(windowIndex, true);
            controller.setStreamPaused(windowIndex, false);
        }
    }

    @Override
    public void onStreamLogInfo(int windowIndex, String info) {
        super.onStreamLogInfo(windowIndex, info);
        if (callback != null) {
            // Stream log lines go to the client's onText as received.
            callback.onText(windowIndex, info);
        }
    }

    // 流播结束回调
    @Override
    public void onPlayFinished(int streamIndex) {
        super.onPlayFinished(streamIndex);
        if (timeoutHandler != null) {
            // The parameter is treated as a window index both for the timer offset and for the
            // onError call.
            timeoutHandler.removeMessages(streamIndex + 1); // remove message from handler
        }
        ErrorCode code;
        if (callback != null) {
            code = ErrorCode.ePlayOver;
            // ePlayOver goes only to the client; unlike network loss, the controller is not told.
            callback.onError(streamIndex, code, -1); // 返回客户
        }
    }

    // 流收取状态变更回调
    @Override
    public void onReceiveData(int windowIndex, int status) {
        if (callback != null) {
            // The base implementation is not called here, and the raw receive status is passed to
            // onState without mapping.
            callback.onState(windowIndex, status);
        }
    }

    @Override
    public void onReceiveData(int windowIndex, byte[] data, int len) {
        super.onReceiveData(windowIndex, data, len);
        if (callback != null) {
            // The same byte array reference and length are handed on.
            callback.onData(windowIndex, data, len);
        }
    }

    @Override
    public void onResolutionChanged(int windowIndex, int width, int height) {
        if (callback != null) {
            // The new frame size goes to onSize; the base implementation is not called.
            callback.onSize(windowIndex, width, height);
        }
    }

    /* ======= PlayRtStreamListener callback ======= */
    // 流播各状态回调
    @Override
    public void onPlayerResult(int windowIndex, int mainStatus, int subStatus) {
        // If the callback or controller is missing, getPlayer returns null or the window has no
        // camera, the event is dropped entirely, including the timeout cancel below.
        if (callback != null && controller != null) { // 返回客户
            // Camera types that none of the checks below match keep this value and are still
            // reported to the client and the controller.
            ErrorCode playStatus = ErrorCode.eStatusUnknow;
            WindowInfo player = controller.getPlayer(windowIndex);
            if (player != null) {
                if (player.getCamera() == null) { // if Camera is null,
                    // don't callback
                } else {
                    // rtsp --
                    if (player.getCamera() instanceof RTSPRTCamera || player.getCamera() instanceof RTSPPBCamera) {
                        // RTSP live and playback cameras use StatusMapper; for example, mainStatus
                        // 5 becomes ePlayEnd and 2 stays eStatusUnknow.
                        playStatus = StatusMapper.toPlayStatus(mainStatus);
                    }

                    // lc --
                    if (player.getCamera() instanceof LCRTCamera) {
                        // The blocks run in sequence and each match overwrites playStatus, so a
                        // later block (LCPBCamera, CommunityCloudRTCamera, subStatus 99) takes
                        // effect over an earlier one.
                        playStatus = StatusMapper.toPlayStatus(mainStatus);
                    } else if (player.getCamera() instanceof ExpressRTCamera
                            || player.getCamera() instanceof ExpressPbCamera
                            || player.getCamera() instanceof DPSRTCamera
                            || player.getCamera() instanceof DPSPBCamera
                            || player.getCamera() instanceof CloudBaseRTCamera
                            || player.getCamera() instanceof CloudBasePBCamera
                            || player.getCamera() instanceof FinanceCloudRTCamera
                            || player.getCamera() instanceof FinanceCloudPBCamera) {
                        // These live and playback camera types share the DpsStatusMapper table.
                        playStatus = DpsStatusMapper.toPlayStatus(mainStatus);
                    } else if (player.getCamera() instanceof CloudRTCamera
                            || player.getCamera() instanceof CloudPBCamera) {
                        // Cloud live and playback cameras use the CloudStatusMapper table.
                        playStatus = CloudStatusMapper.toPlayStatus(mainStatus);
                    }

                    // lc_pb
                    if (player.getCamera() instanceof LCPBCamera) {
                        // LCPBCamera is mapped only when subStatus is 1; any other subStatus
                        // leaves eStatusUnknow unless it is 99.
                        if (subStatus == 1) {
                            playStatus = CloudStatusMapper.toPlayStatus(mainStatus);
                        }
                    }

                    // community cloud
                    if (player.getCamera() instanceof CommunityCloudRTCamera) {
                        // Community cloud live cameras use the same StatusMapper table as RTSP.
                        playStatus = StatusMapper.toPlayStatus(mainStatus);
                    }

                    // if subStatus=99,set the status to ePlayFailed.
                    if (subStatus == 99) {
                        // subStatus 99 replaces any mapped value for every camera type, so it also
                        // disarms the timer below; for example, an RTSP camera with mainStatus 4
                        // and subStatus 99 reports ePlayFailed instead of eStatusPlayReady.
                        playStatus = ErrorCode.ePlayFailed;
                    }

                    // Only these four codes disarm the start timer. eStatusPlayReady, which
                    // StatusMapper gives for mainStatus 4 or 6, leaves it armed until
                    // onStreamPlayed or another terminal event.
                    if (playStatus == ErrorCode.eNetworkaAbort || playStatus == ErrorCode.ePlayFailed
                            || playStatus == ErrorCode.ePlayEnd || playStatus == ErrorCode.eBadFile) {
                        if (timeoutHandler != null) {
                            timeoutHandler.removeMessages(windowIndex + 1);
                        }
                    }

                    // The unmapped mainStatus goes along as the third argument, so the client can
                    // tell apart raw values that all map to eStatusUnknow.
                    callback.onError(windowIndex, playStatus, mainStatus);

                    // The controller receives every mapped status, including eStatusPlayReady and
                    // eStatusUnknow, not only failures.
                    controller.onPlayError(windowIndex, playStatus);
                }
            }
        }
    }

    /* ======= PlayerListener callback ====== */
    // 断网
    @Override
    public void onNetworkDisconnected(int windowIndex) {
        super.onNetworkDisconnected(windowIndex);
        if (timeoutHandler != null) {
            // Network loss disarms the timer, then reports eNetworkaAbort first to the client and
            // then to controller.onPlayError, matching what onPlayerResult does for that code.
            timeoutHandler.removeMessages(windowIndex + 1); // remove message from handler
        }

        if (callback != null) {
            ErrorCode errorCode = ErrorCode.eNetworkaAbort;
            callback.onError(windowIndex, errorCode, -1); // 返回客户
        }
        if (controller != null) {
            controller.onPlayError(windowIndex, ErrorCode.eNetworkaAbort);
        }
    }

    // 播放定时回调
    @Override
    public void onPlayerTime(final int windowIndex, Time playOffSetTime, int secondOfDay) {
        super.onPlayerTime(windowIndex, playOffSetTime, secondOfDay);
        if (callback != null) {
            if (controller != null) {
                WindowInfo player = controller.getPlayer(windowIndex);
                if (player != null) {
                    if (player.getCamera() == null) { // if Camera is null,
                        // don't callback
                    } else {
                        // For a FileCamera with a positive duration (onFileTime sets one for mp4
                        // paths), the position is secondOfDay / 1000 with integer division, e.g.
                        // 125400 gives 125. Otherwise it is playOffSetTime in seconds.
                        // WindowInfo.duration starts at -1, so early ticks take the offset path.
                        if (player.getCamera() instanceof FileCamera && player.getDuration() > 0) {

                            callback.onSeek(windowIndex, secondOfDay / 1000);
                        } else {

                            callback.onSeek(windowIndex, playOffSetTime.toSeconds());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRecordStop(int windowIndex, int reason) {

    }

    @Override
    public void onPlayReady(int windowIndex) {
        super.onPlayReady(windowIndex);
    }

    // 本地录像进度回调
    @Override
    public void onFileTime(int windowIndex, Time playOffSetTime, Time lastTime) {
        super.onFileTime(windowIndex, playOffSetTime, lastTime);
        if (callback != null) {
            // Both times are converted to whole seconds before reaching onProgress; this happens
            // before the duration update below.
            callback.onProgress(windowIndex, playOffSetTime.toSeconds(), lastTime.toSeconds());
        }

        // mp4 录像以当前文件时间作为时长
        if (controller != null) {
            WindowInfo player = controller.getPlayer(windowIndex);
            if (player != null) {
                if (player.getCamera() == null) { // if Camera is null,
                    // nothing to update
                } else if (player.getCamera() instanceof FileCamera) {
                    FileCamera cameraCast = (FileCamera) player.getCamera();
                    // The path is lowercased, so ".MP4" matches too. The test is a substring
                    // search, so "mp4" anywhere in the path counts.
                    String filePath = cameraCast.getFileCameraParam().getFilePath().toLowerCase();
                    if (filePath.contains("mp4")) {
                        // The duration is overwritten with the current position on every tick, so
                        // it grows as the file plays. Once positive, it moves onPlayerTime to its
                        // secondOfDay branch.
                        player.setDuration(playOffSetTime.toSeconds());
                    }
                }
            }
        }
    }

    // 坏文件，按播放错误处理
    @Override
    public void onBadFile(int windowIndex) {
        super.onBadFile(windowIndex);
        if (timeoutHandler != null) {
            // A bad file disarms the timer and reports eBadFile to the client only; the controller
            // is not told here.
            timeoutHandler.removeMessages(windowIndex + 1); // remove message from handler
        }
        if (callback != null) {
            ErrorCode code = ErrorCode.eBadFile;
            callback.onError(windowIndex, code, -1); // 返回客户
        }
    }

    /* ======= DoublePinchListener callback ====== */
    @Override
    public boolean onTranslateBegin(int windowIndex) {
        super.onTranslateBegin(windowIndex);
        // Returns true whatever the base class does with the event; onTranslateEnd below does the
        // same.
        return true;
    }

    @Override
    public boolean onTranslateEnd(int windowIndex) {
        super.onTranslateEnd(windowIndex);
        return true;
    }
    /* ======= DoublePinchListener callback  End ====== */

    /* ------------------------ interface( method ) ------------------------- */
    @Override
    public void onFrameLost(int windowIndex) {

    }

    /**
     * The remaining window, zoom, fish-eye, slide and long-press callbacks defer to
     * BaseWindowListener and return its result, except onMoveWindowEnd and the empty sit-position
     * methods.
     */
    @Override
    public void onControlClick(int windowIndex, ControlType type) {
        super.onControlClick(windowIndex, type);
    }

    @Override
    public boolean onDirectionEvent(Direction down) {
        return super.onDirectionEvent(down);
    }

    @Override
    public boolean onEvent(EventType type, String value, String description) {
        return super.onEvent(type, value, description);
    }

    @Override
    public void onMovingWindow(int windowIndex, float x, float y) {
        super.onMovingWindow(windowIndex, x, y);
    }

    @Override
    public boolean onMoveWindowEnd(int windowIndex, float x, float y) {
        super.onMoveWindowEnd(windowIndex, x, y);
        // Always returns false, whatever the base implementation decided.
        return false;
    }

    @Override
    public void onMoveWindowBegin(int windowIndex) {
        super.onMoveWindowBegin(windowIndex);
    }

    @Override
    public void onTranslate(int windowIndex, float x, float y) {
        super.onTranslate(windowIndex, x, y);
    }

    @Override
    public boolean onScrollMoveing(int windowIndex, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY,
                                   Direction direction) {
        return super.onScrollMoveing(windowIndex, e1, e2, distanceX, distanceY, direction);
    }

    @Override
    public boolean onFlingMoveing(int windowIndex, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY,
                                  Direction direction) {
        return super.onFlingMoveing(windowIndex, e1, e2, velocityX, velocityY, direction);
    }

    @Override
    public void onResumeWindowSize(int windowIndex, int width, int height) {
        super.onResumeWindowSize(windowIndex, width, height);
    }

    @Override
    public void onMaximineWindowSize(int windowIndex, int width, int height) {
        super.onMaximineWindowSize(windowIndex, width, height);
    }

    @Override
    public void onNoMorePage(boolean isTop) {
        super.onNoMorePage(isTop);
    }
    /* ------------------------ interface( method ) End------------------------- */

    @Override
    public boolean onTouch(int windowIndex, MotionEvent ev) {
        return super.onTouch(windowIndex, ev);
    }

    @Override
    public boolean onWindowDBClick(int windowIndex, int splitWndNum) {
        return super.onWindowDBClick(windowIndex, splitWndNum);
    }

    @Override
    public void onPTZZooming(int windowIndex, float seed) {
        super.onPTZZooming(windowIndex, seed);

    }

    /**
     * 当ptz开始变焦时，会执行
     */
    @Override
    public void onPTZZoomBegin(int windowIndex) {
        super.onPTZZoomBegin(windowIndex);
    }

    @Override
    public void onPTZZoomEnd(int windowIndex, ZoomType type) {
        super.onPTZZoomEnd(windowIndex, type);
        int i = type.ordinal();
    }

    @Override
    public void onEZoomBegin(int windowIndex) {
        super.onEZoomBegin(windowIndex);
    }

    @Override
    public void onEZooming(int windowIndex, float seed) {
        super.onEZooming(windowIndex, seed);
    }

    @Override
    public void onEZoomEnd(int windowIndex) {
        super.onEZoomEnd(windowIndex);
    }

    /**
     * fishEyeWin zooming
     */
    @Override
    public void onFishEyeZooming(int windowIndex, float seed) {
        super.onFishEyeZooming(windowIndex, seed);
    }

    @Override
    public void onFishEyeZoomBegin(int windowIndex) {
        super.onFishEyeZoomBegin(windowIndex);
    }

    @Override
    public void onFishEyeZoomEnd(int windowIndex, ZoomType type) {
        super.onFishEyeZoomEnd(windowIndex, type);
    }

    /**
     * 鱼眼窗口用户正在拖动画面中
     */
    @Override
    public void onFishEyeWindowUserMoving(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoving(windowIndex, x, y);
    }

    /**
     * 鱼眼窗口用户开始拖动画面
     */
    @Override
    public void onFishEyeWindowUserMoveBegin(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoveBegin(windowIndex, x, y);
    }

    /**
     * 鱼眼窗口用户结束拖动画面
     */
    @Override
    public void onFishEyeWindowUserMoveEnd(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoveEnd(windowIndex, x, y);
    }

    /**
     * 鱼眼窗口用户单击画面
     */
    @Override
    public void onFishEyeWindowUserClick(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserClick(windowIndex, x, y);
    }

    /**
     * 滑动开始
     */
    @Override
    public void onSlippingBegin(Direction direction) {
        super.onSlippingBegin(direction);
    }

    /**
     * 单次用户滑动结束
     */
    @Override
    public void onSlippingEnd(Direction direction) {
        super.onSlippingEnd(direction);
    }

    @Override
    public boolean onWindowLongPressBegin(int windowIndex, Direction scroll) {
        return super.onWindowLongPressBegin(windowIndex, scroll);
    }

    @Override
    public boolean onWindowLongPressEnd(int windowIndex, Direction scroll) {
        return super.onWindowLongPressEnd(windowIndex, scroll);
    }

    @Override
    public boolean onWindowLongPressed(int windowIndex) {
        return super.onWindowLongPressed(windowIndex);
    }

    @Override
    public boolean onWindowLongPressing(int windowIndex, Direction scroll) {
        return super.onWindowLongPressing(windowIndex, scroll);
    }

    /**
     * The three sit-position callbacks have empty bodies and no super call, so these events skip
     * the base listener.
     */
    @Override
    public void onStartSitPosition(int windowIndex, float x, float y) {
    }

    @Override
    public void onDoingSitPosition(int windowIndex, float x, float y) {
    }

    @Override
    public void onStopSitPosition(int windowIndex, float x, float y) {
    }

    public void release() {
        // Teardown clears the callback, removes every pending timeout, and then nulls the handler
        // and the controller. Nothing in this class recreates the handler, so timers cannot be
        // armed again afterward.
        callback = null;

        if (timeoutHandler != null) {
            // A null token makes removeCallbacksAndMessages drop every queued message and
            // runnable, not only those for one window.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        controller = null;
    }

    public void cancelAllTimeouts() {
        if (timeoutHandler != null) {
            // Unlike release(), this keeps the handler, so later start requests can arm timers
            // again.
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    public void cancelTimeout(int windowIndex) {
        if (timeoutHandler != null) {
            // Uses the same +1 offset as arming, so cancelTimeout(0) removes messages with what 1.
            timeoutHandler.removeMessages(windowIndex + 1);
        }
    }

    public void setCallback(StatusListener cb) {
        // Can be called at any time; later events, and timeouts already armed, go to the new
        // listener or to none if cb is null.
        this.callback = cb;
    }
}
