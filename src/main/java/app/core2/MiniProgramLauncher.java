package app.core2;

import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens a WeChat mini program page (the JS bridge's invokeWechatMiniProgram), with the app's
 * WeChat app id.
 */
public final class MiniProgramLauncher {

    private MiniProgramLauncher() {
    }

    /**
     * @param userName 小程序原始id
     * @param path     小程序页面路径，为空时打开首页
     * @return 0:已发送，-1:未安装微信，-2:未配置APPID
     */
    public static int launch(String userName, String path) {
        // Checked before creating the API, which needs the app id; returns -2 after the toast.
        if (TextUtils.isEmpty(AppConstants.wechatAppId)) {
            Toast.makeText(AppContext.getApplication(), "未申请微信APPID", Toast.LENGTH_SHORT).show();
            return -2;
        }
        // The third argument asks the SDK to check the WeChat app's signature.
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getApplication(), AppConstants.wechatAppId, true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(AppContext.getApplication(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return -1;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Always the released mini program, never a trial or development build.
        req.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        // The result of sendReq is not read, so 0 means the request was handed over, not that the
        // page opened.
        api.sendReq(req);
        return 0;
    }
}
