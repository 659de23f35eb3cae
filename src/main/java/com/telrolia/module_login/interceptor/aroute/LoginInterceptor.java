/*
 * An ARouter interceptor that decides whether a navigation may proceed based on login state. A
 * request for the login entry route is sent to UpdateConfig.loginPath when that is set. Any other
 * route continues only if the account provider reports a logged-in user; otherwise the user goes
 * to a login page and the original navigation is interrupted. Each redirect copies the original
 * postcard's flags and extras and uses greenChannel, which in ARouter skips interceptors, so this
 * interceptor does not run again on its own redirects.
 */
package com.telrolia.module_login.interceptor.aroute;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import common.UpdateConfig;

import router.RouterManager;

@Interceptor(name = "login", priority = 10)
public class LoginInterceptor implements IInterceptor {
    Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        if (path.equals("/login/entry")) {
            // A configured loginPath replaces the default entry page, and an empty or null
            // loginPath lets the entry route proceed unchanged.
            if (!TextUtils.isEmpty(UpdateConfig.loginPath)) {
                RouterManager.getInstance().build(UpdateConfig.loginPath)
                        .withFlags(postcard.getFlags())
                        .with(postcard.getExtras())
                        .greenChannel()
                        .navigation();
                callback.onInterrupt(new Throwable("跳转到新的登录页"));
            } else {
                callback.onContinue(postcard);
            }
        } else {
            // The account service is resolved through the router on every navigation, and if it
            // cannot be resolved the route is let through rather than blocked.
            IAccountProvider accountProvider = (IAccountProvider) RouterManager.getInstance()
                    .build("/login/accountservice")
                    .navigation();
            if (accountProvider != null) {
                boolean isLogin = accountProvider.isLogin();
                if (isLogin) {
                    callback.onContinue(postcard);
                } else {
                    if (!TextUtils.isEmpty(UpdateConfig.loginPath)) {
                        RouterManager.getInstance().build(UpdateConfig.loginPath)
                                .withFlags(postcard.getFlags())
                                .with(postcard.getExtras())
                                .greenChannel()
                                .navigation();
                    } else {
                        // This falls back to the built-in entry route when no replacement login
                        // path is configured.
                        RouterManager.getInstance().build("/login/entry")
                                .withFlags(postcard.getFlags())
                                .with(postcard.getExtras())
                                .greenChannel()
                                .navigation();
                    }
                    // Once either redirect has been issued, the original target is interrupted so
                    // it does not open on top of the login page.
                    callback.onInterrupt(new Throwable("当前未登录"));
                }
            } else {
                callback.onContinue(postcard);
            }
        }
    }
}
