/*
 * Receives playback events from the SDK as an LCOpenSDK_EventListener and relays them to the
 * window listener held by PlayWindowManager, after the base-class handler runs. Most events pass
 * through with the same name and arguments. onPlayBegan is reported as onStreamPlayed,
 * onPlayerResult turns its string result into an int, and onPlayerTime adds 0 as a third argument.
 * onStreamCallback is handled only by the base class. The listener is fetched from the manager on
 * every event, so one set later through setWindowListener is used from then on.
 */
package com.android.dahua.dhplaycomponent.windowcomponent;

import com.lorreno.opensdk.LCOpenSDK_EventListener;

public class PlayerWindowListener extends LCOpenSDK_EventListener {
    private final String TAG = PlayerWindowListener.class.getSimpleName();
    /**
     * Supplies the window listener that each event is forwarded to.
     */
    private PlayWindowManager mManager;

    public PlayerWindowListener(PlayWindowManager manager) {
        super();
        mManager = manager;
    }

    @Override
    public void onBadFile(int winId) {
        super.onBadFile(winId);
        mManager.getListener().onBadFile(winId);
    }

    //接口：带回文件时间
    @Override
    public void onFileTime(int winId, long startTime, long endTime) {
        super.onFileTime(winId, startTime, endTime);
        mManager.getListener().onFileTime(winId, startTime, endTime);
    }

    @Override
    public void onFrameLost(int winId) {
        super.onFrameLost(winId);
        mManager.getListener().onFrameLost(winId);
    }

    @Override
    public void onIVSInfo(int winId, String cameraId, byte[] IVSData, long channelId, long imgWidth, long imgHeight) {
        super.onIVSInfo(winId, cameraId, IVSData, channelId, imgWidth, imgHeight);
        mManager.getListener().onIVSInfo(winId, cameraId, IVSData, channelId, imgWidth, imgHeight);
    }

    //接口：网络断开通知
    @Override
    public void onNetworkDisconnected(int winId) {
        super.onNetworkDisconnected(winId);
        mManager.getListener().onNetworkDisconnected(winId);
    }

    @Override
    public void onPlayBegan(int winId) {
        super.onPlayBegan(winId);
        // The SDK's play-began event is reported to the window listener as onStreamPlayed.
        mManager.getListener().onStreamPlayed(winId);
    }

    @Override
    public void onPlayFinished(int winId) {
        super.onPlayFinished(winId);
        mManager.getListener().onPlayFinished(winId);
    }

    @Override
    public void onPlayerResult(int winId, String result, int errorId) {
        super.onPlayerResult(winId, result, errorId);
        // msg stays 0 when parsing fails. A result of "12" becomes 12, while a null or non-numeric
        // result such as "ok" makes Integer.valueOf throw NumberFormatException; the stack trace
        // is printed and 0 is forwarded with the original errorId.
        int msg = 0;
        try {
            msg = Integer.valueOf(result);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mManager.getListener().onPlayerResult(winId, msg, errorId);
    }

    @Override
    public void onPlayerTime(int winId, long time) {
        super.onPlayerTime(winId, time);
        // The window listener's time callback takes a third value; 0 is always passed here.
        mManager.getListener().onPlayerTime(winId, time, 0);
    }

    @Override
    public void onPlayerTimeAndStamp(int winId, String timestamp, long timetick, long timeTickEndTime) {
        super.onPlayerTimeAndStamp(winId, timestamp, timetick, timeTickEndTime);
        mManager.getListener().onPlayerTimeAndStamp(winId, timestamp, timetick, timeTickEndTime);
    }

    @Override
    public void onProgressStatus(int winId, String progress) {
        super.onProgressStatus(winId, progress);
        mManager.getListener().onProgressStatus(winId, progress);
    }

    @Override
    public void onReceiveData(int winId, int datasize) {
        super.onReceiveData(winId, datasize);
        mManager.getListener().onReceiveData(winId, datasize);
    }

    @Override
    public void onRecordStop(int winId, int errorId) {
        super.onRecordStop(winId, errorId);
        mManager.getListener().onRecordStop(winId, errorId);
    }

    @Override
    public void onResolutionChanged(int winId, int width, int width2) {
        super.onResolutionChanged(winId, width, width2);
        mManager.getListener().onResolutionChanged(winId, width, width2);
    }

    @Override
    public void onStreamCallback(int winId, byte[] data, int datasize) {
        // Only the base class sees the raw stream bytes; nothing is sent on to the window
        // listener.
        super.onStreamCallback(winId, data, datasize);
    }

    @Override
    public void onStreamLogInfo(int winId, String info) {
        super.onStreamLogInfo(winId, info);
        mManager.getListener().onStreamLogInfo(winId, info);
    }
}
