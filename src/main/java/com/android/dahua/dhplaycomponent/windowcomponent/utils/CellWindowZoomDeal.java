/*
 * Turns raw touch events into a two-finger pinch and reports begin, step scale and end to an
 * ICellWinow listener. The caller feeds each event to dealZoomMode. The mode field records whether
 * a pinch is in progress, and the method returns true when it used the event.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.listener.ICellWinow;

public class CellWindowZoomDeal {

	// The 3 states (events) which the user is trying to perform
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;
	
	/**
	 * The cumulative scale already reported in the current pinch, relative to the starting finger
	 * spacing; it is reset to 1 when the pinch ends.
	 */
	float currentScale = 1.0f ;
	float zoomStartdis ;
	float zoomEnddis ;
	
	ICellWinow mListener ;
	
	public CellWindowZoomDeal(ICellWinow listener) {
		mListener = listener ;
	}
	
	/** Determine the space between the first two fingers */
	private float spacing(MotionEvent event) {
		// Needs at least two pointers, so it is only reached when the pointer count is above one
		// or a pinch is in progress with two or more fingers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(x * x + y * y);
	}
	
	public boolean dealZoomMode(MotionEvent event) {
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_POINTER_UP://放开某点
			case MotionEvent.ACTION_UP://放开上一个点
			case MotionEvent.ACTION_CANCEL:
				if (mode == CellWindowZoomDeal.ZOOM) {
					
					// onZoomEnd gets 2 if the fingers ended farther apart than they started, and 0
					// otherwise.
					if ( zoomEnddis > zoomStartdis )	//如果用户双指开始上滑，则显示放大值
						mListener.onZoomEnd( 2 ) ;
					else		//否则显示复原值
						mListener.onZoomEnd( 0 ) ;
					
					currentScale = 1;
					mode = CellWindowZoomDeal.NONE;
					
					return true ;
				}
				break ;
	
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// ACTION_DOWN normally carries one pointer, so a pinch usually begins on the
				// second finger's ACTION_POINTER_DOWN.
				if (event.getPointerCount() > 1) {
					mode = CellWindowZoomDeal.ZOOM;
					
					zoomStartdis = spacing(event);
					
					mListener.onZoomBegin();
					return true ;
				}
			break ;
			
			case MotionEvent.ACTION_MOVE:
				// If a pinch drops to a single finger during a move, it ends at once with
				// onZoomEnd(0).
				if ( event.getPointerCount() == 1  && mode == CellWindowZoomDeal.ZOOM) {
					
					mode = CellWindowZoomDeal.NONE;
					mListener.onZoomEnd( 0 ) ;
					
					return true ;
				}
				
				if (mode == CellWindowZoomDeal.ZOOM) {
					float newDist = spacing(event);
					zoomEnddis = newDist ;
					
					// The listener gets a multiplicative step rather than the total. Start spacing
					// 100, previous total 1.5, new spacing 180 gives newscale 1.8 and a step of
					// 1.8/1.5 = 1.2. The product of all steps equals the total.
					float newscale = newDist / zoomStartdis;
					float scale = newscale / currentScale;
					
					mListener.onDoingZoom(scale);
					currentScale = newscale ;
					return true ;
				} else
					return false ;
		
			default:
			break;
		}
		
		return false ;
	}
	
	public int getMode () {
		return mode ;
	}
}
