package com.telrolia.module_contacts.dep;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_contacts.R;

import contacts2.SubDepFragment;

import util.StatusBarHelper;

/**
 * One department of the directory: the title bar with the department name, and SubDepFragment
 * listing its members and subdepartments. The extras (title, depId, dep_url, personurl) are passed
 * on to the fragment as its arguments.
 */
@Router(path = "/contacts/dep")
public class DepActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_activity_dep);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();

        View topBar = findViewById(R.id.topBar);
        topBar.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0);
        ((TextView) findViewById(R.id.tvTitle)).setText(extras.getString("title"));
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A recreated activity keeps the fragment the manager restored.
        if (savedInstanceState == null) {
            SubDepFragment fragment = new SubDepFragment();
            fragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, fragment).commit();
        }
    }
}
