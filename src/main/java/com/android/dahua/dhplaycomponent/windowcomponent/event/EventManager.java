/*
 * Routes the gestures and player callbacks of one PlayWindow's cell windows to the player
 * component and the outside listener. Gesture handlers such as double click, long press and drag,
 * fling, pinch zoom and translate first check the cell's mode through the page handle (PTZ, EPTZ,
 * fish-eye, freeze) and then decide whether to consume the event. Maximize and resume are
 * two-step: doMaxResumeCellWin, doMaxCell or doResumeCell record the window and set a pending
 * flag, and notifyMaxResume later reports it and clears the flag. A long press stores the dragged
 * cell, and dispatchTouchEvent uses it to handle the following move and up events. Player-side
 * callbacks are mostly passed on to the listener unchanged.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IMessage;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.IWindowCall;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindowBar;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements both callback interfaces on top of a single PlayWindow. Every handler reaches page
 * state, layout, policy, player component and listener through mPlayWin, and each listener call
 * here is guarded by a null check of the listener.
 */
public class EventManager implements IMessage,IWindowCall{

    private PlayWindow mPlayWin = null;
    /**
     * Handles cell down, moving and move-end gestures. Built from the PlayWindow's policy and
     * rebuilt by refreshMovePolicy.
     */
    private IWindowMove mWindowMove = null;

    /**
     * The PlayWindow's policy must already be available, because the move policy is created and
     * initialised with the window during construction.
     */
    public EventManager(PlayWindow playWin){
        mPlayWin = playWin;
        mWindowMove = playWin.getPolicy().createMoveWindowPolicy();
        mWindowMove.initWindowMove(playWin);
    }

    //caution:It used to resume and maxCell
    private boolean mNotifyMaxFlag = false;
    /**
     * Set when a resume has started and cleared by notifyMaxResume after it is reported.
     */
    private boolean mNotifyResumeFlag = false;
    /**
     * True while an EPTZ zoom is running, and it stops onScrollMoveing from reaching the listener.
     * onZoomEnd clears it only for a factor below 1, doResumeCell clears it, and so does the
     * resume branch of notifyMaxResume.
     */
    private boolean mZoomFlag = false;
    //the last index of page
    private int mLastPageIndex = 0;
    /**
     * Window index of the cell most recently maximized or resumed. notifyMaxResume reports it.
     */
    private int mMaxResumeWinIndex = 0;

    /**
     * Does nothing when the position already exists in the page window. Otherwise it resets the
     * whole page that holds the position. Integer division gives the page start: with 4 cells per
     * page, position 6 gives fromPosition 6/4*4 = 4, and cells 4 to 8 are reset.
     */
    private void SetMaxStateNewPagePostion(int newPostion){
        if(mPlayWin.getPageWin().isPositionExist(newPostion)) return;
        int number = mPlayWin.getPageHandle().getCellCountPerPage();
        int fromPosition = newPostion / number * number;
        mPlayWin.getPageWin().doResetCellPosition(fromPosition, fromPosition + number);
    }



    /**
     * Tells the PlayWindow first, with the resumed index, then the player component, then the
     * listener. Always returns true.
     */
    private boolean callBackOnPageChange(int currentIndex,int lastIndex,int resumeIndex,int changeMode){
        mPlayWin.notifyPageChange(resumeIndex);
        //notify component layer
        mPlayWin.getPlayerComponent().onChangePage(currentIndex, lastIndex, changeMode);

        if(mPlayWin.getListener() != null)
            mPlayWin.getListener().onPageChange(currentIndex,lastIndex,changeMode);

        return true;
    }

    /**
     * Time in milliseconds of the last accepted double click. 0 means none has been accepted yet.
     */
    long lastDbClick = 0;
    /**
     * Returns true, consumed, in these cases: a max/resume notification is pending, the click came
     * too soon, the listener handled it, freeze mode is on, or the click only reset an electronic
     * zoom. Otherwise the page handle's onDBClick decides the result.
     */
    @Override
    public boolean onDBCLick(CellWindow oneCell)
    {
        if(mNotifyResumeFlag || mNotifyMaxFlag){
            return true;
        }
        // Throttles double clicks to one per second. The stamp is refreshed only on accepted
        // clicks. With an accepted click at 5000, a click at 5600 is dropped (gap 600 < 1000), and
        // a click at 6100 is accepted because it is measured against 5000.
        if(lastDbClick == 0){
            lastDbClick = System.currentTimeMillis();
        }else{
            long now = System.currentTimeMillis();
            if(now - lastDbClick < 1000){
                return true;
            }else{
                lastDbClick = System.currentTimeMillis();
            }
        }
        boolean resetEPTZ = false;
        int winIndex = mPlayWin.getPageHandle().getWinIndexByPostion(oneCell.getPosition());
        // A playing stream that is zoomed (scale not 1.0) is reset to identity first. The zoom
        // reset is remembered so the same double click does not also maximize or resume.
        if(mPlayWin.getPlayerComponent().isCameraExist(winIndex))
        {
            boolean isStreamPlayed = mPlayWin.getPlayerComponent().isStreamPlayed(winIndex);
            if(isStreamPlayed && mPlayWin.getPlayerComponent().getScale(winIndex) != 1.0f){
                mPlayWin.getPlayerComponent().setIdentity(winIndex);
                resetEPTZ = true;
            }
        }
        if(mPlayWin.getListener() != null)
        {
            // The listener receives the max state as it was before this click takes effect.
            boolean maxState = mPlayWin.getPageHandle().isMaxingCell();
            // 1 = window maximized, 0 = normal
            if(mPlayWin.getListener().onWindowDBClick(winIndex,maxState ? 1 : 0) == true){
                return true;
            }
        }
        if(mPlayWin.getPageHandle().isFreezeMode())
            return true;
        if(resetEPTZ){
            return true;
        }
        oneCell.getPosition();
        // Recorded before the page handle acts, so a later maximize notification can report the
        // page that was showing.
        mLastPageIndex = mPlayWin.getPageHandle().getCurrentPageIndex();
        return mPlayWin.getPageHandle().onDBClick(oneCell.getPosition());
    }


