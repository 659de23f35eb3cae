package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import com.telrolia.skmainpage.iprovider.SkegInspectStatusRefreshProviderImpl;

/**
 * DRouter proxy of the SkegInspectStatusRefreshProviderImpl service (the class DRouter's plugin generates for it):
 * creates it without reflection.
 */
public class SkegInspectStatusRefreshProviderImplProvider implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        return new SkegInspectStatusRefreshProviderImpl();
    }

    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        // Nothing is exposed for calls by method name; any such call fails, so callers use the
        // returned instance directly.
        throw new RemoteMethodMatchException();
    }
}
