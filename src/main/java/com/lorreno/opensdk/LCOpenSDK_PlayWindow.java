/*
 * Wraps a VideoComponent drawn on a SurfaceView and starts, stops and controls video play for one
 * window. Two start paths exist. The token-based play methods fill mVideoParameter and queue
 * RunnableRest tasks that look up the device, resolve a P2P or server address, derive the key and
 * call openAndPlay. playWithJsonString and playBrotherWithJsonString instead prepare a JSON
 * request on a worker thread and post the result to mBusinessHandler, which runs playInside or
 * playBroInside only while its request tag is still current. setWindowListener wraps the app
 * listener in a proxy that stops and replays over another route for certain error codes, and emits
 * progress log events; initPlayWindow must run first because it creates mPlayWin and
 * mListenerAdapter.
 */
package com.lorreno.opensdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorreno.common.business.BusinessManager;
import com.lorreno.common.crypt.Encrypter;
import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.api.RestApiConfig;
import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.lorreno.opensdk.listener.PlayerListenerAdapter;
import com.lorreno.opensdk.login.ILoginObserver;
import com.lorreno.opensdk.login.LoginListener;
import com.lorreno.opensdk.media.Device;
import com.lorreno.opensdk.media.GestureListener;
import com.lorreno.opensdk.media.IPlayerListener;
import com.lorreno.opensdk.media.RunnableRest;
import com.lorreno.opensdk.media.VideoPlayParameter;
import com.lorreno.opensdk.utils.MD5Utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import video.VideoComponent;
import video.PlayRequest;

/**
 * LCOpenSDK_PlayWindow<br>
 * 功能：播放窗口，该类封装了各种播放相关的接口，如实时视频播放，录像回放，云存储录像播放，抓图，录像等<br>
 * PlayWindow.<br>
 */

@TargetApi(Build.VERSION_CODES.KITKAT)
public class LCOpenSDK_PlayWindow {

    private static final String TAG = "LCOpenSDK_PlayWindow";

    /**
     * Record type used by the shorter playCloud overloads; the shortest overload also passes 24 *
     * 60 * 60 = 86400 as the timeout.
     */
    private static final int ALARM_RECORD = 1000;

    static {
        Loader.init();
        // Runs once, when the class loads. The log file goes under the external cache directory at
        // Logs/LCOpenSDK.log, with a size argument of 10 * 1024 * 1024 = 10485760 bytes. If
        // ClientEnvironment has no Context yet, no log file is set here.
        if (null != ClientEnvironment.getContext()) {
            Logger.setLogFile(ClientEnvironment.getContext().getExternalCacheDir().getPath() + "/Logs/LCOpenSDK.log", 10 *
                                                                                                                      1024 *
                                                                                                                      1024,
                    1); // 10M
        }
    }

    /**
     * Parameters of the current play, replaced by each start method and read later by the replay
     * runnables and the listener proxy; playCloud leaves it null.
     */
    private VideoPlayParameter mVideoParameter; // 播放参数
    /**
     * 0 until a JSON play result is handled; playInside and playBroInside then set 1 for a P2P URL
     * and 2 otherwise, which getCurrentStreamMode returns.
     */
    private int mCurPlayProtocolType; // Rtsp/Mts/P2P播放时当前使用的流协议类型；
    /**
     * Disconnect watcher that RePlayEasy4ipRunnable subscribes for the device; every stop method
     * except stopCloud unsubscribes and clears it.
     */
    private ILoginObserver loginObserver;
    private VideoComponent mPlayWin; // PlayWindow
    private LCOpenSDK_EventListener mEventListener;
    private PlayerListenerAdapter mListenerAdapter;
    /**
     * Passed to mListenerAdapter and used as the first argument of the onPlayerResult and
     * onProgressStatus calls made on the app listener here.
     */
    private int mIndex; // SurfaceView index
    /**
     * Values of Message.what that make mBusinessHandler choose playInside (0) or playBroInside
     * (1).
     */
    private int PLAYER_TYPE_PLAYER = 0; // Player
    private int PLAYER_TYPE_BROPLAYER = 1; // Brother Player

    /**
     * Millisecond-timestamp string renewed by each start and stop; it is stamped on requests
     * through setContext or the "context" JSON key and passed with results from onPlayerResult.
     */
    private String mContext;
    /**
     * Written only by playBrotherWithJsonString and carries a "brother+" prefix.
     */
    private String mBroContext; // mContext for brother
    protected String mErrorCode; // 错误信息
    /**
     * Main-play tag. playWithJsonString and both stopPlay overloads increment it, so a posted
     * message with an older tag is dropped. It starts at 1000 and only rises, while mPlayBroReqTag
     * starts at 999 and only falls, so the two tag ranges do not meet.
     */
    private int mPlayReqTag = 1000; // Tag
    /**
     * Brother-play tag; playBrotherWithJsonString and stopBrotherPlay both decrement it, giving
     * 998, 997 and so on.
     */
    private int mPlayBroReqTag = 999; // Tag for brother
    /**
     * Set by PlayRealRunnable and PlayBackByTimeRunnable when a device.isEasy4ipDevice() device
     * yields a P2P address; RePlayEasy4ipRunnable requires it and clears it again after one use.
     */
    private boolean isGetp2pPortSuccess = false;

    /**
     * True after the token-based start methods and false after the JSON start methods; the
     * listener proxy uses it to choose which replay rules apply.
     */
    private boolean mIsOpensdk = true;
    /**
     * Taken from the requestId of the last JSON play that had one; it is kept across later plays
     * and written into every progress log event.
     */
    private String mRequestId = "";

    /**
     * Anchor point and anchor time of the current drag in doTranslate.
     */
    private float preX;
    private float preY;
    private long mCurrentTime;

    /**
     * Create Callback for every mListenerAdapter<br>
     * 创建处理mListenerAdapter返回消息回调<br>
     */
    private Handler mBusinessHandler = new Handler() {
        // The Handler was created without a Looper, so this runs on the thread that constructed
        // the window. A message is accepted only if arg1 equals the current main or brother tag: a
        // play posts 1001, a stopPlay moves the tag to 1002, and the late 1001 message is ignored.
        public void handleMessage(Message msg) {
            if (mPlayReqTag != msg.arg1 && mPlayBroReqTag != msg.arg1) {
                Logger.d(TAG, "process has been stoped, so ignore this callback");
                return;
            }

            // obj holds the JSON text returned by BusinessManager.prepareRequest, which can be
            // empty.
            String params = (String) msg.obj;
            if (msg.what == PLAYER_TYPE_PLAYER) {
                playInside(params);
            } else if (msg.what == PLAYER_TYPE_BROPLAYER) {
                playBroInside(params);
            }

        }
    };

    /**
     * mPlayWin stays null until initPlayWindow. Methods that use it without a null check need that
     * call first.
     */
    public LCOpenSDK_PlayWindow() {
        mCurrentTime = 0;
        mCurPlayProtocolType = 0;
    }

    /**
     * 获取云存储录像播放地址<br>
     *
     * @param token    请求token
     * @param deviceID 设备ID
     * @param cloudID  云存储录像中的cloudID
     * @param startPos 回放开始位置, 秒
     */
    public void playCloud(String token, String deviceID, String channelID, String cloudID, int startPos) {
        // Uses ALARM_RECORD as the record type and 86400 as the timeout.
        playCloud(token, deviceID, channelID, cloudID, ALARM_RECORD, startPos, 24 * 60 * 60);
    }

    /**
     * 混合云播放：按文件名进行回放<br>
     *
     * @param deviceID
     * @param fileId
     * @param startTime
     */
    public void playRtspPlaybackByFileName(String token, String deviceID, String fileId, double startTime) {
        // Passes deviceID a second time, as the encryptKey argument.
        playRtspPlaybackByFileName(token, deviceID, deviceID, fileId, startTime);
    }

    /**
     * 混合云播放：按时间段回放<br>
     *
     * @param deviceID
     * @param channelID
     * @param startTime
     * @param endTime
     */
    public void playRtspPlaybackByUtcTime(String token, String deviceID, int channelID, long startTime, long endTime) {
        // Passes deviceID a second time, as the encryptKey argument.
        playRtspPlaybackByUtcTime(token, deviceID, deviceID, channelID, startTime, endTime);
    }

    /**
     * 混合云播放：实况播放。<br>
     *
     * @param deviceID
     * @param channelID
     * @param bateMode  0-主码流 1-辅码流
     */
    public void playRtspReal(String token, String deviceID, int channelID, int bateMode) {
        // Passes deviceID a second time, as the encryptKey argument.
        playRtspReal(token, deviceID, deviceID, channelID, bateMode);
    }

    /**
     * 混合云播放：按文件名进行回放<br>
     *
     * @param deviceID
     * @param encryptKey
     * @param fileId
     * @param startTime
     */
    public void playRtspPlaybackByFileName(String token, String deviceID, String encryptKey, String fileId, double startTime) {
        Logger.d(TAG, "playRtspPlaybackByFileName deviceID:" + deviceID + ", fileId:" + fileId + ", startTime:" + startTime);

        // Marks the play as token-based, so the listener proxy applies the platform-based replay
        // rules and not the MTS rule.
        mIsOpensdk = true;
        mVideoParameter = null;
        // Play type 2 means file playback. RePlayLorrenoRunnable later rebuilds a
        // "/playback/<fileId>" path from it, and the start time is truncated to a long here.
        mVideoParameter = new VideoPlayParameter()
                .setPlayType(2)
                .setToken(token)
                .setDeviceID(deviceID)
                .setFileId(fileId)
                .setStartTime((long) startTime)
                .setEncryptKey(encryptKey);
        // The fresh context is taken before the task is queued. The task stamps whatever mContext
        // holds when it builds its PlayRequest.
        mContext = generateContext();
        mPlayWin.showSurface();
        // The work happens later in PlayBackByFileRunnable. Every task of this window is queued
        // under the key mPlayWin.getPlayManager() + "PlayWindow".
        RunnableRest.addTask(new PlayBackByFileRunnable(token, deviceID, encryptKey, fileId, startTime), mPlayWin.getPlayManager() + "PlayWindow",
                             1, 0);
    }

    /**
     * 混合云播放：按时间段回放<br>
     *
     * @param deviceID
     * @param encryptKey
     * @param channelID
     * @param startTime
     * @param endTime
     */
    public void playRtspPlaybackByUtcTime(String token, String deviceID, String encryptKey, int channelID, long startTime, long endTime) {
        Logger.d(TAG, "playRtspPlaybackByUtcTime deviceID:" + deviceID + ", channelID:" + channelID + ", startTime:" + startTime +
                      ", endTime:" + endTime);

        mIsOpensdk = true;
        mVideoParameter = null;
        // Play type 3 means by time. Start and end are stored in milliseconds; the replay
        // runnables divide them by 1000 when they build their requests.
        mVideoParameter = new VideoPlayParameter()
                .setPlayType(3)
                .setToken(token)
                .setDeviceID(deviceID)
                .setEncryptKey(encryptKey)
                .setChannelID(channelID)
                .setStartTime(startTime)
                .setEndTime(endTime);
        mContext = generateContext();

        mPlayWin.showSurface();
        RunnableRest.addTask(new PlayBackByTimeRunnable(token, deviceID, encryptKey, channelID, startTime, endTime),
                             mPlayWin.getPlayManager() + "PlayWindow", 1, 0);
    }