    /**
     * Returns early when there is no listener, so in that case even the player component is not
     * told that an EPTZ zoom began. Modes are checked in order EPTZ, PTZ, fish-eye, and only the
     * first match is handled.
     */
    @Override
    public void onZoomBegin(CellWindow oneCell) {
        if(mPlayWin.getListener() == null) return;
        int zoomWinIndex = mPlayWin.getPageHandle().getWinIndexByPostion(oneCell.getPosition());
        if(mPlayWin.getPageHandle().isEPTZEnable(oneCell.getPosition())){
            //EPTZ
            mPlayWin.getPlayerComponent().onEZoomBegin(zoomWinIndex);
            mPlayWin.getListener().onEZoomBegin(zoomWinIndex);
            // Silences scroll forwarding until the zoom ends or the window is resumed.
            mZoomFlag = true;
        }else if(mPlayWin.getPageHandle().isPTZEnable(oneCell.getPosition())){
            ///PTZ
            mPlayWin.getListener().onPTZZoomBegin(zoomWinIndex);
        }else if(mPlayWin.getPageHandle().isFishEyeMode(oneCell.getPosition())){
            mPlayWin.getListener().onFishEyeZoomBegin(zoomWinIndex);
        }
    }

    /**
     * Stores the cell as mDragCell before any listener check, so dispatchTouchEvent sends the
     * following touch moves to it even when fish-eye, sit-position or the listener consumes the
     * press. Only the fall-through path brings the cell to front, selects it and starts the page
     * handle's long-click drag at (x, y). Always returns true.
     */
    @Override
    public boolean onLongCLick(CellWindow oneCell,float x,float y){
        mPlayWin.getPageWin().cancelNotifyClick();
        int winIndex = mPlayWin.getPageHandle().getWinIndexByPostion(oneCell.getPosition());
        mDragCell = oneCell;
        if(mPlayWin.getListener() != null)
        {
            if(oneCell.isEnableFishEye())
            {
                mPlayWin.getListener().onFishEyeWindowUserMoveBegin(winIndex,x,y);
                return true;
            }
            else if(oneCell.isEnableSitPosition())
            {
                return true;
            }
            else if(mPlayWin.getListener().onWindowLongPressed(winIndex) == true){
                return true;
            }
        }
        mPlayWin.getPageWin().bringChildToFront(oneCell);
        mPlayWin.setCellSelected(oneCell);
        mPlayWin.getPageHandle().onLongClickBegin(oneCell.getPosition(),x,y);
        return true;
    }

    /**
     * The coordinates are relative to the cell. Horizontal thirds are tested before vertical ones.
     * For a 300x300 cell, x=50 gives Left whatever y is, x=150 with y=250 gives Down, and x=150
     * with y=150 falls through to Up.
     */
    public Direction getDirection(float eventX, float eventY,int windowWidth,int windowHeight){
        Direction eventDir = Direction.Unkown_Value;
        if(eventX < ((float)windowWidth)/3)
            eventDir = Direction.Left;
        else if(eventX > ((float)windowWidth)*2/3)
            eventDir = Direction.Right;
        else if(eventY < ((float)windowHeight)/3)
            eventDir = Direction.Up;
        else if(eventY >((float)windowHeight)*2/3)
            eventDir = Direction.Down;
        else{
            // The centre third in both axes is reported as Up.
            eventDir = Direction.Up;
        }
        return eventDir;
    }

    @Override
    public boolean onSelectWinIndexChange(int old,int now){
        if(mPlayWin.getListener() != null)
            mPlayWin.getListener().onSelectWinIndexChange(old,now);
        return true;
    }

    /**
     * Brings the cell to front and selects it before the null check. The direction comes from the
     * touch point minus the cell's origin. Returns true when the listener consumes the begin, or
     * when freeze mode has long click disabled. Returns false only after onMoveWindowBegin has
     * been reported.
     */
    @Override
    public boolean onLongClickMoveBegin(int winIndex,float x,float y){
        int cellPosition = mPlayWin.getPageHandle().getPositionByWinIndex(winIndex);
        // The lookup can return null. The listener branch checks for null here, as do the
        // moving and end handlers below.
        CellWindow oneCell = (CellWindow)mPlayWin.getPageWin().getWindowByPosition(cellPosition);
        mPlayWin.getPageWin().bringChildToFront(oneCell);
        mPlayWin.setCellSelected(oneCell);
        if(mPlayWin.getListener() != null){
            if(oneCell != null){
                Direction eventDir = getDirection(x - oneCell.getX(),y - oneCell.getY(),oneCell.getWidth(),oneCell.getHeight());
                if(mPlayWin.getListener().onWindowLongPressBegin(winIndex,eventDir))
                    return true;
            }
        }
        // In freeze mode without long click enabled, the gesture ends as consumed before any
        // move-begin report.
        if(mPlayWin.getPageHandle().isFreezeMode() && !mPlayWin.getPageHandle().isLongClickEnable())
            return true;
        if(mPlayWin.getListener() != null)
            mPlayWin.getListener().onMoveWindowBegin(winIndex);

        return false;
    }

    /**
     * Only reports direction and checks freeze mode. The cell is repositioned by
     * doingMoveCellWinEvent through dispatchTouchEvent, not here.
     */
    @Override
    public boolean onLongClickMoving(int winIndex,float x,float y){
        int cellPosition = mPlayWin.getPageHandle().getPositionByWinIndex(winIndex);
        CellWindow oneCell = (CellWindow)mPlayWin.getPageWin().getWindowByPosition(cellPosition);
        if(mPlayWin.getListener() != null){
            if(oneCell != null){
                Direction eventDir = getDirection(x - oneCell.getX(),y - oneCell.getY(),oneCell.getWidth(),oneCell.getHeight());
                if(mPlayWin.getListener().onWindowLongPressing(winIndex,eventDir))
                    return true;
            }
        }
        if(mPlayWin.getPageHandle().isFreezeMode() && !mPlayWin.getPageHandle().isLongClickEnable())
            return true;
        return false;
    }

