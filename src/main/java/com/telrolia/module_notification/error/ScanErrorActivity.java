/*
 * Shows a scan error message passed in through the intent's "errorContent" extra. The message
 * appears under a top bar titled with the error text, whose back arrow behaves like the system
 * back action. onCreate sets the layout, wires the bar and then fills in the message.
 */
package com.telrolia.module_notification.error;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_notification.R;

@Router(path = "/notification/scanerror")
public class ScanErrorActivity extends BaseActivity implements View.OnClickListener {

    public final void initViews() {
        initTopBar();
    }

    /**
     * Reads the extras directly, so it expects the intent to carry them. An empty or missing
     * message leaves the layout's own text in place.
     */
    public final void initData() {
        Bundle arguments = getIntent().getExtras();
        String errorContent = arguments.getString("errorContent", "");
        if (!TextUtils.isEmpty(errorContent)) {
            TextView tvError = (TextView) findViewById(R.id.tvScanError);
            tvError.setText(errorContent);
        }
    }

    public final void initTopBar() {
        Toolbar topBar = findViewById(R.id.topBar);

        TextView tvTitle = topBar.findViewById(R.id.tvTitle);
        View imgBack = topBar.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);

        tvTitle.setText(getString(R.string.notification_error_text));
        setSupportActionBar(topBar);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            // Routed through onBackPressed so the back arrow and the system back do the same
            // thing.
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notification_activity_scan_error);
        initViews();
        initData();
    }
}
