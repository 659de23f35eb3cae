/*
 * Gives per-window playback control for a multi-window player. Each call looks up the
 * LCOpenSDK_PlayWindow for a window index through the shared PlayWindowManager and forwards to it.
 * Most methods skip the call when the lookup returns null and return a fixed default instead:
 * false, -1, 1.0f or 0. Play, stop, pause and resume also update per-window flags on the manager
 * (close-by-user and pause-by-user). Enabling and disabling fish-eye keeps the manager's fish-eye
 * mode flag in step with the player. Camera, page, split and maximise calls are handed straight to
 * the manager.
 */
package com.android.dahua.dhplaycomponent.windowcomponent;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.IWindowCall;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

public class PlayerComponentApi {
    /**
     * Holds the players by window index, plus the per-window flags, play info and listener that
     * the methods below read and update.
     */
    PlayWindowManager mManager;

    public PlayerComponentApi(PlayWindowManager manager) {
        mManager = manager;
    }

    /**
     * Gives the free bytes on external storage as block size times available block count. For
     * example, 4096-byte blocks with 1,000,000 available give 4,096,000,000 bytes. Both ints are
     * widened into long locals before the multiply, so the product does not wrap at the int limit.
     */
    private static long SDCardLeft() {
        {
            StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = fs.getBlockSize();
            long availCount = fs.getAvailableBlocks();

            return blockSize * availCount;
        }
    }

    /**
     * When the window has no player this returns 0 and does not add the file list.
     */
    public int appendRecFile(int winIndex, String fileList) {
        if (mManager.getPlayer(winIndex) != null)
            return mManager.getPlayer(winIndex).addFileList(fileList);
        return 0;
    }

