package com.android.dahua.dhplaycomponent.windowcomponent.event;

import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

/**
 * How the windows of a play window page and swap.
 */
public interface IWindowPolicy {
void initWindowPolicy(PlayWindow playWin);
    boolean isPageCountWithLastUse();
    boolean isToolbarOnTop();
    boolean isSupportWindowPageAnimate();
    boolean isWindowSwapInMoveEnd();
    /**
     * A swap can happen while moving or at move end; setWindowSwapInMoving changes the first at
     * run time.
     */
    boolean isWindowSwapInMoving();
    void setWindowSwapInMoving(boolean isMoving);
    boolean isRemoveAllReset();
    boolean isWindowSwapEventHappen(CellWindow srcWin, CellWindow targetWin);
    boolean isShowSwapWindowColor();
    /**
     * Each policy supplies its own move handler, so paging and drag rules stay together.
     */
    IWindowMove createMoveWindowPolicy();
}
