package app.jsbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.telrolia.dwebview.webview.DWebView;
import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.handwriting.view.SignatureView;
import com.telrolia.ecloudbase.preview.MediaPreviewActivity;
import com.telrolia.ecloudbase.web.ECloudWebActivity;
import com.telrolia.ecloudbase.web.ECloudWebNoRefreshActivity;
import com.telrolia.imgsel.image.ImageSelectActivity;
import com.telrolia.skeg.server.MainEndpoints;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.dialog.ChoiceDialogFragment;
import app.handwriting2.HandWritingDialogManager;
import app.update2.UpdateDialog;
import app.web.WebTestSupport;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import prefs.PreferenceUtils;
import push.PushAliasService;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest extends WebTestSupport {

    private ECloudWebActivity screen;

    /** A page the app opened (/base/web), with its bridge "ec". */
    private DWebView openPage() throws Exception {
        logIn();
        Bundle extras = new Bundle();
        extras.putString("url", server.baseUrl() + "h5/index.html");
        screen = openRoute("/base/web", extras);
        return page(screen);
    }

    private static JSONObject failed(List<Object> answers) {
        JSONObject last = (JSONObject) answers.get(answers.size() - 1);
        assertEquals("failed", last.optString("status"));
        return last;
    }

    private static Object succeeded(List<Object> answers) {
        JSONObject last = (JSONObject) answers.get(answers.size() - 1);
        assertEquals(last.toString(), "success", last.optString("status"));
        return last.opt("data");
    }

    private File jpeg(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void thePagesNavigationOpensWebPagesAndModulesRetitlesThePageAndHandsTheModulesResultBack() throws Exception {
        DWebView page = openPage();
        call(page, "openWebPage", new JSONObject().put("title", "详情").put("url", server.baseUrl() + "h5/detail.html"));
        ECloudWebActivity detail = open(nextStarted());
        assertEquals(server.baseUrl() + "h5/detail.html", shadowOf(page(detail)).getLastLoadedUrl());
        assertEquals("详情", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        call(page(detail), "changeWebTitle", new JSONObject().put("title", "整改详情"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("整改详情", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());

        call(page, "openModule", new JSONObject().put("path", "/base/webnorefresh").put("url", server.baseUrl() + "h5/sign.html"));
        Intent module = nextStarted();
        ECloudWebNoRefreshActivity opened = open(module);
        assertEquals(server.baseUrl() + "h5/sign.html", shadowOf(page(opened)).getLastLoadedUrl());
        shadowOf(screen).receiveResult(module, Activity.RESULT_OK, new Intent().putExtra("result_data", "已签收"));
        assertEquals("已签收", succeeded(answered(page)));
    }

    @Test
    public void openModuleByClassNameOpensOnlyTheAppsExportedScreens() throws Exception {
        DWebView page = openPage();
        call(page, "openModule", new JSONObject().put("componentCls", ECloudWebNoRefreshActivity.class.getName()).put("url", server.baseUrl() + "h5/sign.html"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).peekNextStartedActivity());
        call(page, "openModule", new JSONObject().put("componentCls", "com.telrolia.ecloud.push.PushReceiveActivity"));
        assertEquals("com.telrolia.ecloud.push.PushReceiveActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void getTokenGivesTheSessionsTokenRefreshedOnceExpiredAndGetUserInfoLeavesOutThePassword() throws Exception {
        DWebView page = openPage();
        String token = stored("login_token");
        assertEquals(token, result(call(page, "getToken", null)).getString("data"));

        PreferenceUtils.put(app, "login_token_timestamp", System.currentTimeMillis() - 1000);
        String fresh = result(call(page, "getToken", null)).getString("data");
        assertNotEquals(token, fresh);
        assertEquals("user-1", server.session(fresh).userId);

        JSONObject user = result(call(page, "getUserInfo", null)).getJSONObject("data");
        assertEquals(PHONE, user.getString("phone"));
        assertEquals("sys-1", user.getString("sysId"));
        assertFalse(user.has("userPwd"));
    }

    @Test
    public void aPageWhoseSessionHasExpiredIsSentToTheLogInPage() throws Exception {
        DWebView page = openPage();
        PreferenceUtils.put(app, "login_token_timestamp", System.currentTimeMillis() - 1000);
        PreferenceUtils.put(app, "refreshToken_timestamp", System.currentTimeMillis() - 1000);
        assertEquals("failed", result(call(page, "getToken", null)).getString("status"));
        assertEquals("", stored("login_token"));
        Intent login = nextStarted();
        assertTrue(login.getBooleanExtra("tokenExpiredLogin", false));
        open(login);
    }

    @Test
    public void thePagesLogoutRemovesThePushAliasAndEndsTheSession() throws Exception {
        DWebView page = openPage();
        PushAliasService push = Router2.service(PushAliasService.class).setAlias("/main/pushservice").getService();
        push.setAlias();
        Intent bind = shadowOf(app).getNextStartedService();
        Robolectric.buildService(com.telrolia.ecloud.service.PushAliesService.class, bind).create().get().onHandleIntent(bind);
        String device = com.umeng.message.PushAgent.getInstance(app).getRegistrationId();
        until("the alias", () -> MainEndpoints.of(server).alias(device) != null);

        call(page, "logout", null);
        assertEquals(Boolean.TRUE, answered(page).get(0));
        assertNull(MainEndpoints.of(server).alias(device));
        assertEquals("", stored("login_token"));
        open(nextStarted());
    }

    @Test
    public void thePagesStorageKeepsItsValuesAndTheDeviceInfoTellsTheAppVersion() throws Exception {
        DWebView page = openPage();
        assertEquals("success", result(call(page, "putPersistenceInfo", new JSONObject().put("key", "draft").put("value", "v1"))).getString("status"));
        assertEquals("v1", result(call(page, "getPersistenceInfo", new JSONObject().put("key", "draft"))).getString("data"));
        call(page, "removePersistenceInfo", new JSONObject().put("key", "draft"));
        assertEquals("", result(call(page, "getPersistenceInfo", new JSONObject().put("key", "draft"))).getString("data"));
        assertEquals("key不能为空！", result(call(page, "getPersistenceInfo", new JSONObject())).getString("desc"));

        JSONObject device = result(call(page, "getDeviceInfo", null)).getJSONObject("data");
        assertEquals(util.AppInfoUtil.getVersionName(app), device.getString("appVersion"));
        assertEquals(android.os.Build.MODEL, device.getString("deviceName"));
    }

    @Test
    public void aFileUploadReportsItsProgressAndTheServerKeepsTheFile() throws Exception {
        DWebView page = openPage();
        byte[] bytes = new byte[200_000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31);
        }
        File file = new File(app.getFilesDir(), "巡查照片.jpg");
        Files.write(file.toPath(), bytes);
        call(page, "fileUpload", new JSONObject().put("url", web.uploadUrl()).put("medias", new JSONArray().put(file.getPath())));
        List<Object> answers = answered(page);
        JSONObject done = (JSONObject) succeeded(answers);
        assertEquals(100, done.getInt("progress"));
        assertEquals(200, done.getInt("statusCode"));
        assertTrue(answers.size() > 1);
        assertTrue(((JSONObject) answers.get(0)).getJSONObject("data").getInt("progress") < 100);

        JSONObject kept = done.getJSONObject("result").getJSONArray("data").getJSONObject(0);
        assertEquals("巡查照片.jpg", kept.getString("name"));
        assertEquals("user-1", web.uploads().get(0).userId);
        byte[] readBack = new OkHttpClient().newCall(new Request.Builder().url(kept.getString("url")).build()).execute().body().bytes();
        assertArrayEquals(bytes, readBack);

        call(page, "fileUpload", new JSONObject().put("url", "web/upload").put("medias", new JSONArray().put(file.getPath())));
        assertEquals("url不能为空！", failed(answered(page)).getString("desc"));
        call(page, "fileUpload", new JSONObject().put("url", web.uploadUrl()).put("medias", new JSONArray().put(file.getPath() + ".gone")));
        assertEquals("本地附件不存在！", failed(answered(page)).getString("desc"));
    }

    @Test
    public void mediaIsChosenFromTheAlbumAndPreviewedAndAScannedCodeGoesToThePage() throws Exception {
        DWebView page = openPage();
        call(page, "chooseMediaFile", new JSONObject().put("sourceType", new JSONArray().put("album")).put("count", 2));
        shadowOf(Looper.getMainLooper()).idle();
        ChoiceDialogFragment choice = null;
        for (Fragment f : webFragment(screen).getChildFragmentManager().getFragments()) {
            choice = f instanceof ChoiceDialogFragment ? (ChoiceDialogFragment) f : choice;
        }
        RecyclerView list = choice.getView().findViewById(R.id.recList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        list.getChildAt(0).performClick();
        Intent picker = nextStarted();
        assertEquals(ImageSelectActivity.class, open(picker).getClass());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(jpeg("chosen.jpg").getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));
        JSONArray media = (JSONArray) succeeded(answered(page));
        assertEquals(1, media.length());
        assertFalse(media.getJSONObject(0).getString("base64").isEmpty());

        call(page, "previewMediaFile", new JSONObject().put("medias", new JSONArray().put(new JSONObject().put("path", chosen.get(0)).put("type", "image"))));
        Intent preview = nextStarted();
        assertEquals(chosen, preview.getStringArrayListExtra("path"));
        assertEquals(MediaPreviewActivity.class, open(preview).getClass());

        call(page, "scanQrCode", null);
        Intent scan = nextStarted();
        assertEquals("com.telrolia.scankit.ScanCustomActivity", scan.getComponent().getClassName());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code_content", "RSV-0012"));
        assertEquals("RSV-0012", succeeded(answered(page)));
    }

    @Test
    public void locateAnswersWithOnePositionOfTheLocationSourceAndLocatesNoMoreAfterIt() throws Exception {
        DWebView page = openPage();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        here.setAddress("示范水库大坝");
        AMapLocationClient.deliver(here);
        call(page, "locate", null);
        List<Object> answers = answered(page);
        JSONObject position = (JSONObject) succeeded(answers);
        assertEquals("示范水库大坝", position.getString("address"));
        assertEquals(30.25, position.getDouble("latitude"), 1e-9);

        // the page goes away; a later position reaches no client left locating for it
        screen.getSupportFragmentManager().beginTransaction().remove(webFragment(screen)).commitNow();
        AMapLocationClient.deliver(here);
    }

    @Test
    public void theThirdPartyVerifyCodeIsOneTheServerIssuedToTheUser() throws Exception {
        DWebView page = openPage();
        call(page, "getThirdPartyVerifyCode", null);
        String code = ((JSONObject) succeeded(answered(page))).getString("code");
        assertEquals("user-1", web.codeUser(code));
    }

    @Test
    public void aSignatureDrawnOnTheDialogGoesToThePageAndClosingWithoutOneIsACancel() throws Exception {
        DWebView page = openPage();
        call(page, "signature", new JSONObject().put("title", "签字确认"));
        shadowOf(Looper.getMainLooper()).idle();
        HandWritingDialogManager.dialog.findViewById(R.id.ivCloseHandWritingDialog).performClick();
        assertEquals("用户取消了签名", failed(answered(page)).getString("desc"));

        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "sdcard").getPath());
        call(page, "signature", new JSONObject().put("title", "签字确认"));
        shadowOf(Looper.getMainLooper()).idle();
        SignatureView pad = HandWritingDialogManager.dialog.findViewById(R.id.signatureView);
        pad.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 200, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 500, 100, 0));
        HandWritingDialogManager.dialog.findViewById(R.id.btnConfirmHandWriting).performClick();
        JSONObject signed = (JSONObject) succeeded(answered(page));
        assertFalse(signed.getString("base64").isEmpty());
        assertTrue(new File(signed.getString("localPath")).exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSignatureDrawnBeforeTheExpandButtonTurnsTheDialogIsOnItsTurnedPad() throws Exception {
        DWebView page = openPage();
        call(page, "signature", new JSONObject().put("title", "签字确认"));
        shadowOf(Looper.getMainLooper()).idle();
        SignatureView pad = HandWritingDialogManager.dialog.findViewById(R.id.signatureView);
        pad.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 200, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 500, 100, 0));

        HandWritingDialogManager.dialog.findViewById(R.id.tvExpandHandWriting).performClick();
        SignatureView turned = HandWritingDialogManager.dialog.findViewById(R.id.signatureView);
        turned.layout(0, 0, 300, 600);
        assertTrue(HandWritingDialogManager.dialog.findViewById(R.id.btnConfirmHandWriting).isEnabled());
        Bitmap signature = turned.getSignatureBitmap();
        int inked = 0;
        for (int x = 0; x < signature.getWidth(); x++) {
            for (int y = 0; y < signature.getHeight(); y++) {
                if (signature.getPixel(x, y) != android.graphics.Color.WHITE) inked++;
            }
        }
        assertTrue("the stroke drawn before the turn", inked > 0);
    }

    @Test
    public void theUpdateCheckOffersANewerVersionAndOtherwiseSaysThisIsTheLatest() throws Exception {
        DWebView page = openPage();
        JsonObject release = new JsonObject();
        release.addProperty("versionCode", 999);
        release.addProperty("versionName", "9.9");
        release.addProperty("msg", "修复了若干问题");
        release.addProperty("updateUrl", server.baseUrl() + "app.apk");
        MainEndpoints.of(server).setUpdate(release);
        call(page, "checkUpdateInfo", null);
        until("the update dialog", () -> webFragment(screen).getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UpdateDialog));

        release.addProperty("versionCode", 0);
        call(page, "checkUpdateInfo", null);
        until("the toast", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // the app's "an update dialog was shown" mark lasts as long as its process; the next test's process is new
        UpdateDialog.showing = false;
    }
}
