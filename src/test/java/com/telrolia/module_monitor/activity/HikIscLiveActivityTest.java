package com.telrolia.module_monitor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.View;

import com.hikvision.hatomplayer.HatomPlayerSDK;
import com.telrolia.dwebview.webview.DWebView;
import com.telrolia.ecloudbase.web.ECloudWebActivity;
import com.telrolia.module_monitor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.event.BusEvent;
import app.web.WebTestSupport;

/**
 * The Hikvision RTSP live view as the program opens it (a web page's ec.openModule of /monitor/hk_rtsp with the
 * stream's address and enableVoice, every value handed on as text): it plays once its video surface is there, shows
 * the talk button, hands the camera gestures and the talk request to the web page through the event bus, and talks on
 * the address the page sends back.
 */
@RunWith(RobolectricTestRunner.class)
public class HikIscLiveActivityTest extends WebTestSupport {

    private final List<JSONObject> touches = new ArrayList<>();

    @Subscribe
    public void onTouch(BusEvent event) {
        if (event.getAction().equals("monitorTouchEvent")) {
            touches.add((JSONObject) event.getData("monitorTouchEventData"));
        }
    }

    private HikIscLiveActivity open(String rtspUrl) throws Exception {
        logIn();
        Bundle extras = new Bundle();
        extras.putString("url", server.baseUrl() + "h5/video.html");
        ECloudWebActivity screen = openRoute("/base/web", extras);
        DWebView page = page(screen);
        call(page, "openModule", new JSONObject().put("path", "/monitor/hk_rtsp").put("rtspUrl", rtspUrl)
                .put("title", "Spillway").put("enableVoice", true));
        HikIscLiveActivity live = open(nextStarted());
        // the video surface becomes available, as the display does on a device
        live.surfaceView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        return live;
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

    @Test
    public void thePlayerSdkStartsWithTheApplication() throws Exception {
        open("rtsp://10.0.0.5:554/openUrl/spillway");
        assertSame(RuntimeEnvironment.getApplication(), HatomPlayerSDK.application);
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
