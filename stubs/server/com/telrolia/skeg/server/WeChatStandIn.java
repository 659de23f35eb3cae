// Stand-in for the WeChat app on the device, a sign-in service: WeChat is not installed on the host, so nothing
// answers the app's sign-in request (SendAuth.Req). This plays WeChat's answer: the user agreed, and WeChat calls the
// app's <package>.wxapi.WXEntryActivity back with the authorisation code, through the OpenSDK's own message channel
// (MMessageActV2, with the token WeChat's messages carry), as WeChat does. The code is one the log-in backend accepts
// for a WeChat user (LoginEndpoints.weChatCode).
package com.telrolia.skeg.server;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WeChatStandIn {

    private WeChatStandIn() {
    }

    /** WeChat's answer to the app's sign-in request: the user agreed, here is the code. */
    public static void answerSignIn(Context context, String appPackage, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = appPackage;
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(context, args);
    }
}
