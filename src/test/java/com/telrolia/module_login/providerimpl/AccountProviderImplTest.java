package com.telrolia.module_login.providerimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.module_login.LoginTestSupport;
import com.telrolia.module_login.api.bean.EPConfigResponseBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core2.AppContext;
import login.LoginApi;
import network.ApiManager;

@RunWith(RobolectricTestRunner.class)
public class AccountProviderImplTest extends LoginTestSupport {

    @Test
    public void theAccountServiceHandsOutTheSessionRenewsAnExpiredTokenAndLogsOut() throws Exception {
        member("13800000007", "Pass@1234", "sys-1", "u-1");
        server.setTokenLifetime(3000, 60000);
        logIn("13800000007", "Pass@1234");
        nextStarted();
        // the service the other modules use: DRouter's /login/accountservice
        IAccountProvider account = AppContext.getAccountProvider();
        String first = account.getToken();
        JSONObject org = new JSONObject(account.getSelectedOrg());
        assertTrue(account.isLogin());
        assertEquals("sys-1", org.getString("sysId"));

        until("the token to expire", () -> !server.isTokenValid(first));
        EPConfigResponseBean menu = ApiManager.getInstance().create(LoginApi.class)
                .getEpConfig(org.getString("apiUrl") + "/ebu/api/v3/getActionMenu").blockingFirst();
        assertTrue(menu.isSuccess());
        assertNotEquals(first, account.getToken());
        assertEquals("u-1", server.session(account.getToken()).userId);

        account.logout();
        assertFalse(account.isLogin());
        assertEquals("", account.getToken());
        // logged out, no org stands for the session (no visitor mode: AppConstants.loginEnabled is off)
        assertFalse(new JSONObject(account.getSelectedOrg()).has("sysId"));
    }
}
