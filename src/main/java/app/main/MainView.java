/*
 * Declares the callbacks a main screen implements, extending ProgressView with methods for
 * configuration, update info, tabs, badges, notifications, SIP readiness and calls, and developer
 * flags.
 */
package app.main;

import android.os.Bundle;

import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.ecloudbase.common.EPConfigBean.MainPageTabsBean;

import org.json.JSONObject;

import ui.ProgressView;

public interface MainView extends ProgressView {

    void showConfig(JSONObject jsonObject);

    void showUpdate(UpdateInfo updateInfo);

    void openSysPage(String sysId, Bundle extras);

    /**
     * Passes the route's number as a String alongside a separate int badgeSum, so implementations
     * receive both values in one call.
     */
    void updateBadge(String route, String number, int badgeSum);

    void addTab(MainPageTabsBean processName);

    void showNotification(String route, Bundle extras);

    void onSipReady();

    void setDeveloperState(boolean isDeveloper, boolean isUploadLog);

    void showSipCall();

}
