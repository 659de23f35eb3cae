package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The router of the older modules: ARouter (started by {@link ARouterStarter}, its tables in
 * com.alibaba.android.arouter.routes) under the name they call it by. A postcard takes the extras
 * (with), may skip the interceptors (greenChannel) and opens the page or gives the provider
 * (navigation).
 */
public final class RouterManager {

    /**
     * Created when the class loads; it holds no state of its own.
     */
    private static final RouterManager INSTANCE = new RouterManager();

    private RouterManager() {
    }

    public static RouterManager getInstance() {
        return INSTANCE;
    }

    /** The postcard for the route at path. */
    public Postcard build(String path) {
        // ARouterStarter.init must have run first; ARouter will not build a postcard before it is
        // initialised.
        return ARouter.getInstance().build(path);
    }
}
