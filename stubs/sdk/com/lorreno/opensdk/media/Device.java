/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): an open cloud device as the cloud describes it.
 */
package com.lorreno.opensdk.media;

public class Device {
    public int platForm;
    public boolean encrypt;
    public boolean easy;
    public int encryptMode;
    public String devLoginName;
    public String devLoginPassword;

    public int getPlatForm() {
        return platForm;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public boolean isEasy4ipDevice() {
        return easy;
    }

    public boolean isEasy() {
        return easy;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public String getDevLoginName() {
        return devLoginName;
    }

    public String getDevLoginPassword() {
        return devLoginPassword;
    }
}
