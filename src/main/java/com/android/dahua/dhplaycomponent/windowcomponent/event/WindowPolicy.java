/*
 * Sets window behaviour for a play window. It gives fixed answers for the paging, animation and
 * reset questions. It reads the toolbar position and the move type from the play window's custom
 * resource. It also keeps a swap-timing flag and decides when a dragged cell swaps with another.
 * initWindowPolicy must run before any method that reads mPlayWin.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.graphics.Point;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

public class WindowPolicy implements IWindowPolicy{

	private boolean isWindowSwapInMoving = false;


	private PlayWindow mPlayWin;

	public WindowPolicy() {

	}

	@Override
	public void initWindowPolicy(PlayWindow playWin) {
		this.mPlayWin = playWin;
	}

  @Override
  public boolean isPageCountWithLastUse() {
    return false;
  }

	@Override
	public boolean isToolbarOnTop() {
		return mPlayWin.getCustomResource().getToolbarPosFlag();
	}

	@Override
	public boolean isSupportWindowPageAnimate() {
		return true;
	}

	@Override
	public boolean isWindowSwapInMoveEnd() {
		// Always the opposite of isWindowSwapInMoving, so exactly one swap timing applies.
		return !isWindowSwapInMoving;
	}

	@Override
	public boolean isWindowSwapInMoving() {
		return isWindowSwapInMoving;
	}

	@Override
	public void setWindowSwapInMoving(boolean isMoving) {
		this.isWindowSwapInMoving = isMoving;
	}

	@Override
	public boolean isRemoveAllReset() {
		return true;
	}

	/**
	 * Compares the target's centre with where the dragged window's margins place it. With
	 * isUseLeftTopPointDistance false, a swap happens when that centre falls inside the dragged
	 * window's rectangle: margins (100, 50) and size 200 by 150 give (100,50)-(300,200), so a
	 * centre at (250, 120) swaps.
	 */
	@Override
	public boolean isWindowSwapEventHappen(CellWindow srcWin, CellWindow targetWin) {
		Point log = null;
		Rect oldRect = null;
		FrameLayout.LayoutParams targetP = (FrameLayout.LayoutParams) targetWin.getLayoutParams();
		Point target = new Point(targetWin.getLeft()+ targetWin.getWidth()/2,
				targetWin.getTop() + targetWin.getHeight()/2);
		FrameLayout.LayoutParams drapP = (FrameLayout.LayoutParams) srcWin.getLayoutParams();
		// Without layout params no position can be worked out, so there is no swap.
		if (drapP == null){
			return false;
		}
		boolean integerPos = isUseLeftTopPointDistance();
		if (integerPos){
			log = new Point(drapP.leftMargin+ drapP.width/2,
					drapP.topMargin + drapP.height/2);
			// Squared distance between the two centres, compared with getSwapDistance without
			// taking a square root.
			return (log.x - target.x)*(log.x - target.x)
					+ (log.y-target.y)*(log.y-target.y) <  getSwapDistance();
		}else{
			oldRect = new Rect(drapP.leftMargin, drapP.topMargin,
					drapP.leftMargin+ srcWin.getWidth(), drapP.topMargin+srcWin.getHeight());
			return oldRect.contains(target.x, target.y);
		}
	}

	private boolean isUseLeftTopPointDistance() {
		return false;
	}

	private int getSwapDistance() {
		return 1000;
	}

	@Override
	public boolean isShowSwapWindowColor() {
		return false;
	}


	/**
	 * Returns a new handler on each call that still needs initWindowMove: move flag 1 gives
	 * WindowMoveByOne and any other value gives WindowMoveDefault.
	 */
	@Override
	public IWindowMove createMoveWindowPolicy() {
		int moveType = mPlayWin.getCustomResource().getWindowMoveFlag();
		switch(moveType){
			case 0:
				return new WindowMoveDefault();
			case 1:
				return new WindowMoveByOne();
			default:
				return new WindowMoveDefault();
		}
	}
}
