package router;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts ARouter, the router of the older screens (its tables are in com.alibaba.android.arouter.routes).
 * ARouter finds its root tables by scanning the app's dex files, or through its build plugin; where
 * neither is there (the JVM host), the groups that the root tables name are handed to it before it
 * starts: its own group (the interceptor service every page navigation goes through) and the app's.
 */
public final class ARouterStarter {

    private ARouterStarter() {
    }

    public static void init(Application application) {
        // All groups are gathered in one map first, so a group name given by both root tables is
        // added once.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$arouterapi().loadInto(groups);
        new ARouter$$Root$$app().loadInto(groups);
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            try {
                // A group that fails to build is logged and skipped; the others still load, but
                // its routes stay unknown.
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Registered before init so ARouter finds these providers when it starts; a reflection
        // failure is only logged.
        registerProviderTable("com.alibaba.android.arouter.routes.ARouter$$Providers$$InspectBase");
        // Must come last, after the groups and the provider table are in place.
        ARouter.init(application);
    }

    /**
     * A provider table (services ARouter finds by their interface, such as the path-replace and
     * pretreatment services), registered as ARouter's build plugin registers it:
     * LogisticsCenter.register(the table's class name).
     */
    private static void registerProviderTable(String className) {
        try {
            java.lang.reflect.Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, className);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
