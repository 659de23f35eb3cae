package com.telrolia.skeg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.telrolia.skeg.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.core2.AppConstants;
import network.ApiManager;

/**
 * The start command (README): runs the backend stand-in, then the app under Robolectric from its launcher activity
 * (Robolectric creates the Application named in the manifest), prints what the first screen shows and saves a PNG
 * of it as target/start/first-screen.png. Not a test: run it with
 * {@code mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        try (BackendServer server = BackendServer.start(0)) {
            pointTheAppAt(server);
            System.out.println("backend stand-in: " + server.baseUrl());

            Application app = RuntimeEnvironment.getApplication();
            // as Android does at start: the manifest's androidx.startup provider runs the initializers
            Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
            // This is the manifest's launcher activity; without one, the intent is null and the
            // next line throws.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcherClass =
                    (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
            // The app gets 3 s of wall clock for replies from other threads to post back before
            // the screen is read.
            settle(3000);

            List<Dialog> dialogs = new ArrayList<>();
            // The shown-dialogs list also holds dismissed dialogs; only those still showing are
            // printed and drawn.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    dialogs.add(dialog);
                }
            }
            System.out.println("first screen: " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            printTexts(activity.getWindow().getDecorView(), "  ");
            for (Dialog dialog : dialogs) {
                System.out.println("dialog:");
                printTexts(dialog.getWindow().getDecorView(), "  ");
            }
            System.out.println("server requests: " + server.requests());

            File png = new File("target/start/first-screen.png");
            png.getParentFile().mkdirs();
            Bitmap screen = draw(activity.getWindow().getDecorView(), dialogs);
            try (FileOutputStream out = new FileOutputStream(png)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }
    }

    /**
     * The app's own settings point at the stand-in; the organisation list and the update information keep the path
     * the app gives them, on the stand-in's host.
     */
    public static void pointTheAppAt(BackendServer server) {
        AppConstants.baseUrl = server.baseUrl();
        AppConstants.appConfigUrl = server.baseUrl();
        AppConstants.recoveryUrl = server.recoveryUrl();
        AppConstants.orgListUrl = AppConstants.orgListUrl.replaceFirst("^\\w+://[^/]+/", server.baseUrl());
        AppConstants.updateInfoUrl = AppConstants.updateInfoUrl.replaceFirst("^\\w+://[^/]+/", server.baseUrl());
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
    }

    /** Runs the main looper for a while, so that work the app started on other threads can post back. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // idle() runs only messages already due and does not advance the clock; the sleep lets
            // other threads post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view, String indent) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    /** The activity's window, with each shown dialog's window dimmed over it and centred. */
    private static Bitmap draw(View decor, List<Dialog> dialogs) {
        // A window that was never laid out has a size of 0, and createBitmap rejects that, so the
        // size is at least 1 by 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : dialogs) {
            View window = dialog.getWindow().getDecorView();
            // Each dialog dims everything drawn before it, including earlier dialogs.
            canvas.drawColor(0x99000000);
            int save = canvas.save();
            // Centred: a 1080 px wide bitmap and an 800 px wide dialog give an x offset of 140.
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            // Restoring the canvas lets the next dialog's translation start from the origin again.
            canvas.restoreToCount(save);
        }
        return bitmap;
    }
}
