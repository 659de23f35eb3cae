/*
 * Hosts the contacts screen, whose layout embeds a ContactsFragment, and points that fragment at
 * the flood-contacts endpoints when the selected organization's system name matches a fixed
 * literal. onCreate reads the selected org as JSON from the account provider and builds both
 * endpoint URLs on the org's API base URL. It passes them to the fragment through its setters and
 * shows the fragment's back button in both branches.
 */
package com.telrolia.module_contacts;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.core2.AppContext;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import account.OrgKeys;
import account.SelectedOrgInfo;

import util.StatusBarHelper;

@Router(path = "/contacts/page")
public class ContactActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.initStatusBar(this);
        setContentView(R.layout.activity_contact);

        // setContentView must run first, because the fragment is looked up by id in the layout it
        // inflates and getView() below needs the fragment's view to exist.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contactFragmentPage);
        JSONObject sltOrg;
        // A selected-org string that is not valid JSON stops creation by rethrowing the
        // JSONException unchecked.
        try {
            sltOrg = new JSONObject(AppContext.getAccountProvider().getSelectedOrg());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        if (fragment instanceof ContactsFragment) {
            // optString yields an empty string when sysName is absent, so such orgs take the else
            // branch and leave the fragment's URL fields untouched.
            if (sltOrg.optString(OrgKeys.sysName).equals("福建水利")) {
                String dep_url = SelectedOrgInfo.getApiUrl() + "/api/v1/zhsl/flood/contacts/department";
                String personurl = SelectedOrgInfo.getApiUrl() + "/api/v1/zhsl/flood/contacts/department/user";
                ContactsFragment contactsFragment = (ContactsFragment) fragment;
                contactsFragment.setDepUrl(dep_url);
                contactsFragment.setPersonUrl(personurl);
                contactsFragment.getView().findViewById(R.id.btnBack).setVisibility(View.VISIBLE);
            } else {
                ContactsFragment contactsFragment = (ContactsFragment) fragment;
                contactsFragment.getView().findViewById(R.id.btnBack).setVisibility(View.VISIBLE);
            }

        }
    }


}
