package app.core2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.telrolia.dwebview.webview.DWebView;
import com.telrolia.skeg.server.WeChatStandIn;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.web.WebTestSupport;

@RunWith(RobolectricTestRunner.class)
public class SharingTest extends WebTestSupport {

    private DWebView openPage() throws Exception {
        logIn();
        Bundle extras = new Bundle();
        extras.putString("url", server.baseUrl() + "h5/report.html");
        return page(openRoute("/base/web", extras));
    }

    /**
     * The page's most recent answer.
     */
    private static JSONObject last(List<Object> answers) {
        return (JSONObject) answers.get(answers.size() - 1);
    }

    @Test
    public void aPageSharesToWeChatAndWeChatsAnswerReachesThePage() throws Exception {
        DWebView page = openPage();
        JSONObject text = new JSONObject().put("type", "text").put("desc", "示范水库今日巡查完成").put("scene", 1);
        call(page, "shareContentToWeChat", text);
        // Before WeChat is installed, the bridge answers with the not installed message.
        assertEquals("未安装微信！", last(answered(page)).getString("desc"));

        WeChatStandIn.install(app);
        call(page, "shareContentToWeChat", text);
        Intent request = nextStarted();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The request's extras rebuild the same Req, so scene and text can be checked.
        SendMessageToWX.Req req = new SendMessageToWX.Req(request.getExtras());
        assertEquals(1, req.scene);
        assertEquals("示范水库今日巡查完成", ((WXTextObject) req.message.mediaObject).text);

        // WeChat's answer comes back as an activity start to this app. Opening it passes the
        // result to the page.
        WeChatStandIn.answerShare(app, app.getPackageName(), req.transaction, BaseResp.ErrCode.ERR_OK);
        open(nextStarted());
        assertEquals("success", last(answered(page)).getString("status"));
    }

    @Test
    public void aPageSharesTextAndFilesThroughTheSystemShareSheet() throws Exception {
        DWebView page = openPage();
        call(page, "share", new JSONObject().put("type", "native_text").put("data", new JSONObject().put("text", "巡查日报")));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("巡查日报", send.getStringExtra(Intent.EXTRA_TEXT));

        byte[] report = "水位 102.3 m".getBytes("UTF-8");
        // The file is served by the test server. Sharing downloads it into the download folder and
        // exposes it through the FileProvider authority.
        String url = web.putFile("report.txt", report);
        call(page, "share", new JSONObject().put("type", "native_file").put("data", new JSONObject().put("fileUrl", url)));
        assertEquals("success", last(answered(page)).getString("status"));
        send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", shared.getAuthority());
        assertEquals("report.txt", shared.getLastPathSegment());
        assertArrayEquals(report, Files.readAllBytes(new File(AppContext.getDownloadDir(), "report.txt").toPath()));
        // An unknown type gets an error answer, not a share.
        call(page, "share", new JSONObject().put("type", "native_mail"));
        assertEquals("type无法识别！", last(answered(page)).getString("desc"));
    }
}
