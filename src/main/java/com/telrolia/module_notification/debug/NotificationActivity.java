package com.telrolia.module_notification.debug;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrolia.module_notification.NotificationFragment;
import com.telrolia.module_notification.R;

import util.RouteInjector;

/**
 * Debug host that creates NotificationFragment directly instead of going through the router.
 */
public class NotificationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouteInjector.inject(this);
        setContentView(R.layout.notification_activity_notification);
        NotificationFragment fragment = new NotificationFragment();
        // The fragment is added again on every onCreate, including recreation after a
        // configuration change.
        getSupportFragmentManager().l()
                .b(R.id.flContainer, fragment)
                .h();
    }
}
