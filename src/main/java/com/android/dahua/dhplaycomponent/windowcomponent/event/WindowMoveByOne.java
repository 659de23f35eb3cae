/*
 * Drags the page window sideways with the finger, and on release either animates it a full width
 * to one side and then changes page, or snaps it back. onCellMoving shifts the page by the change
 * in raw X since the last event, using lastRawX as state shared with onCellMoveEnd. onCellMoveEnd
 * picks the outcome through getMoveType and sizes the animation with getTime. MovePolicy resets
 * the page and runs the page task once the animation ends. initWindowMove must run first, because
 * it sets the play window and the animation helper.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.view.MotionEvent;
import android.view.animation.Animation;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CommonAnimation;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PageWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

public class WindowMoveByOne implements IWindowMove {

    PlayWindow mPlayWin;
    CommonAnimation animatior;

    /**
     * Minus one means no drag is in progress.
     */
    float lastRawX = -1;
    float distance;
    boolean mCellMoving;

    @Override
    public void initWindowMove(PlayWindow mPlayWin) {
        this.mPlayWin = mPlayWin;
        mCellMoving = false;
        animatior = new CommonAnimation();
    }

    @Override
    public boolean onCellMoving(CellWindow downWin, MotionEvent e1,
                                MotionEvent e2, float distanceX, float distanceY, Direction mdirection) {
        mCellMoving = true;
        // On the first event of a drag this stores e1's raw X and moves nothing, so the next event
        // has a base to measure from.
        if (lastRawX == -1) {
            lastRawX = e1.getRawX();
            return true;
        }
        int offX = (int) ((int) e2.getRawX() - lastRawX);

        // Current X of the page holding the dragged cell; the cell's parent must be a PageWindow
        // or the cast fails. The new left margin is that X plus the finger's step, so X 40 and a
        // step of -15 give 25.
        int margin = (int) ((PageWindow) downWin.getParent()).getX();
        WindowMoveHelper.setWinPostionWithX(mPlayWin.getPageWin(), margin+offX);
        // Stored truncated to an int, like the e2 value used for offX.
        lastRawX = (int) e2.getRawX();
        return false;
    }

    @Override
    public boolean onCellDown(CellWindow downWin, MotionEvent e1) {
        return false;
    }

    @Override
    public boolean onCellMoveEnd(CellWindow downWin, MotionEvent e1,
                                 MotionEvent e2, float distanceX, float distanceY, Direction mdirection,
                                 boolean isValidUpEvent) {
        // A release with no earlier moving event leaves the page untouched.
        if (lastRawX == -1){
            return false;
        }
        lastRawX = -1;
        mCellMoving = false;

        boolean quickMove = isValidUpEvent;
        // A horizontal distance above 1000 in either direction counts as a fling, which lets
        // direction alone decide the page change.
        boolean isFly = Math.abs(distanceX)> 1000 ? true:false;
        int move = getMoveType(mPlayWin.getPageWin(), mdirection, quickMove || isFly);
        if (move == 1){  //向右移动
            MovePolicy policy = new MovePolicy(true);
            long time = getTime(mPlayWin.getWidth());
            animatior.moveWindowWithListener(mPlayWin.getPageWin(),
                    mPlayWin.getWidth(), 0,
                    policy, time);
        }else if(move == -1){   //向左移动
            MovePolicy policy = new MovePolicy(false);
            long time = getTime(-mPlayWin.getWidth());
            animatior.moveWindowWithListener(mPlayWin.getPageWin(),
                    -mPlayWin.getWidth(), 0,
                    policy, time);
        }else{
            animatior.moveWindow(mPlayWin.getPageWin(), 0, 0, false);
        }

        return true;
    }

    /**
     * Returns 1 to move right (previous page), -1 to move left (next page) and 0 to snap back. In
     * quick mode a right or left direction, diagonals included, decides at once; other directions
     * fall through to the position test. Otherwise the page must be dragged at least a third of
     * its width: with width 900, X 350 gives 1 and X -200 gives 0.
     */
    public int getMoveType(PageWindow pageWin, Direction mdirection, boolean quickMove){
        if (quickMove){
            if (mdirection == Direction.Right ||  mdirection== Direction.Right_up || mdirection == Direction.Right_down){
                return 1;
            }else if(mdirection == Direction.Left || mdirection == Direction.Left_up || mdirection== Direction.Left_down){
                return -1;
            }
        }

        int width = pageWin.getWidth();
        float offset = pageWin.getX();
        if (offset < width/3.0f && offset > width/-3.0f){
            return 0;
        }else if(offset >= width/3.0f){
            return 1;
        }else if(offset <= width/-3.0f){
            return -1;

        }
        return 0;
    }

    @Override
    public boolean isMoving() {
        return mCellMoving;
    }

    public long getTime(int win){
        // Duration scales with the remaining distance, so a full width always maps to 500: width
        // 1000, X 200 and target 1000 give 800 / 2 = 400.
        long time = (long) (Math.abs(win-mPlayWin.getPageWin().getX())*1/(mPlayWin.getWidth()/500.0f));
        return time;
    }

    public class MovePolicy implements Animation.AnimationListener{
        boolean mHead;
        public MovePolicy(boolean head){
            this.mHead = head;
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            // Puts the page back at X 0 before the page task runs, so the new page's content shows
            // in place.
            WindowMoveHelper.setWinPostionWithX(mPlayWin.getPageWin(), 0);
            if (mHead){
                //向前翻页
                mPlayWin.getPageHandle().doPrePageTask();
            }else{
                //向后翻页
                mPlayWin.getPageHandle().doNextPageTask();
            }

        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationStart(Animation arg0) {

        }
    }


}
