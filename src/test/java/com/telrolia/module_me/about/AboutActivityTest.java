package com.telrolia.module_me.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_me.MeTestSupport;
import com.telrolia.module_me.R;
import com.telrolia.module_me.permission.PermissionListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.core2.AppConstants;
import app.core2.AppContext;
import app.dialog.AlertDialogFragment;
import app.dialog.ProgressDialog;
import router.Router2;
import util.AppInfoUtil;
import utils.DirUtils;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends MeTestSupport {

    /** The about page as the me page opens it: /me/about through the router. */
    private AboutActivity openAbout() throws Exception {
        Router2.build("/me/about").start(app);
        return open(nextStarted());
    }

    private void confirm(AboutActivity page) throws Exception {
        until("the dialog", () -> find(page, AlertDialogFragment.class) != null && find(page, AlertDialogFragment.class).okView != null);
        find(page, AlertDialogFragment.class).okView.performClick();
    }

    @Test
    public void theAboutPageShowsTheVersionSharesTheAppAndOpensThePrivacyPolicy() throws Exception {
        signIn();
        AboutActivity page = openAbout();
        assertEquals("V" + AppInfoUtil.getVersionName(app), ((TextView) page.findViewById(R.id.tvAppInfo)).getText().toString());

        page.findViewById(R.id.imgShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppConstants.shareContent, share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(AppConstants.shareContent.isEmpty());

        page.findViewById(R.id.hilPrivacyPolicy).performClick();
        assertEquals(AppConstants.privacyUrl, nextStarted().getStringExtra("url"));
    }

    @Test
    public void deletingTheAccountAsksFirstThenTheServerNoLongerHoldsItAndTheLogInPageOpens() throws Exception {
        signIn();
        AboutActivity page = openAbout();
        assertEquals(View.VISIBLE, page.findViewById(R.id.hiServiceDelete).getVisibility());

        page.findViewById(R.id.hiServiceDelete).performClick();
        assertTrue(login.checkPassword(PHONE, PASSWORD));
        confirm(page);
        Intent next = nextStarted();
        assertEquals("com.telrolia.module_login.login.skeg.SkegLoginActivity", next.getComponent().getClassName());
        assertFalse(login.checkPassword(PHONE, PASSWORD));
        assertFalse(AppContext.getAccountProvider().isLogin());
    }

    @Test
    public void aFailedAccountDeletionClosesTheProgressAndKeepsThePage() throws Exception {
        signIn();
        AboutActivity page = openAbout();
        // the server no longer holds the account, so it refuses the deletion
        login.removeAccount("user-1", "sys-1");
        page.findViewById(R.id.hiServiceDelete).performClick();
        confirm(page);
        until("the request", () -> server.requests().toString().contains("DELETE /ecloud/api/v1/contacts/user"));
        until("the progress to close", () -> find(page, ProgressDialog.class) == null);
        assertFalse(page.isFinishing());
    }

    @Test
    public void changingThePasswordOpensThePasswordPageOfTheOrganisationWhenTheConfigShowsIt() throws Exception {
        signIn();
        assertEquals(View.GONE, openAbout().findViewById(R.id.hiModifyPwd).getVisibility());

        appConfig(new JSONObject().put("projectConfig", new JSONObject().put("showChangePwd", true)));
        openAbout().findViewById(R.id.hiModifyPwd).performClick();
        Intent modify = nextStarted();
        assertEquals(server.baseUrl() + "org-sys-1", modify.getStringExtra("modifyApiUrl"));
        assertEquals("com.telrolia.module_login.modifypwd.ModifyPwdActivity", open(modify).getClass().getName());
    }

    @Test
    public void clearingTheWebCacheAsksFirstThenDeletesIt() throws Exception {
        signIn();
        appConfig(new JSONObject().put("webCacheMode", 1));
        File cache = DirUtils.getWebCacheDir(app, false);
        assertTrue(cache.mkdirs() && new File(cache, "page.html").createNewFile());
        AboutActivity page = openAbout();

        page.findViewById(R.id.hiClearCache).performClick();
        confirm(page);
        until("the cache to be cleared", () -> "网页缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(cache, "page.html").exists());
    }

    @Test
    public void thePermissionListShowsEachRequestedPermissionTheSystemDescribes() throws Exception {
        signIn();
        PermissionInfo camera = new PermissionInfo();
        camera.name = "android.permission.CAMERA";
        camera.packageName = "android";
        camera.nonLocalizedDescription = "拍摄照片和视频";
        shadowOf(app.getPackageManager()).addPermissionInfo(camera);
        AboutActivity page = openAbout();

        page.findViewById(R.id.hiServicePermission).performClick();
        PermissionListActivity list = open(nextStarted());
        RecyclerView rows = list.findViewById(R.id.rvPermissionList);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("访问相机(CAMERA)", list.permissionList.get(0).getName());
        assertEquals("拍摄照片和视频", list.permissionList.get(0).getDescription());
    }
}
