/*
 * Draws a green rubber-band rectangle between a fixed start point and a moving corner point.
 * setPointStart records the anchor without redrawing. setPointRect moves the corner and triggers a
 * redraw.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class CellWindowSitPositionCoordiater extends View {

	private float pointX ;
	private float pointY ;
	private float pointXStart ;
	private float pointYStart ;

	public CellWindowSitPositionCoordiater(Context context) {
		super(context);
	}

	/**
	 * A new Paint is built on every draw: stroke only, 2 px wide, green.
	 */
	private Paint createPaint() {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);

		paint.setColor(Color.GREEN);

		return paint;
	}

	public void clearDate() {

		pointX = 0;
		pointY = 0;
		pointXStart = 0;
		pointYStart = 0;

		// invalidate is called after zeroing so the cleared rectangle is drawn again; the size
		// stays the same.
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float x ;
		float y ;

		// Taking the min and max of each coordinate keeps the rectangle valid whichever way the
		// finger moves. With start (100,100) and corner (40,150) the drawn rect is
		// (40,100,100,150).
		x = pointX > pointXStart ? pointXStart : pointX ;
		y = pointY > pointYStart ? pointYStart : pointY ;

		canvas.drawRect(x, y, pointX > pointXStart ? pointX : pointXStart, pointY > pointYStart ? pointY : pointYStart, createPaint() );
	}

	public void setPointRect(float x, float y) {
		pointX = x;
		pointY = y;
		invalidate();
	}

	/**
	 * No invalidate is called here, so a new anchor only shows up with the next setPointRect.
	 */
	public void setPointStart(float x, float y) {
		pointXStart = x;
		pointYStart = y;

	}

}
