package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.telrolia.log.AppDatabase;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.DiagnosticsEndpoints;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.log.dao.ModuleAccessLogStore;
import app.web.WebTestSupport;
import prefs.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class OperationLogReporterTest extends WebTestSupport {

    private DiagnosticsEndpoints diagnostics;

    @Before
    public void aLogsDatabaseOfThisTest() throws Exception {
        // Closes any database left by an earlier test before this test logs in.
        closeTheLogsDatabase();
        diagnostics = DiagnosticsEndpoints.of(server);
        logIn();
    }

    @After
    public void closeTheLogsDatabase() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    /** The logs database refuses the main thread, as the program's worker calls it. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                result.set(work.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        worker.start();
        worker.join(30000);
        return result.get();
    }

    private void orgServerAt(String apiUrl) throws Exception {
        // Only apiUrl of the stored selected org is replaced. Its other fields stay as stored.
        JSONObject org = new JSONObject(stored("login_user_selected_org")).put("apiUrl", apiUrl);
        PreferenceUtils.put(app, "login_user_selected_org", org.toString());
    }

    @Test
    public void aWebPageOpenedWhereTheOrgKeepsModuleLogsIsStoredAndSentToTheOrgsServer() throws Exception {
        // appConfig is a JSON string nested inside the object, and the object is keyed by sysId.
        JSONObject stored = new JSONObject().put("sysId", "sys-1").put("configVersion", "1")
                .put("appConfig", new JSONObject().put("moduleLogEnabled", true).toString());
        PreferenceUtils.put(app, "login_org_config", new JSONObject().put("sys-1", stored).toString());
        Bundle extras = new Bundle();
        extras.putString("url", server.baseUrl() + "h5/news.html");
        extras.putString("title", "资讯");
        openRoute("/base/web", extras);

        // The visit arrives at the server asynchronously, so the test waits for it.
        until("the visit", () -> diagnostics.moduleVisits().size() == 1);
        JsonObject visit = diagnostics.moduleVisits().get(0);
        assertEquals("webView", visit.get("moduleName").getAsString());
        assertEquals("资讯", visit.get("moduleTitle").getAsString());
        assertEquals("/base/web", visit.get("moduleRouter").getAsString());
        assertEquals(server.baseUrl() + "h5/news.html", visit.get("moduleUrl").getAsString());
        assertEquals("user-1", visit.get("tokenUserId").getAsString());
        // Reads the store off the main thread. An empty list means the visit was marked as sent.
        until("the visit marked as sent", () -> {
            try {
                return offMain(ModuleAccessLogStore::getUnuploaded).isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void aVisitTheServerDidNotGetIsSentWithTheNextOne() throws Exception {
        // Starting on port 0 and closing at once yields a URL where nothing listens, so sending
        // fails.
        BackendServer down = BackendServer.start(0);
        String downUrl = down.baseUrl();
        down.close();
        orgServerAt(downUrl + "app");
        // A failed send returns false and leaves the row in the store unsent.
        assertFalse(offMain(() -> OperationLogReporter.getInstance().recordOperation("inspect", "巡查", "/inspect/entry", "")));
        assertEquals(1, (int) offMain(() -> ModuleAccessLogStore.getUnuploaded().size()));

        orgServerAt(server.baseUrl() + "app");
        // The next send also carries the earlier unsent visit. That gives two on the server and
        // none left in the store.
        assertTrue(offMain(() -> OperationLogReporter.getInstance().recordOperation("appAccess", "主界面", "/main/entry", "")));
        assertEquals(2, diagnostics.moduleVisits().size());
        assertTrue(diagnostics.moduleVisits().toString().contains("\"moduleName\":\"inspect\""));
        assertEquals(0, (int) offMain(() -> ModuleAccessLogStore.getUnuploaded().size()));
    }
}
