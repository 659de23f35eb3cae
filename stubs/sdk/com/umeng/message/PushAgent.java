/*
 * Stand-in for the Umeng push SDK (com.umeng.umsdk:push, not served by Maven Central): the members the app
 * calls. There is no push channel behind it: the device's registration id is made once, on first use, and
 * kept in the app's preferences, as the SDK keeps the id its server hands out.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private final SharedPreferences store;

    private PushAgent(Context context) {
        store = context.getApplicationContext().getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    /** This device's push registration id (device token). */
    public String getRegistrationId() {
        String id = store.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
