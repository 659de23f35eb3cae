/*
 * Broadcast receiver whose onReceive is empty. Any broadcast delivered to it is accepted and
 * ignored, with no state kept.
 */
package com.telrolia.ecloudbase.listener.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ECloudStatusChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
