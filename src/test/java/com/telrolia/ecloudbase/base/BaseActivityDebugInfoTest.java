package com.telrolia.ecloudbase.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core2.AppContext;
import base.BaseDialog2;
import prefs.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityDebugInfoTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The platform creates the manifest's providers at process start; Robolectric does not by
        // default, so install androidx.startup's provider, which runs RequestCaptureInitializer.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.telrolia.skeg.androidx-startup");
    }

    private ActivityController<BaseActivity> resumedScreen() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        // The theme is set on the not-yet-created activity, because setup() creates it and needs
        // the theme in place by then.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup();
    }

    private static FrameLayout content(BaseActivity<?> activity) {
        // The debug button is attached to the window's content frame, so this frame's children
        // show whether it is present.
        return activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
    }

    @Test
    public void developerModeAttachesTheDebugButtonWhoseTapOpensTheDebugInfoDialog() {
        // The developer flag has to be stored before the screen is created, because it is read
        // while attaching.
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "isDeveloper", Boolean.TRUE);
        BaseActivity<?> activity = resumedScreen().get();

        FrameLayout content = content(activity);
        // Exactly one child: the plain BaseActivity has no layout of its own, so the only child is
        // the debug button.
        assertEquals(1, content.getChildCount());
        View debugButton = content.getChildAt(0);

        debugButton.performClick();
        // The dialog is shown through a fragment transaction, which runs only once the main looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dialog = activity.getSupportFragmentManager()
                .findFragmentByTag("debuginfo.dialog.DebugInfoFragment");
        assertTrue(dialog instanceof BaseDialog2);
        assertTrue(((BaseDialog2) dialog).isShowing());
    }

    @Test
    public void withoutDeveloperModeNoButtonIsAttached() {
        BaseActivity<?> activity = resumedScreen().get();

        // Without the flag the content frame stays empty.
        assertEquals(0, content(activity).getChildCount());
    }
}
