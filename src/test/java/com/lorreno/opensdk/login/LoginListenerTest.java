package com.lorreno.opensdk.login;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The login callbacks' fan-out, as the open cloud login's uninit leaves it for a later init.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginListenerTest {

    @Test
    public void aClearedListenerStillHandsLaterDeviceStatesToNewObservers() {
        final List<String> states = new ArrayList<>();
        LoginListener.clearInstance();
        ILoginObserver observer = new ILoginObserver() {
            @Override
            public void onDeviceState(String deviceSn, int loginType, String json) {
                states.add(deviceSn);
            }

            @Override
            public int onLoginResult(int loginId, String protocol, int errorCode, int changHandle, String strNetsdkID) {
                return 0;
            }

            @Override
            public void onNetSDKDisconnect(String dlnName, int errorCode) {
            }
        };
        LoginListener.getInstance().subscribe(observer, "SN1");
        LoginListener.getInstance().onDeviceState("SN1", 0, "{}");
        LoginListener.getInstance().unSubscribe(observer);
        assertEquals(1, states.size());
    }
}
