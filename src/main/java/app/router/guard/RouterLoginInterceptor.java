/*
 * Runs as a global DRouter interceptor on every route request. Registered RoutePathResolver
 * services may first rewrite the target path. The interceptor then decides whether the first route
 * registered for the request's URI needs a login check. If it does and the request lacks the
 * green-channel extra, the request is redirected to the configured login path, or to
 * "/login/entry", when an account provider reports no login. Every branch ends with onContinue, so
 * a request is only ever redirected, never blocked.
 */
package app.router.guard;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.core2.AppConstants;
import app.core2.AppContext;

import com.didi.drouter.annotation.Interceptor;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.IRouterInterceptor;
import com.didi.drouter.router.Request;
import com.didi.drouter.router.RouterType;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import java.util.Iterator;

import com.didi.drouter.service.ServiceLoader;

import com.didi.drouter.store.RouterMeta;
import com.didi.drouter.store.RouterStore;

import logging.Logger2;

import router.RoutePathResolver;

/**
 * 路由登录拦截器
 */
@Interceptor(global = true)
public class RouterLoginInterceptor implements IRouterInterceptor {
    @SuppressLint("RestrictedApi")
    @Override
    public void handle(Request request) {
        String path = request.getUri().toString();
        // 自定义拦截器外部改写
        ServiceLoader<RoutePathResolver> pathRedirects = DRouter.build(RoutePathResolver.class);
        // Only the first resolver that returns a non-empty path is applied; later resolvers are
        // not asked, and the new path replaces the one compared with "/login/entry" below.
        for (RoutePathResolver redirect : pathRedirects.getAllService()) {
            String target = redirect.resolvePath(path, request);
            if (!TextUtils.isEmpty(target)) {
                request.setRedirect(target);
                path = target;
                break;
            }
        }
        // A true dRouterGreenChannel extra lets the request skip the login check; the extra
        // defaults to false when absent.
        boolean greenChannel = request.getExtra().getBoolean("dRouterGreenChannel", false);
        // 判断是否需要拦截（只看第一个匹配的路由）
        boolean needLogin = false;
        // Only the first matching RouterMeta is looked at; with no match needLogin stays false and
        // the request continues.
        Iterator<RouterMeta> iterator = RouterStore.getRouterMetas(request.getUri()).iterator();
        if (iterator.hasNext()) {
            RouterMeta route = iterator.next();
            // An activity route (or one of undefined type) requires login; a fragment, view or
            // handler route, or no matching route, lets the request pass unchanged.
            if (route.getRouterType() == RouterType.ACTIVITY || route.getRouterType() == RouterType.UNDEFINED) {
                needLogin = true;
            }
        }
        if (!greenChannel && needLogin) {
            // Requests that already target the default login entry are pointed at the configured
            // login path when one is set, and are never checked for login.
            if ("/login/entry".equals(path)) {//目标就是登录页
                if (!TextUtils.isEmpty(AppConstants.loginPath)) {
                    request.setRedirect(AppConstants.loginPath);
                }
                request.getInterceptor().onContinue();//放行
            } else {
                IAccountProvider accountProvider = AppContext.getAccountProvider();
                // With no account provider available, the request continues with no redirect.
                if (accountProvider != null) {
                    if (!accountProvider.isLogin()) {
                        // 未登录拦截
                        if (!TextUtils.isEmpty(AppConstants.loginPath)) {
                            request.setRedirect(AppConstants.loginPath);
                        } else {
                            request.setRedirect("/login/entry");
                        }
                        Logger2.i("当前未登录，路由地址已替换为登录页路由:" + request.getUri());
                    }
                }
                request.getInterceptor().onContinue();
            }
        } else {
            request.getInterceptor().onContinue();
        }
    }

}
