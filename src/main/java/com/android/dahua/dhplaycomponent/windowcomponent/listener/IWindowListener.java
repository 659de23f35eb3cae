package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.MotionEvent;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;

/**
 * What a play window tells its listener: window selection, moves, pages, zoom and PTZ gestures, and the stream states.
 */
public interface IWindowListener {
/**
 * cellIndex and index give the window position; e1 is the gesture's first event and e2 the current
 * one.
 */
boolean onScrollMoveing(int cellIndex, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction d);
    boolean onFlingMoveing(int cellIndex, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction d);
    boolean onEvent(EventType eventType, String event, String rule);
    /**
     * onFileTime and onPlayerTime pass Time values, which are in seconds.
     */
    void onFileTime(int cellIndex, Time startTime, Time endTime);
    void onResumeWindowSize(int cellIndex, int width, int height);
    /**
     * Maximize and resume both report the window's new width and height.
     */
    void onMaximineWindowSize(int cellIndex, int width, int height);
    void onSplitNumber(int wndNum, int capability, int row, int col);
    void onResolutionChanged(int index, int width, int height);
    void onSlippingEnd(Direction d);
    void onSlippingBegin(Direction d);
    void onStartSitPosition(int index, float startX, float startY);
    void onDoingSitPosition(int index, float scale, float radio);
    void onStopSitPosition(int index, float endX, float endY);
    void onPTZZoomBegin(int index);
    /**
     * ZoomType tells whether the finished gesture zoomed in or out.
     */
    void onPTZZoomEnd(int index, ZoomType ztype);
    void onFishEyeZoomBegin(int index);
    void onFishEyeZoomEnd(int index, ZoomType ztype);
    void onFishEyeZooming(int windowIndex, float distance);
    void onEZoomBegin(int index);
    void onEZooming(int index, float distance);
    void onEZoomEnd(int index);
    void onPTZZooming(int index, float distance);
    void onSurfaceChanged(CellWindow cellWindow, int index);
    void onSurfaceCreated(CellWindow mCellWindow, int index);
    void onWindowSelected(int index);
    void onWindowUnSelected(int index);
    void onRecordStop(int index, int errorID);
    boolean onWindowLongPressed(int index);
    boolean onWindowLongPressBegin(int index, Direction d);
    boolean onWindowLongPressing(int index, Direction d);
    boolean onWindowLongPressEnd(int index, Direction d);
    void onFishEyeWindowUserClick(int index, float x, float y);
    void onFishEyeWindowUserMoveBegin(int index, float x, float y);
    void onFishEyeWindowUserMoving(int index, float x, float y);
    void onFishEyeWindowUserMoveEnd(int index, float x, float y);
    /**
     * index is the old selection and newIndex the one that replaces it.
     */
    void onSelectWinIndexChange(int index, int newIndex);
    /**
     * onPageChange reports the new page number, the page count and the total record count.
     */
    void onPageChange(int pageNo, int totalPages, int totalRecords);
    void onReceiveData(int bufferSize, int size);
    /**
     * The second onReceiveData overload also carries the audio bytes; size is the length passed
     * with them.
     */
    void onReceiveData(int bufferSize, byte[] audiodata, int size);
    void onBadFile(int dataType);
    void onPlayFinished(int wndIndex);
    void onControlClick(int index, ControlType ctype);
    boolean onWindowDBClick(int viewID, int num);
    boolean onTouch(int wndIndex, MotionEvent event);
    boolean onTranslateBegin(int wndIndex);
    void onTranslate(int wndIndex, float distanceX, float distanceY);
    boolean onTranslateEnd(int wndIndex);
    void onSwapCell(int start, int end);
    void onMovingWindow(int index, float x, float y);
    void onMoveWindowBegin(int index);
    boolean onMoveWindowEnd(int index, float x, float y);
    /**
     * These callbacks name the stream by channelID rather than by window position.
     */
    void onPlayerResult(int type, int channelID, int nResult);
    void onPlayerTime(int yuvSize, Time dwTime, int channelID);
    void onStreamPlayed(int channelID);
    void onFrameLost(int channelID);
    void onNoMorePage(boolean isFileList);
    void onStreamStartRequest(int channelID);
    void onPlayReady(int windowIndex);
    void onStreamLogInfo(int windowIndex, String log);
    void onProgressStatus(int windowIndex, String log);
    boolean onDirectionEvent(Direction d);
    /**
     * onPlayerTimeAndStamp and onIVSInfo carry the timestamp data as strings and longs, not Time.
     */
    void onPlayerTimeAndStamp(int bufferSize, String timestamp, long dataSize, long eventLogNo);
    void onIVSInfo(int channelID, String state, byte[] data, long beginTime, long endTime, long eventSetNo);
    void onNetworkDisconnected(int channelID);
}
