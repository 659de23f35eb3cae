/*
 * Serializable settings for a cloud playback: device ID, REST token, protocol type, server
 * address, HTTPS choice, stream type, source, channel sequence, a time range, and a list of
 * RecordFile entries. The list starts empty, so getRecordFileList returns a non-null list until
 * setRecordFileList replaces it, possibly with null. Every other field is a plain value that reads
 * 0 or null until set. All accessors store and return values unchanged.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FinanceCloudPBCameraParam implements Serializable
{
    private String deviceId;

    private String dpRestToken;

    /**
     * A free-form String. No set of allowed values is enforced here.
     */
    private String protocolType;

    private String server_ip;

    /**
     * Accessors keep the underscore spelling, as getServer_port and setServer_port, and the same
     * holds for server_ip.
     */
    private int server_port;

    /**
     * An int read through getIsUseHttps, so a caller gets the raw number rather than a boolean.
     */
    private int isUseHttps;

    private int streamType;

    /**
     * Source and channel sequence are plain ints that default to 0 and are never range-checked.
     */
    private int source;

    private int channelSeq;

    /**
     * The overall begin and end are kept apart from each file's own times. Nothing here checks
     * that the files fall inside this range.
     */
    private int beginTime;

    private int endTime;

    /**
     * Starts as an empty ArrayList. setRecordFileList swaps the whole reference rather than
     * copying entries.
     */
    private List<RecordFile> recordFileList = new ArrayList<RecordFile>();

    public int getBeginTime()
    {
        return beginTime;
    }

    public int getChannelSeq()
    {
        return channelSeq;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getDpRestToken()
    {
        return dpRestToken;
    }

    public int getEndTime()
    {
        return endTime;
    }

    public int getIsUseHttps()
    {
        return isUseHttps;
    }

    public String getProtocolType()
    {
        return protocolType;
    }

    /**
     * Returns the live list, so adding to or removing from it changes this object. Serializing the
     * object serializes the entries as well.
     */
    public List<RecordFile> getRecordFileList()
    {
        return recordFileList;
    }

    public String getServer_ip()
    {
        return server_ip;
    }

    public int getServer_port()
    {
        return server_port;
    }

    public int getSource()
    {
        return source;
    }

    public int getStreamType()
    {
        return streamType;
    }

    public void setBeginTime(int beginTime)
    {
        this.beginTime = beginTime;
    }

    public void setChannelSeq(int channelSeq)
    {
        this.channelSeq = channelSeq;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setDpRestToken(String dpRestToken)
    {
        this.dpRestToken = dpRestToken;
    }

    public void setEndTime(int endTime)
    {
        this.endTime = endTime;
    }

    public void setIsUseHttps(int isUseHttps)
    {
        this.isUseHttps = isUseHttps;
    }

    public void setProtocolType(String protocolType)
    {
        this.protocolType = protocolType;
    }

    public void setRecordFileList(List<RecordFile> recordFileList)
    {
        this.recordFileList = recordFileList;
    }

    public void setServer_ip(String server_ip)
    {
        this.server_ip = server_ip;
    }

    public void setServer_port(int server_port)
    {
        this.server_port = server_port;
    }

    public void setSource(int source)
    {
        this.source = source;
    }

    public void setStreamType(int streamType)
    {
        this.streamType = streamType;
    }

    /**
     * One recorded file entry. It is Serializable, so it can be serialised as part of the outer
     * list.
     */
    public static class RecordFile implements Serializable
    {
        private String fileName;

        /**
         * Each file carries its own begin and end, stored as given with no ordering check.
         */
        private int beginTime;

        private int endTime;

        /**
         * Handle, ssID and diskID are stored and returned unchanged, with no checks. The two ints
         * start at 0 and the String starts at null.
         */
        private int fileHandler;

        private int ssID;

        private String diskID;

        public int getBeginTime()
        {
            return beginTime;
        }

        public String getDiskID()
        {
            return diskID;
        }

        public int getEndTime()
        {
            return endTime;
        }

        public int getFileHandler()
        {
            return fileHandler;
        }

        public String getFileName()
        {
            return fileName;
        }

        public int getSsID()
        {
            return ssID;
        }

        public void setBeginTime(int beginTime)
        {
            this.beginTime = beginTime;
        }

        public void setDiskID(String diskID)
        {
            this.diskID = diskID;
        }

        public void setEndTime(int endTime)
        {
            this.endTime = endTime;
        }

        public void setFileHandler(int fileHandler)
        {
            this.fileHandler = fileHandler;
        }

        public void setFileName(String fileName)
        {
            this.fileName = fileName;
        }

        public void setSsID(int ssID)
        {
            this.ssID = ssID;
        }

    }
}
