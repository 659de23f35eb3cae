/*
 * Slides a FrameLayout child toward target margins with a TranslateAnimation, whose offsets are
 * the target minus the current leftMargin and topMargin. moveWindow writes the new margins when
 * the animation ends and can then remove the view from its parent. moveWindowWithBack plays the
 * slide but keeps the margins, so the view returns to where it was. moveWindowWithListener hands
 * the end event and the duration to the caller.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class CommonAnimation {
	/**
	 * An inner class, so each listener needs an enclosing CommonAnimation instance.
	 */
	public class MoveListener implements Animation.AnimationListener {
		FrameLayout mView;
		int mDesX;
		int mDesY;
		boolean mDetach;
		boolean mBackToPostion = false;
		
		public MoveListener(FrameLayout view, float desX, float desY,boolean detach) {
			mView = view;
			// The destination is truncated to whole pixels, so 120.7 becomes 120.
			mDesX = (int) desX;
			mDesY = (int) desY;
			mDetach = detach;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			//TranslateAnimation 动画本身不会改变View 当前位置
			  if ( ! mBackToPostion )	//还原的时候不用修改 位置
			  {
				  // The layout params are cast to FrameLayout params, just as moveWindow reads
				  // them.
				  FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mView.getLayoutParams();
				  params.leftMargin = mDesX;
				  params.topMargin = mDesY;
				  // The fill-after offset must be cleared before the margins change; otherwise it
				  // adds to them. Moving from margin 0 to 200 would then draw the view at 400.
				  mView.clearAnimation();// 清理动画
				  mView.setLayoutParams(params);
			  }
			   
			  //如果动画结束后，移除该view
			  ViewGroup layout = (ViewGroup)mView.getParent();
			  // Removal happens after the position update. A view that already has no parent is
			  // left alone.
			  if ( mDetach && layout != null)
				  layout.removeView(mView);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		public void setBackFlag ( boolean bBack )
		{
			mBackToPostion = bBack;
		}

	}

	public void moveWindow(FrameLayout layout, float destX, float destY,
			boolean bDetachWin) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
		// Offsets are relative to the current margins. With leftMargin 50 and destX 300 the view
		// slides 250 px.
		Animation animation = new TranslateAnimation(0, destX - params.leftMargin, 0, destY
				- params.topMargin);
		animation.setDuration(500);
		// Fill-after keeps the view drawn at its end point until the listener commits the new
		// margins.
		animation.setFillAfter(true);
		animation.setAnimationListener(new MoveListener(layout, destX, destY,bDetachWin));
		layout.startAnimation(animation);
	}
	
	
	public void moveWindowWithBack ( FrameLayout layout,float destX, float destY)
	{
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
		Animation animation = new TranslateAnimation(0, destX - params.leftMargin, 0, destY
				- params.topMargin);
		animation.setDuration(500);
		// Without fill-after, and with the back flag set so the margins are not updated, the view
		// snaps back to its original place after sliding.
		animation.setFillAfter(false);
		MoveListener listener = new MoveListener(layout, destX, destY, false) ;
		listener.setBackFlag(true);
		animation.setAnimationListener(listener);
		layout.startAnimation(animation);
		
	}
	
	public void moveWindowWithListener ( FrameLayout layout, float destX, float destY,Animation.AnimationListener listener,long duration )
	{
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
		Animation animation = new TranslateAnimation(0, destX - params.leftMargin, 0, destY
				- params.topMargin);
		animation.setDuration(duration);
		animation.setFillAfter(false);
		// The caller's listener handles the end of the animation; the margins are never changed
		// here.
		animation.setAnimationListener(listener);
		layout.startAnimation(animation);
	}

}
