/*
 * Wraps the WeChat open SDK for login and sharing. Every share method checks AppConstants for an
 * app id and checks that WeChat is installed; on failure it shows a toast and returns -2 or -1.
 * Otherwise it builds a WXMediaMessage, shrinks any cover to a 200 by 200 thumbnail and sends a
 * SendMessageToWX request tagged by createTransaction. init registers the app, re-registers it on
 * the SDK's refresh broadcast and asks for login right away. Bitmaps passed to the share methods
 * may be recycled here, so callers should not reuse them.
 */
package app.core2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import utils.ImageCompressor;

public class WeChatShare {

    /**
     * 压缩bitmap
     *
     * @param thumbBmp     压缩目标
     * @param needRecycler 为true时回收原图
     */
    public static byte[] compressToJpeg(Bitmap thumbBmp, boolean needRecycler) {
        // Crops instead of scaling: the side is the shorter edge, taken from the top-left corner,
        // so a 300 by 200 bitmap yields its left 200 by 200 region.
        int w = 0, h = 0;
        if (thumbBmp.getHeight() > thumbBmp.getWidth()) {
            w = thumbBmp.getWidth();
            h = thumbBmp.getWidth();
        } else {
            w = thumbBmp.getHeight();
            h = thumbBmp.getHeight();
        }
        // RGB_565 drops any alpha channel.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        Rect srcR = new Rect(0, 0, w, h);
        Rect desR = new Rect(0, 0, w, h);
        canvas.drawBitmap(thumbBmp, srcR, desR, null);

        // The source is recycled only after it has been drawn into the copy.
        if (needRecycler) {
            thumbBmp.recycle();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG at quality 100, with no size cap applied here.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        bmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            w = thumbBmp.getHeight();
            h = thumbBmp.getHeight();
        }
        return result;
    }

