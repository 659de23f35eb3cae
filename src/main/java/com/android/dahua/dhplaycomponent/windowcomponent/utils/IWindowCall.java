package com.android.dahua.dhplaycomponent.windowcomponent.utils;

/**
 * What the window manager tells the window events (stream states, pages, focus, long-press moves).
 */
public interface IWindowCall {
    /**
     * Unlike IWindowListener, these take the window index first and report times as raw longs.
     */
    boolean onSelectWinIndexChange(int old,int now);
    boolean onLongClickMoveBegin(int winIndex,float x,float y);
    boolean onLongClickMoving(int winIndex,float x,float y);
    boolean onLongClickMoveEnd(int winIndex,float x,float y);
    /**
     * doMaxCell and doResumeCell take a cell position; the boolean result reports whether the
     * change was made.
     */
    boolean doMaxCell(int posotionIndex);
    boolean doResumeCell(int posotionIndex);
    void onPlayerResult(int winIndex, int result, int protocolType);
    void onPlayerTime(int winIndex, long time, int mSelectMediaIndex);
    void onNetworkDisconnected(int winIndex);
    /**
     * start and end are raw longs here; IWindowListener.onFileTime gets them as Time.
     */
    void onFileTime(int winIndex, long start, long end);
    void onStreamStartRequest(int winIndex);
    boolean onNomorePage(boolean isPrevious);
    void onIVSInfo(int winIndex, String ivs, byte[] body, long bodyLen, long frameSeq, long frameTime);
    void onProgressStatus(int index, String showStatus);
    void onStreamPlayed(int winIndex);
    void onStreamLogInfo(int winIndex, String logString);
    void onReceiveData(int winIndex, int byteNo);
    void onFrameLost(int winIndex);
    void onBadFile(int winIndex);
    void onRecordStop(int winIndex,int result);
    boolean doShowFocusCell(int position);
    boolean doHideFocusCell(int position);
    void onReceiveData(int winIndex, byte[] data, int length);
    /**
     * One page switch: the current, last and resume indices plus the change mode.
     */
    boolean doPageChange(int currentIndex,int lastIndex,int resumeIndex,int changeMode);
    void onPlayFinished(int winIndex);
    void onResolutionChanged(int winIndex, int nWidth, int nHeight);
    void onPlayerTimeAndStamp(int i, String sTime, long beginStamp, long endStamp);
    boolean onSplitNumber(int changeMode, int number,int newPage, int oldPage);
}
