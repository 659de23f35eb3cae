package com.didi.drouter.loader.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.drouter.router.Result;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.module_login.providerimpl.AccountProviderImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import app.route.RouteAliasService;
import app.route.RouteAliasTable;
import router.RoutePathResolver;
import router.Router2;

/**
 * DRouter loads the route, interceptor and service tables of the build: the app's services are
 * found through Router2, and a route started through Router2 passes the global login interceptor.
 */
@RunWith(RobolectricTestRunner.class)
public class HostTablesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so the route, interceptor and service tables are loaded before
        // any lookup.
        Router2.init(app);
    }

    @After
    public void tearDown() {
        // only the alias the test put: the patrol module's start files its aliases once a run
        RouteAliasTable.INSTANCE.getAliases().remove("/tab/work");
    }

    @Test
    public void servicesOfTheBuildAreFoundThroughRouter2() {
        assertTrue(Router2.service(RoutePathResolver.class).getService() instanceof RouteAliasService);
        // With the alias, the implementation filed under "/login/accountservice" is returned.
        assertTrue(Router2.service(IAccountProvider.class).setAlias("/login/accountservice").getService()
                instanceof AccountProviderImpl);
    }

    @Test
    public void aliasedRouteIsRedirectedToItsTargetByTheLoginInterceptor() {
        // The alias table is a shared singleton, so tearDown removes exactly this key again.
        RouteAliasTable.INSTANCE.getAliases().put("/tab/work", "/workbench/entry");

        assertEquals("/workbench/entry", routeAndSettle("/tab/work"));
    }

    private String routeAndSettle(String path) {
        AtomicReference<Result> result = new AtomicReference<>();
        Router2.route(path).start(app, result::set);
        // The result reaches the callback through the main looper; without idling it, result.get()
        // is still null.
        ShadowLooper.idleMainLooper();
        // This is the URI after the interceptor: the alias target, not the path started.
        return result.get().getRequest().getUri().toString();
    }
}
