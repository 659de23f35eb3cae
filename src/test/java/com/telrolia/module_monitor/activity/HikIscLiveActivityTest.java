package com.telrolia.module_monitor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.telrolia.module_monitor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.event.BusEvent;
import router.Router2;

/**
 * The Hikvision RTSP live view as the program opens it (/monitor/hk_rtsp with the stream's address): it plays once
 * its video surface is there, hands the camera gestures and the talk request to the web page through the event bus,
 * and talks on the address the page sends back.
 */
@RunWith(RobolectricTestRunner.class)
public class HikIscLiveActivityTest {

    private final List<JSONObject> touches = new ArrayList<>();

    @Subscribe
    public void onTouch(BusEvent event) {
        if (event.getAction().equals("monitorTouchEvent")) {
            touches.add((JSONObject) event.getData("monitorTouchEventData"));
        }
    }

    private HikIscLiveActivity open(String rtspUrl) {
        Bundle extras = new Bundle();
        extras.putString("rtspUrl", rtspUrl);
        extras.putString("title", "Spillway");
        extras.putBoolean("enableVoice", true);
        Router2.build("/monitor/hk_rtsp").putExtras(extras).start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        HikIscLiveActivity live = (HikIscLiveActivity) Robolectric.buildActivity(HikIscLiveActivity.class, intent).setup().get();
        // the video surface becomes available, as the display does on a device
        live.surfaceView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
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

    @Test
    public void playsTheStreamSendsTheGesturesAndTalksOnTheAddressThePageSends() throws Exception {
        EventBus.getDefault().register(this);
        HikIscLiveActivity live = open("rtsp://10.0.0.5:554/openUrl/spillway");
        until("the stream to play", () -> live.playing && !live.loadingBar.isProgressShown());
        assertEquals("Spillway", live.titleText.getText().toString());
        assertEquals(View.VISIBLE, live.findViewById(R.id.btnTalk).getVisibility());

        live.onSwipeUp();
        until("the gesture on the bus", () -> !touches.isEmpty());
        assertEquals("UP", touches.get(0).optString("monitorTouchEventAction"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        live.findViewById(R.id.btnTalk).performClick();
        until("the talk request", () -> "START_VOICE".equals(touches.get(touches.size() - 1).optString("monitorTouchEventAction")));
        BusEvent answer = new BusEvent("MONITOR_VOICE_RTSP");
        answer.putData("value", "rtsp://10.0.0.5:554/talk/spillway");
        BusEvent.post(answer);
        // the button comes back on the main thread once the talk has started
        until("the talk", () -> live.talkActive.get() && live.talkButton.isEnabled());
    }

    @After
    public void leaveTheBus() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void anAddressThatIsNoStreamFailsAndSaysSo() throws Exception {
        HikIscLiveActivity live = open("http://10.0.0.5/spillway.html");
        until("the failure", () -> "播放失败,请退出重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(live.playing);
    }
}
