package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class ControlColor {
	int mNormal_ID ;
	int mNormal_Color ;
	int mFocus_ID ;
	int mFocus_Color ;
	
	public ControlColor () {
		
	}
	/**
	 * 
	 *<p>
	 * 设置该控件的颜色信息，颜色信息可能有焦点和非焦点颜色
	 * </p> 
	 *@param strBG  非焦点颜色字段
	 *@param strFocus 焦点颜色字段
	 *@param iDefault 默认颜色
	 */
	public void setColor ( Context context,String strBG,String strFocus,int iDefault )
	{
		// A name that resolves to a resource ID is used as a background resource. Otherwise a
		// "#..." string is parsed as a color, and anything else falls back to iDefault.
		mFocus_ID = getResourceID ( strFocus,context ) ;
		
		if ( mFocus_ID == 0 && isColorValue ( strFocus ))	//非资源属性且是颜色值
			mFocus_Color = getColorValue ( strFocus ) ;
		else	//使用默认颜色
			mFocus_Color = iDefault ;
		
		mNormal_ID = getResourceID ( strBG,context ) ;
		
		if ( mNormal_ID == 0 && isColorValue ( strBG ))
			mNormal_Color = getColorValue ( strBG ) ;
		else	//使用默认颜色
			mNormal_Color = iDefault ;
		
	}
	
	/**
	 * 
	 *<p>
	 * 设置该控件为焦点颜色
	 * </p> 
	 *@param view
	 */
	public void setFocusBackground ( View view )
	{
		// A resource ID takes priority over the parsed color.
		if ( mFocus_ID != 0 )
			view.setBackgroundResource( mFocus_ID );
		else
			view.setBackgroundColor( mFocus_Color );
	}

	/**
	 * 
	 *<p>
	 * 设置该控件为普通颜色
	 * </p> 
	 *@param view
	 */
	public void setNormalBackground ( View view )
	{
		if ( mNormal_ID != 0 )
			view.setBackgroundResource( mNormal_ID );
		else
			view.setBackgroundColor( mNormal_Color );
	}
	
	/**
	 * 
	 *<p>
	 * 获取颜色值
	 * </p> 
	 *@param strColor
	 */
	public static int getColorValue ( String strColor ) 
	{
		// Color.parseColor throws IllegalArgumentException on bad input, so call isColorValue
		// first.
		return Color.parseColor( strColor );
	}
	
	/**
	 * 
	 *<p>
	 * 查看字符串是不是一个颜色值
	 * </p> 
	 *@param strColor
	 */
	public static boolean isColorValue ( String strColor )
	{
		if ( strColor == null )
			return false ;
		
		// This only checks for a leading '#' and more than 6 characters, for example "#RRGGBB". A
		// string such as "#zzzzzz" passes here and then fails in parseColor.
		if ( strColor.length() > 6 && strColor.charAt(0) == '#' )
			return true ;
		else
			return false ;
	}
	
	/**
	 * 
	 *<p>
	 * 根据字段获取资源ID
	 * </p> 
	 *@param strValue 字段
	 *@param context
	 *@return 资源ID
	 */
	public int getResourceID ( String strValue,Context context ) 
	{
		if ( strValue == null )
			return 0 ;
		
		return context.getResources().getIdentifier( strValue, null, context.getPackageName()) ;
	}
}
