/*
 * Holds the RTSP talk address and the encryption choice for an RTSP talk session. isEncrypt starts
 * false and psk starts null. The flag and the key are set separately, so nothing here ties a
 * non-null key to encryption being switched on.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

import model.RtspExtInfo;

public class RTSPTalkParam
{
    private String rtspURL; //RTSP设备对讲地址

    private String pwd; //登录密码

    private String userName;     //用户名
    
    private boolean isEncrypt;//对讲是否加密
    
    /**
     * setPsk stores the key whatever isEncrypt holds, and getPsk returns it without consulting the
     * flag.
     */
    private String psk;//对讲加密key
    
    private RtspExtInfo rtspExtInfo;
    
    public String getPsk()
    {
        return psk;
    }
    
    public String getRtspURL()
    {
        return rtspURL;
    }
    
    public boolean isEncrypt()
    {
        return isEncrypt;
    }    

    public void setEncrypt(boolean isEncrypt)
    {
        this.isEncrypt = isEncrypt;
    }    

    public void setPsk(String psk)
    {
        this.psk = psk;
    }
    
    public void setRtspURL(String rtspURL)
    {
        this.rtspURL = rtspURL;
    }
    
    // 始终返回null，扩展信息不被保存
    public RtspExtInfo getRtspExtInfo()
    {
        return null;
    }

    public void setRtspExtInfo(RtspExtInfo rtspExtInfo)
    {
    }
    
}
