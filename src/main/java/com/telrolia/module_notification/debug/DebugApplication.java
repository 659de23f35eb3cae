/*
 * The notification module's debug application, which after base setup points HttpManager at a
 * fixed debug server and gives it a list holding a single header interceptor.
 */
package com.telrolia.module_notification.debug;

import com.telrolia.ecloudbase.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import http.HttpManager;

import common.HeaderInterceptor;

import okhttp3.Interceptor;

public class DebugApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        HttpManager.getInstance().setBaseUrl("http://203.0.113.20:39060/");
        List<Interceptor> interceptor = new ArrayList<>();
        interceptor.add(HeaderInterceptor.create());
        HttpManager.getInstance().setInterceptors(interceptor);
    }
}
