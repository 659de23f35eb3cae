package app.usercenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolia.ecloud.MainActivity;
import com.telrolia.ecloud.MainActivityTest;
import com.telrolia.module_me.MeTestSupport;
import com.telrolia.usercenter.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest extends MeTestSupport {

    /** The main screen with the user centre as its tab (/usercenter/entry from the config, through the router). */
    private UserCenterFragment openTab() throws Exception {
        // The config holds only the user centre tab, marked checked, so it is the tab shown.
        appConfig(new JSONObject().put("mainPageTabs", new JSONArray()
                .put(new JSONObject().put("route", "/usercenter/entry").put("name", "用户").put("checked", true))));
        Router2.build("/main/entry").putExtras(new Bundle()).start(app);
        MainActivity main = MainActivityTest.open(app, nextStarted());
        // The tab fragment exists only some time after the activity opens, so the test waits for
        // it.
        until("the user centre tab", () -> main.currentFragment instanceof UserCenterFragment);
        return (UserCenterFragment) main.currentFragment;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theUserCentreTabShowsTheUserJurisdictionAndWorkRecordOfTheServer() throws Exception {
        signIn();
        me.putUserInfo("user-1", "sys-1", "李娜", "13800000002", "巡查员", "inspectors", "一号水库管理处");
        me.putWorkMenu("user-1", "sys-1", "巡查记录", "/me/about", "");
        me.putWorkMenu("user-1", "sys-1", "意见反馈", "/base/web", "/feedback.html");
        me.putJurisdiction("user-1", "sys-1", "待处理问题", "3", "项", "/me/about", "");
        UserCenterFragment tab = openTab();
        ViewGroup figures = tab.userInfoView.findViewById(R.id.llManageLayout);
        // Waits until both the user name and the one jurisdiction item are shown, since either may
        // be drawn first.
        until("the user info and jurisdiction", () -> "李娜".equals(text(tab.userInfoView, R.id.tvUserName)) && figures.getChildCount() == 1);

        assertEquals("巡查员", text(tab.userInfoView, R.id.tvIdentity));
        assertEquals("一号水库管理处", text(tab.userInfoView, R.id.tvOrgName));
        // The value and unit given to putJurisdiction are joined: "3" followed by the unit.
        assertEquals("3项", text(figures.getChildAt(0), R.id.tvManageItemValue));
        // Of the two work menus, one is in the adapter; the feedback entry is clicked through its
        // own view below.
        assertEquals(1, tab.workRecordView.menuAdapter.getItemCount());

        tab.workRecordView.findViewById(R.id.hilFeedBack).performClick();
        Intent feedback = nextStarted();
        assertEquals("com.telrolia.ecloudbase.web.ECloudWebActivity", feedback.getComponent().getClassName());
        // The page url is the base url, "org-" plus the sys id, then the menu's path: base +
        // "org-sys-1/feedback.html".
        assertEquals(server.baseUrl() + "org-sys-1/feedback.html", feedback.getStringExtra("url"));

        figures.getChildAt(0).performClick();
        // The jurisdiction item opens its route, /me/about.
        assertEquals("com.telrolia.module_me.about.AboutActivity", open(nextStarted()).getClass().getName());
    }

    @Test
    public void aUserTheServerHoldsNoDataOfIsToldTheUserCentreFailedToLoad() throws Exception {
        signIn();
        UserCenterFragment tab = openTab();
        until("the failure toast", () -> "获取个人中心数据失败".equals(ShadowToast.getTextOfLatestToast()));
        // The user name stays empty when the load fails.
        assertEquals("", text(tab.userInfoView, R.id.tvUserName));
    }
}