    /**
     * 混合云播放：实况播放。<br>
     *
     * @param streamType 0-主码流 1-辅码流
     * @param encryptKey
     */
    public void playRtspReal(String token, String deviceID, String encryptKey, int channelID, int streamType) {
        Logger.d(TAG, "playRtspReal deviceID:" + deviceID + ", channelID:" + channelID + ", bateMode:" + streamType);

        mIsOpensdk = true;
        mVideoParameter = null;
        // Play type 1 means live. setBateMode keeps streamType so a replay can rebuild the same
        // live stream.
        mVideoParameter = new VideoPlayParameter()
                .setPlayType(1)
                .setToken(token)
                .setDeviceID(deviceID)
                .setEncryptKey(encryptKey)
                .setChannelID(channelID)
                .setBateMode(streamType);
        mContext = generateContext();

        mPlayWin.showSurface();
        RunnableRest.addTask(new PlayRealRunnable(token, deviceID, encryptKey, channelID, streamType), mPlayWin.getPlayManager() + "PlayWindow",
                             1, 0);
    }

    /**
     * 停止播放<br>
     */
    public void stopPlay() {
        logHelperForPlayStop();

        Logger.i(TAG, "stopPlay...");
        // Bumping the tag makes any JSON play still preparing on its worker thread stale, so
        // mBusinessHandler drops its result. The stop event was already logged above with the
        // current request id.
        mPlayReqTag++;
        mContext = generateContext();
        // Drops the disconnect watcher that RePlayEasy4ipRunnable subscribed for the stopped play.
        if (null != loginObserver) {
            LoginListener.getInstance().unSubscribe(loginObserver);
            loginObserver = null;
        }
        mPlayWin.stopRecordPlay();
        // Unlike stopPlay(boolean), this overload also hides the surface.
        hidePlayRander();
    }

    /**
     * 停止播放<br>
     *
     * @param flag 传给播放窗口的停止参数
     */
    public void stopPlay(boolean flag) {
        logHelperForPlayStop();

        Logger.i(TAG, "stopPlay...");
        // Same tag bump and context renewal as stopPlay(); only the window's stop call differs and
        // the surface stays visible.
        mPlayReqTag++;
        mContext = generateContext();
        if (null != loginObserver) {
            LoginListener.getInstance().unSubscribe(loginObserver);
            loginObserver = null;
        }
        mPlayWin.stopRecordPlay(flag);
    }

    /**
     * 获取云存储录像播放地址(新)<br>
     * 相比{@link #playCloud(String, String, String, String, int)}，增加了录像类型<br>
     *
     * @param token      请求token
     * @param deviceID   设备ID
     * @param cloudID    云存储录像中的cloudID
     * @param recordType 录像类型
     * @param startPos   回放开始位置，单位：秒
     */
    public void playCloud(String token, String deviceID, String channelID, String cloudID, int recordType, int startPos) {
        // Same 86400-second timeout as the five-argument overload.
        playCloud(token, deviceID, channelID, cloudID, recordType, startPos, 24 * 60 * 60);
    }

