package com.telrolia.module_location.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import com.telrolia.module_location.databinding.ActivityBackgroundPermissionBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class BackgroundPermissionActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<BackgroundPermissionActivity> open() {
        Intent intent = new Intent(app, BackgroundPermissionActivity.class);
        // buildActivity would run an undeclared class too, so the manifest is checked first.
        assertNotNull("in the manifest", app.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(BackgroundPermissionActivity.class, intent).setup();
    }

    @Test
    public void aRowNotYetSetOpensItsSystemSettingAndShowsTheStateOnReturn() {
        ActivityController<BackgroundPermissionActivity> controller = open();
        ActivityBackgroundPermissionBinding view = controller.get().getViewBinding();
        assertEquals("未开启", view.btnBatterySaving.getText().toString());
        // This row offers no action, unlike the optimisation row below.
        assertFalse(view.btnBatterySaving.hasOnClickListeners());

        // battery optimisation not ignored: the row's button asks the system to ignore it for this app
        assertEquals("前往设置", view.btnBatteryOptimize.getText().toString());
        view.btnBatteryOptimize.performClick();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        assertEquals("package:" + app.getPackageName(), asked.getDataString());

        // the user allowed it and comes back
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // The row states are read again on resume; without pause and resume the label would keep
        // the old state.
        controller.pause().resume();
        assertEquals("已忽略", view.btnBatteryOptimize.getText().toString());
        // Once the app is ignored, the row can no longer be tapped.
        assertFalse(view.btnBatteryOptimize.hasOnClickListeners());

        // the back-run row opens the WLAN advanced settings
        view.btnBackRun.performClick();
        assertEquals(Settings.ACTION_WIFI_IP_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aKnownRomUpToVersionSixShowsItsStepImagesOthersTheTextTip() {
        // Runs before the overrides below, which stay in force for the rest of this test.
        ActivityBackgroundPermissionBinding unknown = open().get().getViewBinding();
        assertEquals(View.VISIBLE, unknown.tvGuardTips.getVisibility());
        assertEquals(View.GONE, unknown.rvStep.getVisibility());

        ShadowBuild.setManufacturer("vivo");
        ShadowSystemProperties.override("ro.vivo.os.version", "4.0");
        ActivityBackgroundPermissionBinding vivo = open().get().getViewBinding();
        assertEquals(View.GONE, vivo.tvGuardTips.getVisibility());
        assertEquals(View.VISIBLE, vivo.rvStep.getVisibility());
        // The vivo guide for this OS version has ten step images.
        assertEquals(10, vivo.rvStep.getAdapter().getItemCount());
    }
}
