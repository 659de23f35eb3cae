package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telrolia.module_login.api.bean.OrgConfig;
import com.telrolia.skeg.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import login.LoginApi;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    private BackendServer first;
    private BackendServer second;
    /** The app's manager, whose services other classes keep: it comes back after the test. */
    private ApiManager appsManager;

    @Before
    public void startServers() throws Exception {
        // With the singleton taken out, getInstance builds a fresh manager with no cached
        // services. @After puts the app's manager back.
        appsManager = ApiManager.instance;
        ApiManager.instance = null;
        first = BackendServer.start(0);
        second = BackendServer.start(0);
    }

    @After
    public void stopServers() {
        first.close();
        second.close();
        ApiManager.instance = appsManager;
    }

    @Test
    public void changingTheBaseUrlSendsLaterCallsToTheNewServer() {
        ApiManager manager = ApiManager.getInstance();
        // without the trailing '/' Retrofit needs
        manager.setBaseUrl(first.baseUrl().substring(0, first.baseUrl().length() - 1));
        // setBaseUrl adds the trailing '/' back.
        assertEquals(first.baseUrl(), manager.getBaseUrl());
        LoginApi firstApi = manager.create(LoginApi.class);
        // While the base URL is unchanged, create hands back the same cached service.
        assertSame(firstApi, manager.create(LoginApi.class));
        // the servers hold no config: each answers 404, which is enough to see where calls went
        firstApi.getAppConfig("app", "org1", "0", false).onErrorReturnItem(new OrgConfig()).blockingFirst();

        manager.setBaseUrl(second.baseUrl());
        LoginApi secondApi = manager.create(LoginApi.class);
        // A new base URL drops the cached services, so later calls cannot reach the old server.
        assertNotSame(firstApi, secondApi);
        secondApi.getAppConfig("app", "org2", "0", false).onErrorReturnItem(new OrgConfig()).blockingFirst();

        // One request each: no call went to the wrong server, and none went twice.
        assertEquals(1, first.requests().size());
        assertTrue(first.requests().get(0).contains("sysId=org1"));
        assertEquals(1, second.requests().size());
        assertTrue(second.requests().get(0).contains("sysId=org2"));
    }
}
