package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import app.router.guard.RouterLoginInterceptor;

/**
 * DRouter proxy of the RouterLoginInterceptor interceptor (the class DRouter's plugin generates for it):
 * creates it without reflection.
 */
public class RouterLoginInterceptorProvider implements IRouterProxy {
    /**
     * Each call returns a new interceptor; the context is not used.
     */
    @Override
    public Object newInstance(Context context) {
        return new RouterLoginInterceptor();
    }

    /**
     * No method can be called by name through this proxy; it always throws.
     */
    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
