// Stand-in for the WeChat app on the device, a sign-in service: WeChat is not installed on the host, so nothing
// answers the app's sign-in request (SendAuth.Req). This plays WeChat's answer: the user agreed, and WeChat calls the
// app's <package>.wxapi.WXEntryActivity back with the authorisation code, through the OpenSDK's own message channel
// (MMessageActV2, with the token WeChat's messages carry), as WeChat does. The code is one the log-in backend accepts
// for a WeChat user (LoginEndpoints.weChatCode).
// For sharing it is WeChat installed on the device (install: the package the OpenSDK looks for, signed with the
// certificate the SDK itself checks, so the app's share requests are sent to it) and WeChat's answer to a share.
package com.telrolia.skeg.server;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.lang.reflect.Field;

public final class WeChatStandIn {

    private WeChatStandIn() {
    }

    /** WeChat's answer to the app's sign-in request: the user agreed, here is the code. */
    public static void answerSignIn(Context context, String appPackage, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // The state is fixed here, unlike WeChat, which gives back the state the app put in its
        // SendAuth.Req.
        resp.state = "wechat_sdk_demo_test";
        answer(context, appPackage, resp);
    }

    /** WeChat on the device: the package com.tencent.mm, signed with the certificate the OpenSDK checks. */
    public static void install(Context context) throws ReflectiveOperationException {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(context.getPackageManager()).installPackage(weChat);
    }

    /** WeChat's answer to the app's share request (its transaction): shared (ERR_OK) or not (an error code). */
    public static void answerShare(Context context, String appPackage, String transaction, int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = transaction;
        answer(context, appPackage, resp);
    }

    private static void answer(Context context, String appPackage, BaseResp resp) {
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
