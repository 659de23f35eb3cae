package com.android.business.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.business.client.civileexp.CivilClient;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.telrolia.dahuavideowithtalk.initial.DaHuaInitial;
import com.telrolia.skeg.server.VideoPlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The platform client as the live view (ExpressLiveActivity) and DaHuaInitial drive it: the Express adapter behind
 * DataAdapterImpl, an https environment, the server's host and port, log-in, then the device list, the media key
 * and PTZ.
 */
@RunWith(RobolectricTestRunner.class)
public class DataAdapterExpressImplTest {

    private static final String CHANNEL = "dam1$1$0$1";

    private VideoPlatformServer server;
    private DataAdapterInterface adapter;
    private EnvironmentInfo env;

    @Before
    public void setUp() throws Exception {
        server = VideoPlatformServer.start(0);
        server.trustOnThisHost();
        server.addUser("viewer", "Pass@1234");
        // a token lives 2 s unless the heartbeat renews it (it comes every second)
        server.setTokenDuration(2);
        server.addDevice("dam1", "Dam crest", true, "2", "crest dome");
        adapter = DataAdapterImpl.getInstance();
        adapter.createDataAdapter("com.android.business.adapter.DataAdapterExpressImpl");
        env = new EnvironmentInfo();
        env.setHttps(true);
        env.setApplication(RuntimeEnvironment.getApplication());
        env.setClientType("Android");
        adapter.initEnvironmentInfo(env);
        adapter.initServer(server.host(), server.port());
    }

    @After
    public void tearDown() {
        server.close();
        // the adapter is process-wide: later screens get back the environment the app's start gives it
        new DaHuaInitial().initEnvironment(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logsInWithTheSignedPasswordTheHeartbeatKeepsTheTokenAliveAndLogoutEndsTheSession() throws Exception {
        UserInfo user = adapter.login("viewer", "Pass@1234", "1", "session-1", 2);
        String token = (String) user.getExtandAttributeValue("token");
        assertEquals(Collections.singletonList(token), server.tokensOf("viewer"));
        assertEquals(token, CivilClient.instance().getToken());

        // the heartbeat signs the token with the password digest; past twice its life it still works
        until(() -> server.renewals(token) >= 3);
        assertEquals(token, env.getRestToken());
        // a request on the token still goes through; the device has no media key, so it plays unencrypted
        assertNull(adapter.getCurrentMediaVK("dam1").getVkId());
        assertTrue(server.requests().contains("POST /admin/API/BRM/Config/GetMqConfig"));

        adapter.logout();
        assertTrue(server.tokensOf("viewer").isEmpty());
        try {
            adapter.getCurrentMediaVK("dam1");
            fail("a request without a live token is refused");
        } catch (BusinessException e) {
            assertEquals(3, e.errorCode);
        }
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheAttemptsLeft() throws Exception {
        try {
            adapter.login("viewer", "wrong", "1", "session-2", 2);
            fail("a wrong password logs in");
        } catch (BusinessException e) {
            assertEquals(2011, e.errorCode);
            assertEquals(String.valueOf(VideoPlatformServer.LOGIN_ATTEMPTS - 1), e.errorDescription);
        }
        assertTrue(server.tokensOf("viewer").isEmpty());
    }

    @Test
    public void theLiveViewGetsItsChannelsDeviceAndMediaKeyAndMovesTheCamera() throws Exception {
        server.setMediaKey("dam1", "AQI=", "AwQF");
        adapter.login("viewer", "Pass@1234", "1", "session-3", 2);

        DeviceWithChannelList list = adapter.getDeviceListByChannelList(Collections.singletonList(CHANNEL));
        DeviceWithChannelListBean bean = list.getDevWithChannelList().get(0);
        assertEquals("Dam crest", bean.getDeviceInfo().getName());
        assertEquals(DeviceInfo.DeviceState.Online, bean.getDeviceInfo().getState());
        ChannelInfo channel = bean.getChannelList().get(0);
        assertEquals(CHANNEL, channel.getChnSncode());
        assertEquals(ChannelInfo.ChannelType.PtzCamera, channel.getType());

        // the live view asks the key of the device before the first "$" of its channel id
        VictoryKey key = adapter.getCurrentMediaVK(CHANNEL.substring(0, CHANNEL.indexOf("$")));
        assertEquals("AQI=", key.getVkId());
        assertEquals("AwQF", key.getVkValue());

        // a press starts the motion at speed 4, the release stops it; zoom goes as a camera operation
        adapter.operatePTZ(ChannelInfo.PtzOperation.up, CHANNEL, 4, false);
        adapter.operatePTZ(ChannelInfo.PtzOperation.up, CHANNEL, 4, true);
        adapter.operatePTZ(ChannelInfo.PtzOperation.zoomAdd, CHANNEL, 4, false);
        List<String> sent = server.ptzCommands(CHANNEL);
        assertEquals(Arrays.asList("direct 1 start 4", "direct 1 stop", "zoom 1 start"), sent);
        try {
            adapter.operatePTZ(ChannelInfo.PtzOperation.left, "dam9$1$0$1", 4, false);
            fail("a channel the platform does not have moves");
        } catch (BusinessException e) {
            assertNotEquals(0, e.errorCode);
        }
        adapter.logout();
    }

    @Test
    public void aSitPositionMovesTheChannelItIsGiven() throws Exception {
        adapter.login("viewer", "Pass@1234", "1", "session-4", 2);
        adapter.operateSitPostion(CHANNEL, "10", "20", "3", "0");
        assertEquals(Collections.singletonList("sit 10 20 3"), server.ptzCommands(CHANNEL));
        adapter.logout();
    }

    @Test
    public void theChannelsOfARasterMapAreAskedOfTheBitMapChannelsApi() throws Exception {
        adapter.login("viewer", "Pass@1234", "1", "session-5", 2);
        adapter.queryGratingChannels("7");
        assertTrue(server.requests().contains("GET /admin/API/BRM/Map/GetBitChannels"));
        adapter.logout();
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }
}
