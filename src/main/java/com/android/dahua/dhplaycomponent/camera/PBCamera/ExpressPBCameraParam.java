/*
 * Serializable playback settings: a record file list, begin and end times, camera and REST token,
 * encryption, stream type, server address, HTTPS and TLS choices, and a range setting. Each field
 * has a getter and a setter that store and return values exactly, with no validation and no
 * defaults beyond Java's 0, false and null. The record file list is kept by reference. Serializing
 * the object also serializes its DPSRecordFile entries.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile;

import java.io.Serializable;
import java.util.List;

public class ExpressPBCameraParam implements Serializable
{
    /**
     * An int, defaulting to 0, that is returned unchanged by getRangeEnable. No boolean view of it
     * exists here.
     */
    private int rangeEnable;
    
    // 回放文件信息
    private List<DPSRecordFile> recordFileList;
    
    /**
     * Begin and end are separate ints with no ordering or unit check.
     */
    private int beginTime;
    
    private int endTime;
    
    private String cameraID;
    
    private String dpRestToken;

    // 是否加密
    private boolean isEncrypt;
    
    private String psk;
    
    private int streamType;
    
    private String server_ip;
    
    private int server_port;
    
    /**
     * HTTPS is stored as an int and TLS as a boolean. The two are set independently, so any
     * pairing of them can be stored.
     */
    private int isUseHttps;
    
    private boolean isUseTls;
    
    private boolean isBack;
    
    private String location;
    
    private boolean isPlayBackByTime;
    
    /**
     * An int behind the is-prefixed getter isNeedBeginTime. It starts at 0 and is returned as the
     * number that was set.
     */
    private int needBeginTime;
    
    public int getBeginTime()
    {
        return beginTime;
    }
    
    public String getCameraID()
    {
        return cameraID;
    }

    /**
     * Returns the list given to setDPSRecordFiles, or null if it was never set.
     */
    public List<DPSRecordFile> getDPSRecordFiles()
    {
        return recordFileList;
    }
    
    public String getDpRestToken()
    {
        return dpRestToken;
    }
    
    public int getEndTime()
    {
        return endTime;
    }
    
    public String getLocation()
    {
        return location;
    }
    
    public String getPsk()
    {
        return psk;
    }
    
    public int getRangeEnable()
    {
        return rangeEnable;
    }
    
    /**
     * Returns the server_ip field. The field name and accessor name differ, as with the port.
     */
    public String getServerIP()
    {
        return server_ip;
    }

    public int getServerPort()
    {
        return server_port;
    } 
    
    public int getStreamType()
    {
        return streamType;
    }
    
    /**
     * Returns isBack. The getter and setter use the BackPlay spelling.
     */
    public boolean isBackPlay()
    {
        return isBack;
    }
    
    public boolean isEncrypt()
    {
        return isEncrypt;
    }
    
    public int isNeedBeginTime()
    {
        return needBeginTime;
    }
    
    public boolean isPlayBackByTime()
    {
        return isPlayBackByTime;
    }   
    
    /**
     * Returns an int despite the is prefix, so a caller gets the raw stored number.
     */
    public int isUseHttps()
    {
        return isUseHttps;
    }
    
    public boolean isUseTls()
    {
        return isUseTls;
    }
    
    public void setBackPlay(boolean isBack)
    {
        this.isBack = isBack;
    }

    public void setBeginTime(int beginTime)
    {
        this.beginTime = beginTime;
    }

    public void setCameraID(String cameraID)
    {
        this.cameraID = cameraID;
    }

    /**
     * Stores the caller's list without copying it. Later edits to that list change what this
     * object holds.
     */
    public void setDPSRecordFiles(List<DPSRecordFile> recordFileList)
    {
        this.recordFileList = recordFileList;
    }
    
    public void setDpRestToken(String dpRestToken)
    {
        this.dpRestToken = dpRestToken;
    }
    
    public void setEncrypt(boolean isEncrypt)
    {
        this.isEncrypt = isEncrypt;
    }

    public void setEndTime(int endTime)
    {
        this.endTime = endTime;
    }
    
    public void setLocation(String location)
    {
        this.location = location;
    }
    
    public void setNeedBeginTime(int needBeginTime)
    {
        this.needBeginTime = needBeginTime;
    }
    
    public void setPlayBackByTime(boolean isPlayBackByTime)
    {
        this.isPlayBackByTime = isPlayBackByTime;
    }
    
    public void setPsk(String psk)
    {
        this.psk = psk;
    }
    
    public void setRangeEnable(int rangeEnable)
    {
        this.rangeEnable = rangeEnable;
    }    

    public void setServerIP(String server_ip)
    {
        this.server_ip = server_ip;
    }

    public void setServerPort(int server_port)
    {
        this.server_port = server_port;
    }

    public void setStreamType(int streamType)
    {
        this.streamType = streamType;
    }
    
    public void setUseHttps(int isUseHttps)
    {
        this.isUseHttps = isUseHttps;
    }
    
    public void setUseTls(boolean isUseTls)
    {
        this.isUseTls = isUseTls;
    }

}
