package debuginfo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import com.telrolia.debuginfo.R;
import com.telrolia.debuginfo.data.RequestStatisticsData;
import com.telrolia.debuginfo.network.detail.RequestRcordDetailActivity;
import com.telrolia.dwebview.webview.DWebView;
import com.telrolia.ecloudbase.web.ECloudWebActivity;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.MainEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

import app.base.BaseWebFragment;
import app.core2.AppConstants;
import network.ApiManager;
import okhttp3.Request;
import okhttp3.Response;
import prefs.PreferenceUtils;
import request.cache.RecordRepository;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class DebugInfoDialogTest {

    private BackendServer server;
    private Application application;

    @Before
    public void developerModeOnTheBackendStandIn() throws Exception {
        server = BackendServer.start(0);
        application = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, application.getPackageName() + ".androidx-startup");
        AppConstants.baseUrl = server.baseUrl();
        AppConstants.updateInfoUrl = server.baseUrl() + MainEndpoints.UPDATE_PATH.substring(1);
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
        PreferenceUtils.put(application, "isDeveloper", Boolean.TRUE);
        RecordRepository.getInstance().clear();
        // a fresh network log: no log upload of earlier tests' requests joins this test's requests
        closeTheLogsDatabase();
    }

    private static void closeTheLogsDatabase() {
        if (com.telrolia.log.AppDatabase.instance != null) {
            com.telrolia.log.AppDatabase.instance.close();
            com.telrolia.log.AppDatabase.instance = null;
        }
    }

    @After
    public void stopTheStandIn() {
        server.close();
        closeTheLogsDatabase();
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(DebugInfoFragment dialog, Class<T> type) {
        for (Fragment fragment : dialog.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The text of each row of a list, laid out. */
    private static String rows(RecyclerView list) {
        layOut(list.getRootView());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), text);
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void theDebugButtonOfAWebPageShowsItsExtrasTheRequestsItsJsCallsMadeAndEachRequestsDetail() throws Exception {
        ECloudWebActivity web = webPageWithOneCall().get();
        settle(() -> server.requests().contains("GET " + MainEndpoints.UPDATE_PATH));
        DebugInfoFragment dialog = openDebugDialog(web, debugButton(web));

        String extras = ((TextView) page(dialog, app.debuginfo.bundle.IntentBundleFragment.class).requireView().findViewById(R.id.tvBundleInfo)).getText().toString();
        assertTrue(extras, extras.contains("url ---> http://example.invalid/page"));
        assertTrue(extras, extras.contains("title ---> 巡查"));

        View callPage = page(dialog, debug.callrecord.CallRecordFragment.class).requireView();
        assertEquals("http://example.invalid/page", ((TextView) callPage.findViewById(R.id.tvUrl)).getText().toString());
        assertTrue(rows(callPage.findViewById(R.id.rvCallRecord)).startsWith("ec.checkUpdateInfo\n{\"data\":{}}\n"));

        // the requests' tab, as a tap on it shows it
        ((TabLayout) dialog.getDialog().findViewById(R.id.tlTabRoot)).getTabAt(1).select();
        RecyclerView requests = page(dialog, app.requestrecord.NetworkRecordFragment.class).requireView().findViewById(R.id.rvRequestRecord);
        settle(() -> requests.getAdapter().getItemCount() == 1);
        String row = rows(requests);
        assertTrue(row, row.contains(AppConstants.updateInfoUrl) && row.contains("GET") && row.contains("200"));

        requests.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(application).getNextStartedActivity();
        RequestRcordDetailActivity detail = Robolectric.buildActivity(RequestRcordDetailActivity.class, detailIntent).setup().get();
        RecyclerView general = detail.findViewById(R.id.rvGeneralInfoContent);
        settle(() -> general.getAdapter().getItemCount() > 0);
        assertTrue(rows(general).contains("URL ——> " + AppConstants.updateInfoUrl));
        RecyclerView responseBody = detail.findViewById(R.id.rvResponseBodyContent);
        settle(() -> responseBody.getAdapter().getItemCount() > 0);
        assertTrue(rows(responseBody).contains("\"statu\": \"fail\""));

        detail.findViewById(R.id.tvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertEquals(0, RecordRepository.getInstance().loadAll().size());
    }

    /** A web page opened as the app opens it (/base/web), its script having called ec.checkUpdateInfo once. */
    private ActivityController<ECloudWebActivity> webPageWithOneCall() throws Exception {
        Router2.build("/base/web").putExtra("url", "http://example.invalid/page").putExtra("title", "巡查").start(application);
        ActivityController<ECloudWebActivity> controller = Robolectric.buildActivity(ECloudWebActivity.class, shadowOf(application).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the page calls the bridge as its script does: _dsbridge.call("ec.checkUpdateInfo", ...), on the bridge's thread
        DWebView webView = controller.get().webFragment.getWebViewWrapper().getWebView();
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        Thread page = new Thread(() -> {
            try {
                call.invoke(bridge, "ec.checkUpdateInfo", "{\"data\":{}}");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        page.start();
        page.join();
        settle(() -> RecordRepository.getInstance().loadAll().size() == 1);
        return controller;
    }

    private static DebugInfoFragment openDebugDialog(ECloudWebActivity web, View debugButton) {
        debugButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DebugInfoFragment dialog = (DebugInfoFragment) web.getSupportFragmentManager().findFragmentByTag("debuginfo.dialog.DebugInfoFragment");
        layOut(dialog.getDialog().getWindow().getDecorView());
        return dialog;
    }

    private static View debugButton(ECloudWebActivity web) {
        ViewGroup content = web.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void aTabSwipedFarOffKeepsTheDialogsPagesForTheWayBack() throws Exception {
        ECloudWebActivity web = webPageWithOneCall().get();
        View debugButton = debugButton(web);
        // two more web pages on the screen: five tabs, one more than the pager keeps beside the shown one
        web.getSupportFragmentManager().beginTransaction().add(Window.ID_ANDROID_CONTENT, new BaseWebFragment())
                .add(Window.ID_ANDROID_CONTENT, new BaseWebFragment()).commitNow();
        DebugInfoFragment dialog = openDebugDialog(web, debugButton);
        ViewPager2 pager = dialog.getDialog().findViewById(R.id.vp2Root);

        pager.setCurrentItem(4, false);
        layOut(dialog.getDialog().getWindow().getDecorView());
        pager.setCurrentItem(0, false);
        layOut(dialog.getDialog().getWindow().getDecorView());

        assertEquals(5, pager.getAdapter().getItemCount());
        String extras = ((TextView) page(dialog, app.debuginfo.bundle.IntentBundleFragment.class).requireView().findViewById(R.id.tvBundleInfo)).getText().toString();
        assertTrue(extras, extras.contains("url ---> http://example.invalid/page"));
    }

    @Test
    public void theWebCallsTabOfTheDebugDialogStillListsThePagesCallsOnceTheScreenIsRecreated() throws Exception {
        ActivityController<ECloudWebActivity> controller = webPageWithOneCall();
        openDebugDialog(controller.get(), debugButton(controller.get()));

        // the phone turned: the screen, its dialog and the dialog's tabs are made again
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DebugInfoFragment dialog = (DebugInfoFragment) controller.get().getSupportFragmentManager().findFragmentByTag("debuginfo.dialog.DebugInfoFragment");
        layOut(dialog.getDialog().getWindow().getDecorView());

        View callPage = page(dialog, debug.callrecord.CallRecordFragment.class).requireView();
        assertEquals("http://example.invalid/page", ((TextView) callPage.findViewById(R.id.tvUrl)).getText().toString());
        assertTrue(rows(callPage.findViewById(R.id.rvCallRecord)).startsWith("ec.checkUpdateInfo\n{\"data\":{}}\n"));
    }

    @Test
    public void aGzippedAnswerIsCapturedAsTheTextTheAppReads() throws Exception {
        String json = "{\"statu\": \"ok\", \"data\": \"巡查\"}";
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // a backend that zips its answers, as OkHttp asks it to
        HttpServer gzipServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gzipServer.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, zipped.size());
            exchange.getResponseBody().write(zipped.toByteArray());
            exchange.close();
        });
        gzipServer.start();
        try (Response response = ApiManager.getInstance().getOkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + gzipServer.getAddress().getPort() + "/app/info").build()).execute()) {
            assertEquals(json, response.body().string());
        } finally {
            gzipServer.stop(0);
        }

        RequestStatisticsData record = RecordRepository.getInstance().loadAll().get(0);
        assertEquals(json, record.getResponseBody());
        assertEquals(json.getBytes(StandardCharsets.UTF_8).length, record.getGeneralInfo().getBodySize());
    }
}
