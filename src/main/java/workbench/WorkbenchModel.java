/*
 * Supplies the workbench data: badge counts from a routed badge service, and menu groups from the
 * local MenuRepository, keyed by app code and the selected organization's system and user IDs. It
 * also requests menu lists from the server. cacheMenuBeans turns a server response into BadgeItem
 * rows and replaces the stored menus, and saveMenus does the same for items that are already
 * built. The presenter reads the groups back with readLocalMenus after either call.
 */
package workbench;

import android.text.TextUtils;

import com.telrolia.module_workbench.api.bean.WorkBenchMenuBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.core2.AccountConfigHelper;
import app.core2.AppConstants;
import app.core2.AppContext;

import account2.AccountUtils;
import api.BadgeApi;
import badge.BadgeService;
import entity.BadgeItem;
import workbench5.BaseModel;
import network.ApiManager;
import router.Router2;
import workbench2.MenuRepository;

public class WorkbenchModel extends BaseModel {

    public Flowable<List<BadgeService.BadgeCount>> loadBadges() {
        BadgeService badgeService = Router2.build(BadgeService.class).setAlias("/workbench/badgeService").getService();
        List<BadgeService.BadgeCount> badgeCounts = badgeService.getBadgeGroups();
        // The service's held list is used when present. A null list means it holds none yet, so
        // the counts are fetched instead.
        if (badgeCounts == null) {
            return badgeService.fetchBadges();
        }
        return Flowable.just(badgeCounts);
    }

    public List<MenuRepository.MenuGroup> readLocalMenus() {
        return MenuRepository.getMenuGroups(AppConstants.appCode, AccountUtils.getSelectedOrgSysId(), AccountUtils.getSelectedOrgUserId());
    }

    public Flowable<WorkBenchMenuBean> requestMenus() {
        JSONObject workbenchConfig = AccountUtils.getWorkbenchConfig();
        // With no configured menu data URL, the standard list endpoint on the organization's API
        // host is used. Otherwise the configured URL is called with the same IDs plus the login
        // phone number.
        if (workbenchConfig == null || TextUtils.isEmpty(workbenchConfig.optString("menuDataUrl"))) {
            String version = "" + AppContext.accountProvider.getEpAppVersion();
            // Only the path literal is rewritten, before it is appended to the host URL. With app
            // version 2 it becomes "/ecloud/api/v2/workbench/list".
            String url = AccountUtils.getSelectedOrgApiUrl() + "/ecloud/api/v@/workbench/list".replace("@", version);
            return ApiManager.getInstance().create(BadgeApi.class).getMenus(url, AppConstants.appCode, AccountUtils.getSelectedOrgSysId(), AccountUtils.getSelectedOrgUserId());
        } else {
            // 应用版本低于 3 与其余版本对手机号的处理方式不同
            String num = AccountConfigHelper.getLoginPhone2();
            int version = AppContext.accountProvider.getEpAppVersion();
            if (version < 3) {
                num = AppContext.decodeNumber(num);
            } else {
                num = AppContext.encodeNumber(num);
            }
            // Unlike the standard branch, this URL is used as configured, with no version
            // inserted.
            String url = workbenchConfig.optString("menuDataUrl");
            return ApiManager.getInstance().create(BadgeApi.class).getCustomMenus(url, AppConstants.appCode, AccountUtils.getSelectedOrgSysId(), AccountUtils.getSelectedOrgUserId(), num);
        }
    }

    public void saveMenus(List<BadgeItem> items) {
        String sysId = AccountUtils.getSelectedOrgSysId();
        String userId = AccountUtils.getSelectedOrgUserId();
        MenuRepository.replaceMenus(AppConstants.appCode, sysId, userId, items);
    }

    public void cacheMenuBeans(WorkBenchMenuBean data) {
        List<BadgeItem> items = new ArrayList<>();

        String sysId = AccountUtils.getSelectedOrgSysId();
        String userId = AccountUtils.getSelectedOrgUserId();
        // A null response or an empty data list leaves items empty. The stored menus for this app,
        // organization and user are then replaced with that empty list.
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            for (WorkBenchMenuBean.DataBean bean : data.getData()) {
                BadgeItem menu = new BadgeItem();
                menu.appId = AppConstants.appCode;
                menu.depId = sysId;
                menu.userId = userId;
                menu.groupId = bean.getGroupId();
                menu.groupName = bean.getGroupName();
                menu.groupSort = bean.getGroupSort();
                menu.menuId = bean.getId();
                menu.menuParentId = bean.getParentId();
                menu.iconUrl = bean.getIconUrl();
                menu.name = bean.getName();
                menu.route = bean.getRoute();
                menu.url = bean.getUrl();
                menu.menuType = bean.getType();
                menu.menuSort = bean.getSort();

                menu.andPkg = bean.getAndPkg();
                menu.andApkUrl = bean.getAndApkUrl();
                menu.andScheme = bean.getAndScheme();

                menu.status = bean.getStatus();
                // When badges are enabled, this count was filled in by the presenter's
                // attachBadges before caching; otherwise it is the value the server sent.
                menu.badgeCount = bean.getBagdeCount();

                items.add(menu);
            }
        }

        MenuRepository.replaceMenus(AppConstants.appCode, sysId, userId, items);
    }
}
