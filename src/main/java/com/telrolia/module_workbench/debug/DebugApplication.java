package com.telrolia.module_workbench.debug;

import interceptor.TokenInterceptor;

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

        HttpManager.getInstance().setBaseUrl("http://203.0.113.30:8003/");
        List<Interceptor> interceptors = new ArrayList<>();
        // The header interceptor is installed alongside the token interceptor.
        interceptors.add(HeaderInterceptor.create());
        // Both interceptors take effect for this module's debug requests.
        interceptors.add(new TokenInterceptor());
        HttpManager.getInstance().setInterceptors(interceptors);
    }
}
