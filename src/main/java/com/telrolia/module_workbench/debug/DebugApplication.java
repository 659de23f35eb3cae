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
        // This list is thrown away, so the header interceptor is never installed here.
        new ArrayList<>().add(HeaderInterceptor.create());
        List<Interceptor> interceptors = new ArrayList<>();
        // Only the token interceptor takes effect for this module's debug requests.
        interceptors.add(new TokenInterceptor());
        HttpManager.getInstance().setInterceptors(interceptors);
    }
}
