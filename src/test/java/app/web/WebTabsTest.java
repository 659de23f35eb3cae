package app.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.telrolia.dwebview.webview.DWebView;
import com.telrolia.ecloud.MainActivity;
import com.telrolia.ecloudbase.R;
import com.telrolia.skeg.server.MainEndpoints;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.base.BaseWebFragment;
import prefs.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class WebTabsTest extends WebTestSupport {

    private static JSONObject tab(String route, String name, String url, boolean checked) throws Exception {
        return new JSONObject().put("route", route).put("name", name).put("url", url).put("checked", checked);
    }

    /** The main screen, as the splash opens it, of a user whose app config holds the web tabs. */
    private MainActivity mainScreen() throws Exception {
        logIn();
        // Three tabs, with the first checked; the first two give relative urls and the third a
        // full one.
        JSONArray tabs = new JSONArray().put(tab("/base/webcontainer", "资讯", "h5/news.html", true))
                .put(tab("/base/webtitlecontainer", "公告", "h5/notice.html", false))
                .put(tab("/base/surrounding", "周边", server.baseUrl() + "h5/around.html", false));
        // appConfig is a JSON string inside the stored object, which is keyed by sys id under
        // login_org_config.
        JSONObject stored = new JSONObject().put("sysId", "sys-1").put("configVersion", "1")
                .put("appConfig", new JSONObject().put("mainPageTabs", tabs).toString());
        PreferenceUtils.put(app, "login_org_config", new JSONObject().put("sys-1", stored).toString());
        MainEndpoints.of(server).putOrg(PHONE, "user-1", "sys-1", "示范水库", server.baseUrl() + "app", false, false);
        MainActivity main = openRoute("/main/entry", new android.os.Bundle());
        // Waits for all three tabs and for the checked first tab's fragment.
        until("the web tabs", () -> main.bottomBar.getTabSize() == 3 && main.currentFragment instanceof WebContainerFragment);
        return main;
    }

    private static DWebView page(MainActivity main) {
        return ((BaseWebFragment) main.currentFragment).getWebViewWrapper().getWebView();
    }

    @Test
    public void webPagesAreMainTabsAndTheirPagesSetTheTabsBadgesAndSwitchTabs() throws Exception {
        MainActivity main = mainScreen();
        // A relative tab url loads against the server's base url.
        assertEquals(server.baseUrl() + "h5/news.html", shadowOf(page(main)).getLastLoadedUrl());

        // Here the route is empty and the tab is found by name; below, the name is empty and it is
        // found by route.
        main.findTab("", "公告").performClick();
        until("the titled web tab", () -> main.currentFragment instanceof WebTitleFragment);
        assertEquals("公告", ((TextView) main.currentFragment.getView().findViewById(R.id.tvWebTitle)).getText().toString());
        assertEquals(server.baseUrl() + "h5/notice.html", shadowOf(page(main)).getLastLoadedUrl());

        call(page(main), "updateTabsBadge", new JSONArray().put(new JSONObject().put("name", "资讯").put("count", 3)));
        call(page(main), "setMainPageBudgeNum", new JSONObject().put("route", "/base/surrounding").put("tabName", "周边").put("num", 2));
        // The total is the sum: 3 on the first tab plus 2 on the surrounding tab.
        until("the badges", () -> main.getTotalBadgeNum() == 5);
        assertEquals(3, main.findTab("", "资讯").getBadgeNum());
        assertEquals(2, main.findTab("/base/surrounding", "").getBadgeNum());
        // A new TabBadgeCounter sees the count, so counts are kept beyond one instance.
        assertEquals(Integer.valueOf(3), new TabBadgeCounter().tabBadgeCounts.get("资讯"));

        call(page(main), "switchTab", new JSONObject().put("route", "/base/surrounding"));
        until("the surrounding tab", () -> main.currentFragment instanceof SurroundingWebFragment);
        // The full url of the third tab loads as given.
        assertEquals(server.baseUrl() + "h5/around.html", shadowOf(page(main)).getLastLoadedUrl());
    }

    @Test
    public void backOnAWebTabWalksItsPageHistoryBeforeLeavingTheApp() throws Exception {
        MainActivity main = mainScreen();
        ShadowWebView page = shadowOf(page(main));
        // Two history entries, so the first back can go back within the page.
        page.pushEntryToHistory(server.baseUrl() + "h5/news.html");
        page.pushEntryToHistory(server.baseUrl() + "h5/news-1.html");
        main.onBackPressed();
        // The first back goes back in the page and the app stays in front.
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(false, shadowOf(main).isTaskMovedToBack());
        main.onBackPressed();
        // With one entry left, back moves the task to the back.
        assertEquals(true, shadowOf(main).isTaskMovedToBack());
    }
}
