/*
 * Turns Android GestureDetector callbacks for one cell window into calls on an ICellWinow, sorting
 * each drag into one of eight directions or none and routing it by the window's enabled mode.
 * onDown resets the per-gesture flags and detects double clicks from press timing. onScroll
 * latches the first recognised direction in mDirction and sends the move as a plain cell move, a
 * PTZ fling sequence or an EPTZ translate sequence. onFling closes the gesture through doEndTask.
 * The begin and deal flags carry state between these calls, so an end callback fires only for a
 * sequence whose begin was accepted.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.event.IWindowPolicy;

public class CellWindowGestureListener
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * This is the travel in pixels that both axes must exceed for a diagonal, and that the main
     * axis must exceed for a straight direction.
     */
    private static final int FLING_MIN_DISTANCE = 40;
    /**
     * This is the lower bound on the absolute velocityX or velocityY argument for a straight
     * direction; when called from onScroll, GestureDetector passes scroll distances since the
     * previous event in those arguments.
     */
    private static final int FLING_MIN_VELOCITY = 15;
    /**
     * These bound the ratio of vertical to horizontal travel for a diagonal: 0.2 to 5.6 admits
     * slopes of roughly 11 to 80 degrees, so a nearly flat or nearly vertical move is not
     * diagonal.
     */
    private static final float MAX_TAN = (float) 5.6;
    private static final float MIN_TAN = (float) 0.2;
    /**
     * This is the result flag returned by doEndTask; it is cleared there before the end step is
     * dispatched.
     */
    boolean bDealFlag = false;

    /**
     * For each kind, the Begin flag becomes true once the window accepts the begin callback, and
     * the DealFlag holds that callback's result; onDown clears all four.
     */
    boolean bFlingBegin = false;
    boolean bFlingDealFlag = false;
    boolean bTranslateBegin = false;
    boolean bTranslateDealFlag = false;

    /**
     * This is the direction latched for the current gesture; it is set by the first scroll event
     * that classifies, and cleared when the gesture ends or a double click is detected.
     */
    Direction mDirction = null;
    /**
     * This holds the time of the last single press, used for double-click detection; 0 means no
     * press is pending.
     */
    long mLastTime = 0;

    private ICellWinow mCellWindow;
    private IWindowPolicy mPolicy;

    public CellWindowGestureListener(ICellWinow t, IWindowPolicy policy) {
        mCellWindow = t;
        mPolicy = policy;
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        // These are reset because each touch starts a new gesture; stale flags would let doEndTask
        // finish a fling or translate from an earlier gesture.
        bFlingBegin = false;
        bTranslateBegin = false;
        bFlingDealFlag = false;
        bTranslateDealFlag = false;

        mCellWindow.onCellMoveDown(arg0);
        // Example: presses at 1000 ms and 1200 ms are 200 ms apart, under 300, so onDoubleClick
        // fires and the timer resets; a second press at 1400 ms instead becomes the new reference
        // time.
        if (mLastTime == 0) {
            mLastTime = System.currentTimeMillis();
        } else {
            long now = System.currentTimeMillis();

            // a second single-pointer press within 300 ms counts as a double click
            if(now - mLastTime < 300 && arg0.getPointerCount() == 1){
                mCellWindow.onDoubleClick();
                // Clearing the time stops a third quick press from pairing with the second as
                // another double click.
                mLastTime = 0;
                mDirction = null;
                return true;
            }
            mLastTime = now;
        }

        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Multi-pointer gestures are dropped here, so neither the fling callback nor the end task
        // runs for them.
        if (e1.getPointerCount() > 1
                || e2.getPointerCount() > 1) {
            return false;
        }

        mCellWindow.onFlingMoveing(e1, e2, velocityX, velocityY, mDirction);
        // The gesture end is processed here, after the window has seen the fling itself.
        doEndTask(e1, e2, velocityX, velocityY);
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float velocityX,
                            float velocityY) {
        if (e1.getPointerCount() > 1
                || e2.getPointerCount() > 1) {
            return false;
        }
        // Any single-pointer drag cancels a pending double-click press.
        mLastTime = 0;
        Direction dire = getDirection(
                e1, e2, velocityX, velocityY);
        // Only the first non-null direction is kept, so later events that classify differently or
        // not at all leave it unchanged; onScrollMoveing below still gets this event's own value.
        if (mDirction == null && dire != null) {
            mDirction = dire;
        }
        // With no special mode the move goes straight to the cell. With sit-position enabled, or
        // with only fish-eye enabled, nothing but onScrollMoveing is called. PTZ takes priority
        // over EPTZ when both are on.
        if (!mCellWindow.isEnableSitPosition() && !mCellWindow.isEnableEPTZ() && !mCellWindow
                .isEnablePTZ() && !mCellWindow.isEnableFishEye()) {
            mCellWindow.onCellMoving(e1, e2, velocityX, velocityY, mDirction);
        } else if (!mCellWindow.isEnableSitPosition()) {
            if (mCellWindow.isEnablePTZ()) {
                doFlinging(mDirction, e1, e2, velocityX, velocityY);
            } else if (mCellWindow.isEnableEPTZ()) {
                doTranslating(mDirction, e1, e2, velocityX, velocityY);
            }
        }
        mCellWindow.onScrollMoveing(e1, e2, velocityX, velocityY, dire);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {
    }

    @Override
    public void onShowPress(MotionEvent arg0) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    /**
     * Compares the start event e1 with the current event e2, so the offsets are total travel;
     * screen y grows downward, so a positive e1.y minus e2.y means up. Example: (200,200) to
     * (100,100) is 100 left and 100 up with ratio 1, giving Left_up. A move of 100 left and 30
     * down gives null, because 30 fails both the 40 diagonal threshold and the 20 limit for
     * straight Left.
     */
    public Direction getDirection(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // This local shadows the field, so calling getDirection never changes the latched
        // direction.
        Direction mDirction = null;
        if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
                && e1.getY() - e2.getY() > FLING_MIN_DISTANCE
                && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) > MIN_TAN
                && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) < MAX_TAN) { //左上滑动
            mDirction = Direction.Left_up;
        } else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
                && e1.getY() - e2.getY() > FLING_MIN_DISTANCE
                && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) > -MAX_TAN
                && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) < -MIN_TAN) { //右上滑动
            mDirction = Direction.Right_up;
        } else if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
                && e2.getY() - e1.getY() > FLING_MIN_DISTANCE
                && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) > -MAX_TAN
                && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) < -MIN_TAN) { //左下滑动
            mDirction = Direction.Left_down;
        } else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
                && e2.getY() - e1.getY() > FLING_MIN_DISTANCE
                && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) > MIN_TAN
                && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) < MAX_TAN) { //右下滑动
            mDirction = Direction.Right_down;
        } else if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
                && Math.abs(velocityX) > FLING_MIN_VELOCITY
                && Math.abs(e1.getY() - e2.getY()) < 20) {
            mDirction = Direction.Left;
        } else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
                && Math.abs(velocityX) > FLING_MIN_VELOCITY
                && Math.abs(e1.getY() - e2.getY()) < 20) {
            mDirction = Direction.Right;
        } else if (e1.getY() - e2.getY() > FLING_MIN_DISTANCE
                && Math.abs(velocityY) > FLING_MIN_VELOCITY
                && Math.abs(e1.getX() - e2.getX()) < 20) {
            mDirction = Direction.Up;
        } else if (e2.getY() - e1.getY() > FLING_MIN_DISTANCE
                && Math.abs(velocityY) > FLING_MIN_VELOCITY
                && Math.abs(e1.getX() - e2.getX()) < 20) {
            mDirction = Direction.Down;
        }
        return mDirction;
    }

    /**
     * Without PTZ or EPTZ, the move is simply ended and the direction cleared. With either mode on
     * but neither a direction nor an accepted translate, a plain end is reported and false is
     * returned. Otherwise the end goes to whichever fling or translate sequence was accepted, or
     * to a plain end if neither began.
     */
    public boolean doEndTask(MotionEvent e1, MotionEvent e2, float velocityX,
                             float velocityY) {
        if(!mCellWindow.isEnableEPTZ() && !mCellWindow.isEnablePTZ()) {
            mCellWindow.onCellMoveEnd(e1, e2, velocityX, velocityY, mDirction, false);
            mDirction = null;
            return true;
        }else if (mDirction == null && !bTranslateDealFlag) {
            mCellWindow.onCellMoveEnd(e1, e2, velocityX, velocityY, mDirction, false);
            return false;
        }
        bDealFlag = false;
        if (mDirction != null || bTranslateDealFlag) {
            if (bFlingDealFlag) {
                doFlingEnd(
                        e1, e2, velocityX, velocityY, mDirction);
                bFlingDealFlag = false;
            }else if (bTranslateDealFlag) {
                doTranslateEnd(
                        e1, e2, velocityX, velocityY, mDirction);
                bTranslateDealFlag = false;
            }else {
                mCellWindow.onCellMoveEnd(e1, e2, velocityX, velocityY, mDirction, false);
            }
            mDirction = null;
        }
        return bDealFlag;
    }

    /**
     * Acts only when the fling begin was accepted; if the window's onFlingEnd returns false, the
     * end falls back to onCellMoveEnd with the last argument true.
     */
    public void doFlingEnd(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY, Direction mDirction) {
        if (bFlingBegin &&  bFlingDealFlag) {
            if (!mCellWindow.onFlingEnd(mDirction)) {
                mCellWindow.onCellMoveEnd(e1, e2, velocityX, velocityY, mDirction, true);
            }

            bFlingBegin = false;
            bFlingDealFlag = false;
        }
    }

    /**
     * Does nothing until a direction exists. The first call asks onFlingBegin, and if that is
     * declined the move is sent as a plain cell move and the begin is asked again on the next
     * scroll, since bFlingBegin stays false. After acceptance, each call sends onFlinging.
     */
    public boolean doFlinging(Direction mDirction, MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY
    ){
        if(mDirction == null){
            return false;
        }

        if (!bFlingBegin) {
            // The assignment stores the begin result in the deal flag, which doFlingEnd and
            // doEndTask check later.
            if (bFlingDealFlag = mCellWindow.onFlingBegin(mDirction)) {
                bFlingBegin = true;
            } else {
                mCellWindow.onCellMoving(e1, e2, velocityX, velocityY, this.mDirction);
            }

        } else if (bFlingBegin &&  bFlingDealFlag) {
            mCellWindow.onFlinging(mDirction);
        }
        return bFlingDealFlag;
    }



    /**
     * Follows the same begin-then-continue pattern as doFlinging but needs no direction, so
     * panning can begin on the first scroll event; progress passes e2's raw screen coordinates
     * rather than view-relative ones.
     */
    public boolean doTranslating(Direction mDirction, MotionEvent e1, MotionEvent e2, float velocityX,
                              float velocityY){
        if (!bTranslateBegin) {
            if (bTranslateDealFlag = mCellWindow.onTranslateBegin()) {
                bTranslateBegin = true;
            } else {
                mCellWindow.onCellMoving(e1, e2, velocityX, velocityY, this.mDirction);
            }

        } else if (bTranslateBegin && bTranslateDealFlag){
            mCellWindow.onTranslate(e2.getRawX(), e2.getRawY());
        }
        return bTranslateDealFlag;
    }

    /**
     * Mirrors doFlingEnd for translating, and clears both flags so the next gesture has to begin
     * again.
     */
    public void doTranslateEnd(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY, Direction mDirction) {
        if (bTranslateBegin &&  bTranslateDealFlag) {
            if (!mCellWindow.onTranslateEnd(mDirction)) {
                mCellWindow.onCellMoveEnd(e1, e2, velocityX, velocityY, this.mDirction, true);
            }

            bTranslateDealFlag = false;
            bTranslateBegin = false;
        }
    }
}
