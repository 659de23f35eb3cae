package com.telrolia.dahuavideowithtalk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.messageexp.MessageAdapter;
import com.google.gson.JsonObject;
import com.telrolia.dahuavideowithtalk.R;
import app.core2.AppConstants;
import com.telrolia.module_login.LoginTestSupport;
import com.telrolia.skeg.server.VideoPlatformServer;
import com.telrolia.skeg.server.VideoPlayEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import router.Router2;

/**
 * The Dahua live view as the program opens it (/dh_expressVideo/player with the platform's address, account and
 * channel): it logs in to the video platform stand-in, plays the channel through the play component, moves the
 * camera and starts the talk; the reservoir list comes from the app's inspection server.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressLiveActivityTest extends LoginTestSupport {

    private static final String CHANNEL = "dam1$1$0$1";

    private VideoPlatformServer platform;
    private ActivityController<ExpressLiveActivity> screen;

    @Before
    public void startThePlatform() throws Exception {
        platform = VideoPlatformServer.start(0);
        platform.trustOnThisHost();
        platform.addUser("viewer", "Pass@1234");
        platform.addDevice("dam1", "Dam crest", true, "2", "crest dome");
        platform.addDevice("dam2", "Spillway", true, "2", "spillway dome");
        member("13800000001", "Secret#123", "org1", "u1");
        // the inspection server of the organisation is this stand-in
        String base = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        server.putAppConfig(AppConstants.appId, "org1", false, "1", "{\"ECloudInspect\":{\"baseUrl\":\"" + base + "\"}}");
        JsonObject dam = VideoPlayEndpoints.of(server).addReservoir("org1", "p1", "Dam reservoir", true);
        VideoPlayEndpoints.of(server).addVideo(dam, "Dam crest", platform.host(), platform.port(), "viewer", "Pass@1234", CHANNEL, 2, 5);
        VideoPlayEndpoints.of(server).addVideo(dam, "Spillway", platform.host(), platform.port(), "viewer", "Pass@1234", "dam2$1$0$1", 0, 1);
        logIn("13800000001", "Secret#123");
        nextStarted();
    }

    @After
    public void stopThePlatform() throws Exception {
        // the screen, the platform session (its heartbeat) and the message service end with the test
        if (screen != null) screen.destroy();
        DataAdapterImpl.getInstance().logout();
        MessageAdapter.getInstance().stopMessageService();
        platform.close();
    }

    private ExpressLiveActivity openLiveView(String password) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("ip", platform.host());
        extras.putString("port", String.valueOf(platform.port()));
        extras.putString("userName", "viewer");
        extras.putString("password", password);
        extras.putString("channelId", CHANNEL);
        extras.putString("title", "Dam crest");
        Router2.build("/dh_expressVideo/player").putExtras(extras).start();
        Intent intent = nextStarted();
        assertEquals(ExpressLiveActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        screen = Robolectric.buildActivity(ExpressLiveActivity.class, intent).setup();
        return screen.get();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void playsTheChannelMovesTheCameraTalksStopsWhenLeftAndSwitchesChannel() throws Exception {
        ExpressLiveActivity live = openLiveView("Pass@1234");
        until("the channel to play", live.playing::get);
        assertEquals(View.VISIBLE, live.binding.rlActionRoot.getVisibility());
        assertTrue(live.binding.ivControlUp.isEnabled());
        assertEquals("Dam crest", live.binding.tvTitle.getText().toString());
        // the reservoir list of the organisation, with the warnings of the playing point
        until("the reservoir list", () -> live.binding.tvVideoWarnTips.getText().toString().contains("5"));
        assertEquals(View.VISIBLE, live.binding.clTipsRoot.getVisibility());

        // a press moves the camera, the release stops it
        touch(live.binding.ivControlUp, MotionEvent.ACTION_DOWN);
        touch(live.binding.ivControlUp, MotionEvent.ACTION_UP);
        until("the PTZ commands", () -> platform.ptzCommands(CHANNEL).size() == 2);
        assertEquals(Arrays.asList("direct 1 start 4", "direct 1 stop"), platform.ptzCommands(CHANNEL));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        live.binding.ivTalk.performClick();
        // the button comes back on the main thread once the talk has started
        until("the talk to start", () -> live.talking.get() && live.binding.ivTalk.isEnabled());

        // leaving the screen stops the stream and the talk; coming back plays again
        screen.pause().stop();
        assertFalse(live.playing.get());
        assertFalse(live.talking.get());
        screen.restart().resume();
        until("the channel to play again", live.playing::get);

        // another point of the same platform and account: the channel switches on the same log-in
        live.binding.flDeviceSpinnerRoot.performClick();
        RecyclerView rows = live.devicePopup.binding.rvItemRoot;
        until("the device rows", () -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        until("the other channel to play", () -> "dam2$1$0$1".equals(live.channelId) && live.playing.get());
        assertEquals("Spillway", live.binding.tvTitle.getText().toString());
        assertEquals(1, platform.tokensOf("viewer").size());
    }

    @Test
    public void aCancelledPressOnAPtzButtonStillStopsTheCamera() throws Exception {
        ExpressLiveActivity live = openLiveView("Pass@1234");
        until("the channel to play", live.playing::get);
        touch(live.binding.ivControlDown, MotionEvent.ACTION_DOWN);
        touch(live.binding.ivControlDown, MotionEvent.ACTION_CANCEL);
        until("the PTZ commands", () -> platform.ptzCommands(CHANNEL).size() == 2);
        assertEquals(Arrays.asList("direct 2 start 4", "direct 2 stop"), platform.ptzCommands(CHANNEL));
    }

    @Test
    public void aWrongPlatformPasswordPlaysNothingAndSaysSo() throws Exception {
        ExpressLiveActivity live = openLiveView("wrong");
        until("the failure", () -> "播放失败,请重试！".contentEquals(live.binding.statusText.getText()));
        assertFalse(live.playing.get());
        assertFalse(live.binding.ivControlUp.isEnabled());
    }
}