    /**
     * Returns true only when the listener consumes the end. The freeze-mode check returns false
     * but skips the drop handling, so the cell is not swapped or snapped back on that path.
     */
    @Override
    public boolean onLongClickMoveEnd(int winIndex,float x,float y){
        int cellPosition = mPlayWin.getPageHandle().getPositionByWinIndex(winIndex);
        CellWindow oneCell = (CellWindow)mPlayWin.getPageWin().getWindowByPosition(cellPosition);

        if(mPlayWin.getListener() != null){
            if(oneCell != null){
                Direction eventDir = getDirection(x - oneCell.getX(),y - oneCell.getY(),oneCell.getWidth(),oneCell.getHeight());
                if(mPlayWin.getListener().onWindowLongPressEnd(winIndex,eventDir))
                    return true;
            }
        }
        if(mPlayWin.getPageHandle().isFreezeMode() && !mPlayWin.getPageHandle().isLongClickEnable())
            return false;
        // Finishes the drag: it swaps or snaps back the cell, relays out all cells and resets the
        // drag state.
        if(oneCell != null)
            doEndMoveCellWinEvent(x,y,oneCell);
        return false;
    }


    /**
     * A cell with EPTZ but without PTZ returns false and emits no slipping event. PTZ cells, and
     * cells with neither mode, notify onSlippingBegin and return true.
     */
    @Override
    public boolean onFlingBegin(CellWindow oneCell,Direction direction){
        if(!mPlayWin.getPageHandle().isPTZEnable(oneCell.getPosition())){
            if(mPlayWin.getPageHandle().isEPTZEnable(oneCell.getPosition()))
                return false;
        }
        if(mPlayWin.getListener() != null)
            mPlayWin.getListener().onSlippingBegin(direction);
        return true;
    }

    /**
     * Cell move end is handled entirely by the current move policy.
     */
    @Override
    public boolean onCellMoveEnd(CellWindow oneCell,MotionEvent e1, MotionEvent bottomEvent, float velocityX, float velocityY,Direction direction,boolean needNotify){
        return mWindowMove.onCellMoveEnd(oneCell,e1,bottomEvent,velocityX,velocityY,direction,needNotify);
    }

    /**
     * Cell moving is handled entirely by the current move policy.
     */
    @Override
    public boolean onCellMoving(CellWindow oneCell,MotionEvent e1, MotionEvent bottomEvent, float distanceX, float distanceY,Direction direction){
        return mWindowMove.onCellMoving(oneCell,e1,bottomEvent,distanceX,distanceY,direction);
    }

    @Override
    public boolean onMoveWindowBegin(int winIndex){
        return false;
    }

    @Override
    public void onFlinging(CellWindow oneCell,Direction direction){
    }

    /**
     * PTZ cells show the direction image for the fling. The result is false only when the cell has
     * neither PTZ nor EPTZ. onSlippingEnd is sent in every case when a listener exists.
     */
    @Override
    public boolean onFlingEnd(CellWindow oneCell,Direction direction){
        boolean isPtz = mPlayWin.getPageHandle().isPTZEnable(oneCell.getPosition());
        boolean result = true;
        if(isPtz){
            oneCell.showDictionPic(direction);
        }else{
            if(mPlayWin.getPageHandle().isEPTZEnable(oneCell.getPosition()))
                result = true;
            else
                result = false;
        }
        if(mPlayWin.getListener() != null)
            mPlayWin.getListener().onSlippingEnd(direction);
        return result;
    }

    /**
     * Scrolls reach the listener only while no EPTZ zoom is running (mZoomFlag false). Always
     * returns true.
     */
    @Override
    public boolean onScrollMoveing(CellWindow oneCell,MotionEvent e1, MotionEvent current, float velocityX, float velocityY,Direction direction){
        boolean result = true;

        if(mPlayWin.getListener() != null && !mZoomFlag)
        {
            int winIndex = mPlayWin.getPageHandle().getWinIndexByPostion(oneCell.getPosition());
            mPlayWin.getListener().onScrollMoveing(winIndex, e1, current, velocityX, velocityY, direction);
        }

        return result;
    }

    /**
     * Unlike scrolling, flings are forwarded even during a zoom. Always returns true.
     */
    @Override
    public boolean onFlingMoveing(CellWindow oneCell,MotionEvent e1, MotionEvent current, float velocityX, float velocityY,Direction direction){
        boolean result = true;
        if(mPlayWin.getListener() != null)
        {
            int winIndex = mPlayWin.getPageHandle().getWinIndexByPostion(oneCell.getPosition());
            mPlayWin.getListener().onFlingMoveing(winIndex, e1, current, velocityX, velocityY, direction);
        }

        return result;
    }

    /**
     * Without a listener the direction event is not consumed.
     */
    @Override
    public boolean onDirectionEvent(Direction direction){
        boolean result = false;
        if(mPlayWin.getListener() != null)
            result = mPlayWin.getListener().onDirectionEvent(direction);
        return result;
    }

    /**
     * Only EPTZ cells can translate, and the player component must accept the start first. After
     * that the listener's answer is the result, so without a listener the result is false even
     * when the player accepted.
     */
    @Override
    public boolean onTranslateBegin(CellWindow oneCell){
        if(!mPlayWin.getPageHandle().isEPTZEnable(oneCell.getPosition()))
            return false;
        int winIndex = mPlayWin.getPageHandle().getWinIndexByPostion(oneCell.getPosition());
        if(!mPlayWin.getPlayerComponent().onTranslateBegin(winIndex))
            return false;
        boolean result = false;
        if(mPlayWin.getListener() != null)
            result = mPlayWin.getListener().onTranslateBegin(winIndex);
        return result;
    }

