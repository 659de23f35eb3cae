/*
 * Serializable settings for a DPS playback: a camera ID, a login handle string, an encryption flag
 * with its key, and a PlayBackInfo. All fields start as null or false and are stored by reference
 * exactly as set. Serializing this object also serializes the PlayBackInfo it holds.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.PlayBackInfo;

import java.io.Serializable;

public class DPSPBCameraParam implements Serializable
{
    private String cameraID;
    
    private String dpHandle;

    // 是否加密
    private boolean isEncrypt;
    
    private String psk;
    
    /**
     * Kept by reference, so changes made to the PlayBackInfo after setPlayBackInfo show through
     * getPlayBackInfo.
     */
    private PlayBackInfo playBackInfo;
    
    public String getCameraID()
    {
        return cameraID;
    }    
    
    public String getDpHandle()
    {
        return dpHandle;
    }
    
    public PlayBackInfo getPlayBackInfo()
    {
        return playBackInfo;
    }

    public boolean isEncrypt()
    {
        return isEncrypt;
    }

    public String getPsk()
    {
        return psk;
    }

    public void setCameraID(String cameraID)
    {
        this.cameraID = cameraID;
    }

    public void setDpHandle(String dpHandle)
    {
        this.dpHandle = dpHandle;
    }

    public void setEncrypt(boolean isEncrypt)
    {
        this.isEncrypt = isEncrypt;
    }    
 
    public void setPlayBackInfo(PlayBackInfo playBackInfo)
    {
        this.playBackInfo = playBackInfo;
    }

    public void setPsk(String psk)
    {
        this.psk = psk;
    }

}
