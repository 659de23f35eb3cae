/*
 * Supplies a do-nothing implementation of IWindowListener that covers the gesture, zoom, PTZ,
 * fish-eye, window layout, playback and stream callbacks. Every method body is empty, and each
 * method that returns boolean returns false. A subclass can therefore override only the callbacks
 * it cares about and inherit silent defaults for the rest. The class declares no fields, so no
 * call depends on any other or on call order.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;

/**
 * The class is not abstract, so it can also be instantiated directly as a listener that ignores
 * every event.
 */
public class BaseWindowListener implements IWindowListener {

    /**
     * Each boolean default in this class returns false, so a subclass must override a method to
     * report anything else to its caller.
     */
    public boolean onScrollMoveing(int cellIndex, MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY, Direction d) {
        return false;
    }

    public boolean onFlingMoveing(int cellIndex, MotionEvent e1, MotionEvent e2,
                                  float velocityX, float velocityY, Direction d) {
        return false;
    }

    public boolean onEvent(EventType eventType, String event, String rule) {
        return false;
    }

    public void onFileTime(int cellIndex, Time startTime, Time endTime) {

    }

    @Override
    public void onResumeWindowSize(int cellIndex, int width, int height) {

    }

    @Override
    public void onMaximineWindowSize(int cellIndex, int width, int height) {

    }

    public void onSplitNumber(int wndNum, int capability, int row, int col) {

    }

    public void onResolutionChanged(int index, int width, int height) {

    }

    public void onSlippingEnd(Direction d) {
    }

    public void onSlippingBegin(Direction d) {
    }

    /**
     * The sit-position callbacks form a start, doing and stop triple sharing the window index; a
     * subclass may override any one of them alone, since every default is empty.
     */
    public void onStartSitPosition(int index, float startX, float startY) {
    }

    public void onDoingSitPosition(int index, float scale, float radio) {
    }

    public void onStopSitPosition(int index, float endX, float endY) {
    }

    /**
     * PTZ, fish-eye and electronic zoom each get a begin hook, an in-progress hook with a distance
     * and an end hook; the PTZ and fish-eye end hooks also receive a ZoomType.
     */
    public void onPTZZoomBegin(int index) {
    }

    public void onPTZZoomEnd(int index, ZoomType ztype) {
    }

    public void onFishEyeZoomBegin(int index) {
    }

    public void onFishEyeZoomEnd(int index, ZoomType ztype) {
    }

    public void onFishEyeZooming(int windowIndex, float distance) {
    }

    public void onEZoomBegin(int index) {

    }

    public void onEZooming(int index, float distance) {
    }

    public void onEZoomEnd(int index) {
    }

    public void onPTZZooming(int index, float distance) {
    }

    public void onSurfaceChanged(CellWindow cellWindow, int index) {
    }

    public void onSurfaceCreated(CellWindow mCellWindow, int index) {

    }

    public void onWindowSelected(int index) {
    }

    public void onWindowUnSelected(int index) {
    }

    public void onRecordStop(int index, int errorID) {
    }

    /**
     * The long-press begin, pressing and end hooks receive a Direction, but the plain long-press
     * hook receives only the window index.
     */
    public boolean onWindowLongPressed(int index) {
        return false;
    }

    public boolean onWindowLongPressBegin(int index, Direction d) {
        return false;
    }

    public boolean onWindowLongPressing(int index, Direction d) {
        return false;
    }

    public boolean onWindowLongPressEnd(int index, Direction d) {
        return false;
    }

    public void onFishEyeWindowUserClick(int index, float x, float y) {
    }

    public void onFishEyeWindowUserMoveBegin(int index, float x, float y) {
    }

    public void onFishEyeWindowUserMoving(int index, float x, float y) {
    }

    public void onFishEyeWindowUserMoveEnd(int index, float x, float y) {
    }

    public void onSelectWinIndexChange(int index, int newIndex) {
    }

    public void onPageChange(int pageNo, int totalPages, int totalRecords) {
    }

    /**
     * There are two onReceiveData overloads, and the second adds an audio byte array; overriding
     * one does not override the other, because Java selects the overload by parameter list.
     */
    public void onReceiveData(int bufferSize, int size) {
    }

    public void onReceiveData(int bufferSize, byte[] audiodata, int size) {
    }

    public void onBadFile(int dataType) {

    }

    public void onPlayFinished(int wndIndex) {
    }

    public void onControlClick(int index, ControlType ctype) {
    }

    public boolean onWindowDBClick(int viewID, int num) {
        return false;
    }

    /**
     * onTouch receives each raw MotionEvent for a window index; the default ignores the event.
     */
    public boolean onTouch(int wndIndex, MotionEvent event) {
        return false;
    }

    public boolean onTranslateBegin(int wndIndex) {
        return false;
    }

    public void onTranslate(int wndIndex, float distanceX, float distanceY) {
    }

    public boolean onTranslateEnd(int wndIndex) {
        return false;
    }

    public void onSwapCell(int start, int end) {
    }

    /**
     * Window moves arrive as a begin, moving and end sequence, and only the end step returns a
     * boolean.
     */
    @Override
    public void onMovingWindow(int index, float x, float y) {
    }

    @Override
    public void onMoveWindowBegin(int index) {
    }

    @Override
    public boolean onMoveWindowEnd(int index, float x, float y) {
        return false;
    }

    /**
     * The player and stream callbacks are keyed by channelID, while the layout and selection
     * callbacks above are keyed by window index.
     */
    @Override
    public void onPlayerResult(int type, int channelID, int nResult) {
    }

    @Override
    public void onPlayerTime(int yuvSize, Time dwTime, int channelID) {
    }

    @Override
    public void onStreamPlayed(int channelID) {
    }

    @Override
    public void onFrameLost(int channelID) {
    }

    @Override
    public void onNoMorePage(boolean isFileList) {
    }

    @Override
    public void onStreamStartRequest(int channelID) {
    }

    @Override
    public void onPlayReady(int windowIndex) {
    }

    @Override
    public void onStreamLogInfo(int windowIndex, String log) {
    }

    @Override
    public void onProgressStatus(int windowIndex, String log) {
    }

    @Override
    public boolean onDirectionEvent(Direction d) {
        return false;
    }

    /**
     * The data size and event number arguments here are long, unlike the int sizes passed to
     * onReceiveData.
     */
    @Override
    public void onPlayerTimeAndStamp(int bufferSize, String timestamp, long dataSize,
                                     long eventLogNo) {

    }

    @Override
    public void onIVSInfo(int channelID, String state, byte[] data, long beginTime, long endTime, long eventSetNo) {

    }

    @Override
    public void onNetworkDisconnected(int channelID) {

    }
}
