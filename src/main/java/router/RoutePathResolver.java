package router;

import com.didi.drouter.router.Request;

/**
 * A DRouter service that maps a route path to the path to open instead. RouterLoginInterceptor
 * asks the registered resolvers before each route and takes the first non-empty answer.
 */
public interface RoutePathResolver {

    /** The path to route request to instead of path: path itself, or empty, when there is none. */
    String resolvePath(String path, Request request);
}
