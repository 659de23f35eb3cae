/*
 * Holds the settings for one audio talk session: a camera ID, a login handle string and six
 * integer codes covering talk type, encoding, packing, transmission mode, sample rate and sample
 * depth. Nothing is defaulted or checked. Every int reads 0 and both strings read null until their
 * setter runs, and each value is returned exactly as it was stored.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

public class DPSTalkParam
{
    private String cameraID;//设备ID

    private String dpHandle;//DPSdk登录句柄

    /**
     * These codes are plain ints with no named constants or range checks here, so any number
     * passed to a setter is kept as given.
     */
    private int talkType; //对讲类型，设备对讲、通道对讲
    
    private int encodeType; //语音编码格式
    
    private int packType;   //语音数据传输格式

    private int transMode; //传输模式
    
    /**
     * No unit conversion or pairing check happens between rate and depth. Each is stored and read
     * back on its own.
     */
    private int sampleRate; //语音采样率

    private int sampleDepth;//语音采样位数

    public String getCameraID()
    {
        return cameraID;
    }
    
    public String getDpHandle()
    {
        return dpHandle;
    }
    
    public int getEncodeType()
    {
        return encodeType;
    }    
    
    public int getPackType()
    {
        return packType;
    }    
    
    public int getSampleDepth()
    {
        return sampleDepth;
    }
    
    public int getSampleRate()
    {
        return sampleRate;
    }
    
    public int getTalkType()
    {
        return talkType;
    }
    
    public int getTransMode()
    {
        return transMode;
    }

    public void setCameraID(String cameraID)
    {
        this.cameraID = cameraID;
    }
    
    public void setDpHandle(String dpHandle)
    {
        this.dpHandle = dpHandle;
    }    
    
    public void setEncodeType(int encodeType)
    {
        this.encodeType = encodeType;
    }
    
    public void setPackType(int packType)
    {
        this.packType = packType;
    }
    
    public void setSampleDepth(int sampleDepth)
    {
        this.sampleDepth = sampleDepth;
    }
    
    public void setSampleRate(int sampleRate)
    {
        this.sampleRate = sampleRate;
    }

    public void setTalkType(int talkType)
    {
        this.talkType = talkType;
    }
    
    public void setTransMode(int transMode)
    {
        this.transMode = transMode;
    }
}
