package com.telrolia.ecloud.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telrolia.ecloudbase.base.BaseApplication;
import com.telrolia.ecloudnative.EcloudNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.core2.AppConstants;
import app.core2.AppContext;
import interceptor.HeaderInterceptor;
import interceptor.TokenInterceptor;
import logger.ConsolePrinter;
import logger.FilePrinter;
import logger.Printer;
import logging.Logger2;
import network.ApiManager;
import okhttp3.Interceptor;
import policy.PolicyManager;
import prefs.PreferenceUtils;
import storage.Bootstrapper;

@RunWith(RobolectricTestRunner.class)
public class ECloudApplicationTest {

    @Test
    public void theApplicationFromTheManifestRunsTheStartSetUp() {
        // Runs before the application is read, so the checks below see the state after this reset.
        com.telrolia.skeg.FreshProcess.reset();
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof ECloudApplication);

        // base set-up
        assertSame(application, AppContext.getApplication());
        assertTrue(Bootstrapper.isInitialized());
        assertNotNull(BaseApplication.getStack());
        List<Printer> printers = Logger2.getPrinters();
        // The order is part of the contract: console printer first, file printer second. Adding a
        // printer changes both the count and the indices.
        assertEquals(2, printers.size());
        assertTrue(printers.get(0) instanceof ConsolePrinter);
        assertTrue(printers.get(1) instanceof FilePrinter);
        List<Interceptor> interceptors = ApiManager.getInstance().getOkHttpClient().interceptors();
        // The token interceptor has to stay the last application interceptor. Anything added after
        // it in the start set-up fails this check.
        assertTrue(interceptors.get(interceptors.size() - 1) instanceof TokenInterceptor);
        // The header interceptor is the first network interceptor.
        assertTrue(ApiManager.getInstance().getOkHttpClient().networkInterceptors().get(0) instanceof HeaderInterceptor);
        // The start set-up configures WorkManager so job scheduler ids stay below 1000.
        assertEquals(1000, ((BaseApplication) application).getWorkManagerConfiguration().getMaxJobSchedulerId());

        // main-process constants and the backend address
        assertEquals("/login/skeglogin", AppConstants.loginPath);
        // ApiManager keeps its own base URL, and at start it must match AppConstants.baseUrl.
        assertEquals(AppConstants.baseUrl, ApiManager.getInstance().getBaseUrl());

        // the policy was never agreed: analytics stay off
        assertFalse(PolicyManager.INSTANCE.getAnalyticsStarted());
    }

    @Test
    public void storedSpecialKeysOverrideTheNativeDeviceIdAndBaseUrl() {
        ECloudApplication application = (ECloudApplication) RuntimeEnvironment.getApplication();
        String deviceId = EcloudNative.INSTANCE.getDeviceId();

        application.initNative("k");
        assertEquals("k", EcloudNative.INSTANCE.getAppSecret());
        // With no special keys stored, initNative sets the app secret and leaves the native device
        // id as it was.
        assertEquals(deviceId, EcloudNative.INSTANCE.getDeviceId());

        // Once both keys are stored, the private one replaces the device id and the public one the
        // base URL on the next initNative.
        Bootstrapper.putString("epSpecialPrivateKey", "private-1");
        Bootstrapper.putString("epSpecialPublicKey", "http://127.0.0.1:1/");
        application.initNative("k");
        assertEquals("private-1", EcloudNative.INSTANCE.getDeviceId());
        assertEquals("http://127.0.0.1:1/", EcloudNative.INSTANCE.getBaseUrl());
    }

    @Test
    public void agreeingToThePolicyStoresItAndStartsAnalyticsAndEventCounts() {
        Application application = RuntimeEnvironment.getApplication();
        PolicyManager.INSTANCE.markSucceeded();
        // A success records no event.
        assertTrue(PolicyManager.store.isEmpty());

        PolicyManager.INSTANCE.recordAgreement();
        assertEquals(Boolean.TRUE, PreferenceUtils.get(application, "login_is_agree_policy", Boolean.FALSE));
        assertTrue(PolicyManager.INSTANCE.getAnalyticsStarted());

        PolicyManager.INSTANCE.markFailed();
        PolicyManager.INSTANCE.onLoginFailed();
        // Both markFailed and onLoginFailed count under EVENT_LOGIN_FAILED, so two failures give
        // 2.
        assertEquals(Integer.valueOf(2), PolicyManager.store.get(PolicyManager.EVENT_LOGIN_FAILED));
        PolicyManager.INSTANCE.reset();
        assertTrue(PolicyManager.store.isEmpty());
    }
}
