/*
 * Serializable playback state: a begin and end time, a needBeginTime, an isBack flag, an
 * isPlayBackByTime flag, and a list of DPSRecordFile entries. The flag and the list are stored
 * side by side, and nothing here checks one against the other or the times against each other.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.io.Serializable;
import java.util.List;

public class PlayBackInfo implements Serializable {
    private int beginTime;
    private int endTime;
    private boolean isBack;
    private boolean isPlayBackByTime;
    /**
     * needBeginTime is separate from beginTime and is not clamped into the begin-to-end range.
     */
    private int needBeginTime;
    private List<DPSRecordFile> recordFileList;

    public PlayBackInfo() {
    }

    public int getBeginTime() {
        return this.beginTime;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public int getNeedBeginTime() {
        return this.needBeginTime;
    }

    public List<DPSRecordFile> getRecordFileList() {
        return this.recordFileList;
    }

    public boolean isBack() {
        return this.isBack;
    }

    public boolean isPlayBackByTime() {
        return this.isPlayBackByTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setIsBack(boolean isBack) {
        this.isBack = isBack;
    }

    public void setNeedBeginTime(int needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    public void setPlayBackByTime(boolean isPlayBackByTime) {
        this.isPlayBackByTime = isPlayBackByTime;
    }

    /**
     * The list reference is kept as passed, so later changes the caller makes to that list show
     * through getRecordFileList; a null list stays null.
     */
    public void setRecordFileList(List<DPSRecordFile> recordFileList) {
        this.recordFileList = recordFileList;
    }
}
