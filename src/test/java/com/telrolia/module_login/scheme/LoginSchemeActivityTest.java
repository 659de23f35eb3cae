package com.telrolia.module_login.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import com.telrolia.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginSchemeActivityTest extends LoginTestSupport {

    private static final String PHONE = "13800000007";

    /** As another app starts the exported screen: its access token in the extras. */
    private void startedByAnotherApp(String accessToken) throws Exception {
        // The component is named explicitly, as an outside app addresses an exported activity; the
        // token travels in the "access_token" extra.
        open(new Intent().setClassName(app, LoginSchemeActivity.class.getName()).putExtra("access_token", accessToken));
    }

    @Test
    public void anotherAppsAccessTokenLogsTheUserOfItsOnlyOrganisationInAndOpensTheMainScreen() throws Exception {
        member(PHONE, "Pass@1234", "sys-1", "u-1");
        startedByAnotherApp(login.schemeToken(PHONE));

        // With one organisation there is no choice to make, so the main screen follows at once.
        assertEquals("com.telrolia.ecloud.MainActivity", nextStarted().getComponent().getClassName());
        assertNotEquals("", stored("login_token"));
    }

    @Test
    public void anAccessTokenTheServerDoesNotKnowLeadsToTheLogInPage() throws Exception {
        member(PHONE, "Pass@1234", "sys-1", "u-1");
        startedByAnotherApp("unknown-token");

        // Opening the started intent also checks that it resolves in the manifest.
        assertEquals(com.telrolia.module_login.login.skeg.SkegLoginActivity.class.getName(), open(nextStarted()).getClass().getName());
        // An unknown token stores no session.
        assertEquals("", stored("login_token"));
    }
}
