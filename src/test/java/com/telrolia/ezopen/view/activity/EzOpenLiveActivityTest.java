package com.telrolia.ezopen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telrolia.ezopen.R;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import router.Router2;

/**
 * The Ezviz live view as the program opens it (/ezopen/live with the app key, the user's token and the device
 * serial): it plays once its video surface is there and sends the PTZ moves of the pad to the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class EzOpenLiveActivityTest {

    private EzOpenLiveActivity open(String token) {
        Bundle extras = new Bundle();
        extras.putString("appKey", "app-key-1");
        extras.putString("token", token);
        extras.putString("serial", "D12345678");
        extras.putString("title", "Sluice gate");
        Router2.build("/ezopen/live").putExtras(extras).start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        EzOpenLiveActivity live = Robolectric.buildActivity(EzOpenLiveActivity.class, intent).setup().get();
        // the video surface is created, as the display does on a device
        View playView = live.findViewById(R.id.playView);
        live.surfaceCreated(((android.view.SurfaceView) playView).getHolder());
        return live;
    }

    private static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void playsTheDeviceAndMovesItsCamera() throws Exception {
        EzOpenLiveActivity live = open("at.token-1");
        View up = live.findViewById(R.id.ivControlUp);
        until("the play", up::isEnabled);
        assertEquals(View.VISIBLE, live.findViewById(R.id.rlActionRoot).getVisibility());
        assertEquals("Sluice gate", ((android.widget.TextView) live.findViewById(R.id.tvTitle)).getText().toString());

        touch(up, MotionEvent.ACTION_DOWN);
        until("the start command", () -> EZOpenSDK.getInstance().ptzCommands.size() == 1);
        touch(up, MotionEvent.ACTION_UP);
        until("the stop command", () -> EZOpenSDK.getInstance().ptzCommands.size() == 2);
        assertEquals(Arrays.asList("D12345678/1 EZPTZCommandUp EZPTZActionSTART 1", "D12345678/1 EZPTZCommandUp EZPTZActionSTOP 1"),
                EZOpenSDK.getInstance().ptzCommands);
    }

    @Test
    public void withoutTheUsersTokenThePlatformRefusesThePlayAndTheScreenSaysSo() throws Exception {
        // the SDK started by an earlier screen, but no user's token handed to it
        EZOpenSDK.initLib(RuntimeEnvironment.getApplication(), "app-key-1");
        EzOpenLiveActivity live = open("");
        android.widget.TextView status = live.findViewById(R.id.statusText);
        until("the failure", () -> status.getVisibility() == View.VISIBLE);
        assertEquals("播放失败，点击重试!", status.getText().toString());
        assertFalse(live.findViewById(R.id.ivControlUp).isEnabled());
    }
}
