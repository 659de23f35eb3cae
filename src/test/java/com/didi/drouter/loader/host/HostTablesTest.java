package com.didi.drouter.loader.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.drouter.router.Result;
import com.didi.drouter.store.RouterStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.route.RouteAliasService;
import app.route.RouteAliasTable;
import app.router.guard.RouterLoginInterceptor;
import router.RoutePathResolver;
import router.Router2;

/**
 * The interceptor and service tables reach DRouter: the app's services are found through
 * Router2, and a route started through Router2 passes the global login interceptor.
 */
@RunWith(RobolectricTestRunner.class)
public class HostTablesTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Router2.init(app);
        loadTablesWhileRouterLoaderIsOutOfTheBuild();
    }

    @After
    public void tearDown() {
        RouteAliasTable.INSTANCE.getAliases().clear();
    }

    @Test
    public void serviceOfTheBuildIsFoundThroughRouter2() {
        assertTrue(Router2.service(RoutePathResolver.class).getService() instanceof RouteAliasService);
    }

    @Test
    public void routeThroughRouter2IsRedirectedToItsAliasByTheLoginInterceptor() {
        RouteAliasTable.INSTANCE.getAliases().put("/patrol/start", "/skeg/inspect");
        AtomicReference<Result> result = new AtomicReference<>();

        Router2.route("/patrol/start").start(app, result::set);
        ShadowLooper.idleMainLooper();

        assertEquals("/skeg/inspect", result.get().getRequest().getUri().toString());
    }

    /**
     * RouterStore loads the interceptor and service tables right after RouterLoader, and loads
     * neither while RouterLoader (which waits for the route targets of other parts) is out of the
     * build. Until it is in, this does those two loads the same way; once it is in, DRouter does.
     */
    private static void loadTablesWhileRouterLoaderIsOutOfTheBuild() throws Exception {
        try {
            Class.forName("com.didi.drouter.loader.host.RouterLoader");
            return;
        } catch (ClassNotFoundException ignored) {
        }
        Map<Object, ?> interceptors = RouterStore.getInterceptors();
        if (interceptors.containsKey(RouterLoginInterceptor.class)) {
            return;
        }
        new InterceptorLoader().load(interceptors);
        Field services = RouterStore.class.getDeclaredField("serviceMetas");
        services.setAccessible(true);
        new ServiceLoader().load((Map<?, ?>) services.get(null));
    }
}
