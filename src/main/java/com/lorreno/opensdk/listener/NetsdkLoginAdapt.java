/*
 * Exposes an LCOpenSDK_NetsdkLogin through the INetsdkLogin interface. It passes both the
 * asynchronous and synchronous login calls to the wrapped instance with unchanged arguments and
 * returns its results.
 */
package com.lorreno.opensdk.listener;

import com.lorreno.common.login.INetsdkLogin;
import com.lorreno.opensdk.LCOpenSDK_NetsdkLogin;

public class NetsdkLoginAdapt implements INetsdkLogin {
    
    private LCOpenSDK_NetsdkLogin mNetsdkLogin;
    
    public NetsdkLoginAdapt(LCOpenSDK_NetsdkLogin netsdkLogin) {
        this.mNetsdkLogin = netsdkLogin;
    }

    @Override
    public int netSDKLoginAsyn(int seqNo, String loginParam) {
        return this.mNetsdkLogin.netSDKLoginAsyn(seqNo, loginParam);
    }

    @Override
    public String netSDKLoginSyn(int seqNo, String loginParam) {
        return this.mNetsdkLogin.netSDKLoginSyn(seqNo, loginParam);
    }
}
