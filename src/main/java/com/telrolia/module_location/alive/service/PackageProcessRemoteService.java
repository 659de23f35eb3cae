/*
 * Serves as a bindable Android service whose onBind hands out a new ProcessBinder on each call.
 */
package com.telrolia.module_location.alive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import binder.ProcessBinder;

public class PackageProcessRemoteService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new ProcessBinder();
    }
}
