/*
 * Application class that sets up process-wide services at startup. onCreate gives non-main
 * processes their own WebView data directory. It then initializes the app context, network
 * interceptors, logging, an SDK bootstrap, initializers and a policy check, in that order. In the
 * main process only, it then registers foreground monitoring, analytics page mode, the scan image
 * loader, the RxJava error handler and activity tracking. It also supplies the WorkManager
 * configuration.
 */
package com.telrolia.ecloudbase.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.work.Configuration;

import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import okhttp3.Interceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import storage.Bootstrapper;

import logger.ConsolePrinter;
import logger.FilePrinter;
import logger.LogConfig;
import logging.Logger2;
import logger.PrinterConfig;

import app.core2.AppContext;
import app.core2.ThemeResourceHelper;

import app.glide.GlideApp;

import context.AppContextHolder;

import initializer.AppInitializer;

import io.reactivex.plugins.RxJavaPlugins;

import sdk.SdkSetup;

import interceptor.CacheInterceptor;
import interceptor.HeaderInterceptor;
import interceptor.LogInterceptor;
import interceptor.RetryInterceptor;
import interceptor.TokenInterceptor;

import imageselect.ScanLauncher;

import loader.ImageLoader;

import network.ApiManager;

import policy.PolicyManager;

import io.reactivex.functions.Consumer;

import com.telrolia.module_location.alive.util.AppForegroundMonitor;

/**
 * 项目的BaseApplication
 *
 */
