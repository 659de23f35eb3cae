package app.router.guard;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.core2.AppConstants;
import app.core2.AppContext;

import com.didi.drouter.router.d_2;
import com.didi.drouter.router.k_2;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import java.util.Iterator;
import java.util.List;

import r5.f_2;

import s5.c_2;

import vf.i_2;

/**
 * 路由登录拦截器
 */
public class RouterLoginInterceptor implements d_2 {
    @SuppressLint("RestrictedApi")
    @Override
    public void a(k_2 request) {
        String path = request.p().toString();
        // 自定义拦截器外部改写
        f_2 pathRedirects = o5.a_2.b(i9.d_2.class);
        // Only the first redirect returning a non-empty target is applied; later ones are not
        // asked.
        for (i9.d_2 redirect : (List<i9.d_2>) pathRedirects.b()) {
            String target = redirect.a(path, request);
            if (!TextUtils.isEmpty(target)) {
                request.q(target);
                path = target;
                break;
            }
        }
        // The dRouterGreenChannel extra skips the login check entirely.
        boolean greenChannel = request.a().getBoolean("dRouterGreenChannel", false);
        // 判断是否需要拦截（只看第一个匹配的路由）
        boolean needLogin = false;
        Iterator<c_2> iterator = s5.d_2.e(request.p()).iterator();
        if (iterator.hasNext()) {
            c_2 route = iterator.next();
            // An r() of 0 or 1 requires login; any other value, or no matching route, lets the
            // request pass unchanged.
            if (route.r() == 1 || route.r() == 0) {
                needLogin = true;
            }
        }
        if (!greenChannel && needLogin) {
            if ("/login/entry".equals(path)) {//目标就是登录页
                if (!TextUtils.isEmpty(AppConstants.loginRedirect)) {
                    request.q(AppConstants.loginRedirect);
                }
                request.n().a();//放行
            } else {
                IAccountProvider accountProvider = AppContext.getAccountProvider();
                // With no account provider the request continues to its original path.
                if (accountProvider != null) {
                    if (!accountProvider.isLogin()) {
                        // 未登录拦截
                        if (!TextUtils.isEmpty(AppConstants.loginRedirect)) {
                            request.q(AppConstants.loginRedirect);
                        } else {
                            request.q("/login/entry");
                        }
                        i_2.c("当前未登录，路由地址已替换为登录页路由:" + request.p());
                    }
                }
                // Every branch continues the request; a logged-out user is redirected, never
                // stopped.
                request.n().a();
            }
        } else {
            request.n().a();
        }
    }

}
