package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.MotionEvent;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;

/**
 * The gestures a cell window handles (moves, flings, zoom, translate) and the controls it enables.
 */
public interface ICellWinow {
    /**
     * These checks report which of EPTZ, fish-eye, PTZ and sit position the cell accepts.
     */
    boolean isEnableEPTZ();
    boolean isEnableFishEye();
    boolean isEnablePTZ();
    boolean isEnableSitPosition();
    boolean onTranslate(float dx, float dy);
    boolean onTranslateBegin();
    boolean onCellMoveDown(MotionEvent event);
    /**
     * end comes with the up event; disX and disY are the distances from event1.
     */
    boolean onCellMoveEnd(MotionEvent event1, MotionEvent upEvent, float disX, float disY, Direction direction, boolean end);
    boolean onCellMoving(MotionEvent event1, MotionEvent currentEvent, float disX, float disY, Direction direction);
    void onDoingZoom(float scaleFactor);
    void onDoubleClick();
    boolean onFlingBegin(Direction direction);
    boolean onFlingEnd(Direction direction);
    boolean onFlingMoveing(MotionEvent event1, MotionEvent currentEvent, float disX, float disY, Direction direction);
    boolean onFlinging(Direction direction);
    void onLongClick(float x, float y);
    boolean onScrollMoveing(MotionEvent event1, MotionEvent currentEvent, float disX, float disY, Direction direction);
    boolean onTranslateEnd(Direction direction);
    void onUserClick(float x, float y);
    void onZoomBegin();
    /**
     * onZoomEnd takes the direction as an int, unlike the ZoomType the window listener receives.
     */
    void onZoomEnd(int direction);
}
