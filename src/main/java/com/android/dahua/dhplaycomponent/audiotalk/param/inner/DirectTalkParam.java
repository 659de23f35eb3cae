/*
 * Collects what a direct talk session needs: a login handle or a user name and password, a choice
 * between device talk and talk on one channel, and the audio sampling settings. Both boolean flags
 * start false, so by default the session is a device talk that uses the stored sampling values
 * rather than adaptive ones. Those sampling values carry non-zero defaults, so a caller that never
 * calls the sampling setters still passes on 8000, 16, 14 and 0.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

import model.BasePresenter;

public class DirectTalkParam
{
    private boolean isAutoDecideParam;//对讲采样参数 true:自适应 false:使用设置的参数
    
    private boolean isTalkWithChannel;// false 设备对讲 true 通道对讲

    /**
     * Defaults to 0. It is stored independently of isTalkWithChannel, so setting one does not
     * change the other.
     */
    private int channelId;

    private String loginHandle; //登录句柄

    /**
     * Kept as a plain String and returned unchanged by getPwd. Nothing here clears it after use.
     */
    private String pwd;
    
    private String userName;
    
    private BasePresenter loginExtInfo;
    
    /**
     * These four fields are the only ones in the class with initial values. Each setter overwrites
     * its default outright, with no range check.
     */
    private int sampleRate = 8000;//语音采样率

    private int sampleDepth = 16;//语音采样位数
    
    /**
     * The default code 14 is kept as a bare int. Any other int passed to setEncodeType replaces it
     * unchecked.
     */
    private int encodeType = 14;
    
    private int packType = 0;   //语音数据传输格式

    public int getChannelId()
    {
        return channelId;
    }
    
    public int getEncodeType()
    {
        return encodeType;
    }
    
    // 始终返回null，扩展登录信息不被保存
    public BasePresenter getLoginExtInfo()
    {
        return null;
    }
    
    public String getLoginHandle()
    {
        return loginHandle;
    }    
    
    public int getPackType()
    {
        return packType;
    }

    public String getPwd()
    {
        return pwd;
    }
    
    public int getSampleDepth()
    {
        return sampleDepth;
    }
    
    public int getSampleRate()
    {
        return sampleRate;
    }
    
    public String getUserName()
    {
        return userName;
    }    

    public boolean isAutoDecideParam()
    {
        return isAutoDecideParam;
    }
    
    public boolean isTalkWithChannel()
    {
        return isTalkWithChannel;
    }

    /**
     * Only flips the flag. The stored sample rate, depth, encoding and packing are left untouched
     * either way.
     */
    public void setAutoDecideParam(boolean isAutoDecideParam)
    {
        this.isAutoDecideParam = isAutoDecideParam;
    }

    public void setChannelId(int channelId)
    {
        this.channelId = channelId;
    }
    
    public void setEncodeType(int encodeType)
    {
        this.encodeType = encodeType;
    }
    
    public void setLoginExtInfo(BasePresenter loginExtInfo)
    {
    }
    
    public void setLoginHandle(String loginHandle)
    {
        this.loginHandle = loginHandle;
    }
    
    public void setPackType(int packType)
    {
        this.packType = packType;
    }

    public void setPwd(String pwd)
    {
        this.pwd = pwd;
    }
    
    public void setSampleDepth(int sampleDepth)
    {
        this.sampleDepth = sampleDepth;
    }
    
    public void setSampleRate(int sampleRate)
    {
        this.sampleRate = sampleRate;
    }
    

    public void setTalkWithChannel(boolean isTalkWithChannel)
    {
        this.isTalkWithChannel = isTalkWithChannel;
    }
    
    public void setUserName(String userName)
    {
        this.userName = userName;
    }    


}
