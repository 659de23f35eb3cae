package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

import app.router.guard.RouterLoginInterceptor;
import providers.RouterLoginInterceptorProvider;

/**
 * DRouter's interceptor table (what its plugin generates from the {@code @Interceptor} classes in
 * the build): each entry gives an interceptor's priority, whether it runs before every route
 * (global) and its cache mode. RouterStore loads it right after RouterLoader.
 */
public class InterceptorLoader extends MetaLoader {
    @Override
    public void load(Map data) {
        // Arguments: interceptor class, its provider, priority 0, global true and cache mode 0;
        // global makes it run before every route.
        data.put(RouterLoginInterceptor.class, RouterMeta.build(RouterMeta.INTERCEPTOR).assembleInterceptor(RouterLoginInterceptor.class, new RouterLoginInterceptorProvider(), 0, true, 0));
    }
}
