/*
 * Serializable record of one stored recording file: name, length, begin and end times, a handle
 * value, disk id, ssID and record source. It holds values and has no logic; PlayBackInfo keeps a
 * list of these.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.io.Serializable;

public class DPSRecordFile implements Serializable {
    /**
     * beginTime and endTime are set independently, so nothing here stops beginTime from being
     * later than endTime.
     */
    private int beginTime;
    private String diskID;
    private int endTime;
    /**
     * fileHandler is only carried as a long; this class never reads or acts on it.
     */
    private long fileHandler;
    private long fileLength;
    private String fileName;
    private int recordSource;
    private String ssID;

    public DPSRecordFile() {
    }

    public int getBeginTime() {
        return this.beginTime;
    }

    /**
     * The accessor spells Id while the field is diskID; Java serialization and field-based mappers
     * use diskID, so renaming the field breaks data saved earlier.
     */
    public String getDiskId() {
        return this.diskID;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public long getFileHandler() {
        return this.fileHandler;
    }

    public long getFileLength() {
        return this.fileLength;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getRecordSource() {
        return this.recordSource;
    }

    public String getSsId() {
        return this.ssID;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public void setDiskId(String diskID) {
        this.diskID = diskID;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setFileHandler(long fileHandler) {
        this.fileHandler = fileHandler;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setRecordSource(int recordSource) {
        this.recordSource = recordSource;
    }

    public void setSsId(String ssID) {
        this.ssID = ssID;
    }
}
