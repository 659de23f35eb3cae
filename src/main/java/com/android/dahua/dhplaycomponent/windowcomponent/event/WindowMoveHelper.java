/*
 * Static helpers that place a page window by editing its layout params, which must be
 * RelativeLayout.LayoutParams or the cast fails. Each one sets the right and bottom margins to
 * -2500 and then either shifts the left margin by an offset or sets it outright.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.widget.RelativeLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PageWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

public class WindowMoveHelper {

    public static void setPreWinPostion(
            PageWindow win,
            int offset,
            PlayWindow mPlayWin) {
        // This is the only helper that accepts a null window; it also resizes the window to match
        // the play window.
        if (win == null){
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) win
                .getLayoutParams();
        lp.leftMargin += offset;
        lp.rightMargin = -2500;
        lp.bottomMargin = -2500;
        lp.width = mPlayWin.getWidth();
        lp.height = mPlayWin.getHeight();
        win.setLayoutParams(lp);
    }


    public static void setWinPostion(
            PageWindow win,
            int offset) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) win
                .getLayoutParams();

        // Relative shift: a left margin of 100 with an offset of -30 gives 70.
        lp.setMargins(lp.leftMargin + offset, lp.topMargin,
                -2500, -2500);
        win.setLayoutParams(lp);
    }
    public static void setWinPostionWithX(
            PageWindow win,
            int offset) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) win
                .getLayoutParams();

        // Absolute placement: the offset becomes the left margin and the top margin is kept.
        lp.setMargins(offset, lp.topMargin,
                -2500, -2500);
        win.setLayoutParams(lp);
    }
}
