/*
 * Opens the same contacts layout as the main contact screen but always targets the expert-contacts
 * endpoints. After the content view is set, the embedded ContactsFragment receives department and
 * department-user URLs built on the selected org's API base URL. Its back button is then made
 * visible so the fragment can finish this activity.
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

import account.SelectedOrgInfo;

import util.StatusBarHelper;

@Router(path = "/contacts_zjz/fjsl")
public class ContactActivity2 extends BaseActivity {


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.initStatusBar(this);
        setContentView(R.layout.activity_contact);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contactFragmentPage);
        // A selected-org string that is not valid JSON stops creation with a RuntimeException.
        try {
            new JSONObject(AppContext.getAccountProvider().getSelectedOrg());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        if (fragment instanceof ContactsFragment) {
            // Both URLs share the base from SelectedOrgInfo.getApiUrl(), and the person URL is the
            // department URL plus "/user".
            String dep_url = SelectedOrgInfo.getApiUrl() + "/api/v1/zhsl/flood/expert/contacts/department";
            String personurl = SelectedOrgInfo.getApiUrl() + "/api/v1/zhsl/flood/expert/contacts/department/user";
            ContactsFragment contactsFragment = (ContactsFragment) fragment;
            contactsFragment.setDepUrl(dep_url);
            contactsFragment.setPersonUrl(personurl);
            contactsFragment.getView().findViewById(R.id.btnBack).setVisibility(View.VISIBLE);

        }
    }


}
