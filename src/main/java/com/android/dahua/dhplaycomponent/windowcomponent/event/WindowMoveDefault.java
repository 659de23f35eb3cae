/*
 * Changes page without any drag animation. Moving events are ignored. When a gesture ends, a plain
 * Right direction runs the previous-page task and a plain Left direction runs the next-page task.
 * isMoving always reports false, and initWindowMove must supply the play window before a gesture
 * ends.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

public class WindowMoveDefault implements IWindowMove {

    PlayWindow mPlayWin;
    @Override
    public void initWindowMove(PlayWindow win) {
        this.mPlayWin = win;
    }

    @Override
    public boolean onCellMoving(CellWindow downWin, MotionEvent e1,
                                MotionEvent e2, float distanceX, float distanceY, Direction mdirection) {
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

        // Only the exact Right and Left values change the page; diagonals and other directions do
        // nothing here, unlike WindowMoveByOne.
        if (mdirection == Direction.Right){
            //向前翻页
            mPlayWin.getPageHandle().doPrePageTask();
        }else if(mdirection == Direction.Left){
            //向后翻页
            mPlayWin.getPageHandle().doNextPageTask();
        }
        return false;
    }

    @Override
    public boolean isMoving() {
        return false;
    }

}
