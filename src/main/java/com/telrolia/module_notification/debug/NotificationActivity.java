/*
 * A debug host activity that injects ARouter fields, sets its layout, and adds a new
 * NotificationFragment into flContainer, so the notification screen can run without the full app.
 */
package com.telrolia.module_notification.debug;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrolia.module_notification.NotificationFragment;
import com.telrolia.module_notification.R;

import com.alibaba.android.arouter.launcher.ARouter;

public class NotificationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.notification_activity_notification);
        NotificationFragment fragment = new NotificationFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flContainer, fragment)
                .commit();
    }
}
