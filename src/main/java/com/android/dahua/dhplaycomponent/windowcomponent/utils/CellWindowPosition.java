/*
 * Computes the rectangle of one cell when a bounding Rect is split into 1, 4, 6, 8, 9 or 16
 * windows. The 4, 9 and 16 layouts are square grids built by getMatrixCell. The 6 and 8 layouts
 * use getMatrixTransformCell, where cell 0 is a large block and the next cells run down the right
 * column. Each call returns a new Rect, and an unsupported cell count returns null.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.graphics.Rect;

/**
 * 
 * <p>
 * 窗口的布局策略
 * </p>
 * 
 */
public class CellWindowPosition {

	private int mCellNumber;

	public CellWindowPosition(int iCellNumber) {
		mCellNumber = iCellNumber;
	}

	public Rect getCellWindowRect(int index, Rect rect) {
		// The index wraps by the cell count, so index 5 in a 4-cell layout maps to cell 1. A cell
		// count of 0 would throw ArithmeticException here.
		int iIndex = index % mCellNumber;

		switch (mCellNumber) {
		case 1:
			return getOneCellWindowRect(rect);
		case 4:
			return getFourCellWindowRect(iIndex, rect);
		case 9:
			return getNineCellWindowRect(iIndex, rect);
		case 6:
			return getSixCellWindowRect(iIndex, rect);
		case 16:
			return getSixteenCellWindowRect(iIndex, rect);
		case 8:
			return getEightCellWindowRect(iIndex, rect);
		default:
			break;
		}
		return null;
	}
	
	public Rect getOneCellWindowRect(Rect rect) {
		Rect rf = new Rect();

		rf.set(rect);
		return rf;
	}
	
	
	private Rect getEightCellWindowRect ( int iIndex, Rect rect )
	{
		return getMatrixTransformCell(iIndex, 4, rect) ;
	}

	private Rect getMatrixCell(int iIndex, int row, Rect rect) {
		// Integer division drops the remainder, so up to row-1 pixels at the right and bottom are
		// left outside every cell.
		int width = (rect.right - rect.left) / row;
		int height = (rect.bottom - rect.top) / row;

		// Cells are numbered row-major. With 3 per row, index 5 is column 2 of row 1.
		int x_index = iIndex % row;
		int y_index = iIndex / row;

		int left = rect.left + x_index * width;
		int top = rect.top + y_index * height;

		Rect rf = new Rect(left, top, left + width, top + height);
		return rf;
	}
	
	private Rect getMatrixTransformCell(int iIndex, int row, Rect rect) {
		int width = (rect.right - rect.left) / row;
		int height = (rect.bottom - rect.top) / row;

		// Cell 0 covers everything except the last column and the last row. For the 6-cell layout
		// that is a 2x2 block of the 3x3 grid.
		if (iIndex == 0) {
			return new Rect(rect.left, rect.top, rect.right - width, rect.bottom
					- height);
		}

		// Indexes below half the cell count go down the right column, each one height lower than
		// the last. For 6 cells in a 300-tall rect, index 2 gets top = rect.top + 100. The other
		// indexes are placed by getMatrixCell.
		if (iIndex * 2 >= mCellNumber) {
			return getMatrixCell(iIndex, row, rect);
		} else {
			int top = rect.top + (iIndex - 1) * height;
			return new Rect(rect.right - width, top, rect.right, top + height);
		}
	}

	private Rect getFourCellWindowRect(int iIndex, Rect rect) {
		return getMatrixCell(iIndex, 2, rect);
	}

	private Rect getNineCellWindowRect(int iIndex, Rect rect) {
		return getMatrixCell(iIndex, 3, rect);
	}

	private Rect getSixCellWindowRect(int iIndex, Rect rect) {
		return getMatrixTransformCell(iIndex, 3, rect);

	}

	private Rect getSixteenCellWindowRect(int iIndex, Rect rect) {
		return getMatrixCell(iIndex, 4, rect);
	}

}
