/*
 * Serializable set of options for a cloud-based playback: record files, a time range, camera and
 * REST token, encryption, stream type, server address, route and HTTPS choices, and operator,
 * domain and user identifiers. Every field is set and read on its own through paired accessors
 * with no validation, so the object carries whatever combination a caller builds. The record file
 * list is kept by reference. Serializing the object also serializes that list and its
 * DPSRecordFile entries, which must then be serializable too.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile;

import java.io.Serializable;
import java.util.List;

public class CloudBasePBParam implements Serializable
{
    // 回放文件信息
    private List<DPSRecordFile> recordFileList;
    
    /**
     * Begin and end are plain ints with no unit conversion and no ordering check, so an end
     * earlier than the begin is stored as given.
     */
    private int beginTime;
    
    private int endTime;
    
    private String cameraID;
    
    private String dpRestToken;

    // 是否加密
    private boolean isEncrypt;
    
    /**
     * Stored apart from isEncrypt. Setting a key does not turn encryption on, and clearing the
     * flag does not drop the key.
     */
    private String psk;
    
    private int streamType;
    
    /**
     * Reached through getServerIP and setServerIP rather than under the field's own name. The port
     * next to it is read through getServerPort and starts at 0.
     */
    private String server_ip;
    
    private int server_port;
    
    /**
     * Read through isBackPlay and written through setBackPlay.
     */
    private boolean isBack;
    
    private String location;
    
    private String regionId;
    
    private boolean isPlayBackByTime;
    
    /**
     * Exposed as isRoute and setRoute.
     */
    private boolean isroute;
    
    private String XOperateCode;

	private String XOperateName;

	/**
	 * An int rather than a boolean, even though its getter is isNeedBeginTime. It defaults to 0
	 * and is returned as the number that was set.
	 */
	private int needBeginTime;
	
	/**
	 * Also an int behind an is-prefixed getter, so any number such as 0, 1 or 2 is stored and
	 * returned unchanged.
	 */
	private int isUseHttps;
	
	/**
	 * Domain and user identifiers default to null. Their accessors are independent of the server
	 * and token fields.
	 */
	private String domainId;
	
	private String userId;
    
    public String getCameraID()
    {
        return cameraID;
    }

    /**
     * Returns the same list object given to setDPSRecordFiles, or null if that setter never ran.
     * No empty list is created here.
     */
    public List<DPSRecordFile> getDPSRecordFiles()
    {
        return recordFileList;
    }
    
    public String getDpRestToken()
    {
        return dpRestToken;
    }
    
    public String getLocation()
    {
        return location;
    }
    
    public String getPsk()
    {
        return psk;
    }
    
    public String getRegionId()
    {
        return regionId;
    }    
    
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
    
    public boolean isBackPlay()
    {
        return isBack;
    }
    
    public boolean isEncrypt()
    {
        return isEncrypt;
    }
    
    public boolean isPlayBackByTime()
    {
        return isPlayBackByTime;
    }
    
    public boolean isRoute()
    {
        return isroute;
    }

    /**
     * @return 返回XOperateCode
     */
    public String getXOperateCode()
    {
        return XOperateCode;
    }

    /**
     * @param XOperateCode 要设置的 XOperateCode
     */
    public void setXOperateCode(String XOperateCode)
    {
        this.XOperateCode = XOperateCode;
    }   

    /**
     * @return 返回XOperateName
     */
    public String getXOperateName()
    {
        return XOperateName;
    }


    /**
     * @param XOperateName 要设置的 XOperateName
     */
    public void setXOperateName(String XOperateName)
    {
        this.XOperateName = XOperateName;
    }

    /**
     * Returns the raw int. A caller testing it as a flag must compare the number itself.
     */
    public int isNeedBeginTime()
    {
        return needBeginTime;
    }
   
    public int getBeginTime()
    {
        return beginTime;
    }
    
    public int getEndTime()
    {
        return endTime;
    }
    
    public int isUseHttps()
    {
        return isUseHttps;
    }

    public void setBackPlay(boolean isBack)
    {
        this.isBack = isBack;
    }

    public void setCameraID(String cameraID)
    {
        this.cameraID = cameraID;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show through
     * getDPSRecordFiles.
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
    
    public void setLocation(String location)
    {
        this.location = location;
    }
    
    public void setPsk(String psk)
    {
        this.psk = psk;
    }
    
    public void setRegionId(String regionId)
    {
        this.regionId = regionId;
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

    public void setPlayBackByTime(boolean isPlayBackByTime)
    {
        this.isPlayBackByTime = isPlayBackByTime;
    }

    public void setRoute(boolean isroute)
    {
        this.isroute = isroute;
    }

    public void setNeedBeginTime(int needBeginTime)
    {
        this.needBeginTime = needBeginTime;
    }

    public void setBeginTime(int beginTime)
    {
        this.beginTime = beginTime;
    }
    
    public void setEndTime(int endTime)
    {
        this.endTime = endTime;
    }
    
    public void setUseHttps(int isUseHttps)
    {
        this.isUseHttps = isUseHttps;
    }
    
    public void setDomainId(String domainId)
    {
        this.domainId = domainId;
    }
    
    public String getDomainId()
    {
        return domainId;
    }
    
    public void setUserId(String userId)
    {
        this.userId = userId;
    }
    
    public String getUserId()
    {
        return userId;
    }    

}
