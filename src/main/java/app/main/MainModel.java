package app.main;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.drouter.store.RouterStore;
import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.ecloudbase.common.EPConfigBean.MainPageTabsBean;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiService2;
import app.base.Destroyable;
import app.core2.AccountConfigHelper;
import app.core2.AppConstants;
import app.core2.AppContext;
import badge.BadgeService;
import badge.BadgeService.BadgeCount;
import io.reactivex.Flowable;
import network.ApiManager;
import router.Router2;

/**
 * 主页面的数据：当前账号（或访客）的应用配置中的主题与主页面TAB、工作台角标、所属单位列表与更新信息
 */
public class MainModel extends Destroyable {

    /**
     * 底部导航栏最多显示的TAB数
     */
    public static final int MAX_TABS = 5;

    /**
     * 配置中的主题（global、selectTab、unSelectTab 颜色），没有时为空对象
     */
    public JSONObject getGlobalSetting() {
        // optJSONObject gives null when "theme" is missing or is not an object, so callers always
        // get a non-null object.
        JSONObject theme = AccountConfigHelper.config().optJSONObject("theme");
        return theme == null ? new JSONObject() : theme;
    }

    /**
     * 配置中的主页面TAB，没有时为空数组
     */
    public JSONArray getMainPageTabs() {
        // A missing or non-array "mainPageTabs" gives an empty array, so a loop over the tabs runs
        // zero times.
        JSONArray tabs = AccountConfigHelper.config().optJSONArray("mainPageTabs");
        return tabs == null ? new JSONArray() : tabs;
    }

    /**
     * 只保留路由表中有的TAB，最多 MAX_TABS 个，顺序不变
     */
    public List<MainPageTabsBean> filterTabs(List<MainPageTabsBean> tabs) {
        List<MainPageTabsBean> result = new ArrayList<>();
        for (MainPageTabsBean tab : tabs) {
            // The limit is checked before the route test, so only routable tabs count toward it.
            // For example, 7 routable tabs yield the first 5.
            if (result.size() >= MAX_TABS) {
                break;
            }
            // A tab whose route has no router entry is dropped without using one of the MAX_TABS
            // places.
            if (!RouterStore.getRouterMetas(Uri.parse(tab.getRoute())).isEmpty()) {
                result.add(tab);
            }
        }
        return result;
    }

    /**
     * 登录状态下，配置了消息TAB时消息功能可用
     */
    public boolean isNoticeEnabled() {
        if (!isLoggedIn()) {
            return false;
        }
        JSONArray tabs = getMainPageTabs();
        for (int i = 0; i < tabs.length(); i++) {
            JSONObject tab = tabs.optJSONObject(i);
            // Any route starting with "/notification" counts, but "/message/entry" must match
            // exactly.
            if (tab != null && (tab.optString("route").startsWith("/notification") || "/message/entry".equals(tab.optString("route")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 消息拉取服务是否正在运行
     */
    public boolean isNoticeSyncing() {
        ActivityManager manager = (ActivityManager) AppContext.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the platform reports.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // The service is matched by its class name string, so renaming that class makes this
            // always false.
            if ("com.telrolia.module_notification.service.NoticePullService".equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public BadgeService getBadgeService() {
        // The service is looked up again on every call, not cached.
        return Router2.service(BadgeService.class).setAlias("/workbench/badgeService").getService();
    }

    /**
     * 从服务器读取工作台各菜单的角标
     */
    public Flowable<List<BadgeCount>> getWorkbenchBadges() {
        return getBadgeService().fetchBadges();
    }

    /**
     * 本地保存的工作台角标合计
     */
    public Flowable<Integer> getWorkbenchBadgeCount() {
        return getBadgeService().countUnread();
    }

    public boolean isLoggedIn() {
        IAccountProvider provider = AppContext.getAccountProvider();
        // A missing account provider counts as logged out.
        return provider != null && provider.isLogin();
    }

    /**
     * 从服务器刷新当前账号所属单位列表（json 数组），取不到时出错
     */
    public Flowable<String> getOrgs() {
        // fromCallable defers the blocking refresh until subscription, on the subscriber's
        // scheduler. An exception thrown by the call reaches onError.
        return Flowable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return AppContext.getAccountProvider().refreshOrgListSync();
            }
        });
    }

    /**
     * 检查更新
     */
    public Flowable<UpdateInfo> getUpdateInfo() {
        return ApiManager.getInstance().create(ApiService2.class).getUpdateInfo(AppConstants.updateInfoUrl);
    }

    /**
     * 系统id转为所属单位列表中的单位名称，列表中没有时原样返回
     */
    public String transformText(String sysId) {
        try {
            // A malformed org list throws, and the catch then returns sysId unchanged.
            String orgs = AppContext.getAccountProvider().getUserOrgList();
            if (!TextUtils.isEmpty(orgs)) {
                JSONArray array = new JSONArray(orgs);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject org = array.optJSONObject(i);
                    // A null sysId throws here, and the catch then returns it unchanged (null).
                    if (org != null && sysId.equals(org.optString("sysId"))) {
                        // A matching org without "sysName" also gives back sysId.
                        return org.optString("sysName", sysId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sysId;
    }
}
