package workbench3;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.startup.InitializationProvider;

import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.MainEndpoints;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.core2.AppConstants;
import badge.BadgeService;
import entity.BadgeItem;
import network.ApiManager;
import prefs.PreferenceUtils;
import router.Router2;
import workbench2.MenuRepository;

@RunWith(RobolectricTestRunner.class)
public class WorkbenchBadgeServiceTest {

    private BackendServer server;

    @Before
    public void logInOnTheBackendStandIn() throws Exception {
        com.telrolia.skeg.FreshProcess.reset();
        server = BackendServer.start(0);
        Application application = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, application.getPackageName() + ".androidx-startup");
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
        JSONObject org = new JSONObject().put("sysId", "sys-1").put("userId", "user-1").put("apiUrl", server.baseUrl() + "app");
        PreferenceUtils.put(application, "login_user_selected_org", org.toString());
        PreferenceUtils.put(application, "login_token", server.issueToken("user-1", "sys-1").get("accessToken").getAsString());
        PreferenceUtils.put(application, "epAppVersion", "4.0.0");
    }

    @After
    public void stopTheStandIn() {
        server.close();
    }

    private static BadgeItem menu(String userId, String menuId, int badgeCount) {
        BadgeItem item = new BadgeItem();
        item.appId = AppConstants.appCode;
        item.depId = "sys-1";
        item.userId = userId;
        item.groupId = "g1";
        item.menuId = menuId;
        item.menuParentId = "g1";
        item.badgeCount = badgeCount;
        return item;
    }

    @Test
    public void theRoutersBadgeServiceFetchesTheUsersCountsAndSumsTheCachedMenusOfTheSelectedOrg() throws Exception {
        MainEndpoints.of(server).putBadge("user-1", "sys-1", "m1", 3);
        // user-2's count is on the same org and must not come back: only the logged-in user's
        // counts are fetched.
        MainEndpoints.of(server).putBadge("user-2", "sys-1", "m2", 9);
        BadgeService service = Router2.build(BadgeService.class).setAlias("/workbench/badgeService").getService();

        List<BadgeService.BadgeCount> counts = service.fetchBadges().blockingFirst();
        assertEquals(1, counts.size());
        assertEquals("m1", counts.get(0).getMenuId());
        assertEquals(3, counts.get(0).getCount());
        // The fetched list is kept by the service and given back by getBadgeGroups.
        assertEquals(counts, service.getBadgeGroups());

        List<BadgeItem> mine = new ArrayList<>(List.of(menu("user-1", "m1", 3), menu("user-1", "m3", 2)));
        // Room refuses the main thread
        Executors.newSingleThreadExecutor().submit(() -> {
            MenuRepository.replaceMenus(AppConstants.appCode, "sys-1", "user-1", mine);
            MenuRepository.replaceMenus(AppConstants.appCode, "sys-1", "user-2", List.of(menu("user-2", "m2", 9)));
        }).get();
        // Unread is summed over the cached menus of the selected org's user only: m1's 3 plus m3's
        // 2 gives 5, while user-2's 9 is left out.
        assertEquals(5, (int) service.countUnread().blockingFirst());
    }
}
