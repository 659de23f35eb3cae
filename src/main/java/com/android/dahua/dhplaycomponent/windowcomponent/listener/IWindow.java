package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;

/**
 * One cell window: its display view, buttons, custom views, controls and gestures.
 */
public interface IWindow {
    /**
     * mode is varargs, so callers may pass no mode at all.
     */
    void addCustomView(CustomBaseView view, String key, int... mode);
    CustomBaseView getCustomView();
    /**
     * The keyed overloads act on the view added under that key with addCustomView.
     */
    CustomBaseView getCustomView(String key);
    void hideCutomView();
    void hideCutomView(String key);
    /**
     * Returns the SurfaceView the cell shows its picture on.
     */
    SurfaceView getDispalyView();
    ImageView getOpenView();
    ImageView getRefreshView();
    ImageView getReplayView();
    RelativeLayout getToolBar();
    int getViewType();
    /**
     * Each hide method pairs with the show method of the same control below.
     */
    void hideOpenBtn();
    void hideRefreshBtn();
    void hideReplayBtn();
    void hideWaitProgress();
    boolean isEnableEPTZ();
    boolean isEnableFishEye();
    boolean isEnablePTZ();
    boolean isEnableSitPosition();
    boolean onTranslate(float dx, float dy);
    boolean onTranslateBegin();
    void releaseCutomView();
    void releaseCutomView(String key);
    void setCoordinateData(WinCoordinateInfo info);
    void showCustomView();
    void showCustomView(String key);
    void showOpenBtn();
    void showRefreshBtn();
    void showReplayBtn();
    void showWaitProgress();
    /**
     * These gesture methods have the same signatures as ICellWinow's, so one class can implement
     * both.
     */
    boolean onCellMoveDown(MotionEvent event);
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
    void onZoomEnd(int direction);
    /**
     * playVideo and stopVideo start and stop the cell's own stream.
     */
    void playVideo();
    void setCustomView(CustomBaseView view, int... mode);
    void setStreamSize(int width, int height);
    void setToolBar(RelativeLayout mBar);
    void setViewType(int rect);
    /**
     * setWindowImage shows a still bitmap in the cell rather than the stream.
     */
    void setWindowImage(Bitmap bitmap);
    void stopVideo();
}
