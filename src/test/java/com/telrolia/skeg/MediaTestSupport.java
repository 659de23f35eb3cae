package com.telrolia.skeg;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.LoginEndpoints;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core2.AppConstants;
import network.ApiManager;
import prefs.PreferenceUtils;

/**
 * The media screens' tests: the app on the backend stand-in, signed in (the router lets only a signed-in user open a
 * screen), with the camera, microphone and storage permissions granted; pictures are drawn for real.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class MediaTestSupport {

    protected BackendServer server;
    protected Application app;

    @Before
    public void startTheAppOnTheStandIn() throws Exception {
        FreshProcess.reset();
        server = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        AppConstants.baseUrl = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
        LoginEndpoints.of(server).addMember("13800000003", "secret-3", "sys-1", "一号水库", "user-1");
        JSONObject org = new JSONObject().put("sysId", "sys-1").put("userId", "user-1").put("sysName", "一号水库")
                .put("apiUrl", server.baseUrl() + "org-sys-1");
        PreferenceUtils.put(app, "login_user_selected_org", org.toString());
        PreferenceUtils.put(app, "login_token", server.issueToken("user-1", "sys-1").get("accessToken").getAsString());
        // the device's shared storage: the cameras save into the app's externalMediaDirs on it
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopTheStandIn() {
        server.close();
    }

    /** Runs the main looper, its clock going on as the wall clock does (work is done on other threads), until the condition holds. */
    protected void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the app to start an activity and returns its intent. */
    protected Intent nextStarted() throws InterruptedException {
        until("an activity to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** As Android does: the manifest's activity the intent resolves to, created from the intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        assertNotNull("no activity of the manifest for " + intent, app.getPackageManager().resolveActivity(intent, 0));
        String name = intent.getComponent().getClassName();
        return (T) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** A JPEG of one colour, as a camera or the gallery would hold it. */
    protected static File picture(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366AA);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A PNG of a QR code holding the text, as a photo of one in the gallery. */
    public static File qrPicture(File file, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    protected static Bitmap decode(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
