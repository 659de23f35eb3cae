package com.telrolia.module_me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telrolia.ecloud.MainActivity;
import com.telrolia.ecloud.MainActivityTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.core2.AppContext;
import app.logout.LogoutDialogFragment;
import app.me.MeAnonyFragment;
import app.me.MeFragment;
import app.update2.UpdateDialog;
import router.Router2;
import util.AppInfoUtil;

@RunWith(RobolectricTestRunner.class)
public class MeActivityTest extends MeTestSupport {

    /** The "me" page as the program opens it: /me/page through its router, hosting /me/entry. */
    private MeFragment openMePage() throws Exception {
        // Goes through the router, so the route must resolve to MeActivity in the manifest.
        Router2.build("/me/page").start(app);
        MeActivity page = open(nextStarted());
        // The fragment is attached before its view exists, so the wait covers rootView too.
        until("the me fragment", () -> find(page, MeFragment.class) != null && find(page, MeFragment.class).rootView != null);
        return find(page, MeFragment.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theMePageShowsTheProfileVersionOrganisationAndTheServersMenus() throws Exception {
        signIn();
        // Two menus for user-1 in sys-1: one leading to a route, one an app given by its package
        // name and download address.
        me.putMenu("user-1", "sys-1", "关于", 0, "/me/about", "", null, null, null);
        me.putMenu("user-1", "sys-1", "水情", 1, "", "", "com.example.water", server.baseUrl() + "apps/water.apk", "");
        MeFragment fragment = openMePage();
        // The menus come from the server after the page opens, so the count is awaited.
        until("the server's menus", () -> fragment.menuAdapter.getItemCount() == 2);

        View root = fragment.rootView;
        assertEquals("李娜", text(root, R.id.tvName));
        assertEquals("巡查员", text(root, R.id.tvUposts));
        assertEquals("一号水库", text(root, R.id.tvDepName));
        // The row's value is read from inside the row's own layout.
        assertEquals("一号水库", text(root.findViewById(R.id.hilOrgToggle), R.id.itemValueInfo));
        assertEquals(AppInfoUtil.getVersionName(app), text(root.findViewById(R.id.hilUpdate), R.id.itemValueInfo));
        assertEquals("水情", fragment.menuAdapter.items.get(1).getName());
        assertEquals(View.VISIBLE, root.findViewById(R.id.recMenus).getVisibility());
    }

    @Test
    public void anAppOfTheMenusThatIsNotInstalledIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        signIn();
        // Any bytes will do: the test only compares what lands in the download directory.
        byte[] apk = "PK-water-app".getBytes();
        me.putFile("/apps/water.apk", apk);
        me.putMenu("user-1", "sys-1", "水情", 1, "", "", "com.example.water", server.baseUrl() + "apps/water.apk", "");
        MeFragment fragment = openMePage();
        RecyclerView menus = fragment.rootView.findViewById(R.id.recMenus);
        // The row exists only once the list has laid it out.
        until("the menu row", () -> menus.findViewHolderForAdapterPosition(0) != null);

        menus.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The app is not installed, so the click downloads it and hands the file to the installer
        // as a package-archive view.
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is named after the address's last segment, here water.apk.
        assertArrayEquals(apk, Files.readAllBytes(new File(AppContext.getDownloadDir(), "water.apk").toPath()));
    }

    @Test
    public void theVersionRowOffersANewerVersionAndOtherwiseSaysThisIsTheLatest() throws Exception {
        signIn();
        MeFragment fragment = openMePage();
        View update = fragment.rootView.findViewById(R.id.hilUpdate);

        update.performClick();
        until("the latest-version toast", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject release = new JsonObject();
        // A release with a higher version code makes the same click show the update dialog
        // instead.
        release.addProperty("versionCode", 999);
        release.addProperty("versionName", "9.9");
        release.addProperty("andForceVersion", 0);
        release.addProperty("msg", "新版本");
        release.addProperty("updateUrl", server.baseUrl() + "apps/skeg.apk");
        // The dialog must show the release's own message text.
        main.setUpdate(release);
        update.performClick();
        until("the update dialog", () -> find(fragment.requireActivity(), UpdateDialog.class) != null);
        assertEquals("新版本", find(fragment.requireActivity(), UpdateDialog.class).updateContent);
    }

    @Test
    public void theOrganisationRowOpensTheOrganisationChoiceAndLogOutAsksFirst() throws Exception {
        signIn();
        MeFragment fragment = openMePage();

        fragment.rootView.findViewById(R.id.hilOrgToggle).performClick();
        Intent choice = nextStarted();
        assertEquals("com.telrolia.module_login.orgchoice.OrgChoiceActivity", choice.getComponent().getClassName());
        // The choice page opens in switching mode, flagged by the isOrgToogle extra.
        assertTrue(choice.getBooleanExtra("isOrgToogle", false));

        fragment.rootView.findViewById(R.id.tvLogout).performClick();
        // Log-out only asks at this point; the session stays until the dialog is answered.
        until("the log-out dialog", () -> find(fragment.requireActivity(), LogoutDialogFragment.class) != null);
    }

    @Test
    public void theAnonymousTabOfTheMainScreenOffersTheLogInPageInsteadOfLogOut() throws Exception {
        signIn();
        // The only tab is the anonymous me tab, checked so that it opens first.
        appConfig(new JSONObject().put("mainPageTabs", new JSONArray()
                .put(new JSONObject().put("route", "/me/entryanony").put("name", "我的").put("checked", true))));
        Router2.build("/main/entry").putExtras(new Bundle()).start(app);
        MainActivity main = MainActivityTest.open(app, nextStarted());
        until("the anonymous me tab", () -> main.currentFragment instanceof MeAnonyFragment && ((MeAnonyFragment) main.currentFragment).rootView != null);
        View root = ((MeAnonyFragment) main.currentFragment).rootView;
        // The anonymous tab shows the app's name where the organisation's name would be.
        assertEquals(app.getString(R.string.app_name), text(root, R.id.tvDepName));

        root.findViewById(R.id.tvLogout).performClick();
        Intent login = nextStarted();
        // Only the package prefix is checked, so any log-in page of the module passes, but it must
        // resolve in the manifest.
        assertNotNull(app.getPackageManager().resolveActivity(login, 0));
        assertTrue(login.getComponent().getClassName().startsWith("com.telrolia.module_login.login."));
    }
}
