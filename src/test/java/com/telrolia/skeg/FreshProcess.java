package com.telrolia.skeg;

import androidx.core.content.FileProvider;

import com.amap.api.location.AMapLocationClient;

import com.telrolia.ecloudinspectbase.database.InspectDatabase;
import com.telrolia.module_location.alive.service.MainAliveService;

import java.lang.reflect.Field;
import java.util.Map;

import network.ApiManager;
import okhttp3.Interceptor;

import app.inspect.upload.ServiceLocator;
import com.telrolia.inspectbase.util.ApiUtil;
import app.location.filter.LocationPointFilter;
import app.update2.UpdateDialog;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * What a new process of the app starts without, while the test classes share one JVM: FileProvider keeps the roots of
 * its paths (under the data directory of the test that first asked) in a static cache, and each test has its own; the
 * default event bus keeps the screens of earlier tests subscribed, and its main-thread poster stays marked busy when a
 * test ends before the looper ran its message (Robolectric drops it), so that no later event reaches the main thread;
 * the main service's scope (where the patrol's positions are stored) stays cancelled once a test has destroyed the service;
 * the patrol database stays open on an earlier test's file, with its unfinished patrols; the location filter and the location
 * stand-in keep an earlier test's last position (and its started clients); the patrol modules (ServiceLocator, ApiUtil) leave their interceptors on the app's one client (ApiManager);
 * the update dialog's mark that one is shown stays set once a test has shown one.
 */
public final class FreshProcess {

    private FreshProcess() {
    }

    public static void reset() {
        forgetFileProviderRoots();
        try {
            // Clearing the default instance makes EventBus.getDefault() build a new bus, without
            // the old subscribers and the stuck main-thread poster.
            Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field mainScope = MainAliveService.class.getDeclaredField("scope");
            mainScope.setAccessible(true);
            // A new scope on the immediate main dispatcher replaces the one an earlier test
            // cancelled by destroying the service.
            mainScope.set(null, CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate()));
            Field patrols = InspectDatabase.class.getDeclaredField("sInstance");
            patrols.setAccessible(true);
            // This drops the database an earlier test opened on its own data directory, with that
            // test's unfinished patrols.
            patrols.set(null, null);
            LocationPointFilter.INSTANCE.reset();
            UpdateDialog.showing = false;
            Field lastFix = AMapLocationClient.class.getDeclaredField("lastKnownLocation");
            lastFix.setAccessible(true);
            lastFix.set(null, null);
            Field started = AMapLocationClient.class.getDeclaredField("STARTED");
            started.setAccessible(true);
            synchronized (AMapLocationClient.class) {
                ((java.util.List<?>) started.get(null)).clear();
            }
            // Matching by name prefix also takes the nested and anonymous interceptor classes,
            // such as ServiceLocator$1, not just the outer class.
            for (Interceptor interceptor : ApiManager.getInstance().getOkHttpClient().interceptors()) {
                String name = interceptor.getClass().getName();
                if (name.startsWith(ServiceLocator.class.getName()) || name.startsWith(ApiUtil.class.getName())) {
                    ApiManager.getInstance().remove(interceptor);
                }
            }
            ApiManager.getInstance().apply();
        } catch (ReflectiveOperationException e) {
            // If a field is renamed or missing, setup fails here rather than letting the test run
            // on an earlier test's state.
            throw new IllegalStateException(e);
        }
    }

    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            // The map is cleared under its own monitor, which is the lock FileProvider takes when
            // it fills or reads the cache.
            synchronized (cache.get(null)) {
                ((Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
