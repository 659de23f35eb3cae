package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import app.web.WebTitleFragment;

/**
 * DRouter proxy of the WebTitleFragment fragment route (the class DRouter's plugin generates for it):
 * creates it without reflection.
 */
public class WebTitleContainerProvider implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        // Returns a new fragment on each call without using context; callMethod throws whatever
        // method is named.
        return new WebTitleFragment();
    }

    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