    /**
     * Does not re-check EPTZ mode. The player component gets the offset before the listener does.
     * Always returns false.
     */
    @Override
    public boolean onTranslate(CellWindow oneCell,float x,float y){
        int winIndex = mPlayWin.getPageHandle().getWinIndexByPostion(oneCell.getPosition());
        mPlayWin.getPlayerComponent().onTranslating(winIndex, x, y);
        if(mPlayWin.getListener() != null)
            mPlayWin.getListener().onTranslate(winIndex,x,y);
        return false;
    }

    /**
     * The player component is always told that the translate ended. Its result is returned only
     * when a listener exists; otherwise false is returned.
     */
    @Override
    public boolean onTranslateEnd(CellWindow oneCell){
        int winIndex = mPlayWin.getPageHandle().getWinIndexByPostion(oneCell.getPosition());
        boolean result = mPlayWin.getPlayerComponent().onTranslateEnd(winIndex);
        boolean result2 = false;
        if(mPlayWin.getListener() != null){
            mPlayWin.getListener().onTranslateEnd(winIndex);
            return result;
        }
        return result2;
    }

    /**
     * The down event goes to the move policy, which gets it before any moving or move-end call for
     * the gesture.
     */
    @Override
    public boolean onCellMoveDown(CellWindow oneCell,MotionEvent down){
        return mWindowMove.onCellDown(oneCell, down);
    }

    /**
     * scaleFactor is an int. Above 1 gives ZOOM_OUT, and 1 or below gives ZOOM_IN. The zoom flag
     * is cleared only for values below 1, and this happens before the listener check. So 2 gives
     * ZOOM_OUT with the flag kept, and 0 gives ZOOM_IN with the flag cleared. Modes are then
     * checked in order EPTZ, PTZ, fish-eye.
     */
    @Override
    public void onZoomEnd(CellWindow oneCell,int scaleFactor){
        ZoomType zoomType;
        if(scaleFactor > 1)
            zoomType = ZoomType.ZOOM_OUT;
        else
            zoomType = ZoomType.ZOOM_IN;

        if(scaleFactor < 1)
            mZoomFlag = false;

        if(mPlayWin.getListener() == null) return;
        int winIndex = mPlayWin.getPageHandle().getWinIndexByPostion(oneCell.getPosition());
        if(mPlayWin.getPageHandle().isEPTZEnable(oneCell.getPosition())){
            mPlayWin.getPlayerComponent().onEZoomEnd(winIndex);
            mPlayWin.getListener().onEZoomEnd(winIndex);
        }
        else if(mPlayWin.getPageHandle().isPTZEnable(oneCell.getPosition())){
            oneCell.onZoom(zoomType);
            mPlayWin.getListener().onPTZZoomEnd(winIndex, zoomType);
        }else if(mPlayWin.getPageHandle().isFishEyeMode(oneCell.getPosition())){
            mPlayWin.getListener().onFishEyeZoomEnd(winIndex, zoomType);
        }
    }

    /**
     * For EPTZ, the player applies the gesture scale and the listener receives the resulting scale
     * read back from the player, not the raw gesture value. PTZ and fish-eye receive the raw
     * scale.
     */
    @Override
    public void onDoingZoom(CellWindow oneCell,float scale) {
        if(mPlayWin.getListener() == null) return;
        int zoomWinIndex = mPlayWin.getPageHandle().getWinIndexByPostion(oneCell.getPosition());
        if(mPlayWin.getPageHandle().isEPTZEnable(oneCell.getPosition())){
            //EPTZ
            mPlayWin.getPlayerComponent().onEZooming(zoomWinIndex,scale);
            float scaleNew = mPlayWin.getPlayerComponent().getScale(zoomWinIndex);
            mPlayWin.getListener().onEZooming(zoomWinIndex,scaleNew);
            mZoomFlag = true;
        }else if(mPlayWin.getPageHandle().isPTZEnable(oneCell.getPosition())){
            ///PTZ
            mPlayWin.getListener().onPTZZooming(zoomWinIndex, scale);
        }else if(mPlayWin.getPageHandle().isFishEyeMode(oneCell.getPosition())){
            mPlayWin.getListener().onFishEyeZooming(zoomWinIndex, scale);
        }
    }

    /**
     * Toggles the cell: it resumes when the page handle is maxing a cell and maximizes otherwise.
     * The last page and window index are recorded even if the page handle then refuses, which
     * returns false. On success only the pending flag and the PlayWindow layout change here; the
     * listener hears about it in notifyMaxResume.
     */
    public boolean doMaxResumeCellWin(CellWindow maxResumeCellWin) {
        mLastPageIndex = mPlayWin.getPageHandle().getCurrentPageIndex();
        mMaxResumeWinIndex = mPlayWin.getPageHandle().getWinIndexByPostion(maxResumeCellWin.getPosition());
        if (mPlayWin.getPageHandle().isMaxingCell()) {
            if(!mPlayWin.getPageHandle().onResumeWindow(maxResumeCellWin.getPosition())) return false;
            mNotifyResumeFlag = true;
            mPlayWin.resumeCellWin(maxResumeCellWin);
        } else {
            if(!mPlayWin.getPageHandle().onMaxWindow(maxResumeCellWin.getPosition())) return false;
            mNotifyMaxFlag = true;
            mPlayWin.maxCellWin(maxResumeCellWin);
        }
        return true;
    }

    /**
     * Takes a cell position. A missing cell is a silent no-op that still returns true. The page
     * handle and mLastPageIndex are not updated here, so the maximize notification reports
     * whatever page was last recorded.
     */
    @Override
    public boolean doMaxCell(int posotionIndex) {
        CellWindow maxCell = (CellWindow)mPlayWin.getPageWin().getWindowByPosition(posotionIndex);
        if(maxCell != null){
            mMaxResumeWinIndex = mPlayWin.getPageHandle().getWinIndexByPostion(maxCell.getPosition());
            mNotifyMaxFlag = true;
            mPlayWin.maxCellWin(maxCell);
        }
        return true;
    }

