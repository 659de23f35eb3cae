/*
 * Draws the outlines of video sub-windows and fisheye regions on top of a window grid, using a
 * WinCoordinateInfo snapshot. onDraw reads three things from that object: the color per window
 * index, the rectangle table and the fisheye point lists. It draws the rectangles first and then
 * the fisheye paths over them. Nothing is drawn until setCoordinateData supplies an info object.
 * Every stroke takes the color mapped to its window index, and the currently selected child gets a
 * thicker line.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;

import java.util.Map;

public class CellWidowFishEyeCoordiater extends View {

	/**
	 * Stays null until setCoordinateData is called, and onDraw draws nothing while it is null.
	 */
	private WinCoordinateInfo mWinCoordinateInfo = null;

	public CellWidowFishEyeCoordiater(Context context) {
		super(context);
	}

	/**
	 * 
	 *<p>
	 * 创建画笔
	 * </p> 
	 */
	private Paint createPaint(int iChildID,int color) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);

		// The selected child is stroked at 3 px and every other window at 2 px, so the focused
		// window stands out.
		if ( mWinCoordinateInfo.getChildID() == iChildID ) {
			paint.setStrokeWidth(3);
		} else {
			paint.setStrokeWidth(2);
		}

		paint.setColor(color);

		return paint;
	}


	/**
	 * 
	 *<p>
	 * 描绘鱼眼的坐标
	 * </p> 
	 *@param canvas
	 *@param hashMap  记录子窗口对应的颜色
	 *@param fishEyeCoordinate  记录子窗口颜色对应的坐标
	 */
	private void onDrawFishEyeCoordinate(Canvas canvas, Map<Integer, Integer> hashMap, Map<Integer,int[][]> fishEyeCoordinate)
	{
		// Keys are treated as contiguous indices from 0, bounded by the map size. A map holding
		// keys {0, 5} has size 2, so key 5 is never visited.
		for (int i = 0; i < fishEyeCoordinate.size(); i++)
		{
			if (hashMap.containsKey(i) && fishEyeCoordinate.containsKey(i))
			{
				//只有选中了该窗口才会描绘图形
				if ( mWinCoordinateInfo.getChildID() == i || mWinCoordinateInfo.isSelectMainWindow())
				{
					int[][] iFishEyeCoor = fishEyeCoordinate.get(i);
					Path path = new Path(); 
					int m_iWindow_a = -1;
					int m_iWindow_b = -1;



					boolean bFirstPoint = false;
					// Columns 3 and 4 of the main window's row are its width and height. Half of
					// each is the largest jump allowed between consecutive points before the path
					// is broken.
					int maxa = mWinCoordinateInfo.getSubWinCoordinateMap()[mWinCoordinateInfo.getMainWinID()][3];
					int maxb = mWinCoordinateInfo.getSubWinCoordinateMap()[mWinCoordinateInfo.getMainWinID()][4];
					int a = 0;
					int b = 0;
					// 描绘的hash表示
					for (int j = 0; j < iFishEyeCoor.length; j++) {
						a = iFishEyeCoor[j][0];
						b = iFishEyeCoor[j][1];

						// A point with either coordinate 0 is skipped entirely and does not become
						// the previous point for the jump test.
						if ((a == 0) || (b == 0)) {
							continue;
						}

						// A point is joined to the previous one only when both deltas are under
						// half the main window size; otherwise a new subpath starts. With maxa 800
						// the limit is 400, so going from x=780 to x=10 (delta 770) starts a new
						// subpath instead of drawing a line across the window.
						if (bFirstPoint
								&& (Math.abs(a - m_iWindow_a) < maxa / 2)
								&& (Math.abs(iFishEyeCoor[j][1] - m_iWindow_b) < maxb / 2)) {
							path.lineTo(iFishEyeCoor[j][0], iFishEyeCoor[j][1]);
						} else {
							path.moveTo(iFishEyeCoor[j][0], iFishEyeCoor[j][1]);
							bFirstPoint = true;
						}
						m_iWindow_a = iFishEyeCoor[j][0];
						m_iWindow_b = iFishEyeCoor[j][1];
					}
					Paint paint = createPaint(i, hashMap.get(i)) ;
					canvas.drawPath(path, paint); 
				}

			}
		}
	}

	/**
	 * 
	 *<p>
	 * 描绘窗口的坐标
	 * </p> 
	 *@param canvas
	 *@param hashMap  子窗口与其颜色对应表
	 *@param winCoordinateMap  子窗口与其坐标对应表
	 */
	private void onDrawWinCoordinateMap(Canvas canvas, Map<Integer, Integer> hashMap, int[][] winCoordinateMap)
	{
		for (int i = 0; i < winCoordinateMap.length; i++) {
			if (hashMap.containsKey(i)) {
				boolean bCanDraw = false ;
				
				//如果当前选中的是一个主窗口，则该主窗口以及其子窗口都需要描绘他的坐标
				if ( mWinCoordinateInfo.isSelectMainWindow() )
				{
						// When a main window is selected, both its own rectangle and the selected
						// child's rectangle are drawn.
						if ( mWinCoordinateInfo.getMainWinID() == i || mWinCoordinateInfo.getChildID() == i )
							bCanDraw = true ;
					
				}
				else
				{
						if ( mWinCoordinateInfo.getChildID() == i )
							bCanDraw = true ;
				}
				
				if ( bCanDraw == false )
					continue;
				
				// Each row holds left, top, width and height at indexes 1 to 4; index 0 is not
				// read here.
				int left = winCoordinateMap[i][1];
				int top = winCoordinateMap[i][2];
				int w = winCoordinateMap[i][3];
				int h = winCoordinateMap[i][4];

				canvas.drawRect(left, top, left + w, top + h,
						createPaint(i, hashMap.get(i))); 
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if ( mWinCoordinateInfo == null )
			return ;


		Map<Integer, Integer> hashMap = mWinCoordinateInfo.getColorIDMap() ;
		int[][] winCoordinateMap = mWinCoordinateInfo.getSubWinCoordinateMap() ;
		Map<Integer,int[][]> fishEyeCoordinate = mWinCoordinateInfo.getFishEyeCoordinate() ;

		// Rectangles are drawn before the fisheye paths, so the paths appear on top where they
		// overlap.
		onDrawWinCoordinateMap(canvas, hashMap, winCoordinateMap);
		onDrawFishEyeCoordinate(canvas, hashMap, fishEyeCoordinate);
	}

	/**
	 * 
	 *<p>
	 * 设置绘制坐标的对象
	 * </p> 
	 *@param info
	 */
	public void setCoordinateData ( WinCoordinateInfo info )
	{
		mWinCoordinateInfo = info ;

		//当鱼眼数据改变的时候需要重新计算以下该view的width和height
		requestLayout() ;
	}

	public void reInit() {

	}
}
