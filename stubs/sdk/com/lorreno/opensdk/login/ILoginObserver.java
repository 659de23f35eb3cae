/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): an observer of the device logins (LoginListener hands it the native login manager's reports).
 */
package com.lorreno.opensdk.login;

public interface ILoginObserver {
    default void onDeviceState(String deviceSn, int loginType, String json) {
    }

    int onLoginResult(int loginId, String protocol, int errorCode, int changHandle, String strNetsdkID);

    default void onP2PLogInfo(String json) {
    }

    void onNetSDKDisconnect(String dlnName, int errorCode);
}