    /**
     * Like doMaxCell but for resume. It also ends any zoom state so scroll forwarding resumes.
     * Returns true even when no cell is found.
     */
    @Override
    public boolean doResumeCell(int posotionIndex) {
        CellWindow resumeCell = (CellWindow)mPlayWin.getPageWin().getWindowByPosition(posotionIndex);
        if(resumeCell != null){
            mMaxResumeWinIndex = mPlayWin.getPageHandle().getWinIndexByPostion(resumeCell.getPosition());
            mNotifyResumeFlag = true;
            mZoomFlag = false;
            mPlayWin.resumeCellWin(resumeCell);
        }
        return  true;
    }

    /**
     * When both flags are set, maximize is reported and only its flag is cleared. Each branch
     * notifies the listener, then the player component, then onPageChange. Modes 1 and 2 skip the
     * cell refresh there.
     */
    @Override
    public void notifyMaxResume() {
        if (mNotifyMaxFlag){
            if(mPlayWin.getListener() != null)
                mPlayWin.getListener().onMaximineWindowSize(mMaxResumeWinIndex, mLastPageIndex, mPlayWin.getPageHandle().getSplitNumber());
            mPlayWin.getPlayerComponent().onMaxWindow(mMaxResumeWinIndex, mLastPageIndex, mPlayWin.getPageHandle().getSplitNumber());
            // change mode 1: maximize
            onPageChange(mPlayWin.getPageHandle().getCurrentPageIndex(), mLastPageIndex, mMaxResumeWinIndex, 1);
            mNotifyMaxFlag = false;
        }else if (mNotifyResumeFlag){
            mZoomFlag = false;
            if(mPlayWin.getListener() != null)
                mPlayWin.getListener().onResumeWindowSize(mMaxResumeWinIndex, mPlayWin.getPageHandle().getCurrentPageIndex(), mPlayWin.getPageHandle().getSplitNumber());
            mPlayWin.getPlayerComponent().onResumeWindow(mMaxResumeWinIndex, mPlayWin.getPageHandle().getCurrentPageIndex(), mPlayWin.getPageHandle().getSplitNumber());
            // The resume page change passes, as its last index, the cell position that the page
            // handle returns for the resumed window index.
            int lastPage = mPlayWin.getPageHandle().getPositionByWinIndex(mMaxResumeWinIndex);
            // change mode 2: resume
            onPageChange(mPlayWin.getPageHandle().getCurrentPageIndex(), lastPage, mMaxResumeWinIndex, 2);

            mNotifyResumeFlag = false;
        }
    }

    /**
     * Marks the window stopped in the page handle before hiding its render view.
     */
    @Override
    public void notifyStop(int winIndex) {
        mPlayWin.getPageHandle().setPlayingFlag(winIndex, false);
        mPlayWin.hidePlayRander(winIndex);
    }

    /**
     * Marks the window playing in the page handle before showing its render view.
     */
    @Override
    public void notifyPlay(int winIndex) {
        mPlayWin.getPageHandle().setPlayingFlag(winIndex, true);
        mPlayWin.showPlayRander(winIndex);
    }

    @Override
    public void onPlayerResult(int winIndex, int result, int protocolType) {
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onPlayerResult(winIndex, result, protocolType);
    }

    /**
     * The raw time value is wrapped in a Time object before being passed on.
     */
    @Override
    public void onPlayerTime(int winIndex, long time, int mSelectMediaIndex) {
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onPlayerTime(winIndex, new Time(time),mSelectMediaIndex);
    }

    @Override
    public void onNetworkDisconnected(int winIndex) {
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onNetworkDisconnected(winIndex);
    }

    /**
     * Both file bounds are wrapped as Time objects.
     */
    @Override
    public void onFileTime(int winIndex, long start, long end) {
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onFileTime(winIndex, new Time(start), new Time(end));
    }

    @Override
    public void onStreamStartRequest(int winIndex) {
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onStreamStartRequest(winIndex);
    }

    /**
     * Both onNoMorePage variants call the same listener method. This one returns nothing.
     */
    @Override
    public void onNoMorePage(boolean isPrevious) {
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onNoMorePage(isPrevious);
    }

    /**
     * Same forwarding as onNoMorePage, but it always returns true.
     */
    @Override
    public boolean onNomorePage(boolean isPrevious) {
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onNoMorePage(isPrevious);
        return true;
    }

    @Override
    public void onIVSInfo(int winIndex, String ivs, byte[] body, long bodyLen, long frameSeq, long frameTime) {
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onIVSInfo(winIndex, ivs, body, bodyLen, frameSeq, frameTime);
    }

    @Override
    public void onProgressStatus(int index, String showStatus){
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onProgressStatus(index, showStatus);
    }

    @Override
    public void onStreamPlayed(int winIndex) {
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onStreamPlayed(winIndex);
    }

    @Override
    public void onStreamLogInfo(int winIndex, String logString) {
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onStreamLogInfo(winIndex, logString);
    }

    @Override
    public void onReceiveData(int winIndex, int byteNo) {
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onReceiveData(winIndex, byteNo);
    }

    @Override
    public void onFrameLost(int winIndex) {
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onFrameLost(winIndex);

    }

    @Override
    public void onBadFile(int winIndex) {
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onBadFile(winIndex);
    }

    @Override
    public void onRecordStop(int winIndex,int result) {
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onRecordStop(winIndex,result);
    }

    /**
     * Each sit-position callback needs a listener, a non-null cell and a page handle, and converts
     * the cell position to a window index before forwarding.
     */
    @Override
    public void onStopSitPosition(CellWindow ocw, float x, float y){
        if(mPlayWin.getListener()!= null && ocw!=null && mPlayWin.getPageHandle() != null)
        {
            int	win = mPlayWin.getPageHandle().getWinIndexByPostion(ocw.getPosition());
            mPlayWin.getListener().onStopSitPosition(win,x,y);
        }
    }


    @Override
    public void onStartSitPosition(CellWindow ocw, float x, float y){
        if(mPlayWin.getListener()!= null && ocw!=null&& mPlayWin.getPageHandle() != null)
        {
            int	win = mPlayWin.getPageHandle().getWinIndexByPostion(ocw.getPosition());
            mPlayWin.getListener().onStartSitPosition(win,x,y);
        }
    }

