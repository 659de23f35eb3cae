/*
 * Draws a rectangular outline in a chosen colour around the view bounds, used as a play-window
 * focus border. The setters change the colour or width and call invalidate, so the border is
 * redrawn.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/*
 * 播放窗口焦点边框
 */
public class CellWidowBorder extends View {
	/**
	 * The stroke width is in pixels. The stroke is centred on the view edges, so only about half
	 * of it falls inside the view and shows.
	 */
	private int width = 2;
	private int ColorID;
	Paint paint = new Paint();
	public CellWidowBorder(Context context,int colorID) {
		super(context);
		ColorID = colorID;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width);
		paint.setColor(ColorID);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
	}

	public void setColorID(int ColorID) {
		this.ColorID = ColorID;
		// invalidate redraws after the colour or width changes; the size stays the same.
		this.invalidate();
	}

	public void setWidth(int width) {
		this.width = width;
		this.invalidate();
	}
}
