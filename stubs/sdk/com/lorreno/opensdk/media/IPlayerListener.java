/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the player events a play window hands to its listener, by window index.
 */
package com.lorreno.opensdk.media;

public interface IPlayerListener {
    void onAudioTimeAndStamp(int index, String context, long pts, long timeStamp);

    void onBadFile(int index);

    void onFileTime(int index, long startTime, long endTime);

    void onFrameLost(int index);

    void onIVSInfo(int index, String context, byte[] data, long length, long seqno, long frametype);

    void onNetworkDisconnected(int index);

    void onPlayBegan(int index);

    void onPlayFinished(int index);

    void onPlayerResult(int index, String code, int resultSource);

    void onPlayerTime(int index, long time);

    void onPlayerTimeAndStamp(int index, String context, long time, long timeStamp);

    void onProgressStatus(int index, String status);

    void onReceiveData(int index, int length);

    void onRecordStop(int index, int errCode);

    void onResolutionChanged(int index, int width, int height);

    void onStreamCallback(int index, byte[] data, int length);

    void onStreamLogInfo(int index, String info);
}
