package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import app.web.WebContainerFragment;

/**
 * DRouter proxy of the WebContainerFragment fragment route (the class DRouter's plugin generates for it):
 * creates it without reflection.
 */
public class WebContainerProvider implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        // A new fragment per call, context unused; callMethod throws for every name, so no method
        // runs through the proxy.
        return new WebContainerFragment();
    }

    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