    /**
     * 开启视频播放<br>
     *
     * @return 0:调用成功
     */
    public int playWithJsonString(final String jsonString) {
        // The request id is parsed first, so the start event logged next already carries it.
        parseRequestIdFromJsonString(jsonString);
        logHelperForPlayStart();
        // Logs a copy with psk and pwd blanked, not the string that is sent.
        Logger.d(TAG, "playWithJsonString: " + getSafeJsonString(jsonString));

        mIsOpensdk = false;
        // This captured tag identifies the play. A stopPlay or a newer play changes mPlayReqTag
        // and makes this request stale, both before the thread starts and while it prepares.
        final int tempTag = ++mPlayReqTag;
        mPlayWin.capturePicture();
        mPlayWin.showSurface();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Staleness is checked before any network work, so a play stopped right away costs
                // no request.
                if (tempTag != mPlayReqTag) {
                    Logger.d(TAG, "playWithJsonString: The mission was canceled before it even started, so, WTF!");
                    return;
                }
                // mVideoParameter and mContext are assigned on this worker thread, so they change
                // only after the thread runs, not when playWithJsonString returns.
                mVideoParameter = null;
                mVideoParameter = new VideoPlayParameter().setJsonString(jsonString);
                mContext = generateContext();
                final RestApiConfig restApiConfig = LCOpenSDK_RestApiParameter.getConfig();
                // One BusinessManager per request, used in a fixed order: startBusiness,
                // setupRestApi, prepareRequest, then teardownRestApi and destroy.
                BusinessManager businessManager = new BusinessManager();
                businessManager.startBusiness("");
                businessManager.setupRestApi(restApiConfig);

                String jsonResult = businessManager.prepareRequest(jsonString);
                businessManager.teardownRestApi();
                businessManager.destroy();

                // Progress events for the P2P-port and MTS-URL steps are read from the prepared
                // result before it is posted.
                logHelperForP2POrMts(jsonResult);

                Message message = new Message();
                message.obj = jsonResult;
                message.what = PLAYER_TYPE_PLAYER;
                // Posts tempTag. If the play was stopped during prepareRequest, the tag has moved
                // on and the handler drops this message.
                message.arg1 = tempTag;
                mBusinessHandler.sendMessage(message);
            }
        }).start();
        // Returns 0 at once; success or failure arrives later through the listener.
        return 0;
    }

    public void playCloud(String token, String deviceID, String channelID, String cloudID, int recordType, int startPos,
                          int timeSecOut) {
        // Passes deviceID as the encryptKey argument.
        playCloud(token, deviceID, channelID, deviceID, cloudID, recordType, startPos, timeSecOut);
    }

    public void playCloud(String token, String deviceID, String channelID, String encryptKey, String cloudID, int recordType, int startPos,
                          int timeSecOut) {
        Logger.d(TAG, "playCloud  deviceID:" + deviceID + ", channelID:" + channelID + ", recordID:" + cloudID + ", recordType:" + recordType +
                      ", startTime:" + startPos);

        mIsOpensdk = true;
        // mVideoParameter is cleared here, so the replay checks in the listener proxy do not
        // see the parameters of the previous play.
        mVideoParameter = null;
        // No VideoPlayParameter is built for cloud play; the record data travel only inside
        // PlayCloudRunnable.
        mContext = generateContext();
        mPlayWin.showSurface();
        RunnableRest.addTask(new PlayCloudRunnable(token, deviceID, channelID, encryptKey, cloudID, recordType, startPos, timeSecOut),
                             mPlayWin.getPlayManager() + "PlayWindow", 1, 0);
    }

    /**
     * 为当前的播放句柄添加播放文件列表.<br>
     *
     * @param fileListJsonString 文件列表
     * @return
     */
    public int addFileList(String fileListJsonString) {
        Logger.d(TAG, "fileListJsonString: ");
        return mPlayWin.openUrl(fileListJsonString);
    }

    /**
     * 更改播放参数.<br>
     *
     * @param jsonParams 参数设置
     */
    public void changePlayParams(String jsonParams) {
        Logger.d(TAG, "changePlayParams jsonParams:" + jsonParams);
        mPlayWin.setRecordPath(jsonParams);
    }

    /**
     * 选择音频流.<br>
     *
     * @param audioIndex 通道号
     */
    public boolean chooseAudio(int audioIndex, boolean block) {
        Logger.d(TAG, "chooseAudio channelId:" + audioIndex + "flag:" + block);
        return mPlayWin.setSoundEnabled(audioIndex, block);
    }

    /**
     * 关闭鱼眼.<br>
     */
    public void disableFishEye() {
        Logger.i(TAG, "disableFishEye...");
        // The fish-eye and view methods guard against a window that initPlayWindow has not created
        // yet and log instead of calling it.
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return;
        }
        mPlayWin.close();
    }

    /**
     * 双指缩放开始.<br>
     */
    public void doEZoomBegin() {
        if (null != mPlayWin) {
            mPlayWin.stopPlay();
        } else {
            Logger.e(TAG, "PlayWindow is null");
        }
    }

    /**
     * 双指缩放结束.<br>
     */
    public void doEZoomEnd() {
        if (null != mPlayWin) {
            mPlayWin.pausePlay();
        } else {
            Logger.e(TAG, "PlayWindow is null");
        }
    }

    /**
     * 双指缩放中.<br>
     *
     * @param scale 缩放级别
     */
    public void doEZooming(float scale) {
        if (null != mPlayWin) {
            mPlayWin.setSpeed(scale);
        } else {
            Logger.e(TAG, "PlayWindow is null");
        }
    }

    /**
     * 双指缩放.<br>
     *
     * @param currentScale 本次缩放级别
     */
    public void doScale(float currentScale) {
        // The product of the current level, getFrameRate(), and this step chooses the branch. For
        // example, 1.2 * 0.8 = 0.96 resets the view rather than zooming below 1, and 1.2 * 1.5 =
        // 1.8 passes on 1.5. Only the step, not the product, reaches setSpeed.
        float scale = mPlayWin.getFrameRate() * currentScale;
        if (scale <= 1.0f) {
            mPlayWin.resetDisplay();
        } else {
            mPlayWin.setSpeed(currentScale);
            mPlayWin.isReverse();
        }
    }

    /**
     * 平移.<br>
     *
     * @param currentX x坐标
     * @param currentY y坐标
     */
    public void doTranslate(float currentX, float currentY) {
        long currentTimestamp = System.currentTimeMillis();
        // A call more than 300 ms after the last anchor only records a new anchor and moves
        // nothing, so a new drag does not jump. mCurrentTime is refreshed only here, so a new
        // anchor is also taken at the first call 300 ms after the previous one, even in the middle
        // of a drag.
        if (currentTimestamp > mCurrentTime + 300) {
            preX = currentX;
            preY = currentY;
            mCurrentTime = currentTimestamp;
            return;
        }

        // Turns the pixel delta into a span where the full view width is 2: a 250 px move in a
        // 1000 px wide view gives 0.5. y is negated, so a downward screen move becomes a negative
        // step.
        float x = (currentX - preX) * 2 / mPlayWin.getWidth();
        float y = -(currentY - preY) * 2 / mPlayWin.getHeight();
        // getFrameRate() is the zoom level, which getScale returns. getVolume() and
        // getPlaybackSpeed() are the current offsets, which getTranslateX and getTranslateY
        // return.
        float scale = mPlayWin.getFrameRate();

        float tranX = mPlayWin.getVolume();
        float tranY = mPlayWin.getPlaybackSpeed();

        float panTmpX = x;
        float panTmpY = y;

        // The total offset stays within ±(scale − 1). A step that would pass the bound becomes the
        // step that lands exactly on it. With scale 2, tranX 0.8 and x 0.5, the sum 1.3 is above
        // 1, so panTmpX becomes −(0.8 − 1) = 0.2 and the total is 1.0; with tranX −0.8 and x −0.5
        // it becomes −0.2. At scale 1 the bound is 0, so any step becomes −tranX.
        if (Math.abs(tranX + panTmpX) > (scale - 1)) {
            if ((tranX + panTmpX) > 0) {
                panTmpX = -((tranX - (scale - 1))); // 上限
            } else {
                panTmpX = -((tranX + (scale - 1))); // 下限
            }
        }

        // Same clamp for the vertical offset, using tranY and the negated y step.
        if (Math.abs(tranY + panTmpY) > (scale - 1)) {
            if ((tranY + panTmpY) > 0) {
                panTmpY = -((tranY - (scale - 1))); // 上限
            } else {
                panTmpY = -((tranY + (scale - 1))); // 下限
            }
        }

        mPlayWin.setPanTilt(panTmpX, panTmpY);
        // The anchor moves after every applied step, so each call pans only by the delta since the
        // previous call.
        preX = currentX;
        preY = currentY;
    }

    /**
     * 平移，开始.<br>
     *
     * @return
     */
    public boolean doTranslateBegin() {
        if (null != mPlayWin) {
            return mPlayWin.isAudioEnabled();
        } else {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
    }

    /**
     * 平移，结束.<br>
     *
     * @return
     */
    public boolean doTranslateEnd() {
        if (null != mPlayWin) {
            return mPlayWin.isReverse();
        } else {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
    }

    /**
     * 平移，平移中.<br>
     *
     * @param xPercent x坐标
     * @param yPercent y坐标
     */
    public void doTranslating(float xPercent, float yPercent) {
        if (null != mPlayWin) {
            mPlayWin.setPanTilt(xPercent, yPercent);
        } else {
            Logger.e(TAG, "PlayWindow is null");
        }
    }

    /**
     * 鱼眼操作.<br>
     *
     * @param x x坐标
     * @param y y坐标
     */
    public void doingFishEye(float x, float y) {
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return;
        }
        mPlayWin.setTouchPosition(x, y);
    }

    /**
     * 启动鱼眼.<br>
     *
     * @return
     */
    public boolean enableFishEye() {
        Logger.i(TAG, "enableFishEye...");
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
        return mPlayWin.isOpened();
    }

    /**
     * 结束鱼眼.<br>
     *
     * @return
     */
    public boolean endFisEye() {
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
        return mPlayWin.isPrepared();
    }

    /**
     * 检查鱼眼点位置.<br>
     *
     * @param channelId 通道编号
     * @param x1        x偏移
     * @param y1        y偏移
     * @return
     */
    public boolean fishEyeCheckPointPosition(int channelId, int x1, int y1) {
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
        return mPlayWin.isPtzAvailable(channelId, x1, y1);
    }

    /**
     * 拖拽鱼眼图片.<br>
     *
     * @param channelId 通道编号
     * @param x1        x坐标1
     * @param y1        y坐标1
     * @param x2        x坐标2
     * @param result    输出结果
     * @return
     */
    public boolean fishEyeDragPic(int channelId, int x1, int y1, int x2, int[][] result) {
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
        return mPlayWin.queryRecordFiles(channelId, x1, y1, x2, result);
    }

    /**
     * 鱼眼扩展操作.<br>
     *
     * @param Stream    码流类型
     * @param PointNum1
     * @param bCorrect
     * @param result    输出结果
     * @return
     */
    public boolean fishEyeExtend(int Stream, int PointNum1, int bCorrect, int[][] result) {
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
        return mPlayWin.queryAlarmStatus(Stream, PointNum1, bCorrect, result);
    }

    /**
     * 获取鱼眼操作相关信息.<br>
     *
     * @param Stream   码流类型
     * @param PointNum
     * @param Type
     * @param SubType
     * @param result1  输出结果1
     * @param result2  输出结果2
     * @return
     */
    public boolean fishEyeGetOptInfo(int Stream, int PointNum, int Type, int SubType, int[][] result1, int[][] result2) {
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
        return mPlayWin.queryPlaybackRecords(Stream, PointNum, Type, SubType, result1, result2);
    }

    /**
     * 鱼眼模式移动.<br>
     *
     * @param Stream   码流类型
     * @param x_offset 移动的x轴
     * @param y_offset 移动的y轴
     * @param result   输出结果
     * @return
     */
    public boolean fishEyeMove(int Stream, int x_offset, int y_offset, int[][] result) {
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
        return mPlayWin.queryDevices(Stream, x_offset, y_offset, result);
    }

    /**
     * 鱼眼模式旋转.<br>
     *
     * @param Stream  码流类型
     * @param View_Nm Window Or ChannelID
     * @param result  输出结果
     * @return
     */
    public boolean fishEyeRotate(int Stream, int View_Nm, int[][] result) {
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
        return mPlayWin.queryEvents(Stream, View_Nm, result);
    }

    /**
     * 设置鱼眼操作信息.<br>
     *
     * @param Stream   码流类型
     * @param SubType1
     * @return
     */
    public boolean fishEyeSetOptInfo(int Stream, int SubType1) {
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
        return mPlayWin.setPtzSpeed(Stream, SubType1);
    }

    /**
     * 获取音频流通道个数.<br>
     *
     * @return
     */
    public int getAudioChannelNum() {
        Logger.d(TAG, "getAudioChannelNum");
        return mPlayWin.getBitrate();
    }

    /**
     * 获取当前码流模式.<br>
     *
     * @return 1 : P2P mode, 2 : MTS mode
     */
    public int getCurrentStreamMode() {
        return mCurPlayProtocolType;
    }

    /**
     * 获取自定义用于设置给Brother播放的Context.<br>
     *
     * @return context
     */
    public String getCustomBroContext() {
        return mBroContext;
    }

    /**
     * 获取自定义用于设置给PlayWindow的Context.<br>
     *
     * @return context
     */
    public String getCustomContext() {
        return mContext;
    }

    /**
     * 获取播放窗口索引号.<br>
     *
     * @return index
     */
    public int getIndex() {
        return mIndex;
    }

    /**
     * 获取播放句柄和登录句柄.<br>
     *
     * @param nResult  输出结果
     * @param nResult2 输出结果
     * @return
     */
    public boolean getPlayAndLoginHandle(long[] nResult, long[] nResult2) {
        Logger.d(TAG, "getPlayAndLoginHandle.");
        return mPlayWin.queryTimeSegments(nResult, nResult2);
    }

    /**
     * 获取播放速度.<br>
     *
     * @return
     */
    public float getPlaySpeed() {
        Logger.i(TAG, "getPlaySpeed...");
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            // −1 means initPlayWindow has not created the window yet.
            return -1;
        }
        return mPlayWin.getSpeed();
    }

    /**
     * 获取播放状态.<br>
     *
     * @return
     */
    public int getPlayerStatus() {
        if (null != mPlayWin) {
            return mPlayWin.getPlaybackState();
        } else {
            Logger.e(TAG, "PlayWindow is null");
            return -1;
        }
    }

    /**
     * 获取双指缩放级别.<br>
     *
     * @return 双指缩放级别
     */
    public float getScale() {
        return mPlayWin.getFrameRate();
    }

    /**
     * 获取平移当前级别X%.<br>
     *
     * @return 级别X%
     */
    public float getTranslatePercentX() {
        // Always 0; no percentage is tracked.
        return 0;
    }

    /**
     * 获取平移当前级别Y%.<br>
     *
     * @return 级别Y%
     */
    public float getTranslatePercentY() {
        // Always 0; no percentage is tracked.
        return 0;
    }

    /**
     * 获取平移当前级别X.<br>
     *
     * @return 级别X
     */
    public float getTranslateX() {
        if (null != mPlayWin) {
            return mPlayWin.getVolume();
        } else {
            Logger.e(TAG, "PlayWindow is null");
            return -1;
        }
    }

    /**
     * 获取平移当前级别Y.<br>
     *
     * @return 级别Y
     */
    public float getTranslateY() {
        if (null != mPlayWin) {
            return mPlayWin.getPlaybackSpeed();
        } else {
            Logger.e(TAG, "PlayWindow is null");
            return -1;
        }
    }

    /**
     * 获取自定义用于设置给PlayWindow的Listener.<br>
     *
     * @return Listener<br>
     */
    public LCOpenSDK_EventListener getWindowListener() {
        return mEventListener;
    }

    /**
     * 获取该对象对应的SurfaceView.<br>
     *
     * @return SurfaceView.<br>
     */
    public View getWindowView() {
        return mPlayWin.getSurfaceView();
    }

    /**
     * 隐藏掉当前PlayWindow中的SurfaceView.<br>
     */
    public void hidePlayRander() {
        if (null != mPlayWin) {
            mPlayWin.hideSurface();
        } else {
            Logger.e(TAG, "PlayWindow is null");
        }
    }

    /**
     * Init PlayWindow.<br>
     *
     * @param context       - PlayWnd所需要的Context.<br>
     * @param layoutParent  - PlayWnd所需要的父容器.<br>
     * @param sequenceIndex - PlayWnd的索引号.<br>
     */
    public void initPlayWindow(Context context, ViewGroup layoutParent, int sequenceIndex) {
        Logger.i(TAG, "initPlayWindow...");
        // Builds a SurfaceView that fills its parent, wraps it in a VideoComponent and adds it to
        // layoutParent. mPlayWin and mListenerAdapter are created only here, so setIndex,
        // setWindowListener and the play methods depend on this call.
        SurfaceView surfaceView = new SurfaceView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(params);
        mIndex = sequenceIndex;
        mPlayWin = new VideoComponent(surfaceView);
        layoutParent.addView(surfaceView);
        // The adapter is the window's callback target and is later given the listener from
        // setWindowListener, wrapped in a proxy unless it is null.
        mListenerAdapter = new PlayerListenerAdapter(this);
        mListenerAdapter.setIndex(mIndex);
        mPlayWin.setCallback(mListenerAdapter);
    }

    /**
     * 当前是否鱼眼流.<br>
     *
     * @return
     */
    public boolean isFishEyeStream() {
        Logger.d(TAG, "isFishEyeStream");
        return mPlayWin.isPlaying();
    }

    /**
     * 操作句柄是否可用.<br>
     *
     * @param business - 句柄key.<br>
     */
    public boolean isOptHandleOK(String business) {
        Logger.d(TAG, "isOptHandleOK handleKey:");

        return mPlayWin.startPlay(business);
    }

    /**
     * RecordState.<br>
     *
     * @return
     */
    public boolean isRecording() {
        if (null != mPlayWin) {
            return mPlayWin.isRecording();
        } else {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
    }

    /**
     * 数据流是否可以播放.<br>
     *
     * @return
     */
    public boolean isStreamPlayed() {
        if (null != mPlayWin) {
            return mPlayWin.isCapturing();
        } else {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
    }

    /**
     * 功能未提供.<br>
     *
     * @param useRport 是否启用.<br>
     */
    public void isUseReportSvr(boolean useRport) {
        /**
         * do nothing
         */
    }

    public void openTouchListener() {
        Logger.i(TAG, "openTouchListener...");
        // Passes mEventListener's current value; a listener set afterwards is not seen by this
        // GestureListener.
        mPlayWin.setTouchListener(new GestureListener(mEventListener, this));
    }

    /**
     * 暂停.<br>
     */
    public void pause() {
        Logger.i(TAG, "pause...");
        mPlayWin.getCurrentPlayTime();
    }

    /**
     * 异步暂停.<br>
     */
    public void pauseAsync() {
        Logger.i(TAG, "pauseAsync...");
        mPlayWin.replay();
    }

    /**
     * 开启音频.<br>
     */
    public int playAudio() {
        Logger.i(TAG, "playAudio...");
        return mPlayWin.getDuration();
    }

    /**
     * 开启Brother播放<br>
     *
     * @return 0:调用成功
     */
    public int playBrotherWithJsonString(final int baseIndex, final String jsonString) {
        Logger.d(TAG, "playBrotherWithJsonString: " + getSafeJsonString(jsonString));

        mIsOpensdk = false;
        // Pre-decrement: the first brother play posts 998, and the decrement in stopBrotherPlay
        // makes that tag stale. Unlike the main play, there is no staleness check before the work
        // starts.
        final int tempBroTag = --mPlayBroReqTag;
        mPlayWin.capturePicture();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // mVideoParameter is shared with the main play, so a brother play replaces the
                // parameters that the main play's replay checks read.
                mVideoParameter = null;
                mVideoParameter = new VideoPlayParameter().setJsonString(jsonString);
                // Only mBroContext is renewed here; playBroInside still stamps mContext on the
                // brother request.
                mBroContext = generateBroContext();

                mListenerAdapter.setBaseIndex(baseIndex);

                final RestApiConfig restApiConfig = LCOpenSDK_RestApiParameter.getConfig();
                BusinessManager businessManager = new BusinessManager();
                businessManager.startBusiness("");
                businessManager.setupRestApi(restApiConfig);

                String jsonResult = businessManager.prepareRequest(jsonString);
                businessManager.teardownRestApi();
                businessManager.destroy();

                Message message = new Message();
                message.obj = jsonResult;
                message.what = PLAYER_TYPE_BROPLAYER;
                // The tag captured at start is posted. A stopBrotherPlay during prepareRequest
                // decrements the tag again, which makes this message stale.
                message.arg1 = tempBroTag;
                mBusinessHandler.sendMessage(message);
            }
        }).start();
        return 0;
    }

    /**
     * 连续帧播放.<br>
     */
    public void playContinuousFrame() {
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return;
        }
        mPlayWin.startRecord();
    }

    /**
     * 单步，显示下一帧.<br>
     */
    public void playNextFrame() {
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return;
        }
        mPlayWin.nextFrame();
    }

    public void playRtspPlayback(String token, String deviceID, int channelID, String encryptKey, String fileId, long startTime, long endTime,
                                 int bateMode) {
        Logger.d(TAG, "playRtspPlayback  deviceID:" + deviceID + ", channelID:" + channelID + ", fileId:" + fileId + ", startTime:" + startTime +
                      ", endTime:" + endTime + ", offsetTime:" + bateMode);

        mIsOpensdk = true;
        mVideoParameter = null;
        // No play type is set here; PlayBackRunnable sets 3 or 2 once it knows the device. The
        // last argument is stored as the offset time and becomes the start position of file
        // playback.
        mVideoParameter = new VideoPlayParameter()
                .setToken(token)
                .setDeviceID(deviceID)
                .setEncryptKey(encryptKey)
                .setChannelID(channelID)
                .setFileId(fileId)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setOffsetTime(bateMode);
        mContext = generateContext();

        mPlayWin.showSurface();
        RunnableRest.addTask(new PlayBackRunnable(token, deviceID, channelID, encryptKey, fileId, startTime, endTime, bateMode),
                             mPlayWin.getPlayManager() + "PlayWindow", 1, 0);
    }

    /**
     * 从断开点恢复播放.<br>
     */
    public void resume() {
        Logger.i(TAG, "resume...");
        mPlayWin.getPlayTimeRange();
    }

    /**
     * 异步从断开点恢复播放.<br>
     */
    public void resumeAsync() {
        Logger.i(TAG, "resumeAsync...");
        mPlayWin.clearFrame();
    }

    /**
     * Seek.<br>
     *
     * @param progress - 新位置.<br>
     */
    public void seek(long progress) {
        Logger.d(TAG, "seek seekScends:" + progress);
        mPlayWin.seekToTime(progress);
    }

    /**
     * 异步Seek<br>
     *
     * @param progress - 新位置.<br>
     */
    public void seekAsync(long progress) {
        Logger.d(TAG, "seekAsync seekScends:" + progress);
        mPlayWin.seekPosition(progress);
    }

    /**
     * 设置解码引擎.<br>
     *
     * @param engineType 引擎类型
     */
    public void setDecodeEngine(int engineType) {
        Logger.i(TAG, "setDecodeEngine engineType:" + engineType);
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return;
        }
        mPlayWin.setVolume(engineType);
    }

    /**
     * 平移及缩放还原.<br>
     */
    public void setIdentity() {
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return;
        }
        mPlayWin.resetDisplay();
    }

    /**
     * Set PlayWindow index.<br>
     *
     * @param index - index.<br>
     */
    public void setIndex(int index) {
        mIndex = index;
        // Needs initPlayWindow first, because mListenerAdapter is created there.
        mListenerAdapter.setIndex(mIndex);
    }

    /**
     * 设置解码key.<br>
     *
     * @param key 解码key
     */
    public void setKey(String key) {
        Logger.i(TAG, "setKey...");
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return;
        }
        mPlayWin.setDataSource(key);
    }

    /**
     * 设置双指放大的最大级别.<br>
     *
     * @param scale - 级别.<br>
     */
    public void setMaxScale(float scale) {
        /**
         * do nothing
         */
    }

    /**
     * 设置网络阻塞等待的时间.<br>
     *
     * @param timeout 单位:s
     */
    public void setNetworkParameter(int timeout) {
        Logger.i(TAG, "setNetworkParameter waitSeconds:" + timeout);
        String tmpLog = null;
        // The do/while(false) runs once. Each failure breaks out to the single error log below,
        // and success returns before reaching it; a timeout of 0 is rejected along with negative
        // ones.
        do {
            if (timeout <= 0) {
                tmpLog = "waitSeconds cann't be negative,please check!";
                break;
            }
            if (null != mPlayWin) {
                mPlayWin.setStreamType(timeout);
            } else {
                tmpLog = "PlayWindow is null";
                break;
            }
            return;
        } while (false);
        Logger.e(TAG, tmpLog);
    }

    /**
     * 设置SDK的日志等级.<br>
     *
     * @param level SDK日志等级.<br>
     */
    public void setPlaySDKLog(int level) {
        Logger.d(TAG, "setPlaySDKLog level:" + level);
        mPlayWin.setRenderMode(level);
    }

    /**
     * 设置播放速度.<br>
     *
     * @param speed 速度
     */
    public void setPlaySpeed(float speed) {
        Logger.d(TAG, "setPlaySpeed speed:" + speed);
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return;
        }
        mPlayWin.setSpeedRate(speed);
    }

    /**
     * 设置实时视频播放策略.<br>
     *
     * @param delayTime 延迟时间
     * @param strategy  策略
     * @param lockCache 是否开启更新缓存
     * @return
     */
    public int setRealPlayPolicy(int delayTime, int strategy, int lockCache) {
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return -1;
        }
        return mPlayWin.getFrameCount(delayTime, strategy, lockCache);
    }

    /**
     * 设置增强模式.<br>
     *
     * @param enhanceMode 增强模式
     * @return
     */
    public boolean setSEnhanceMode(int enhanceMode) {
        Logger.i(TAG, "setSEnhanceMode mode" + enhanceMode);
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
        return mPlayWin.setMaxBitrate(enhanceMode);
    }

    /**
     * Set Callback for processing stream.<br>
     *
     * @param callback - Callback for processing stream <br>
     */
    public void setStreamCallback(int callback) {
        Logger.d(TAG, "setStreamCallback: " + callback);
        mPlayWin.setScreenRotation(callback);
    }

    /**
     * 设置SurfaceView的背景颜色.<br>
     *
     * @param red   背景颜色R
     * @param green 背景颜色G
     * @param blue  背景颜色B
     * @param alpha 背景颜色A
     */
    public void setSurfaceBGColor(int red, int green, int blue, int alpha) {
        if (null != mPlayWin) {
            mPlayWin.setDisplayRect(red, green, blue, alpha);
            mPlayWin.showSurface();
        } else {
            Logger.e(TAG, "PlayWindow is null");
        }
    }

    /**
     * 设置窗口显示比例.<br>
     *
     * @param width  宽
     * @param height 高
     */
    public boolean setViewProportion(int width, int height) {
        Logger.d(TAG, "setViewProportion width:" + width + "height:" + height);
        return mPlayWin.setWindowSize(width, height);
    }

    /**
     * 设置PlayWindow的Listener.<br>
     *
     * @param listener - Listener.<br>
     */
    @SuppressWarnings("unchecked")
    public void setWindowListener(final LCOpenSDK_EventListener listener) {
        // mEventListener keeps the unwrapped listener. Calls made directly on it elsewhere in this
        // class bypass the proxy and its replay checks.
        mEventListener = listener;
        if (null == listener) {
            // A null listener is handed to the adapter as is, with no proxy.
            mListenerAdapter.setEventListener(mEventListener);
        } else {
            // The proxy implements only the interfaces declared directly by the superclass of the
            // listener's runtime class. The IPlayerListener cast therefore succeeds only when that
            // superclass lists IPlayerListener, or an interface extending it; otherwise it throws
            // ClassCastException.
            mListenerAdapter.setEventListener((IPlayerListener) Proxy.newProxyInstance(listener.getClass().getClassLoader(), mEventListener
                    .getClass().getSuperclass().getInterfaces(), new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // For onPlayerResult, args[1] is read as the error code and args[2] as the
                    // error type.
                    if (method.getName().equals("onPlayerResult")) {
                        final WeakReference<VideoComponent> weakReference = new WeakReference<>(mPlayWin);
                        // Token-based plays replay by platform: platforms 2–4 through
                        // RePlayLorrenoRunnable, platforms 0–1 through RePlayEasy4ipRunnable.
                        // Returning null swallows the callback, so the app does not see the error
                        // that triggered the replay.
                        if (mIsOpensdk) {
                            if (isReplayWithLorreno(args[1], args[2])) {
                                // stopRtspReal renews mContext, drops the login watcher and queues
                                // its stop task before the replay task is queued under the same
                                // key.
                                stopRtspReal();
                                weakReference.get().showSurface();
                                RunnableRest.addTask(new RePlayLorrenoRunnable(), weakReference.get().getPlayManager() + "PlayWindow",
                                                     1, 0);
                                return null;
                            } else if (isReplayWithEasy4ip(args[1])) {
                                stopRtspReal();
                                weakReference.get().showSurface();
                                RunnableRest.addTask(new RePlayEasy4ipRunnable(), weakReference.get().getPlayManager() + "PlayWindow",
                                                     1, 0);
                                return null;
                            }
                        } else {
                            Logger.d(TAG, "onPlayerResult code: " + args[1] + ", type:" + args[2]);
                            // JSON plays fall back to MTS. stopPlay increments mPlayReqTag first,
                            // and RePlayWithMtsRunnable captures that new tag when it is
                            // constructed on the next line.
                            if (isReplayWithMts(args[1], args[2])) {
                                // 取消当前播放
                                stopPlay();
                                // 打开MTS模式播放
                                weakReference.get().showSurface();
                                RunnableRest.addTask(new RePlayWithMtsRunnable(), weakReference.get().getPlayManager() + "PlayWindow",
                                                     1, 0);
                                return null;
                            } else if (3 == (Integer) args[2]) {
                                // A type-3 failure that does not trigger a replay is also sent as
                                // an LCOpenSDKNetSDKFailed progress event; the callback itself
                                // still reaches the app.
                                logHelperForNetSDKFailed(args[1].toString());
                            }
                        }
                    }

                    if (method.getName().equals("onPlayBegan")) {
                        // Play-begin events are logged only for JSON plays.
                        if (!mIsOpensdk) {
                            logHelperForPlayBegin();
                        }
                    }

                    // Every other callback, and any onPlayerResult not swallowed above, is
                    // forwarded by reflection to the listener held in mEventListener at that
                    // moment.
                    if (null != mEventListener) {
                        return method.invoke(mEventListener, args);
                    }
                    return null;
                }
            }));
        }
    }

    /**
     * 设置窗口大小.<br>
     *
     * @param width  宽
     * @param height 高
     */
    public void setWindowSize(int width, int height) {
        Logger.d(TAG, "setWindowSize width:" + width + "height:" + height);
        mPlayWin.setFixedSize2(width, height);
    }

    /**
     * 显示PlayWindow中的SurfaceView.<br>
     */
    public void showPlayRander() {
        if (null != mPlayWin) {
            mPlayWin.showSurface();
        } else {
            Logger.e(TAG, "PlayWindow is null");
        }
    }

    /**
     * 开启快照.<br>
     *
     * @param path 快照存放的路径
     * @return
     */
    public int snapShot(String path) {
        Logger.i(TAG, "snapPic...");
        return mPlayWin.getFileSize(path);
    }

    /**
     * 开始使用鱼眼.<br>
     *
     * @param currentX 鱼眼所在X坐标
     * @param currentY 鱼眼所在y坐标
     * @return
     */
    public boolean startFishEye(float currentX, float currentY) {
        Logger.i(TAG, "startFishEye...");
        if (null == mPlayWin) {
            Logger.e(TAG, "PlayWindow is null");
            return false;
        }
        return mPlayWin.setZoomRatio(currentX, currentY);
    }

    /**
     * 开始录像.<br>
     *
     * @param filepath    录像文件路径
     * @param recordType  录像类型
     * @param spaceRemain 剩余空间
     * @return
     */
    public int startRecord(String filepath, int recordType, long spaceRemain) {
        Logger.d(TAG, "startRecord filePath:" + filepath + ", recordType:" + recordType + ", spaceRemain:" + spaceRemain);

        return mPlayWin.startPlaybackDownload(filepath, recordType, spaceRemain);
    }

    /**
     * 开始录像，仅视频.<br>
     *
     * @param filepath    录像文件路径
     * @param recordType  录像类型
     * @param spaceRemain 剩余空间
     * @return
     */
    public int startRecordVideoOnly(String filepath, int recordType, long spaceRemain) {
        Logger.d(TAG, "startRecordVideoOnly filePath:" + filepath + ", recordType:" + recordType + ", spaceRemain:" + spaceRemain);

        return mPlayWin.startRecordDownload(filepath, recordType, spaceRemain);
    }

    /**
     * 停止音频.<br>
     */
    public int stopAudio() {
        Logger.i(TAG, "stopAudio...");
        return mPlayWin.getBufferSize();
    }

    /**
     * 停止Brother播放.<br>
     */
    public void stopBrotherPlay() {
        Logger.i(TAG, "stopBroPlay...");
        // Decrementing the brother tag makes a brother result that is still preparing stale. The
        // new "brother+" context goes into mContext, not mBroContext.
        mPlayBroReqTag--;
        mContext = generateBroContext();
        if (null != loginObserver) {
            LoginListener.getInstance().unSubscribe(loginObserver);
            loginObserver = null;
        }
        mPlayWin.stopPlayback();
    }

    public void stopCloud() {
        Logger.i(TAG, "stopCloud...");
        mContext = generateContext();
        // The stop runs as a queued task of kind 2 on the window's queue, while the surface is
        // hidden at once. mPlayReqTag and loginObserver are left unchanged.
        RunnableRest.addTask(new RunnableRest() {
            @Override
            public void run(long breakPoint) {
                mPlayWin.getCurrentPlayTime();
            }
        }, mPlayWin.getPlayManager() + "PlayWindow", 2, 0);
        mPlayWin.hideSurface();
    }

    /**
     * 停止录像.<br>
     */
    public int stopRecord() {
        Logger.i(TAG, "stopRecord...");
        return mPlayWin.getPlayStatus();
    }

    public void stopRtspPlayback() {
        Logger.i(TAG, "stopRtspPlayback...");
        mContext = generateContext();
        if (null != loginObserver) {
            LoginListener.getInstance().unSubscribe(loginObserver);
            loginObserver = null;
        }
        // Same queued stop as stopCloud, but the login watcher is also dropped first.
        RunnableRest.addTask(new RunnableRest() {
            @Override
            public void run(long breakPoint) {
                mPlayWin.getCurrentPlayTime();
            }
        }, mPlayWin.getPlayManager() + "PlayWindow", 2, 0);
        mPlayWin.hideSurface();
    }

    /**
     * 停止实时播放.<br>
     */
    public void stopRtspReal() {
        Logger.i(TAG, "stopRtspReal...");
        mContext = generateContext();
        if (null != loginObserver) {
            LoginListener.getInstance().unSubscribe(loginObserver);
            loginObserver = null;
        }
        // Also called from the listener proxy before a token-based replay is queued.
        RunnableRest.addTask(new RunnableRest() {
            @Override
            public void run(long breakPoint) {
                mPlayWin.getCurrentPlayTime();
            }
        }, mPlayWin.getPlayManager() + "PlayWindow", 2, 0);
        mPlayWin.hideSurface();
    }

    /**
     * 切换音视频.<br>
     *
     * @param voiceStp 是否启动音频
     * @param showStp  是否启动视频
     * @return
     */
    public boolean switcherPlayer(boolean voiceStp, boolean showStp) {
        Logger.d(TAG, "switchPlayer: " + voiceStp + "," + showStp);
        return mPlayWin.setRecordEnabled(voiceStp, showStp);
    }

    /**
     * UninitPlayWindow.<br>
     */
    public void uninitPlayWindow() {
        Logger.i(TAG, "uninitPlayWindow...");
        mPlayWin.releasePlayer();
    }

    /**
     * 使用Easy4ip方式重新播放
     */
    public class RePlayEasy4ipRunnable extends RunnableRest {
        /**
         * Replays a token-based play for the isEasy4ipDevice path. It needs mVideoParameter and
         * the P2P-port flag, checks the device again, gets a netsdk handle with getNetsdk and
         * opens a PlayRequest built on that handle. Only play types 1 and 3 are handled; any other
         * type ends without a result.
         */
        @Override
        public void run(long breakPoint) {
            String operator = RePlayEasy4ipRunnable.class.getSimpleName();
            if (null == mVideoParameter) {
                Logger.e(operator, "Replay failed:[The videoParameter is null]");
                onPlayerResult("4", 99);
                return;
            }

            // isGetp2pPortSuccess is set only by the first attempt in PlayRealRunnable or
            // PlayBackByTimeRunnable and is cleared after getNetsdk below, so each successful port
            // lookup allows one replay.
            if (!isGetp2pPortSuccess) {
                Logger.e(operator, "Get p2p Port failed");
                onPlayerResult("4", 99);
                return;
            }

            getDeviceStatus(mVideoParameter.getToken(), mVideoParameter.getDeviceID());

            // getBreakPoint is checked after each blocking call, and the task ends without a
            // result when it reports true.
            if (getBreakPoint(breakPoint)) {
                return;
            }

            if (!mErrorCode.equals("0")) {
                // The error goes straight to mEventListener and bypasses the proxy, so it does not
                // start another replay.
                mEventListener.onPlayerResult(mIndex, mErrorCode, 99);
                return;
            }

            if (mVideoParameter.getPlayType() == 1) {
                // A handle of 0 counts as failure and is reported as code "3".
                long netsdkID = getNetsdk(mVideoParameter.getToken(), mVideoParameter.getDeviceID(), 0);
                isGetp2pPortSuccess = false;
                if (netsdkID != 0) {
                    PlayRequest request = new PlayRequest(mVideoParameter.getToken(), mVideoParameter.getChannelID(),
                                                          mVideoParameter.getBateMode(), netsdkID, mVideoParameter.getDeviceID(), "",
                                                          "");
                    request.setContext(mContext);
                    // A non-zero return from openAndPlay is reported as "4", which
                    // isReplayWithEasy4ip excludes. The watcher is subscribed in either case.
                    if (mPlayWin.openAndPlay(request.build()) != 0) {
                        Logger.e(operator, "play failed");
                        onPlayerResult("4", 99);
                    }
                    loginObserver = new ILoginObserver() {
                        @Override
                        public int onLoginResult(int loginId, String protocol, int errorCode, int changHandle, String strNetsdkID) {
                            return 0;
                        }

                        @Override
                        public void onNetSDKDisconnect(String dlnName, int errorCode) {
                            // After a disconnect of the subscribed device, "4" is reported through
                            // the adapter with the current mContext.
                            onPlayerResult("4", 99);
                        }
                    };
                    LoginListener.getInstance().subscribe(loginObserver, mVideoParameter.getDeviceID());
                } else {
                    onPlayerResult("3", 99);
                }
            } else if (mVideoParameter.getPlayType() == 3) {
                long netsdkID = getNetsdk(mVideoParameter.getToken(), mVideoParameter.getDeviceID(), 0);
                isGetp2pPortSuccess = false;
                if (netsdkID != 0) {
                    // Type 3 passes stream 1 and the stored millisecond times divided by 1000, so
                    // 3600000 ms becomes 3600 s. The return value of openAndPlay is not checked on
                    // this branch.
                    PlayRequest request = new PlayRequest(mVideoParameter.getToken(), mVideoParameter.getChannelID(), 1, netsdkID,
                                                          mVideoParameter.getDeviceID(), "", "", mVideoParameter.getStartTime() / 1000,
                                                          mVideoParameter.getEndTime() / 1000, 0);
                    request.setContext(mContext);
                    mPlayWin.openAndPlay(request.build());
                    loginObserver = new ILoginObserver() {
                        @Override
                        public int onLoginResult(int loginId, String protocol, int errorCode, int changHandle, String strNetsdkID) {
                            return 0;
                        }

                        @Override
                        public void onNetSDKDisconnect(String dlnName, int errorCode) {
                            onPlayerResult("4", 99);
                        }
                    };
                    LoginListener.getInstance().subscribe(loginObserver, mVideoParameter.getDeviceID());
                } else {
                    onPlayerResult("3", 99);
                }
            }
        }
    }

    public class RePlayLorrenoRunnable extends RunnableRest {
        /**
         * Replays a token-based play on platforms 2–4 through a server path rebuilt from
         * mVideoParameter, with no new P2P attempt. Credentials are empty strings, and deviceID
         * fills the argument slot that PlayRealRunnable fills with encryptKey.
         */
        @Override
        public void run(long breakPoint) {
            Device device = getDeviceStatus(mVideoParameter.getToken(), mVideoParameter.getDeviceID());

            if (getBreakPoint(breakPoint)) {
                return;
            }
            // Reported straight to mEventListener, bypassing the proxy, so this failure does not
            // replay again.
            if (!mErrorCode.equals("0")) {
                mEventListener.onPlayerResult(mIndex, mErrorCode, 99);
                return;
            }

            String playPath = "";
            if (mVideoParameter.getPlayType() == 1) {
                // Live path: channel 0, stream 1 on an encrypting device gives
                // "/real/0/1/encrypt".
                playPath = "/real/" + mVideoParameter.getChannelID() + "/" + mVideoParameter.getBateMode();
                if (device.isEncrypt()) {
                    playPath += "/encrypt";
                }
            } else if (mVideoParameter.getPlayType() == 3) {
                // Time path in whole seconds: 3600000 to 7200000 ms on channel 2 gives
                // "/playback/2/3600-7200". The fallback in PlayBackByTimeRunnable uses a
                // yyyy_MM_dd_HH_mm_ss form instead.
                String strStartTime = String.valueOf(mVideoParameter.getStartTime() / 1000) + "-" + mVideoParameter
                        .getEndTime() / 1000;
                playPath = "/playback/" + mVideoParameter.getChannelID() + "/" + strStartTime;
                if (device.isEncrypt()) {
                    playPath += "/encrypt";
                }
            } else {
                // Every type other than 1 and 3 is treated as file playback; of the start methods
                // here, only the file path sets another type, namely 2.
                playPath = "/playback/" + mVideoParameter.getFileId();
                if (device.isEncrypt()) {
                    playPath += "/encrypt";
                }
            }

            String playAddress = getPlayAddress(playPath, mVideoParameter.getToken(), mVideoParameter.getDeviceID());

            if (getBreakPoint(breakPoint)) {
                return;
            }
            PlayRequest request;
            if (null != playAddress) {
                if (mVideoParameter.getPlayType() == 1) {
                    // Live replays use the short constructor; other types pass the stored start,
                    // end and fileId, and begin at position 0.0.
                    request = new PlayRequest(mVideoParameter.getToken(), playAddress, "", "", device.isEncrypt(), mVideoParameter
                            .getDeviceID(), 0.0, mVideoParameter.getDeviceID(), mVideoParameter.getChannelID(), mVideoParameter.getBateMode(),
                                              false);
                } else {
                    request = new PlayRequest(mVideoParameter.getToken(), playAddress, "", "", device.isEncrypt(), mVideoParameter
                            .getDeviceID(), 0.0, false, 1, mVideoParameter.getDeviceID(), mVideoParameter.getChannelID(), mVideoParameter
                            .getBateMode(), false, mVideoParameter.getStartTime(), mVideoParameter.getEndTime(), mVideoParameter.getFileId());
                }
                request.setContext(mContext);
                mPlayWin.openAndPlay(request.build());
            } else {
                mEventListener.onPlayerResult(mIndex, mErrorCode, 99);
            }
        }
    }

    /**
     * Replays a JSON play with isForceMts set to true in its ext-info object, then posts the
     * prepared result through mBusinessHandler in the same way as playWithJsonString.
     */
    public class RePlayWithMtsRunnable extends RunnableRest {
        /**
         * Field initializers run in the constructor, so this is the tag after the proxy's
         * stopPlay. Any later stop, even one during prepareRequest, makes the message stale.
         */
        final int tempTag = mPlayReqTag;

        @Override
        public void run(long offset) {
            Logger.d(TAG, "RePlayWithMtsRunnable...");
            // mVideoParameter is shared with brother plays, so this replays the JSON set most
            // recently by either start method.
            if (null == mVideoParameter) {
                Logger.e(TAG, "RePlayWithMtsRunnable failed:[The videoParameter is null]");
                onPlayerResult("4", 99);
                return;
            }
            final RestApiConfig restApiConfig = LCOpenSDK_RestApiParameter.getConfig();
            BusinessManager businessManager = new BusinessManager();
            businessManager.startBusiness("");
            businessManager.setupRestApi(restApiConfig);

            String jsonResult = "";
            String jsonParam = mVideoParameter.getJsonString();
            try {
                JSONObject jsonobject = new JSONObject(jsonParam);
                String className = jsonobject.getString("className");
                String extInfoKey = "";
                // The ext-info key depends on the class name: "rtspExtInfo" for the two RTSP names
                // and "httpExtInfo" for the two Http names. For any other name the key stays "",
                // getJSONObject("") throws, jsonResult stays "", and playInside then fails to
                // parse it and reports "4".
                do {
                    if (className.equals("RTSPRTCamera") || className.equals("RTSPPBCamera")) {
                        extInfoKey = "rtspExtInfo";
                        break;
                    }
                    if (className.equals("HttpRTCamera") || className.equals("HttpPBCamera")) {
                        extInfoKey = "httpExtInfo";
                        break;
                    }
                } while (false);
                jsonobject.getJSONObject(className).getJSONObject(extInfoKey).put("isForceMts", true);
                jsonResult = businessManager.prepareRequest(jsonobject.toString());
                businessManager.teardownRestApi();
                businessManager.destroy();
            } catch (JSONException e) {
                // Teardown also runs on the failure path, so the manager is released whether or
                // not a request was prepared.
                businessManager.teardownRestApi();
                businessManager.destroy();
                e.printStackTrace();
            }

            Message message = new Message();
            message.obj = jsonResult;
            message.what = PLAYER_TYPE_PLAYER;
            // The message uses the tag taken when the replay was queued, after the proxy's stopPlay,
            // so a later stop, even one during prepareRequest, makes this message stale.
            message.arg1 = tempTag;
            mBusinessHandler.sendMessage(message);

        }
    }

    /**
     * 根据设备类型选择按时间或按文件回放
     */
    public class PlayBackRunnable extends RunnableRest {
        final String token;
        final String deviceId;
        String encryptKey;
        final String fileId;
        final int channelId;
        final long startTime;
        final long endTime;
        final int offsetTime;

        public PlayBackRunnable(String token, String deviceId, int channelId, String encryptKey, String fileId, long startTime,
                                long endTime, int offsetTime) {
            this.token = token;
            this.deviceId = deviceId;
            this.encryptKey = encryptKey;
            this.fileId = fileId;
            this.channelId = channelId;
            this.startTime = startTime;
            this.endTime = endTime;
            this.offsetTime = offsetTime;
        }

        /**
         * Looks up the device only to choose between the by-time and the by-file task, then queues
         * that task under the same key. The chosen task fetches the device status again.
         */
        @Override
        public void run(long breakPoint) {
            Device device = getDeviceStatus(token, deviceId);

            if (getBreakPoint(breakPoint)) {
                return;
            }
            if (!mErrorCode.equals("0")) {
                onPlayerResult(mErrorCode, 99);
                return;
            }

            // The platform is recorded before branching because the proxy's replay rules read it
            // from mVideoParameter.
            mVideoParameter.setPlatForm(device.getPlatForm());
            RunnableRest task;
            if (device.isEasy4ipDevice()) {
                // Play type 3 is by time and play type 2 is by file. RePlayLorrenoRunnable later
                // builds its path from this value.
                mVideoParameter.setPlayType(3);
                task = new PlayBackByTimeRunnable(token, deviceId, encryptKey, channelId, startTime, endTime);
            } else {
                mVideoParameter.setPlayType(2);
                // File playback starts at offsetTime, widened from int to double.
                task = new PlayBackByFileRunnable(token, deviceId, encryptKey, fileId, offsetTime);
            }
            RunnableRest.addTask(task, mPlayWin.getPlayManager() + "PlayWindow", 1, 0);
        }
    }

    /**
     * Resolves a file playback address, first by P2P and then through the server path
     * "/playback/<fileId>", with "/encrypt" added for encrypting devices. It then derives the key
     * by platform and opens the PlayRequest stamped with mContext.
     */
    public class PlayBackByFileRunnable extends RunnableRest {
        final String token;
        final String deviceID;
        /**
         * Not final: run replaces it with the key derived for the device's platform.
         */
        String encryptKey;
        final String fileId;
        double startTime;

        public PlayBackByFileRunnable(String token, String deviceID, String encryptKey, String fileId, double startTime) {
            this.token = token;
            this.deviceID = deviceID;
            this.encryptKey = encryptKey;
            this.fileId = fileId;
            this.startTime = startTime;
        }

        @Override
        public void run(long breakPoint) {
            Device device = getDeviceStatus(token, deviceID);

            if (getBreakPoint(breakPoint)) {
                return;
            }
            if (!mErrorCode.equals("0")) {
                onPlayerResult(mErrorCode, 99);
                return;
            }

            String name = device.getDevLoginName();
            String password = device.getDevLoginPassword();
            // If either login field is empty, both are replaced by a fixed fallback pair. Login
            // credentials are sent only when the P2P route succeeds.
            if (name.isEmpty() || password.isEmpty()) {
                name = "default_user";
                password = "<DEVICE_PASSWORD>";
            }
            boolean isP2P = true;

            mVideoParameter.setPlatForm(device.getPlatForm());

            // A null P2P address leads to the server path, and isP2P false then sends empty
            // credentials.
            String playAddress = getP2PPlayAddress(token, deviceID, device.isEncrypt(), fileId);

            if (getBreakPoint(breakPoint)) {
                return;
            }

            if (playAddress == null) {
                isP2P = false;
                String playPath = "/playback/" + fileId;
                if (device.isEncrypt()) {
                    playPath += "/encrypt";
                }
                playAddress = getPlayAddress(playPath, token, deviceID);
            }

            if (getBreakPoint(breakPoint)) {
                return;
            }

            if (null != playAddress) {
                // Platform 2: the lower-cased MD5 string of encryptKey is fed to
                // Encrypter.computeSecretKey. len[0] goes in as the 1024-byte capacity and is read
                // back as the number of bytes produced; only that many bytes are copied and
                // decoded with the default charset.
                if (device.getPlatForm() == 2) {
                    try {
                        String key = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                        Encrypter encrypter = new Encrypter();
                        encrypter.setMode(0);
                        byte[] data1 = new byte[1024];
                        int[] len = new int[1];
                        len[0] = 1024;
                        boolean ret = encrypter.computeSecretKey(key, data1, len);
                        // A failed computation ends the task with no result callback.
                        if (!ret) {
                            Logger.e("key", "computeSecretKey failed");
                            return;
                        }

                        encrypter.release();
                        int nLen = len[0];
                        byte[] data2 = new byte[nLen];
                        System.arraycopy(data1, 0, data2, 0, nLen);
                        encryptKey = new String(data2);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                } else if (device.getPlatForm() == 3 ||
                           device.getPlatForm() ==
                           4)
                {
                    // Platforms 3 and 4: encryptMode 1 uses the lower-cased MD5 of the key, and
                    // any other mode uses deviceID. All other platforms keep encryptKey unchanged.
                    if (device.getEncryptMode() == 1) {
                        try {
                            encryptKey = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                    } else {
                        encryptKey = deviceID;
                    }
                }

                PlayRequest build;
                if (isP2P) {
                    // 写死0
                    build = new PlayRequest(token, playAddress, name, password, device.isEncrypt(), encryptKey, startTime, false, 1, deviceID, 0, 0,
                                            false, 0L, 0L, fileId);
                } else {
                    // 写死0
                    build = new PlayRequest(token, playAddress, "", "", device.isEncrypt(), encryptKey, startTime, false, 1, deviceID, 0, 0, false,
                                            0L, 0L, fileId);
                }
                build.setContext(mContext);
                mPlayWin.openAndPlay(build.build());
            } else {
                // Neither route gave an address, so the error goes through onPlayerResult with
                // type 99.
                onPlayerResult(mErrorCode, 99);
            }
        }
    }

    /**
     * Resolves a time-range playback the same way as PlayBackByFileRunnable. For
     * device.isEasy4ipDevice() devices it only records whether a P2P port was obtained.
     */
    public class PlayBackByTimeRunnable extends RunnableRest {
        final String token;
        final String deviceID;
        String encryptKey;
        final int channelID;
        final long startTime;
        final long endTime;
        final int speed = 1;
        final int streamType = 0;
        final boolean isForceMts = false;
        final boolean isReverse = false;

        public PlayBackByTimeRunnable(String token, String deviceID, String encryptKey, int channelID, long startTime, long endTime) {
            this.token = token;
            this.deviceID = deviceID;
            this.encryptKey = encryptKey;
            this.channelID = channelID;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        public void run(long breakPoint) {
            Device device = getDeviceStatus(token, deviceID);

            if (getBreakPoint(breakPoint)) {
                return;
            }

            if (!mErrorCode.equals("0")) {
                onPlayerResult(mErrorCode, 99);
                return;
            }

            String name = device.getDevLoginName();
            String password = device.getDevLoginPassword();
            if (name.isEmpty() || password.isEmpty()) {
                name = "default_user";
                password = "<DEVICE_PASSWORD>";
            }
            boolean isP2P = true;

            mVideoParameter.setPlatForm(device.getPlatForm());
            String playAddress = null;

            if (device.isEasy4ipDevice()) {
                // Easy4ip设备只记录p2p端口是否获取成功，不在此处播放
                if (null != getEasy4ipP2pPlayAddress(token, deviceID, channelID, startTime, endTime, device)) {
                    // playAddress stays null for these devices and the fallback below skips them,
                    // so the run ends in onPlayerResult(mErrorCode, 99). RePlayEasy4ipRunnable,
                    // queued from the listener proxy, then depends on the flag set here.
                    isGetp2pPortSuccess = true;
                }
            } else {
                playAddress = getP2PPlayAddress(token, deviceID, channelID, device.isEncrypt(), startTime, endTime);
            }

            if (getBreakPoint(breakPoint)) {
                return;
            }

            if ((null == playAddress) && (!device.isEasy4ipDevice())) {
                isP2P = false;
                // The fallback names the range with date-time stamps in the default time zone,
                // producing "/playback/<channel>/<start>-<end>" with each stamp in
                // yyyy_MM_dd_HH_mm_ss form.
                DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
                String startstr = dateFormat.format(new Date(startTime));
                String endstr = dateFormat.format(new Date(endTime));
                String playPath = "/playback/" + channelID + "/" + startstr + "-" + endstr;
                if (device.isEncrypt()) {
                    playPath += "/encrypt";
                }
                playAddress = getPlayAddress(playPath, token, deviceID);
            }

            if (getBreakPoint(breakPoint)) {
                return;
            }

            if (null != playAddress) {
                // Same platform-based key derivation as in PlayBackByFileRunnable.
                if (device.getPlatForm() == 2) {
                    try {
                        String key = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                        Encrypter encrypter = new Encrypter();
                        encrypter.setMode(0);
                        byte[] data1 = new byte[1024];
                        int[] len = new int[1];
                        len[0] = 1024;
                        boolean ret = encrypter.computeSecretKey(key, data1, len);
                        if (!ret) {
                            Logger.e("key", "computeSecretKey failed");
                            return;
                        }

                        encrypter.release();
                        int nLen = len[0];
                        byte[] data2 = new byte[nLen];
                        System.arraycopy(data1, 0, data2, 0, nLen);
                        encryptKey = new String(data2);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                } else if (device.getPlatForm() == 3 ||
                           device.getPlatForm() ==
                           4)
                {
                    if (device.getEncryptMode() == 1) {
                        try {
                            encryptKey = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                    } else {
                        encryptKey = deviceID;
                    }
                }

                PlayRequest build;
                if (isP2P) {
                    // Time playback starts at position 0.0 and passes the millisecond start and
                    // end times, with no fileId.
                    build = new PlayRequest(token, playAddress, name, password, device.isEncrypt(), encryptKey, 0.0, false, 1, deviceID,
                                            channelID, 0, false, startTime, endTime, "");
                } else {
                    build = new PlayRequest(token, playAddress, "", "", device.isEncrypt(), encryptKey, 0.0, false, 1, deviceID, channelID, 0,
                                            false, startTime, endTime, "");
                }
                build.setContext(mContext);
                mPlayWin.openAndPlay(build.build());
            } else {
                onPlayerResult(mErrorCode, 99);
            }
        }
    }

    /**
     * Plays a cloud record. After the device check it fetches the record's address with
     * getCloudPlayAddress, picks a domain by URL scheme and opens a PlayRequest with the caller's
     * encryptKey unchanged.
     */
    public class PlayCloudRunnable extends RunnableRest {
        final String token;
        final String deviceID;
        final String channelID;
        String encryptKey;
        final String recordID;
        final int recordType;
        final int timeout;
        int startTime;
        int speed = 1;

        public PlayCloudRunnable(String token, String deviceID, String channelID, String encryptKey, String recordID, int recordType,
                                 int startTime, int timeout) {
            this.token = token;
            this.deviceID = deviceID;
            this.channelID = channelID;
            this.encryptKey = encryptKey;
            this.recordID = recordID;
            this.recordType = recordType;
            this.timeout = timeout;
            this.startTime = startTime;

        }

        @Override
        public void run(long breakPoint) {
            Device device = getDeviceStatus(token, deviceID);

            if (getBreakPoint(breakPoint)) {
                return;
            }
            if (!mErrorCode.equals("0")) {
                onPlayerResult(mErrorCode, 99);
                return;
            }

            String playAddress = getCloudPlayAddress(token, deviceID, channelID, recordID, recordType);

            if (getBreakPoint(breakPoint)) {
                return;
            }

            if (null != playAddress) {
                String playHost;
                // An https address takes the domain from getCloudRecordEncryptDomain; any other
                // scheme takes getCloudRecordDomain.
                if (playAddress.startsWith("https")) {
                    playHost = getCloudRecordEncryptDomain(token);
                } else {
                    playHost = getCloudRecordDomain(token);
                }

                // For platforms 0–2 the host gains the generateDavUrlByPath path, with deviceId,
                // channelId and token as query parameters.
                if (device.getPlatForm() == 0 ||
                    device.getPlatForm() == 1 ||
                    device.getPlatForm() == 2) {
                    playHost+="/openapi/generateDavUrlByPath?"+ "deviceId=" + deviceID +
                              "&channelId=" + channelID + "&" + "token=" + token;
                }

                // channelID must be a decimal integer string; otherwise Integer.parseInt throws
                // NumberFormatException.
                PlayRequest request = new PlayRequest(token, playAddress, playHost, true, encryptKey, startTime, timeout, 0, speed, deviceID,
                                                      Integer.parseInt(channelID), recordID, recordType);
                request.setContext(mContext);
                mPlayWin.openAndPlay(request.build());
            } else {
                onPlayerResult(mErrorCode, 99);
            }
        }
    }

    /**
     * Starts live play. It checks the device, tries a P2P address (for device.isEasy4ipDevice()
     * devices it only records the port flag), falls back to a server path, derives the key by
     * platform and calls openAndPlay.
     */
    public class PlayRealRunnable extends RunnableRest {
        final String token;
        final String deviceID;
        String encryptKey;
        final int channelID;
        final int bateMode;

        public PlayRealRunnable(String token, String deviceID, String encryptKey, int channelID, int bateMode) {
            this.token = token;
            this.deviceID = deviceID;
            this.encryptKey = encryptKey;
            this.channelID = channelID;
            this.bateMode = bateMode;
        }

        @Override
        public void run(long breakPoint) {
            Device device = getDeviceStatus(token, deviceID);
            if (getBreakPoint(breakPoint)) {
                return;
            }
            if (!mErrorCode.equals("0")) {
                onPlayerResult(mErrorCode, 99);
                return;
            }

            String name = device.getDevLoginName();
            String password = device.getDevLoginPassword();
            if (name.isEmpty() || password.isEmpty()) {
                name = "default_user";
                password = "<DEVICE_PASSWORD>";
            }

            boolean isP2P = true;

            mVideoParameter.setPlatForm(device.getPlatForm());
            String playAddress = null;

            if (device.isEasy4ipDevice()) {
                // Easy4ip设备只记录p2p端口是否获取成功，不在此处播放
                if (null != getEasy4ipP2PPlayAddress(token, deviceID, channelID, bateMode, device)) {
                    // As in PlayBackByTimeRunnable, these devices end with an error result, and
                    // the replay relies on this flag.
                    isGetp2pPortSuccess = true;
                }
            } else {
                playAddress = getP2PPlayAddress(token, deviceID, channelID, device.isEncrypt(), bateMode);
            }

            if (getBreakPoint(breakPoint)) {
                return;
            }

            if ((null == playAddress) && (!device.isEasy4ipDevice())) {
                isP2P = false;
                // For example, channel 1 with stream 0 gives "/real/1/0".
                String playPath = "/real/" + channelID + "/" + bateMode;
                if (device.isEncrypt()) {
                    playPath += "/encrypt";
                }
                playAddress = getPlayAddress(playPath, token, deviceID);
            }

            if (getBreakPoint(breakPoint)) {
                return;
            }

            if (null != playAddress) {
                // Same key derivation as in the playback runnables.
                if (device.getPlatForm() == 2) {
                    try {
                        String key = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                        Encrypter encrypter = new Encrypter();
                        encrypter.setMode(0);
                        byte[] data1 = new byte[1024];
                        int[] len = new int[1];
                        len[0] = 1024;
                        boolean ret = encrypter.computeSecretKey(key, data1, len);
                        if (!ret) {
                            Logger.e("key", "computeSecretKey failed");
                            return;
                        }

                        encrypter.release();
                        int nLen = len[0];
                        byte[] data2 = new byte[nLen];
                        System.arraycopy(data1, 0, data2, 0, nLen);
                        encryptKey = new String(data2);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                } else if (device.getPlatForm() == 3 ||
                           device.getPlatForm() ==
                           4)
                {
                    if (device.getEncryptMode() == 1) {
                        try {
                            encryptKey = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                    } else {
                        encryptKey = deviceID;
                    }
                }

                PlayRequest request;
                if (isP2P) {
                    // P2P requests carry the device login pair; server requests send empty
                    // credentials.
                    request = new PlayRequest(token, playAddress, name, password, device.isEncrypt(), encryptKey, 0.0, deviceID, channelID,
                                              bateMode, false);
                } else {
                    request = new PlayRequest(token, playAddress, "", "", device.isEncrypt(), encryptKey, 0.0, deviceID, channelID, bateMode,
                                              false);
                }
                request.setContext(mContext);
                mPlayWin.openAndPlay(request.build());

            } else {
                onPlayerResult(mErrorCode, 99);
            }
        }
    }

    /**
     * 开启视频播放<br>
     * 在异步线程中请求.<br>
     */
    public class PlayRunnable extends RunnableRest {
        final String params;

        public PlayRunnable(String p) {
            params = p;
        }

        /**
         * Prepares and plays on the task thread. playInside is called directly, without
         * mBusinessHandler and its tag check.
         */
        @Override
        public void run(long breakPoint) {
            final RestApiConfig restApiConfig = LCOpenSDK_RestApiParameter.getConfig();
            BusinessManager businessManager = new BusinessManager();
            businessManager.startBusiness("");
            businessManager.setupRestApi(restApiConfig);

            String jsonResult = businessManager.prepareRequest(params);
            businessManager.teardownRestApi();
            businessManager.destroy();
            playInside(jsonResult);
        }
    }

    private String generateBroContext() {
        // The prefix keeps brother contexts apart from main contexts, which are bare millisecond
        // strings.
        return "brother+" + String.valueOf(System.currentTimeMillis());
    }

    private String generateContext() {
        // Two calls within the same millisecond return the same string.
        return String.valueOf(System.currentTimeMillis());
    }

    private String getSafeJsonString(String jsonString) {
        // Blanks psk and pwd in the className object, and pwd inside its loginExtInfo if present,
        // before the text is logged. If parsing fails or className is missing, the input is
        // returned unchanged.
        try {
            JSONObject jsonRoot = new JSONObject(jsonString);
            String className = jsonRoot.getString("className");
            jsonRoot.getJSONObject(className).put("psk", "");
            jsonRoot.getJSONObject(className).put("pwd", "");

            if (jsonRoot.getJSONObject(className).optJSONObject("loginExtInfo") != null) {
                jsonRoot.getJSONObject(className).optJSONObject("loginExtInfo").put("pwd", "");
            }

            return jsonRoot.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    private boolean isReplayWithEasy4ip(Object code) {
        // True for platforms 0 and 1 with any code except "4". RePlayEasy4ipRunnable reports "4"
        // for several of its own failures, so those do not trigger a replay.
        boolean shouldReplay = false;
        if ((mVideoParameter != null) &&
            (mVideoParameter.getPlatForm() == 0 ||
             mVideoParameter.getPlatForm() == 1) &&
            (!code.equals("4"))) {
            shouldReplay = true;
        }
        return shouldReplay;
    }

    private boolean isReplayWithLorreno(Object code, Object arg) {
        // Platforms 2–4 replay for code "3" with type 0, or for code "99" with any type; ("3", 5)
        // does not replay. The type is compared through String.valueOf, so an Integer 0 matches
        // "0".
        boolean shouldReplay = false;
        if (mVideoParameter != null &&
            (mVideoParameter.getPlatForm() == 2 ||
             mVideoParameter.getPlatForm() == 3 ||
             mVideoParameter.getPlatForm() == 4) &&
            (code.equals("3") && String.valueOf(arg).equals("0") || code.equals("99"))) {
            shouldReplay = true;
        }
        return shouldReplay;
    }

    private boolean isReplayWithMts(Object code, Object arg) {
        // Replays only when the prepared result was a P2P URL and the type is 0 or 5. Codes "99"
        // and "503007" always qualify; "3" and "401000" qualify unless isThrowP2PAuthErr is set.
        // For example, ("401000", 0) with a P2P URL and the flag false replays, but with type 1 it
        // does not. arg must be an Integer because it is cast.
        Logger.d(TAG, "isReplayWithMts code: " + code + ", type:" + arg);

        if (null == mVideoParameter) {
            Logger.e(TAG, "[The videoParameter is null]");
            return false;
        }

        // The why-MTS event is logged for every call that gets this far, including those that end
        // up not replaying.
        logHelperForWhyMts(code);

        boolean bCode = false;

        if (code.equals("99") || code.equals("503007")) { //当服务不可达(99)或者连接到最大数(503007)的时候，重播
            bCode = true;
        } else if (code.equals("3") || code.equals("401000")) {  // 当认证失败(3)或者未认证(401000)的时候
            bCode = !mVideoParameter.isThrowP2PAuthErr();  // 如果throwP2PAuthErr为true则不重播，其他情况下重播
        }

        boolean shouldReplay = false;

        if (mVideoParameter.getIsP2pUrl()) {
            int ertype = (Integer) arg;
            if ((ertype == 0 || ertype == 5) && bCode) {
                shouldReplay = true;
            }
        }
        return shouldReplay;
    }

    private void logHelperForNetSDKFailed(Object arg) {
        if (mEventListener == null) {
            Logger.d(TAG, "logHelperForNetSDKFailed: mEventListener is null.");
            return;
        }

        // Builds the LCOpenSDKNetSDKFailed event text with mRequestId, the current time in
        // milliseconds and the code, and sends it as a progress status.
        long time = System.currentTimeMillis();
        StringBuilder log = new StringBuilder();
        log.append("{\"type\":\"");
        log.append("LCOpenSDKNetSDKFailed");
        log.append("\",\"log\":\"{");
        log.append("\"requestid\":");
        log.append(mRequestId);
        log.append(",");
        log.append("\"time\":");
        log.append(time);
        log.append(",");
        log.append("\"code\":");
        log.append(arg.toString());
        log.append("}}");
        onProgressStatus(log.toString());
    }

    private void logHelperForP2POrMts(String jsonResult) {
        if (jsonResult == null || jsonResult.isEmpty()) {
            return;
        }

        if (mEventListener == null) {
            Logger.d(TAG, "logHelperForP2POrMts: mEventListener is null.");
            return;
        }

        // get p2p port begin
        try {
            // optString returns an empty string, never null, for a missing key, so each of the six
            // checks passes and an absent event is forwarded as an empty string.
            JSONObject jsonRoot = new JSONObject(jsonResult);
            String type_getP2PPortBegin = "LCOpenSDKGetP2PPortBegin";
            String getP2PPortBegin = jsonRoot.optString(type_getP2PPortBegin);
            if (getP2PPortBegin != null) {
                onProgressStatus(getP2PPortBegin);
            }

            // get p2p port ok
            String type_getP2PPortOK = "LCOpenSDKGetP2PPortOK";
            String getP2PPortOK = jsonRoot.optString(type_getP2PPortOK);
            if (getP2PPortOK != null) {
                onProgressStatus(getP2PPortOK);
            }

            // get p2p port fail
            String type_getP2PPortFail = "LCOpenSDKGetP2PPortFail";
            String getP2PPortFail = jsonRoot.optString(type_getP2PPortFail);
            if (getP2PPortFail != null) {
                onProgressStatus(getP2PPortFail);
            }

            // get mts url begin
            String type_getMtsUrlBegin = "LCOpenSDKGetMtsUrlBegin";
            String getMtsUrlBegin = jsonRoot.optString(type_getMtsUrlBegin);
            if (getMtsUrlBegin != null) {
                onProgressStatus(getMtsUrlBegin);
            }

            // get mts url ok
            String type_getMtsUrlOK = "LCOpenSDKGetMtsUrlOK";
            String getMtsUrlOK = jsonRoot.optString(type_getMtsUrlOK);
            if (getMtsUrlOK != null) {
                onProgressStatus(getMtsUrlOK);
            }

            // get mts url fail
            String type_getMtsUrlFail = "LCOpenSDKGetMtsUrlFail";
            String getMtsUrlFail = jsonRoot.optString(type_getMtsUrlFail);
            if (getMtsUrlFail != null) {
                onProgressStatus(getMtsUrlFail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void logHelperForPlayBegin() {
        if (mEventListener == null) {
            Logger.d(TAG, "logHelperForPlayBegin: mEventListener is null.");
            return;
        }

        // All three play events share one layout: the type name, followed by mRequestId and the
        // current time in milliseconds.
        long time = System.currentTimeMillis();
        StringBuilder log = new StringBuilder();
        log.append("{\"type\":\"");
        log.append("LCOpenSDKPlayBegin");
        log.append("\",\"log\":\"{");
        log.append("\"requestid\":");
        log.append(mRequestId);
        log.append(",");
        log.append("\"time\":");
        log.append(time);
        log.append("}}");
        onProgressStatus(log.toString());
    }

    private void logHelperForPlayStart() {
        if (mEventListener == null) {
            Logger.d(TAG, "logHelperForPlayStart: mEventListener is null.");
            return;
        }

        // Sent only from playWithJsonString, after the request id of the new play is parsed.
        long time = System.currentTimeMillis();
        StringBuilder log = new StringBuilder();
        log.append("{\"type\":\"");
        log.append("LCOpenSDKPlayStart");
        log.append("\",\"log\":\"{");
        log.append("\"requestid\":");
        log.append(mRequestId);
        log.append(",");
        log.append("\"time\":");
        log.append(time);
        log.append("}}");
        onProgressStatus(log.toString());
    }

    private void logHelperForPlayStop() {
        if (mEventListener == null) {
            Logger.d(TAG, "logHelperForPlayStop: mEventListener is null.");
            return;
        }

        // Sent first in both stopPlay overloads, so it carries the request id of the play being
        // stopped.
        long time = System.currentTimeMillis();
        StringBuilder log = new StringBuilder();
        log.append("{\"type\":\"");
        log.append("LCOpenSDKPlayStop");
        log.append("\",\"log\":\"{");
        log.append("\"requestid\":");
        log.append(mRequestId);
        log.append(",");
        log.append("\"time\":");
        log.append(time);
        log.append("}}");
        onProgressStatus(log.toString());
    }

    private void logHelperForWhyMts(Object arg) {
        if (mEventListener == null) {
            Logger.d(TAG, "logHelperForWhyMts: mEventListener is null.");
            return;
        }

        // Only the four codes that isReplayWithMts inspects produce an event; any other code
        // returns without logging.
        String errorCode = null;
        if (arg.equals("99")) {
            errorCode = "RTSP_SERVICE_UNAVAILABLE";
        } else if (arg.equals("3")) {
            errorCode = "RTSP_AUTHORIZATION_FAIL";
        } else if (arg.equals("503007")) {
            errorCode = "DHHTTP_P2P_MAXCONNECT";
        } else if (arg.equals("401000")) {
            errorCode = "DHHTTP_UNAUTHORIZED";
        }

        if (errorCode == null) {
            return;
        }

        StringBuilder log = new StringBuilder();
        log.append("{\"type\":\"");
        log.append("LCOpenSDKWhyMts");
        log.append("\",\"log\":\"{");
        log.append("\"requestid\":");
        log.append(mRequestId);
        log.append(",");
        log.append("\"code\":");
        log.append(arg.toString());
        log.append(",");
        log.append("\"description\":");
        log.append(errorCode);
        log.append("}}");
        onProgressStatus(log.toString());
    }

    /**
     * 调用mListenerAdapter.onPlayerResult()<br>
     *
     * @param result
     * @param code
     */
    private void onPlayerResult(String result, int code) {
        // The result is tagged with mContext as it is at the moment of reporting. Nothing is
        // reported before initPlayWindow creates the adapter.
        if (null != mListenerAdapter) {
            mListenerAdapter.onPlayerResult(mContext, result, code);
        }
    }

    private void onProgressStatus(String argjson) {
        // Locks on this window, so progress events from worker threads and the handler are
        // delivered one at a time.
        synchronized (this) {
            if (null != mEventListener) {
                mEventListener.onProgressStatus(mIndex, argjson);
            }
        }
    }

    private void parseRequestIdFromJsonString(String jsonString) {
        if (jsonString == null || jsonString.isEmpty()) {
            return;
        }

        try {
            // Stores requestId from the object named by className. A missing piece or a parse
            // error leaves mRequestId as it was.
            JSONObject jsonRoot = new JSONObject(jsonString);
            String role = jsonRoot.optString("className");
            if (role == null || role.isEmpty()) {
                return;
            }
            JSONObject jsonChild = jsonRoot.getJSONObject(role);
            String requestId = jsonChild.optString("requestId");
            if (requestId == null || requestId.isEmpty()) {
                return;
            }

            mRequestId = requestId;
            if (mListenerAdapter != null) {
                mListenerAdapter.setRequestId(requestId);
            } else {
                Logger.d(TAG, "parseRequestIdFromJsonString: mListenerAdapter is null.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启Brother视频播放<br>
     * 步骤1.解析业务返回的json串<br>
     * 步骤2.判断code，成功则补充参数后播放，否则回调错误<br>
     *
     * @param jsonResult
     */
    private void playBroInside(String jsonResult) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            String statusCode = jsonObject.getString("code");
            if (statusCode.equals("0")) {
                // mContext, not mBroContext, is stamped on the brother request.
                jsonObject.put("context", mContext);
                jsonObject.put("useMiniMemory", false);
                jsonObject.put("isEnableLargePicAdjustment", false);
                // 流保存本地地址
                jsonObject.put("streamSaveDirectory", LCOpenSDK_Utils.getStreamSaveDirectory());

                String result = jsonObject.toString();
                // The substring test scans the whole text, keys and values alike. isP2pUrl is then
                // read as a boolean from the className object, and a missing or non-boolean value
                // throws JSONException.
                if (result.contains("isP2pUrl")) {
                    String Classname = jsonObject.getString("className");
                    mVideoParameter.setIsP2pUrl(jsonObject.getJSONObject(Classname).getBoolean("isP2pUrl"));
                }

                // Without an isP2pUrl key, the value already in mVideoParameter decides the stream
                // mode.
                if (mVideoParameter.getIsP2pUrl()) {
                    mCurPlayProtocolType = 1;
                } else {
                    mCurPlayProtocolType = 2;
                }
                Logger.d(TAG, "playParam: ");

                // Brother plays go to openAndPrepare; main plays go to openAndStart.
                mPlayWin.openAndPrepare(jsonObject.toString());
            } else {
                onPlayerResult(jsonObject.getString("code"), jsonObject.getInt("type"));
            }
        } catch (JSONException e) {
            // A parse failure is only printed here; unlike playInside, no "4" result is sent.
            e.printStackTrace();
        }
    }

    /**
     * 开启视频播放<br>
     * 步骤1.解析业务返回的json串<br>
     * 步骤2.判断code，成功则补充参数后播放，否则回调错误<br>
     *
     * @param jsonResult
     */
    private void playInside(String jsonResult) {
        try {
            // A code other than "0" is reported with the type from the same JSON.
            JSONObject jsonObject = new JSONObject(jsonResult);
            String statusCode = jsonObject.getString("code");
            if (statusCode.equals("0")) {
                // The play context and the local stream-save directory are added to the prepared
                // request before it is opened.
                jsonObject.put("context", mContext);
                jsonObject.put("useMiniMemory", false);
                // 流保存本地地址
                jsonObject.put("streamSaveDirectory", LCOpenSDK_Utils.getStreamSaveDirectory());

                String result = jsonObject.toString();
                if (result.contains("isP2pUrl")) {
                    String Classname = jsonObject.getString("className");
                    mVideoParameter.setIsP2pUrl(jsonObject.getJSONObject(Classname).getBoolean("isP2pUrl"));
                }

                if (mVideoParameter.getIsP2pUrl()) {
                    mCurPlayProtocolType = 1;
                } else {
                    mCurPlayProtocolType = 2;
                }

                // isThrowP2PAuthErr is read from the top level, and only for class names
                // containing RTSP or Http. isReplayWithMts uses it for codes "3" and "401000".
                if (jsonObject.getString("className").contains("RTSP") ||
                    jsonObject.getString("className").contains("Http")) {
                    if (true == jsonObject.has("isThrowP2PAuthErr")) {
                        mVideoParameter.setThrowP2PAuthErr(jsonObject.getBoolean("isThrowP2PAuthErr"));
                    }
                }

                Logger.d(TAG, "playParam: ");
                mPlayWin.openAndStart(jsonObject.toString());
            } else {
                onPlayerResult(jsonObject.getString("code"), jsonObject.getInt("type"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any parse failure is reported as "4" with type 99, including the empty jsonResult
            // that RePlayWithMtsRunnable posts.
            onPlayerResult("4", 99);
        }
    }
}
