/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the listener of a play window: every player event, doing nothing unless overridden.
 */
package com.lorreno.opensdk;

import com.lorreno.opensdk.media.IPlayerListener;

public abstract class LCOpenSDK_EventListener implements IPlayerListener {
    public void onAudioTimeAndStamp(int index, String context, long pts, long timeStamp) {
    }

    public void onBadFile(int index) {
    }

    public void onFileTime(int index, long startTime, long endTime) {
    }

    public void onFrameLost(int index) {
    }

    public void onIVSInfo(int index, String context, byte[] data, long length, long seqno, long frametype) {
    }

    public void onNetworkDisconnected(int index) {
    }

    public void onPlayBegan(int index) {
    }

    public void onPlayFinished(int index) {
    }

    public void onPlayerResult(int index, String code, int resultSource) {
    }

    public void onPlayerTime(int index, long time) {
    }

    public void onPlayerTimeAndStamp(int index, String context, long time, long timeStamp) {
    }

    public void onProgressStatus(int index, String status) {
    }

    public void onReceiveData(int index, int length) {
    }

    public void onRecordStop(int index, int errCode) {
    }

    public void onResolutionChanged(int index, int width, int height) {
    }

    public void onStreamCallback(int index, byte[] data, int length) {
    }

    public void onStreamLogInfo(int index, String info) {
    }
}