    @Override
    public void onDoingSitPosition(CellWindow ocw, float x, float y){
        if(mPlayWin.getListener()!= null && ocw!=null&& mPlayWin.getPageHandle() != null)
        {
            int	win = mPlayWin.getPageHandle().getWinIndexByPostion(ocw.getPosition());
            mPlayWin.getListener().onDoingSitPosition(win,x,y);
        }
    }

    /**
     * The cell held by a long press. onLongCLick sets it. It is cleared on touch up or cancel, in
     * doEndMoveCellWinEvent, and isDraging reports whether it is set.
     */
    CellWindow mDragCell = null;
    /**
     * Acts only while a cell is being dragged and uses raw screen coordinates. On a move, fish-eye
     * cells report to the listener, sit-position cells move their marker, and other cells move
     * only if the page handle accepts. A rejected move falls through to false. Up or cancel ends
     * the mode-specific gesture, clears the drag and returns true. Other actions return false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = false;
        if(mDragCell != null)
        {
            CellWindow ocw = mDragCell;
            int win = mPlayWin.getPageHandle().getWinIndexByPostion(ocw.getPosition());
            if(event.getAction() == MotionEvent.ACTION_MOVE )
            {
                if(ocw.isEnableFishEye())
                {
                    if(mPlayWin.getListener()!= null)
                        mPlayWin.getListener().onFishEyeWindowUserMoving(win,event.getRawX(),event.getRawY());
                    return true;
                }
                else if(ocw.isEnableSitPosition())
                {
                    ocw.doingSitPosition(event.getRawX(),event.getRawY());
                    return true;
                }
                else
                {
                    if(mPlayWin.getPageHandle().onLongClickMoving(ocw.getPosition(),event.getRawX(),event.getRawY()))
                    {
                        doingMoveCellWinEvent(ocw,event.getRawX(),event.getRawY());
                        return true;
                    }
                }

            }
            else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            {
                // For fish-eye cells, the final point is sent through the same moving callback
                // used during the drag.
                if(ocw.isEnableFishEye())
                {
                    if(mPlayWin.getListener()!= null)
                        mPlayWin.getListener().onFishEyeWindowUserMoving(win,event.getRawX(),event.getRawY());
                }
                else if(ocw.isEnableSitPosition())
                {
                    ocw.stopSitPosition(event.getRawX(),event.getRawY());
                }
                else
                {
                    mPlayWin.getPageHandle().onLongClickMoveEnd(ocw.getPosition(), event.getRawX(), event.getRawY());
                }
                mDragCell = null;
                return true;
            }
        }
        return result;
    }

    /**
     * The first call only records the offset between the touch point and the cell's top-left
     * corner. Later calls lay out the cell so that offset is kept. For a cell at left 100, top 50,
     * a first point (130,80) gives offsets 30 and 30. The next point (200,150) places the cell at
     * (170,120).
     */
    private void doingMoveCellWinEvent(CellWindow ocw,float x,float y)
    {
        int	win = mPlayWin.getPageHandle().getWinIndexByPostion(ocw.getPosition());
        if(lastX == -1 || lastY == -1)
        {
            lastX = (int) x;
            lastY = (int) y;
            desWidth = lastX - ocw.getLeft();
            desHeight = lastY - ocw.getTop();
        }
        else
        {
            lastX = (int) x;
            lastY = (int) y;
            ocw.layout(
                    lastX - desWidth,
                    lastY - desHeight,
                    lastX - desWidth + ocw.getWidth(),
                    lastY - desHeight + ocw.getHeight()
            );
        }
        if(mPlayWin.getListener()!= null)
            mPlayWin.getListener().onMovingWindow(win,lastX,lastY);

        mPlayWin.getPolicy().isWindowSwapInMoving();
        // When the policy shows swap colours, the cell under the dragged one is highlighted as the
        // swap target, unless it already shows focus.
        if(mPlayWin.getPolicy().isShowSwapWindowColor())
        {
            CellWindow desCell = mPlayWin.getPageWin().getDesSwapCell(ocw);
            if(desCell!=null && desCell.isShowFocusState() == false)
                mPlayWin.getPageWin().showMovingFocus(ocw,desCell);
        }
    }

    /**
     * -1 marks that no drag move has been processed yet. doEndMoveCellWinEvent resets all four
     * values to -1.
     */
    int lastX = -1;
    int lastY = -1;
    int desWidth = -1;
    int desHeight = -1;

    /**
     * If the cell never moved and a listener exists, it reports the end, clears the drag and
     * returns without relayout. Otherwise a listener that returns false from onMoveWindowEnd
     * triggers a swap attempt, and onSwapCell is reported. All cells and borders are then relaid
     * out and the drag state is reset.
     */
    private void doEndMoveCellWinEvent(float x,float y,CellWindow ocw)
    {
        int	win = mPlayWin.getPageHandle().getWinIndexByPostion(ocw.getPosition());
        int	desPosition = -1;
        if(lastX == -1 && lastY == -1)
        {
            if(mPlayWin.getListener()!= null)
            {
                mDragCell = null;
                mPlayWin.getListener().onMoveWindowEnd(win,x,y);
                return ;
            }
        }
        if(mPlayWin.getListener()!= null)
        {
            if(mPlayWin.getListener().onMoveWindowEnd(win,x,y) == false)
            {
                int	desIndex = mPlayWin.getPageWin().trySwapWindow(ocw);	//交换窗口
                desPosition = desIndex;
                mPlayWin.getListener().onSwapCell(win,desIndex);
            }
        }
        if(mPlayWin.getPolicy().isShowSwapWindowColor())
            mPlayWin.setCellSelected(ocw);

        Rect r = getCellRect(ocw.getPosition());
        // Snaps the cell back to its own slot only when desPosition is still -1, meaning no swap
        // was attempted.
        if(r!=null && desPosition == -1){
            setRelativeParam(ocw,r);
        }
        mPlayWin.layoutAllCell();
        mPlayWin.layoutCellBorderWindow();
        mDragCell = null;
        lastX = -1;
        lastY = -1;
        desWidth = -1;
        desHeight = -1;
    }

