/*
 * Stand-in for the Umeng push SDK's notification-click activity (com.umeng.umsdk:push, not served by Maven
 * Central): the screen a tapped push notification opens hands the notification's intent to onMessage once
 * the activity is created.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    /** The tapped notification's message; its payload is the "body" extra. */
    public void onMessage(Intent intent) {
    }
}