    /**
     * 请求登录微信
     */
    public static void requestLogin(IWXAPI api) {
        // Sends an auth request for user info with a fixed state string; the login result does not
        // come back through this method.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(AppContext.getApplication(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    public static void registerApp() {
        // Each call creates a new IWXAPI and registers another receiver, then ends in
        // requestLogin, so registering also starts a login prompt.
        final IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getApplication(), AppConstants.wechatAppId, true);
        api.registerApp(AppConstants.wechatAppId);
        AppContext.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(AppConstants.wechatAppId);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        requestLogin(api);
    }

    /**
     * 分享小程序
     *
     * @param username 小程序原始ID
     * @param path     小程序页面路径
     * @param title    小程序标题
     * @param desc     小程序描述
     * @param thumb    小程序封面图
     * @param scene    目标场景
     * @return 0:已发送，-1:未安装微信，-2:未配置APPID
     */
    public static int shareMiniProgram(String username, String path, String title, String desc, Bitmap thumb, int scene) {
        // -2 is returned before any SDK call is made.
        if (TextUtils.isEmpty(AppConstants.wechatAppId)) {
            Toast.makeText(AppContext.getApplication(), "未申请微信APPID", Toast.LENGTH_SHORT).show();
            return -2;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(AppContext.getApplication(), AppConstants.wechatAppId, true);
        //检查是否安装微信
        if (!msgApi.isWXAppInstalled()) {
            Toast.makeText(AppContext.getApplication(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return -1;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://share.example:8443/app/downLoad_tqs/html/index.html";
        miniProgramObj.miniprogramType = 0;
        miniProgramObj.userName = username;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage media = new WXMediaMessage(miniProgramObj);
        media.title = title;
        media.description = desc;
        // createScaledBitmap stretches non-square covers and can return thumb itself when it is
        // already 200 by 200. The original is recycled only when a new bitmap came back, so the
        // bitmap being compressed stays usable.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 200, 200, true);
        if (thumbBmp != thumb) {
            thumb.recycle();
        }
        byte[] data = ImageCompressor.getInstance().compress(thumbBmp);
        media.thumbData = data;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("miniProgram");
        req.message = media;
        req.scene = scene;
        // 0 means only that the request went to the SDK; the boolean from sendReq is ignored.
        msgApi.sendReq(req);
        return 0;
    }

    /**
     * 分享音乐
     *
     * @param url   音乐连接
     * @param title 标题
     * @param desc  描述
     * @param thumb 封面
     * @param scene 目标场景
     * @return 0:已发送，-1:未安装微信，-2:未配置APPID
     */
    public static int shareMusic(String url, String title, String desc, Bitmap thumb, int scene) {
        if (TextUtils.isEmpty(AppConstants.wechatAppId)) {
            Toast.makeText(AppContext.getApplication(), "未申请微信APPID", Toast.LENGTH_SHORT).show();
            return -2;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(AppContext.getApplication(), AppConstants.wechatAppId, true);
        //检查是否安装微信
        if (!msgApi.isWXAppInstalled()) {
            Toast.makeText(AppContext.getApplication(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return -1;
        }
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = url;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = title;
        msg.description = desc;
        // Same thumbnail handling as shareMiniProgram.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 200, 200, true);
        if (thumbBmp != thumb) {
            thumb.recycle();
        }
        msg.thumbData = ImageCompressor.getInstance().compress(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("music");
        req.message = msg;
        req.scene = scene;
        msgApi.sendReq(req);
        return 0;
    }

    /**
     * 分享图片
     *
     * @param image bitpma
     * @param scene 目标场景
     * @return 0:已发送，-1:未安装微信，-2:未配置APPID
     */
    public static int shareImage(Bitmap image, int scene) {
        if (TextUtils.isEmpty(AppConstants.wechatAppId)) {
            Toast.makeText(AppContext.getApplication(), "未申请微信APPID", Toast.LENGTH_SHORT).show();
            return -2;
        }
        // Passes false for the signature check, where the other senders pass true.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(AppContext.getApplication(), AppConstants.wechatAppId, false);
        //检查是否安装微信
        if (!msgApi.isWXAppInstalled()) {
            Toast.makeText(AppContext.getApplication(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return -1;
        }
        // The image object is built from image before image may be recycled below; the full image
        // goes with the 200 by 200 thumbnail.
        WXImageObject imgObj = new WXImageObject(image);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = image.createScaledBitmap(image, 200, 200, true);
        if (thumbBmp != image) {
            image.recycle();
        }
        msg.thumbData = ImageCompressor.getInstance().compress(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("img");
        req.message = msg;
        req.scene = scene;
        msgApi.sendReq(req);
        return 0;
    }

    /**
     * 分享文本消息
     *
     * @param content 文本内容
     * @param scene   目标场景
     */
    public static int shareText(String content, int scene) {
        // Same return codes as the other share methods: 0 sent, -1 no WeChat, -2 no app id.
        if (TextUtils.isEmpty(AppConstants.wechatAppId)) {
            Toast.makeText(AppContext.getApplication(), "未申请微信APPID", Toast.LENGTH_SHORT).show();
            return -2;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(AppContext.getApplication(), AppConstants.wechatAppId, true);
        //检查是否安装微信
        if (!msgApi.isWXAppInstalled()) {
            Toast.makeText(AppContext.getApplication(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return -1;
        }
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = content;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxTextObject;
        // Text messages carry no thumbnail; the content also serves as the description.
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("text");
        req.message = msg;
        req.scene = scene;
        msgApi.sendReq(req);
        return 0;
    }

    /**
     * 分享视频
     *
     * @param videoUrl 视频的url
     * @param title    标题
     * @param desc     描述
     * @param thumb    封面
     * @param scene    目标场景
     * @return 0:已发送，-1:未安装微信，-2:未配置APPID
     */
    public static int shareVideo(String videoUrl, String title, String desc, Bitmap thumb, int scene) {
        if (TextUtils.isEmpty(AppConstants.wechatAppId)) {
            Toast.makeText(AppContext.getApplication(), "未申请微信APPID", Toast.LENGTH_SHORT).show();
            return -2;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getApplication(), AppConstants.wechatAppId, true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(AppContext.getApplication(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return -1;
        }
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = desc;
        // createScaledBitmap is static, so calling it through thumb is the same as
        // Bitmap.createScaledBitmap.
        Bitmap thumbBmp = thumb.createScaledBitmap(thumb, 200, 200, true);
        if (thumbBmp != thumb) {
            thumb.recycle();
        }
        msg.thumbData = ImageCompressor.getInstance().compress(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("video");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
        return 0;
    }

    /**
     * 分享网页
     *
     * @param title      标题
     * @param desc       描述
     * @param webPageUrl 网页链接
     * @param thumbnail  封面图片
     * @param scene      目标场景
     * @return 0:已发送，-1:未安装微信，-2:未配置APPID
     */
    public static int shareWebpage(String title, String desc, String webPageUrl, Bitmap thumbnail, int scene) {
        if (TextUtils.isEmpty(AppConstants.wechatAppId)) {
            Toast.makeText(AppContext.getApplication(), "未申请微信APPID", Toast.LENGTH_SHORT).show();
            return -2;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getApplication(), AppConstants.wechatAppId, true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(AppContext.getApplication(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return -1;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webPageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = desc;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumbnail, 200, 200, true);
        // Unlike the other senders, this one passes the scaled bitmap to compressToJpeg with
        // recycling on. When thumbnail is already 200 by 200, that recycles the caller's own
        // bitmap.
        msg.thumbData = compressToJpeg(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
        return 0;

    }

    public static String createTransaction(String type) {
        // Type "img" at time 1234 gives "img1234", and a null type gives the digits alone. Two
        // calls with the same type in one millisecond get the same id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void init() {
        // Registering also issues a login request through registerApp.
        registerApp();
    }
}
