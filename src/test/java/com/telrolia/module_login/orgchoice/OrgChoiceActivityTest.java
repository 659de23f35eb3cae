package com.telrolia.module_login.orgchoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.api.DRouter;
import com.telrolia.module_login.LoginTestSupport;
import com.telrolia.module_login.R;
import com.telrolia.skeg.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.AlertDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class OrgChoiceActivityTest extends LoginTestSupport {

    private static final String PHONE = "13800000002";

    /** Taps the org row and confirms, as the user does; the app then logs in to that org and opens main. */
    private void choose(OrgChoiceActivity page, int row) throws Exception {
        RecyclerView list = page.findViewById(R.id.recOrgList);
        // Rows are views only once laid out, so this waits until the list holds more than row
        // children.
        until("the orgs", () -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        until("the confirmation", () -> confirmation(page) != null);
        confirmation(page).okView.performClick();
        // Choosing an organisation ends with main opening.
        assertEquals("com.telrolia.ecloud.MainActivity", nextStarted().getComponent().getClassName());
    }

    private static AlertDialogFragment confirmation(OrgChoiceActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlertDialogFragment) {
                return (AlertDialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void anAccountOfTwoOrgsChoosesOneAfterLogInAndKeepsItsApiUrlAndToken() throws Exception {
        member(PHONE, "Pass@1234", "sys-1", "u-1");
        // The same phone in two organisations leads to the choice page instead of main.
        member(PHONE, "Pass@1234", "sys-2", "u-2");
        logIn(PHONE, "Pass@1234");
        OrgChoiceActivity page = open(nextStarted());

        choose(page, 1);
        BackendServer.Session session = server.session(stored("login_token"));
        assertEquals("u-2", session.userId);
        assertEquals("sys-2", session.tenantId);
        // The kept apiUrl is the server's base address followed by "org-sys-2".
        assertTrue(stored("login_user_selected_org").contains("\"apiUrl\":\"" + server.baseUrl() + "org-sys-2\""));
    }

    @Test
    public void switchingOrgLaterListsTheServersOrgsAndLogsInToTheOtherOne() throws Exception {
        member(PHONE, "Pass@1234", "sys-1", "u-1");
        logIn(PHONE, "Pass@1234");
        // Takes main off the queue so the next start seen is the choice page.
        nextStarted();
        // Added after log-in, so it can only reach the list through the request made when
        // switching.
        member(PHONE, "Pass@1234", "sys-2", "u-2");

        Bundle toggle = new Bundle();
        // The key is spelt as the page reads it.
        toggle.putBoolean("isOrgToogle", true);
        DRouter.build("/login/orgchoice").putExtras(toggle).start();
        OrgChoiceActivity page = open(nextStarted());

        choose(page, 1);
        assertEquals("sys-2", server.session(stored("login_token")).tenantId);
        // The list of organisations comes from this request.
        assertTrue(server.requests().toString().contains("GET /ecloud/api/v4/login/domain"));
    }
}
