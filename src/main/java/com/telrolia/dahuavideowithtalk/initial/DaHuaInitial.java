/*
 * Prepares the video SDK at app start as an androidx.startup initializer. Loading the class first
 * loads the native libraries in its static block. create then picks the data adapter
 * implementation, fills an EnvironmentInfo from the package and the device locale, and registers
 * it with both the adapter and UserSessionManager. Each step's failure is only printed, so
 * start-up continues with whatever was set.
 */
package com.telrolia.dahuavideowithtalk.initial;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.exception.BusinessException;

import java.util.Collections;
import java.util.List;

import app.util.UserSessionManager;

public class DaHuaInitial implements Initializer<Object> {

    /**
     * The returned Object is a placeholder; only the side effects of initEnvironment matter.
     */
    @Override
    public Object create(final Context context) {
        initEnvironment(context);
        return new Object();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Requests no ordering against other initializers.
        return Collections.emptyList();
    }

    /**
     * 初始化sdk环境
     */
    public final void initEnvironment(Context context) {
        // 初始化adapter
        try {
            // The implementation is chosen by its fully qualified class name. A BusinessException
            // is printed and setup still continues.
            DataAdapterImpl.getInstance().createDataAdapter("com.android.business.adapter.DataAdapterExpressImpl");
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        EnvironmentInfo environmentInfo = new EnvironmentInfo();
        // 使用https通信
        environmentInfo.setHttps(true);
        try {
            // If the package lookup fails, the version name is left unset.
            environmentInfo.setVersionName(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        environmentInfo.setLanguage(context.getResources().getConfiguration().locale.getLanguage());
        environmentInfo.setApplication(context);
        environmentInfo.setClientType("Android");
        try {
            // Both calls share one try, so if initEnvironmentInfo throws, UserSessionManager never
            // receives the info.
            DataAdapterImpl.getInstance().initEnvironmentInfo(environmentInfo);
            UserSessionManager.getInstance().setEnvironmentInfo(environmentInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        // Libraries load in the listed order when the class is initialized. A missing one throws
        // UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("dslalien");
        System.loadLibrary("dsl");
        System.loadLibrary("CommonSDK");
        System.loadLibrary("DPRTSPSDK");
        System.loadLibrary("DPExpressStream");
        System.loadLibrary("RtpOUdpStream");
    }
}
