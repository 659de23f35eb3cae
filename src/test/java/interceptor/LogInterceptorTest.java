package interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telrolia.log.AppDatabase;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.MainEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import api.ApiService2;
import app.core2.AppConstants;
import app.log.dao.NetLogStore;
import io.reactivex.schedulers.Schedulers;
import network.ApiManager;
import entity.LogEntry;

@RunWith(RobolectricTestRunner.class)
public class LogInterceptorTest {

    private BackendServer server;

    @Before
    public void theBackendStandInAndAFreshLogsDatabase() throws Exception {
        closeTheLogsDatabase();
        server = BackendServer.start(0);
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
        AppConstants.updateInfoUrl = server.baseUrl() + MainEndpoints.UPDATE_PATH.substring(1);
    }

    @After
    public void closeTheLogsDatabase() {
        if (server != null) {
            server.close();
        }
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    @Test
    public void aRequestOfTheAppsClientIsKeptInTheNetworkLogWithItsAnswer() throws Exception {
        ApiManager.getInstance().create(ApiService2.class).getUpdateInfo(AppConstants.updateInfoUrl)
                .subscribeOn(Schedulers.io()).blockingFirst();

        List<LogEntry> logs = io.reactivex.Single.fromCallable(NetLogStore::getAll)
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, logs.size());
        assertEquals("GET", logs.get(0).method);
        assertEquals(MainEndpoints.UPDATE_PATH, logs.get(0).resource);
        assertEquals("200", logs.get(0).resultCode);
        assertTrue(logs.get(0).response, logs.get(0).response.contains("\"statu\""));
    }
}
