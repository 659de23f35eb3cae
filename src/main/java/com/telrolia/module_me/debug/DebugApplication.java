/*
 * The me module's debug application, which runs after base setup. It hard-codes the update
 * download and manifest addresses in UpdateConfig and points HttpManager at a fixed debug server.
 * It also installs a header interceptor and switches on router logging and debug mode.
 */
package com.telrolia.module_me.debug;

import com.telrolia.ecloudbase.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import http.HttpManager;

import common.HeaderInterceptor;
import common.UpdateConfig;

import okhttp3.Interceptor;

import router.RouterManager;

public class DebugApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        //升级写死的配置
        UpdateConfig.downloadPageUrl = "https://app.example/app/ECloudTest_downLoad/html/index.html";
        UpdateConfig.updateUrl = "https://app.example/ECloud/ECloud/update.json";
        HttpManager.getInstance().setBaseUrl("http://203.0.113.10:9061/");
        List<Interceptor> interceptor = new ArrayList<>();
        interceptor.add(HeaderInterceptor.create());
        // setInterceptors receives a new list that holds only the header interceptor.
        HttpManager.getInstance().setInterceptors(interceptor);
        RouterManager.openLog();
        RouterManager.openDebug();
    }
}
