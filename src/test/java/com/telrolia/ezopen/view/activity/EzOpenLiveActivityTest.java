package com.telrolia.ezopen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telrolia.dwebview.webview.DWebView;
import com.telrolia.ecloudbase.web.ECloudWebActivity;
import com.telrolia.ezopen.R;
import com.videogo.openapi.EZOpenSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.web.WebTestSupport;

/**
 * The Ezviz live view as the program opens it (a web page's ec.openModule of /ezopen/live with the app key, the
 * user's token, the device serial and its channel, every value handed on as text): it plays the channel once its
 * video surface is there and sends the PTZ moves of the pad to the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class EzOpenLiveActivityTest extends WebTestSupport {

    private EzOpenLiveActivity open(String token) throws Exception {
        logIn();
        Bundle extras = new Bundle();
        extras.putString("url", server.baseUrl() + "h5/video.html");
        // Opened the way the program opens it: the web page first, then the page's openModule
        // call.
        ECloudWebActivity screen = openRoute("/base/web", extras);
        DWebView page = page(screen);
        call(page, "openModule", new JSONObject().put("path", "/ezopen/live").put("appKey", "app-key-1").put("token", token)
                .put("serial", "D12345678").put("channel", 2).put("title", "Sluice gate"));
        // The activity that the page's call started.
        EzOpenLiveActivity live = open(nextStarted());
        // the video surface is created, as the display does on a device
        View playView = live.findViewById(R.id.playView);
        // Robolectric creates no surface, so its callback is made by hand. The play waits for it.
        live.surfaceCreated(((android.view.SurfaceView) playView).getHolder());
        return live;
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // A single touch at (1, 1), with down time and event time both now.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void playsTheChannelThePageNamesAndMovesItsCamera() throws Exception {
        EzOpenLiveActivity live = open("at.token-1");
        View up = live.findViewById(R.id.ivControlUp);
        // The up control turns enabled once the play is under way.
        until("the play", up::isEnabled);
        assertEquals(View.VISIBLE, live.findViewById(R.id.rlActionRoot).getVisibility());
        assertEquals("Sluice gate", ((android.widget.TextView) live.findViewById(R.id.tvTitle)).getText().toString());

        // Pressing sends START and releasing sends STOP, each for serial D12345678, channel 2.
        touch(up, MotionEvent.ACTION_DOWN);
        until("the start command", () -> EZOpenSDK.getInstance().ptzCommands.size() == 1);
        touch(up, MotionEvent.ACTION_UP);
        until("the stop command", () -> EZOpenSDK.getInstance().ptzCommands.size() == 2);
        assertEquals(Arrays.asList("D12345678/2 EZPTZCommandUp EZPTZActionSTART 1", "D12345678/2 EZPTZCommandUp EZPTZActionSTOP 1"),
                EZOpenSDK.getInstance().ptzCommands);
    }

    @Test
    public void withoutTheUsersTokenThePlatformRefusesThePlayAndTheScreenSaysSo() throws Exception {
        // the SDK started by an earlier screen, but no user's token handed to it
        EZOpenSDK.initLib(RuntimeEnvironment.getApplication(), "app-key-1");
        // Opened with no token, the play fails, the retry text shows and the PTZ pad stays
        // disabled.
        EzOpenLiveActivity live = open("");
        android.widget.TextView status = live.findViewById(R.id.statusText);
        until("the failure", () -> status.getVisibility() == View.VISIBLE);
        assertEquals("播放失败，点击重试!", status.getText().toString());
        assertFalse(live.findViewById(R.id.ivControlUp).isEnabled());
    }
}
