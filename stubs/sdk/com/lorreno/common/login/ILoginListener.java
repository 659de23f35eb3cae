/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): what the native login manager reports (device state, login results, P2P logs, NetSDK disconnects).
 */
package com.lorreno.common.login;

public interface ILoginListener {
    void onDeviceState(String deviceSn, int loginType, String json);

    int onLoginResult(int isConnID, String deviceId, int code, int loginType, String json);

    void onP2PLogInfo(String json);

    void onNetSDKDisconnect(String deviceId, int channel);
}
