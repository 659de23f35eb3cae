package com.android.business.entity;

/**
 * 录像文件
 */
public class RecordInfo {
    /**
     * Setters and getStartTime only. The times are longs that read 0 until set, and the three enum
     * fields stay null until set.
     */
    private String cameraId;
    private String fileName;
    private int fileHandle;
    private long fileLength;
    private long startTime;
    private long endTime;
    private String ssId;
    private String diskId;
    private RecordResource recordResource;
    private RecordEventType eventType;
    private StreamType streamType;

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileHandle(int fileHandle) {
        this.fileHandle = fileHandle;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public void setDiskId(String diskId) {
        this.diskId = diskId;
    }

    public void setRecordResource(RecordResource recordResource) {
        this.recordResource = recordResource;
    }

    public void setEventType(RecordEventType eventType) {
        this.eventType = eventType;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    /**
     * RecordResource and RecordEventType both start with All, and StreamType starts with All_Type.
     * Each is the first constant of its enum, with ordinal 0.
     */
    public enum RecordResource {
        All,
        Device,
        Platform
    }

    public enum RecordEventType {
        All,
        Manual,
        Alarm,
        Motion_Detect,
        Video_Lost,
        Video_Shelter,
        Timer,
        All_Day,
        File_Transform,
        Normal
    }

    public enum StreamType {
        All_Type,
        Main_Type,
        Assist_Type
    }
}
