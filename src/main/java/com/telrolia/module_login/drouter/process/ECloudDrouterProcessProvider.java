/*
 * Makes sure the shared application context is set before the router's remote provider starts,
 * since a content provider's onCreate can run before the app's own startup code.
 */
package com.telrolia.module_login.drouter.process;

import android.app.Application;

import androidx.annotation.Keep;

import com.didi.drouter.remote.RemoteProvider;

import app.core2.AppContext;

@Keep
public class ECloudDrouterProcessProvider extends RemoteProvider {

    @Override
    public boolean onCreate() {
        //onCreate时，Application初始化尚未完成
        if (AppContext.getApplication() == null) {
            // The context is cast to Application, and the null check keeps a context that is
            // already set from being replaced.
            AppContext.init((Application) getContext());
        }
        return super.onCreate();
    }
}
