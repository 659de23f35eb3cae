/*
 * Holds layout data for one window group: a group ID, a map from window ID to color ID, a grid of
 * other windows' coordinates and sizes, the main window ID, a flag for maximizing the main window,
 * and fish-eye coordinates keyed by integer. The getters hand back the stored map and array
 * objects themselves, so a caller that edits them changes this object's state. The setters replace
 * those references outright.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组信息
 */
public class WinCoordinateInfo {
    private int childID;                                //分组ID
    private Map<Integer, Integer> mColorIDMap;          //窗口ID和ColorID的对应关系
    private int[][] mSubWinCoordinateMap;               //其他窗口坐标大小信息
    private int mainWinID;                              //大窗口ID
    private boolean isSelectMainWindow = false;         //为true时，表示拖拽子窗口的最顶层（大窗口、鱼眼大窗口）到大窗口最大化
    private Map<Integer, int[][]> mFishEyeCoordinate;

    /**
     * Starts with empty maps and a zero-filled 9 by 5 grid, so the getters return non-null
     * containers until a setter stores null.
     */
    public WinCoordinateInfo() {
        mColorIDMap = new HashMap<Integer, Integer>();
        mSubWinCoordinateMap = new int[9][5];
        mFishEyeCoordinate = new HashMap<Integer, int[][]>();
    }

    public int getChildID() {
        return childID;
    }

    public Map<Integer, Integer> getColorIDMap() {
        return mColorIDMap;
    }

    public Map<Integer, int[][]> getFishEyeCoordinate() {
        return mFishEyeCoordinate;
    }

    public int getMainWinID() {
        return mainWinID;
    }

    public int[][] getSubWinCoordinateMap() {
        return mSubWinCoordinateMap;
    }

    public boolean isSelectMainWindow() {
        return isSelectMainWindow;
    }

    public void setChildID(int childID) {
        this.childID = childID;
    }

    public void setColorIDMap(Map<Integer, Integer> mColorIDMap) {
        this.mColorIDMap = mColorIDMap;
    }

    public void setFishEyeCoordinate(Map<Integer, int[][]> mFishEyeCoordinate) {
        this.mFishEyeCoordinate = mFishEyeCoordinate;
    }

    public void setMainWinID(int mainWinID) {
        this.mainWinID = mainWinID;
    }

    public void setSelectMainWindow(boolean isSelectMainWindow) {
        this.isSelectMainWindow = isSelectMainWindow;
    }

    /**
     * Replaces the grid reference as given; nothing checks that the new array is 9 by 5.
     */
    public void setSubWinCoordinateMap(int[][] mSubWinCoordinateMap) {
        this.mSubWinCoordinateMap = mSubWinCoordinateMap;
    }
}