    /**
     * The parent rectangle is the whole PlayWindow. A cell holding the maximized window gets the
     * single full-size rect; any other cell gets its grid rect for the position.
     */
    private Rect getCellRect(int position){
        Rect parentRect = new Rect(0,0,mPlayWin.getWidth(), mPlayWin.getHeight());
        if (mPlayWin.getPageHandle().getMaxingCellWinIndex() == mPlayWin.getPageHandle().getWinIndexByPostion(position)){
            return mPlayWin.getPageWin().getCellPosition().getOneCellWindowRect(parentRect);
        }else{
            return mPlayWin.getPageWin().getCellPosition().getCellWindowRect(position,parentRect);
        }
    }

    /**
     * Returns without change when the cell has no layout params. Otherwise it sets margins and
     * size to the rect and also calls layout directly, so the cell is in place before the next
     * layout pass runs.
     */
    private void setRelativeParam(CellWindow oc,Rect rect){
        FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams)oc.getLayoutParams();
        if(lp == null) return;
        lp.leftMargin = rect.left;
        lp.topMargin = rect.top;
        lp.rightMargin = -250;
        lp.bottomMargin = -250;
        lp.width = rect.right - rect.left;
        lp.height = rect.bottom - rect.top;
        oc.setLayoutParams(lp);
        oc.requestLayout();
        oc.layout(rect.left,rect.top,rect.right,rect.bottom);
    }

    /**
     * Replaces the move policy with a fresh one from the current PlayWindow policy and initialises
     * it. Any drag state held by the old policy is dropped.
     */
    public void refreshMovePolicy(){
        mWindowMove = mPlayWin.getPolicy().createMoveWindowPolicy();
        mWindowMove.initWindowMove(mPlayWin);
    }

    @Override
    public void onWindowUnSelected(int winIndex)
    {
        if(mPlayWin.getListener() != null)
        {
            mPlayWin.getListener().onWindowUnSelected(winIndex);
        }
    }

    @Override
    public void onWindowSelected(int winIndex)
    {
        if(mPlayWin.getListener() != null)
        {
            mPlayWin.getListener().onWindowSelected(winIndex);
        }
    }

    /**
     * The index is looked up as a cell position. resId 1 to 8 select a direction image, 0 and 9
     * show Unkown_Value, and other values change nothing. Returns true even when no cell exists.
     */
    @Override
    public boolean doShowPTZPic(int winIndex,int resId) {
        CellWindow win = (CellWindow)mPlayWin.getPageWin().getWindowByPosition(winIndex);
        if(win != null){
            switch(resId){
                case 0:
                    win.showDictionPic(Direction.Unkown_Value);
                    break;
                case 1:
                    win.showDictionPic(Direction.Left);
                    break;
                case 2:
                    win.showDictionPic(Direction.Right);
                    break;
                case 3:
                    win.showDictionPic(Direction.Up);
                    break;
                case 4:
                    win.showDictionPic(Direction.Down);
                    break;
                case 5:
                    win.showDictionPic(Direction.Left_up);
                    break;
                case 6:
                    win.showDictionPic(Direction.Right_up);
                    break;
                case 7:
                    win.showDictionPic(Direction.Left_down);
                    break;
                case 8:
                    win.showDictionPic(Direction.Right_down);
                    break;
                case 9:
                    win.showDictionPic(Direction.Unkown_Value);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Refreshes the cell's toolbar when both cell and toolbar exist. Returns true in every case.
     */
    @Override
    public boolean doSetToolbarText(int position,String text){
        CellWindow cw = (CellWindow)mPlayWin.getPageWin().getWindowByPosition(position);
        if(cw != null){
            if(cw.getToolBar() != null)
                ((CellWindowBar)cw.getToolBar()).refreshToolbar();
        }
        return true;
    }
    /**
     * Returns false when no cell is at the position; otherwise it focuses the cell.
     */
    @Override
    public boolean doShowFocusCell(int position) {
        CellWindow cw = (CellWindow)mPlayWin.getPageWin().getWindowByPosition(position);
        if(cw == null)
            return false;
        cw.setFocusCell();
        return true;
    }
    /**
     * Returns false when no cell is at the position; otherwise it removes the cell's focus.
     */
    @Override
    public boolean doHideFocusCell(int position) {
        CellWindow cw = (CellWindow)mPlayWin.getPageWin().getWindowByPosition(position);
        if(cw == null)
            return false;
        cw.lostFocusCell();
        return true;
    }
    /**
     * Maps each cell's display SurfaceView to the Surface its holder had when created.
     * getWinIndexView reads it, and onSurfaceDestroyed removes it.
     */
    Map<SurfaceView,Surface> viewMap = new HashMap<SurfaceView,Surface>();
    @Override
    public void onSurfaceChanged(CellWindow cell, SurfaceHolder holder,int width, int height) {
        int winIndex = mPlayWin.getPageHandle().getWinIndexByPostion(cell.getPosition());
        Surface s = cell.getDispalyView().getHolder().getSurface();
        mPlayWin.getPlayerComponent().onSurfaceViewChange(winIndex, s, width, height);
    }

    /**
     * Any earlier entry for the same display view is dropped before the current surface is stored.
     * The player component is told only when a display view exists.
     */
    @Override
    public void onSurfaceCreated(CellWindow cell, SurfaceHolder holder) {
        int winIndex = mPlayWin.getPageHandle().getWinIndexByPostion(cell.getPosition());
        if(cell.getDispalyView() != null && viewMap.containsKey(cell.getDispalyView())){
            Surface s = viewMap.get(cell.getDispalyView());
            viewMap.remove(cell.getDispalyView());
        }
        if(cell.getDispalyView() != null){
            viewMap.put(cell.getDispalyView(), holder.getSurface());
            Surface s = cell.getDispalyView().getHolder().getSurface();
            mPlayWin.getPlayerComponent().onSurfaceViewCreate(winIndex, s);
        }
    }

    /**
     * Only removes the map entry; the player component is not notified from here.
     */
    @Override
    public void onSurfaceDestroyed(CellWindow cell, SurfaceHolder holder) {
        if(viewMap.containsKey(cell.getDispalyView())){
            viewMap.remove(cell.getDispalyView());
        }
    }

    @Override
    public void onControlClick(CellWindow ocw,ControlType controlType){
        if(mPlayWin.getListener() != null){
            int	win = mPlayWin.getPageHandle().getWinIndexByPostion(ocw.getPosition());
            mPlayWin.getListener().onControlClick(win,controlType);
        }
    }

    @Override
    public void onSwapCell(int fromIndex, int toIndex) {
        if(mPlayWin.getListener() != null){
            mPlayWin.getListener().onSwapCell(fromIndex,toIndex);
        }
    }

    /**
     * Looks the cell up by window index, not position. Returns null when the cell, its display
     * view or a stored surface is missing.
     */
    @Override
    public Surface getWinIndexView(int winIndex) {
        CellWindow win = (CellWindow)mPlayWin.getWindow(winIndex);
        if(win != null && win.getDispalyView() != null)
            return viewMap.get(win.getDispalyView());
        return null;
    }

    /**
     * Always reports the touch as handled, whether or not a listener received it.
     */
    @Override
    public boolean onTouch(CellWindow ocw, MotionEvent event) {
        if(mPlayWin.getListener() != null && ocw!=null&& mPlayWin.getPageHandle() != null)
        {
            int	win = mPlayWin.getPageHandle().getWinIndexByPostion(ocw.getPosition());
            mPlayWin.getListener().onTouch(win,event);
        }
        return true;
    }

    /**
     * Clicks reach the listener only for fish-eye cells.
     */
    @Override
    public void onUserClick(CellWindow ocw, float x, float y) {
        PlayWindow playWin = mPlayWin;
        if(playWin != null)
        {
            int	win = playWin.getPageHandle().getWinIndexByPostion(ocw.getPosition());
            if(mPlayWin.getListener() != null && ocw.isEnableFishEye())
                mPlayWin.getListener().onFishEyeWindowUserClick(win,x,y);
        }
    }

    @Override
    public void onReceiveData(int winIndex, byte[] data, int length) {
        if(mPlayWin.getListener() != null){
            mPlayWin.getListener().onReceiveData(winIndex, data, length);
        }
    }

    /**
     * The old selection is reported as unselected before the new one is reported as selected.
     */
    @Override
    public void onCurrentSelecteChange(int oldSelectIndex,int selectIndexWin){
        if(mPlayWin.getListener() != null){
            mPlayWin.getListener().onWindowUnSelected(oldSelectIndex);
            mPlayWin.getListener().onWindowSelected(selectIndexWin);
        }
    }

    /**
     * A maximized cell counts as a one-cell page. Only change modes other than 1 and 2 refresh the
     * cell views, using the per-page count for both count arguments. The PlayWindow, player
     * component and listener are notified in every mode.
     */
    @Override
    public void onPageChange(int currentIndex,int lastIndex,int resumeIndex,int changeMode){
        int NumberPerPage = mPlayWin.getPageHandle().getCellCountPerPage();
        if (mPlayWin.getPageHandle().isMaxingCell()) {
            NumberPerPage = 1;
        }

        // change modes 1 (maximize) and 2 (resume) do not refresh the cells
        if(changeMode == 1){}
        else if(changeMode == 2){}
        else mPlayWin.getPageWin().refreshCellView(NumberPerPage, currentIndex, NumberPerPage,lastIndex);
        callBackOnPageChange(currentIndex,lastIndex,resumeIndex,changeMode);
    }

    @Override
    public boolean doResetCellPosition(int start,int end){
        mPlayWin.getPageWin().doResetCellPosition(start, end);
        return true;
    }

    @Override
    public boolean isDraging(){
        return mDragCell != null;
    }

    /**
     * Modes 1 and 2 are refused with false. Within this class only notifyMaxResume issues them,
     * through onPageChange directly.
     */
    @Override
    public boolean doPageChange(int currentIndex,int lastIndex,int resumeIndex,int changeMode){
        if(changeMode == 1 || changeMode == 2 ) return false;
        onPageChange(currentIndex,lastIndex,resumeIndex,changeMode);
        return true;
    }

    @Override
    public void onPlayFinished(int winIndex) {
        if(mPlayWin.getListener()!= null){
            mPlayWin.getListener().onPlayFinished(winIndex);
        }
    }

    /**
     * Returns the listener's answer, or false without a listener.
     */
    @Override
    public boolean onEvent(EventType type, String code, String data) {
        if(mPlayWin.getListener()!= null){
            return mPlayWin.getListener().onEvent(type, code, data);
        }
        return false;
    }

    /**
     * The PlayWindow adjusts to the new resolution before the listener is told.
     */
    @Override
    public void onResolutionChanged(int winIndex, int nWidth, int nHeight) {
        mPlayWin.onResolutionChanged(winIndex,nWidth,nHeight);
        if(mPlayWin.getListener()!= null){
            mPlayWin.getListener().onResolutionChanged(winIndex,nWidth,nHeight);
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int i, String sTime, long beginStamp, long endStamp) {
        if(mPlayWin.getListener()!= null){
            mPlayWin.getListener().onPlayerTimeAndStamp(i, sTime, beginStamp, endStamp);
        }
    }

    /**
     * Cell views refresh first, then the player component, then the listener. Always returns
     * false.
     */
    @Override
    public boolean onSplitNumber(int changeMode, int number,int newPage, int oldPage){
        mPlayWin.getPageWin().refreshCellView( changeMode, number, newPage,oldPage);
        mPlayWin.getPlayerComponent().onChangeSplit(changeMode, number, newPage, oldPage);
        if(mPlayWin.getListener()!= null){
            mPlayWin.getListener().onSplitNumber(changeMode, number, newPage, oldPage);
        }
        return false;
    }

}