    public boolean chooseAudio(int winIndex, int audiochannel, boolean isOpenAllAudio) {
        boolean ret = false;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).chooseAudio(audiochannel, isOpenAllAudio);
        return ret;
    }

    public void destroyObject() {

    }

    public void disableFishEye(int winIndex) {
        if (mManager.getPlayer(winIndex) != null) {
            mManager.getPlayer(winIndex).disableFishEye();
            // The manager flag is cleared only inside the null check, so a window with no player
            // keeps whatever fish-eye mode the manager had.
            mManager.setFishEyeMode(winIndex, false);
        }
    }

    public boolean enableFishEye(int winIndex) {
        boolean ret = false;
        if (mManager.getPlayer(winIndex) != null) {
            ret = mManager.getPlayer(winIndex).enableFishEye();
            // The manager flag is set only when the player reports success, so a failed enable
            // leaves the manager's fish-eye mode unchanged.
            if (ret)
                mManager.setFishEyeMode(winIndex, true);
        }
        return ret;
    }

    public int getAudioChannelNum(int winIndex) {
        // -1 is returned when the window has no player, so callers can tell that apart from a real
        // channel count.
        int ret = -1;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).getAudioChannelNum();
        return ret;
    }

    //获取当前的播放句柄和登录句柄
    public boolean getPlayAndLoginHandle(int winIndex, long[] playHandle, long[] loginHandle) {
        boolean isGetSuccess = false;
        if (mManager.getPlayer(winIndex) != null) {
            // The player writes the handles into the caller-supplied arrays. The returned flag
            // only records that a player existed, not what the handles hold.
            mManager.getPlayer(winIndex).getPlayAndLoginHandle(playHandle, loginHandle);
            isGetSuccess = true;
        }
        return isGetSuccess;
    }

    public int getPlayerStatus(int winIndex) {
        int ret = -1;
        if (mManager.getPlayer(winIndex) != null) {
            ret = mManager.getPlayer(winIndex).getPlayerStatus();
        }
        return ret;
    }

    public float getScale(int winIndex) {
        // When no player is found, 1.0f (no scaling) is returned.
        float ret = 1.0f;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).getScale();
        return ret;
    }


    //接口，判断当前是否为鱼眼流
    public boolean isFishEyeStream(int winIndex) {
        boolean ret = false;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).isFishEyeStream();
        return ret;
    }

    //接口，判断当前操作句柄是否合法
    public boolean isOptHandleOK(int winIndex, String key) {
        boolean ret = false;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).isOptHandleOK(key);
        return ret;
    }

    public boolean onTranslateBegin(int winIndex) {
        // The player is fetched once and reused, unlike the other methods, which call getPlayer
        // again for the forwarded call.
        LCOpenSDK_PlayWindow player = mManager.getPlayer(winIndex);
        if (player == null)
            return false;
        else
            return player.doTranslateBegin();
    }

    public void pause(int index) {
        mManager.getPlayer(index).pause();
        // The flag is set after the player call and records that the pause came from the user;
        // resume and resumeAsync set it back to false.
        mManager.setPauseByUser(index, true);
    }

    public void pauseAsync(int index) {
        mManager.getPlayer(index).pauseAsync();
        mManager.setPauseByUser(index, true);
    }

    public int play(int winIndex) {
        if (mManager.getPlayer(winIndex) != null) {
            // Playback starts from the play info stored on the manager for this window, not from
            // any argument.
            mManager.startPlay(mManager.getPlayer(winIndex), mManager.getPlayInfo(winIndex));

            // The linked stream is started only when brother play info is present;
            // TextUtils.isEmpty treats null and "" the same, so neither starts it.
            if (!TextUtils.isEmpty(mManager.getBrotherPlayInfo(winIndex))) {
                mManager.getPlayer(winIndex).playBrotherWithJsonString(winIndex, mManager.getBrotherPlayInfo(winIndex));
            }
            // Clearing close-by-user marks the window as no longer stopped by the user; stop and
            // stopAsync set it to true.
            mManager.setCloseByUser(winIndex, false);
        }
        // Returns 0 whether or not a player was found.
        return 0;
    }

    //接口：播放异步
    public void playAsync(int winIndex) {
        if (mManager.getPlayer(winIndex) != null) {
            mManager.startPlay(mManager.getPlayer(winIndex), mManager.getPlayInfo(winIndex));

            if (!TextUtils.isEmpty(mManager.getBrotherPlayInfo(winIndex))) {
                mManager.getPlayer(winIndex).playBrotherWithJsonString(winIndex, mManager.getBrotherPlayInfo(winIndex));
            }
            // Unlike play, this also tells the listener from setWindowListener that a stream start
            // was requested, after the main and linked streams are started.
            mManager.getListener().onStreamStartRequest(winIndex);
            mManager.setCloseByUser(winIndex, false);
        }
    }

    public int resume(int index) {
        mManager.getPlayer(index).resume();
        // Returns 0 after clearing the pause-by-user flag set by pause or pauseAsync.
        mManager.setPauseByUser(index, false);
        return 0;
    }

    public void resumeAsync(int index) {
        mManager.getPlayer(index).resumeAsync();
        mManager.setPauseByUser(index, false);
    }

    public void setDecodeEngine(int index, int type) {
        if (mManager.getPlayer(index) != null)
            mManager.getPlayer(index).setDecodeEngine(type);
    }

    //接口：实时多动流播放策略
    public long setRealPlayPolicy(int winIndex, int type, int isSub, int extenType) {
        // -1 is returned when no player is at winIndex.
        long ret = -1;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).setRealPlayPolicy(type, isSub, extenType);
        return ret;
    }

    public void setSEnhanceMode(int winIndex, int lockDecoder) {
        if (mManager.getPlayer(winIndex) != null)
            mManager.getPlayer(winIndex).setSEnhanceMode(lockDecoder);
    }

    //设置显示比例
    public boolean setViewProportion(int winIndex, int width, int height) {
        boolean ret = false;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).setViewProportion(width, height);
        return ret;
    }

    public int stop(int index) {
        LCOpenSDK_PlayWindow player = mManager.getPlayer(index);
        if (player != null) {
            // Stopping goes through the manager, which receives both the index and the player,
            // rather than calling the player directly. The close-by-user flag is then set so the
            // window counts as closed by the user.
            mManager.stopPlay(index, player);
            mManager.setCloseByUser(index, true);
        }
        // Returns 0 whether or not a player existed.
        return 0;
    }

    public void stopAsync(int index) {
        // Same steps as stop, without a return value.
        LCOpenSDK_PlayWindow player = mManager.getPlayer(index);
        if (player != null) {
            mManager.stopPlay(index, player);
            mManager.setCloseByUser(index, true);
        }
    }

    public int stopAudio(int winIndex) {
        int ret = -1;
        LCOpenSDK_PlayWindow player = mManager.getPlayer(winIndex);
        if (player != null)
            ret = player.stopAudio();
        return ret;
    }

    //接口：切换播放器，成功后同步切换关联播放
    public boolean switcherPlayer(int winId, boolean isOriginal, boolean isSub) {
        boolean isSwitchSuc = false;
        if (mManager.getPlayer(winId) != null) {
            isSwitchSuc = mManager.getPlayer(winId).switcherPlayer(isOriginal, isSub);
            // The linked stream is switched only after the main player reports a successful
            // switch; on failure neither changes.
            if (isSwitchSuc) mManager.switchPlayBrother(winId);
        }
        return isSwitchSuc;
    }

    public void addBrotherCamera(int winIndex, String playInfo) {
        // Registers the linked stream's play info for the window; play and playAsync start it when
        // that info is non-empty.
        mManager.addBrotherCamera(winIndex, playInfo);
    }

    public void addCamera(int winIndex, LCOpenSDK_PlayWindow playWindow, String playInfo) {
        // Hands the window, its play window and its play info to the manager's createPlayer; later
        // getPlayer and play calls for this index depend on it.
        mManager.createPlayer(winIndex, playWindow, playInfo);
    }

    public void changePlayParams(int winIndex, String key) {
        mManager.changePlayParams(winIndex, key);
    }

    public void clearCameras() {
        // Clears every window's player through the manager.
        mManager.destroyAllPlayer();
    }

    public void closeAllAudio() {
        mManager.closeAllAudio();
    }

    public void doingFishEye(int winIndex, float x, float y) {
        if (mManager.getPlayer(winIndex) != null)
            mManager.getPlayer(winIndex).doingFishEye(x, y);
    }

    public boolean endFisEye(int winIndex) {
        boolean ret = false;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).endFisEye();
        return ret;
    }

    public boolean fishEyeCheckPointPosition(int winIndex, int mode, int index, int position) {
        boolean ret = false;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).fishEyeCheckPointPosition(mode, index, position);
        return ret;
    }

    public boolean fishEyeDragPic(int winIndex, int mode, int widnow, int zoomWindow, int screenIndex, int[][] data) {
        boolean ret = false;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).fishEyeDragPic(mode, widnow, zoomWindow, screenIndex, data);
        return ret;
    }

    public boolean fishEyeExtend(int winIndex, int screenIndex, int zoomWindow, int zoomTimes, int[][] data) {
        boolean ret = false;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).fishEyeExtend(screenIndex, zoomWindow, zoomTimes, data);
        return ret;
    }

    public boolean fishEyeGetOptInfo(int winIndex, int screenIndex, int zoomWindow, int optType, int optMode, int[][] data, int[][] fisheyeData) {
        boolean ret = false;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).fishEyeGetOptInfo(screenIndex, zoomWindow, optType, optMode, data, fisheyeData);
        return ret;
    }

    public boolean fishEyeMove(int winIndex, int screenIndex, int zoomWindow, int startDrawPoint, int[][] data) {
        boolean ret = false;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).fishEyeMove(screenIndex, zoomWindow, startDrawPoint, data);
        return ret;
    }

    public boolean fishEyeRotate(int winIndex, int screenIndex, int zoomWindow, int[][] data) {
        boolean ret = false;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).fishEyeRotate(screenIndex, zoomWindow, data);
        return ret;
    }

    public boolean fishEyeSetOptInfo(int winIndex, int optType, int optMode) {
        boolean ret = false;
        if (mManager.getPlayer(winIndex) != null)
            ret = mManager.getPlayer(winIndex).fishEyeSetOptInfo(optType, optMode);
        return ret;
    }

    public long getCurTime(int winIndex) {
        return 0;
    }

    public float getPlaySpeed(int winIndex) {
        float ret = mManager.getPlayer(winIndex).getPlaySpeed();
        return ret;
    }

    public float getTranslateX(int winIndex) {
        return mManager.getPlayer(winIndex).getTranslateX();
    }

    public float getTranslateY(int winIndex) {
        return mManager.getPlayer(winIndex).getTranslateY();
    }

    public boolean isCameraExist(int winIndex) {
        // Asks the manager whether a player exists, rather than null-checking getPlayer as the
        // other methods do.
        return mManager.isPlayerExist(winIndex);
    }

    public boolean isRecording(int winIndex) {
        return mManager.getPlayer(winIndex).isRecording();
    }

    //接口，返回播放器是否播放
    public boolean isStreamPlayed(int winIndex) {
        boolean isStreamPlay = false;
        if (mManager.getPlayer(winIndex) != null)
            isStreamPlay = mManager.getPlayer(winIndex).isStreamPlayed();
        return isStreamPlay;
    }

    public void notifyWinConflictDeal(int winIndex, LCOpenSDK_PlayWindow playWindow) {
        mManager.notifyWinConflictDeal(winIndex, playWindow);
    }

    public void onChangePage(int winIndex, int curPage, int totalPage) {
        mManager.onChangePage(winIndex, curPage, totalPage);
    }

    public void onChangeSplit(int winIndex, int nSplitCount, int nSplitType, int nPlayType) {
        mManager.onChangeSplit(winIndex, nSplitCount, nSplitType, nPlayType);
    }

    public void onEZoomBegin(int winIndex) {
        if (mManager.getPlayer(winIndex) != null)
            mManager.getPlayer(winIndex).doEZoomBegin();
    }

    public void onEZoomEnd(int winIndex) {
        if (mManager.getPlayer(winIndex) != null)
            mManager.getPlayer(winIndex).doEZoomEnd();
    }

    public void onEZooming(int winIndex, float scale) {
        if (mManager.getPlayer(winIndex) != null)
            mManager.getPlayer(winIndex).doEZooming(scale);
    }

    public void onMaxWindow(int winIndex, int pageIndex, int toolbarIndex) {
        mManager.onMaxWindow(winIndex, pageIndex, toolbarIndex);
    }

    public void onResumeWindow(int winIndex, int pageIndex, int toolbarIndex) {
        mManager.onResumeWindow(winIndex, pageIndex, toolbarIndex);
    }

    public void onSurfaceViewChange(int winIndex, Object nativeSurfaceView, int width, int height) {

    }

    public void onSurfaceViewCreate(int winIndex, Object nativeSurfaceView) {

    }

    public boolean onTranslateEnd(int winIndex) {
        return mManager.getPlayer(winIndex).doTranslateEnd();
    }

    public void onTranslating(int winIndex, float x, float y) {
        mManager.getPlayer(winIndex).doTranslating(x, y);
    }

    public void pauseCurPageAsync() {
        mManager.pauseCurPageAsync();
    }

    public int playAudio(int winIndex) {
        return mManager.getPlayer(winIndex).playAudio();
    }

    //接口：连续播放
    public void playContinuousFrame(int winIndex) {
        if (mManager.getPlayer(winIndex) != null)
            mManager.getPlayer(winIndex).playContinuousFrame();
    }

    public void playCurPageAsync() {
        mManager.playCurPageAsync();
    }

    public void playNextFrame(int winIndex) {
        if (mManager.getPlayer(winIndex) != null)
            mManager.getPlayer(winIndex).playNextFrame();
    }

    public void removeCamera(int winIndex) {
        // Destroys the player for this window through the manager.
        mManager.destroyPlayer(winIndex);
    }

    public void replaceCamera(int winIndex, LCOpenSDK_PlayWindow playWindow, String playInfo) {
        // Hands the new play window and play info to the manager's replacePlayer for this index.
        mManager.replacePlayer(winIndex, playWindow, playInfo);
    }

    public void resumeCurPageAsync() {
        mManager.resumeCurPageAsync();
    }

    public void scale(int winIndex, int scale) {
        if (mManager.getPlayer(winIndex) != null)
            mManager.getPlayer(winIndex).doScale(scale);
    }

    public int seek(int index, long time) {
        // Returns 0 after the player seek, whatever the player does.
        mManager.getPlayer(index).seek(time);
        return 0;
    }

    public void seekAsync(int winIndex, long startTime) {
        // Seeks through the manager's seekByTime instead of calling the player's seek as seek
        // does.
        mManager.seekByTime(winIndex, startTime);
    }

    public void setCloseUserFunction(boolean ret) {
        mManager.setOpenCloseUserFunction(ret);
    }

    //接口，设置码流密钥
    public void setEncryptKey(int winIndex, String key) {
        if (mManager.getPlayer(winIndex) != null)
            mManager.getPlayer(winIndex).setKey(key);
    }

    //二次认证接口
    public void setIdentity(int winIndex) {
        if (mManager.getPlayer(winIndex) != null)
            mManager.getPlayer(winIndex).setIdentity();
    }

    //接口：日志开关
    public void setLogEnable(boolean isEnable) {
        mManager.setLogEnable(isEnable);
    }

    public void setNetworkParameter(int nWaitTimeOfSeconds) {
        // The parameter is a wait time in seconds, stored on the manager.
        mManager.setNetWaitTime(nWaitTimeOfSeconds);
    }

    //播放倍速调用设置接口
    public void setPlaySpeed(int winIndex, float speed) {
        mManager.getPlayer(winIndex).setPlaySpeed(speed);
    }

    public void setWindowListener(IWindowCall listener) {
        mManager.setListener(listener);
    }

    public int snapShot(int winIndex, String jepgPath) {
        return mManager.getPlayer(winIndex).snapShot(jepgPath);
    }

    //开始鱼眼接口
    public boolean startFishEye(int winIndex, float physX, float physY) {
        boolean isFishEyeStart = false;
        if (mManager.getPlayer(winIndex) != null)
            isFishEyeStart = mManager.getPlayer(winIndex).startFishEye(physX, physY);
        return isFishEyeStart;
    }

    //录像接口
    public int startRecord(int winIndex, String recordPath, int recordType) {
        // The free space is measured at call time through SDCardLeft and passed to the player with
        // the record path and type.
        return mManager.getPlayer(winIndex).startRecord(recordPath, recordType, SDCardLeft());
    }

    public void stopCurPageAsync() {
        mManager.stopCurPageAsync();
    }

    public int stopRecord(int winIndex) {
        return mManager.getPlayer(winIndex).stopRecord();
    }

    public void translate(int nIndex, float distanceX, float distanceY) {
        mManager.getPlayer(nIndex).doTranslate(distanceX, distanceY);
    }
}
