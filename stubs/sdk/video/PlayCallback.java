/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the events the native player reports, each with the context of the play it belongs to.
 */
package video;

public interface PlayCallback {
    void onAudioTimeAndStamp(String customContext, long pts, long timeStamp);

    void onBadFile(String customContext);

    void onConnectInfoConfig(String customContext, String url, int mediaType, int errorCode, String errorMessage);

    void onFileTime(String customContext, long currentTime, long totalTime);

    void onFrameLost(String customContext);

    void onIPFrameTimeOver(String customContext, long timeInerval);

    void onIVSInfo(String customContext, byte[] data, long length, long seqno, long frametype);

    void onNetworkDisconnected(String customContext);

    void onPlayBegan(String customContext);

    void onPlayFinished(String customContext);

    void onPlayerResult(String customContext, String errCode, int resultSource);

    void onPlayerTime(String customContext, long timeStember);

    void onPlayerTimeAndStamp(String customContext, long timeStember, long timeStamp);

    void onProgressStatus(String customContext, String statusCode);

    void onReceiveData(String customContext, int length);

    void onRecordStop(String customContext, int errCode);

    void onResolutionChanged(String customContext, int width, int height);

    void onStreamCallback(String customContext, byte[] buff, int length);

    void onStreamLogInfo(String customContext, String info);
}
