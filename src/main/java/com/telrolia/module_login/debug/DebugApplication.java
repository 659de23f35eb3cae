/*
 * Debug entry point for the login module. It sets up routing before the base setup, then gives the
 * shared HttpManager its base URL and an ordered interceptor list, and sets the update-check URL.
 */
package com.telrolia.module_login.debug;

import a6.TokenInterceptor;

import com.telrolia.ecloudbase.base.BaseApplication;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import java.util.ArrayList;
import java.util.List;

import n5.HttpManager;

import o5.HeaderInterceptor;
import o5.UpdateConfig;

import okhttp3.Interceptor;

import s2.RouterManager;

public class DebugApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // Routing is set up first, before the base onCreate and before the provider lookup below,
        // which goes through it.
        RouterManager.init();
        super.onCreate();
        HttpManager.getInstance().setBaseUrl("http://203.0.113.20:9061/");
        UpdateConfig.updateUrl = "https://updates.example/app/test/update.json";
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new TokenInterceptor());
        // If no account provider is found, its interceptors are left out and the list holds only
        // the token and header interceptors.
        IAccountProvider accountProvider = (IAccountProvider) RouterManager.getInstance().build("/login/accountservice").navigation();
        if (accountProvider != null) {
            interceptors.addAll(accountProvider.getNetWorkInterceptor());
        }
        interceptors.add(HeaderInterceptor.create());
        HttpManager.getInstance().setInterceptors(interceptors);
    }
}
