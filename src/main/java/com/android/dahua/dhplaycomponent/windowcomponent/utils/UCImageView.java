/*
 * An ImageView that switches between a normal image and a pressed ("focus") image, each given as a
 * drawable resource ID or as a Bitmap. Constructors that receive attributes read the custom
 * "normal_src" and "focus_src" values through CommonUtils. Touch handling and the public state
 * setters both go through doFocusImage and doNormalImage, which choose the picture and keep bFocus
 * in step with it.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class UCImageView extends ImageView {
	Context mContext;

	/**
	 * A value of 0 means no resource, so the matching Bitmap is used instead.
	 */
	int nNormalSrcID = 0;
	int nFocusSrcID = 0; //获得点击焦点时的ID
	Bitmap btNoramlSrc = null; //正常时的Bitmap
	Bitmap btFocusSrc = null; //获得点击焦点时的Bitmap
	boolean bTouchEnable = true; //是否处理触摸事件
	boolean bFocus = false;		//是否获得焦点

	public UCImageView(Context context){
		super(context, null, 0);
		mContext = context;
	}

	public UCImageView(Context context,AttributeSet attrs)
	{
		super(context,attrs, 0);
		mContext = context;
		setAtrributes(attrs);
	}

	public UCImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		setAtrributes(attrs);
		setWillNotDraw(false);
	}

	public boolean isFocus()
    {
    	return bFocus ;
	}
	
	public void setFocusState()
	{
		doFocusImage();
	}
	
	public void setNormalState()
	{
		doNormalImage();
	}

	private void setAtrributes(AttributeSet attrs) {
		String nSrc = CommonUtils.getAttrValue(attrs,"normal_src");
		nNormalSrcID = CommonUtils.getResourceID(nSrc, mContext);
		// An ID of 0 means the name did not resolve, so the value is retried as a PNG bitmap.
		if(nNormalSrcID == 0)
		{
			String nPath = CommonUtils.checkAtrriValueByPNG(nSrc);
			btNoramlSrc = CommonUtils.loadBitmap(mContext, nPath);
		}
		
		String fSrc = CommonUtils.getAttrValue(attrs,"focus_src");
		nFocusSrcID = CommonUtils.getResourceID(fSrc, mContext);
		if(nFocusSrcID == 0)
		{
			String nPath = CommonUtils.checkAtrriValueByPNG(fSrc);
			btFocusSrc = CommonUtils.loadBitmap(mContext, nPath);
		}
		
		doNormalImage();
	}

	public void setTouchEnable(boolean bFlag)
	{
		bTouchEnable = bFlag;
	}

	/**
	 * Down and move show the focus image; up and any other action, such as cancel, restore the
	 * normal one. Returning true keeps later events of the gesture coming here. When touch is
	 * disabled, super is skipped and false is returned.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		if (bTouchEnable)
		{			
			int action = event.getAction();
			switch (action)
			{
			case MotionEvent.ACTION_DOWN:
				doFocusImage();
				break;
			case MotionEvent.ACTION_UP:
				doNormalImage();
				break;
			case MotionEvent.ACTION_MOVE:
				doFocusImage();
				break;
			default:
				doNormalImage();
				break;
			}
			
			postInvalidate();
			super.onTouchEvent(event);
			
			return true;
		}
		else
		{
			return false;
		}
	}

	public void setNormalSrc(int id)
	{
		nNormalSrcID = id;
		btNoramlSrc = null;
		doNormalImage();
	}

	/**
	 * Calls doNormalImage, so a focused view drops back to the normal image.
	 */
	public void setFocusSrc(int id)
	{
		nFocusSrcID = id;
		btFocusSrc = null;
		doNormalImage();
	}

	public void setNormalSrc(Bitmap btmap) {
		nNormalSrcID = 0;
		btNoramlSrc = btmap;
		doNormalImage();
	}

	public void setFocusSrc(Bitmap btmap) {
		nFocusSrcID = 0;
		// The shown image is not refreshed until the next state change.
		btFocusSrc =  btmap;
	}

	/**
	 * Tries focus ID, then focus bitmap, then the normal ones. If all four are unset, the image
	 * stays as it was, yet bFocus still becomes true.
	 */
	private void doFocusImage() {
		if (nFocusSrcID != 0) {
			setImageResource(nFocusSrcID);
		}
		else if (btFocusSrc != null) {
			setImageBitmap(btFocusSrc);
		}
		else if (nNormalSrcID != 0) {
			setImageResource(nNormalSrcID);
		}
		else if (btNoramlSrc != null) {
			setImageBitmap(btNoramlSrc);
		}
		
		bFocus = true;
	}

	private void doNormalImage() {
		if (nNormalSrcID != 0) {
			setImageResource(nNormalSrcID);
		}
		else if (btNoramlSrc != null) {
			setImageBitmap(btNoramlSrc);
		}
		else if (nFocusSrcID != 0) {
			setImageResource(nFocusSrcID);
		}
		else if (btFocusSrc != null) {
			setImageBitmap(btFocusSrc);
		}
		
		bFocus = false;
	}
}
