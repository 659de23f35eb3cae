package router;

import android.app.Application;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import com.didi.drouter.service.ServiceLoader;

/**
 * The app's entry to DRouter: page routes (a {@link Request} to fill and start) and services
 * (a {@link ServiceLoader} to ask for the implementation registered under an interface).
 */
public final class Router2 {

    private Router2() {
    }

    /** Starts DRouter; its route, interceptor and service tables load on first use. */
    public static void init(Application application) {
        // The wrappers below call DRouter directly, so this has to run during application start
        // before any of them.
        DRouter.init(application);
    }

    /** A request for the page at path; start() it to open the page. */
    public static Request route(String path) {
        return DRouter.build(path);
    }

    /** Same as {@link #route(String)}. */
    public static Request build(String path) {
        // Overloaded with build(Class): a String gives a page request, a Class a service loader.
        return DRouter.build(path);
    }

    /** The services registered for function; setAlias(path) picks one, getService() creates it. */
    public static <T> ServiceLoader<T> build(Class<T> function) {
        return DRouter.build(function);
    }

    /** Same as {@link #build(Class)}. */
    public static <T> ServiceLoader<T> service(Class<T> function) {
        return DRouter.build(function);
    }

    /** Same as {@link #build(Class)}. */
    public static <T> ServiceLoader<T> buildService(Class<T> function) {
        return DRouter.build(function);
    }
}
