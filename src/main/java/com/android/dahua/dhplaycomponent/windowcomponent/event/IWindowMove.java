package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.view.MotionEvent;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

/**
 * How a cell window is dragged to another place.
 */
public interface IWindowMove {
/**
 * Binds the move handler to its play window before any cell callbacks.
 */
void initWindowMove(PlayWindow win);
    /**
     * e1 is the gesture's first event and e2 the current one, as in Android's GestureDetector;
     * downWin is the cell under e1.
     */
    boolean onCellMoving(CellWindow downWin, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction mdirection);
    boolean onCellDown(CellWindow downWin, MotionEvent e1);
    boolean onCellMoveEnd(CellWindow downWin, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction mdirection, boolean isValidUpEvent);
    boolean isMoving();
}
