/*
 * Debug entry point for the contacts module. After the base setup, it points the shared
 * HttpManager at a fixed base URL and installs one header interceptor.
 */
package com.telrolia.module_contacts.debug;

import com.telrolia.ecloudbase.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import n5.HttpManager;

import o5.HeaderInterceptor;

import okhttp3.Interceptor;

public class DebugApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        HttpManager.getInstance().setBaseUrl("http://203.0.113.10:39060/");
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(HeaderInterceptor.create());
        HttpManager.getInstance().setInterceptors(interceptors);
    }
}
