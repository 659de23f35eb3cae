package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.LCBaseCameraParam;

import java.util.List;

/**
 * Playback parameters of an open cloud camera: its record files, which one plays and the offset
 * into it, and whether the records are in the cloud or on the device.
 */
public class LCPBCameraParam extends LCBaseCameraParam {
    private boolean isCloud;
    private List<LCPBRecordFileInfo> recordFilelist;
    /**
     * fileIndex points into recordFilelist and offsetTime into that file; the setters store any
     * value as given, so callers keep fileIndex within the list.
     */
    private int fileIndex;
    private int offsetTime;
    private boolean isByTime;
    private boolean isByFile;
    private long startTime;
    private long endTime;

    /**
     * Only fileIndex and offsetTime can change here; the other fields have getters only.
     */
    public boolean getIsByTime() {
        return isByTime;
    }

    public boolean getIsByFile() {
        return isByFile;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    public int getOffsetTime() {
        return offsetTime;
    }

    public boolean getIsCloud() {
        return isCloud;
    }

    public List<LCPBRecordFileInfo> getRecordFilelist() {
        return recordFilelist;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }
}
