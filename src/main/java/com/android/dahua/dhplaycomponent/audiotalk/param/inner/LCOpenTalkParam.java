/*
 * Carries three strings for opening a talk session: a device ID, a token and an encryption key.
 * Each reads null until set and is returned exactly as stored, with no checks.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

public class LCOpenTalkParam
{

    private String deviceID;

    private String token;

    private String encryptKey;
    
    public String getDeviceID()
    {
        return deviceID;
    }
    
    public String getEncryptKey()
    {
        return encryptKey;
    }
    
    public String getToken()
    {
        return token;
    }

    public void setDeviceID(String deviceID)
    {
        this.deviceID = deviceID;
    }

    public void setEncryptKey(String encryptKey)
    {
        this.encryptKey = encryptKey;
    }
    
    public void setToken(String token)
    {
        this.token = token;
    }

}
