/*
 * Finds the route of the contacts person-detail page in the account's tab configuration and caches
 * it in detailRoute. getContactsRoute falls back to a default route when no route is configured,
 * and clearCache forces the next call to parse the configuration again.
 */
package app.core2;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainTabConfig {

    public static MainTabConfig instance = new MainTabConfig();

    public void clearCache() {
        detailRoute = "";
    }

    /**
     * 通讯录人员详情页路由
     */
    public String detailRoute = "";

    /**
     * An empty cache triggers a new parse, so a configuration without a matching tab is read again
     * on every call.
     */
    public final String resolveContactsRoute() {
        if (TextUtils.isEmpty(detailRoute)) {
            String json = AppContext.getAccountProvider().getConfig();
            JSONArray mainPageTabs = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                mainPageTabs = jsonObject.optJSONArray("mainPageTabs");

                if (mainPageTabs != null) {
                    for (int ii = 0; ii < mainPageTabs.length(); ii++) {
                        JSONObject tab = mainPageTabs.optJSONObject(ii);
                        if (tab != null) {
                            String route = tab.optString("route");
                            String name = tab.optString("name");
                            // The loop does not stop at the first match, so a later matching tab
                            // overwrites detailRoute, even with an empty string when that tab has
                            // no detailRoute key.
                            if ("/contacts/entry".equals(route) || "通讯录".equals(name)) {
                                detailRoute = tab.optString("detailRoute");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from parsing the configuration lands here and leaves detailRoute
                // as it was, so the fallback below can still apply.
                e.printStackTrace();
            }
            // 找不到这个key 启用视频时默认使用视频版
            if (TextUtils.isEmpty(detailRoute)) {
                // When video is disabled and nothing matched, detailRoute stays empty and
                // getContactsRoute returns "/contacts/person".
                if (AccountConfigHelper.isVideoEnabled()) {
                    detailRoute = "/qvideo/person";
                }
            }
        }
        return detailRoute;
    }

    public String getContactsRoute() {
        String route = resolveContactsRoute();
        if (TextUtils.isEmpty(route)) {
            return "/contacts/person";
        } else {
            return route;
        }
    }
}
