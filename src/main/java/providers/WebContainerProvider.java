package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import app.web.WebContainerFragment;

/**
 * DRouter proxy of the /base/webcontainer fragment route (the class DRouter's plugin generates for it):
 * creates a new WebContainerFragment each time the route is started.
 */
public class WebContainerProvider implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        return new WebContainerFragment();
    }

    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