public class BaseApplication extends Application implements Configuration.Provider {
    /**
     * Static and shared across the process. It stays null until registerActivityCallbacks runs,
     * and onCreate calls that only in the main process.
     */
    public static Stack<Activity> activityStack;//Activity栈
    /**
     * Count of activities that are started but not yet stopped, raised in onActivityStarted and
     * lowered in onActivityStopped.
     */
    public static int activityCount;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //仅在主进程中替换Resources
        String processName = AppContext.getProcessName(base);
        // The process name equals the package name only in the main process, so secondary
        // processes keep their original Resources.
        if (this.getPackageName().equals(processName)) {
            //实现Context的Resources替换
            ThemeResourceHelper.getInstance().replaceContextResources(base);
        }
    }

    // 已启动的Activity计数，返回变化前的值
    public static int incrementActivityCount() {
        return activityCount++;
    }

    /**
     * Like the increment, it returns the value before the change: with two started activities it
     * returns 2 and leaves 1.
     */
    public static int decrementActivityCount() {
        return activityCount--;
    }

    public final void registerActivityCallbacks() {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are pushed at creation and removed at destruction, so the top of the
                // stack is the most recently created live activity, not necessarily the one in
                // front.
                getActivityStack().add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                incrementActivityCount();
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                decrementActivityCount();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                getActivityStack().remove(activity);
            }
        });
    }

    /**
     * Application interceptors are added in list order, so the account provider's come before
     * retry and token. Network interceptors begin with header, log and cache, then the provider's.
     * With no account provider, only the built-in ones are registered.
     */
    public final void initNetworkInterceptors() {
        List<Interceptor> mInterceptors = new ArrayList<>();
        List<Interceptor> mNetworkInterceptors = new ArrayList<>();
        IAccountProvider accountProvider = AppContext.getAccountProvider();

        mNetworkInterceptors.add(new HeaderInterceptor());
        mNetworkInterceptors.add(new LogInterceptor());
        mNetworkInterceptors.add(new CacheInterceptor());
        if (accountProvider != null) {
            mInterceptors.addAll(accountProvider.getInterceptorList());
            mNetworkInterceptors.addAll(accountProvider.getNetWorkInterceptor());
        }
        //放在最后
        mInterceptors.add(new RetryInterceptor());
        mInterceptors.add(new TokenInterceptor());
        //添加拦截器
        for (Interceptor interceptor : mInterceptors) {
            ApiManager.getInstance().addInterceptor(interceptor);
        }
        //添加网络拦截器
        for (Interceptor interceptor : mNetworkInterceptors) {
            ApiManager.getInstance().addNetworkInterceptor(interceptor);
        }
    }

    public final void initExtraSdk() {
        if (!Bootstrapper.isInitialized()) {
            Bootstrapper.getInstance(this).start();
        }
    }

    public final void initLogger() {
        ConsolePrinter consolePrinter;
        FilePrinter filePrinter;
        Logger2.init(this);

        LogConfig logConfig = LogConfig.builder()
                .setShowThreadInfo(false)
                .setMethodCount(0)
                .setTag("ECloudLog")
                .build();
        PrinterConfig printerConfig = PrinterConfig.builder()
                .setTag("ECloudLog")
                .build();
        // Existing printers are cleared first so that repeated initialization does not add
        // duplicates. Any failure while building printers is printed and swallowed, which leaves
        // whatever printers were added before it.
        try {
            Logger2.clearPrinters();

            consolePrinter = new ConsolePrinter(logConfig) {
                @Override
                public boolean isLoggable(int priority, String tag) {
                    // Console output follows the debuggable flag, while the file printer below
                    // accepts every priority and tag, so file logging stays on in release builds.
                    return AppContext.isDebuggable();
                }
            };
            Logger2.addPrinter(consolePrinter);

            filePrinter = new FilePrinter(printerConfig) {
                @Override
                public boolean isLoggable(int priority, String tag) {
                    return true;
                }
            };
            Logger2.addPrinter(filePrinter);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public void onCreateCompat(boolean isCompactVersion) {
        if (isCompactVersion) {
            super.onCreate();
        } else {
            this.onCreate();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SdkSetup.setDebugMode(true);    //设置调试模式
        //非主进程的WebView需使用单独的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = AppContext.getProcessName(this);
            if (!this.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Must run before the steps that read AppContext, such as isDebuggable and the account
        // provider used by initNetworkInterceptors.
        AppContext.init(this);

        ThemeResourceHelper.getInstance().destroyWebView(this);

        if (AppContext.isDebuggable()) {
            UMConfigure.setLogEnabled(false);
        }

        AppContextHolder.setAppContext(this);

        initNetworkInterceptors();

        initLogger();

        initExtraSdk();

        AppInitializer.INSTANCE.init(this);

        PolicyManager.INSTANCE.check(this);
        // 仅在主进程中初始化
        if (this.getPackageName().equals(AppContext.getProcessName(this))) {
            // 注册前后台监听
            AppForegroundMonitor.INSTANCE.register();
            //开启自动统计界面跳转
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            //初始化扫码
            final ImageLoader mImageLoader = new ImageLoader() {
                @Override
                public void loadImage(Context context, String filePath, ImageView imageView) {
                    GlideApp.with(imageView).load(filePath).into(imageView);
                }
            };
            ScanLauncher.getInstance().setImageLoader(mImageLoader);
            //捕获rxjava全局异常
            initRxErrorHandler();
            //注册 activity 的生命周期，管理 activity
            registerActivityCallbacks();
        }
    }

    public static Activity getTopActivity() {
        // Requires registerActivityCallbacks to have run, since the stack is null before that. An
        // empty stack yields null.
        if (activityStack.size() > 0) {
            return activityStack.lastElement();
        } else {
            return null;
        }
    }

    public static Stack getActivityStack() {
        return activityStack;
    }

    /**
     * 初始化RxJava异常处理
     */
    public final void initRxErrorHandler() {
        // Replaces RxJava's default handler, which would otherwise pass undeliverable errors to
        // the thread's uncaught handler and crash. Here they are only logged with their message
        // and stack trace.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger2.error("rxjava出错:" + throwable.getMessage());
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 获取activity栈
     */
    public static Stack<Activity> getStack() {
        return activityStack;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Keeps the JobScheduler ids that WorkManager assigns within 0 to 1000, and names the main
        // package as the default process for its work.
        return new Configuration.Builder()
                .setJobSchedulerJobIdRange(0, 1000)
                .setDefaultProcessName(getPackageName())
                .setMinimumLoggingLevel(6)
                .build();
    }
}
