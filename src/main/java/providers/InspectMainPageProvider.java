package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import com.telrolia.skmainpage.home.inspector.InspectMainPageFragment;

/**
 * DRouter proxy of the InspectMainPageFragment route (the class DRouter's plugin generates for it): creates it
 * without reflection.
 */
public class InspectMainPageProvider implements IRouterProxy {
    /**
     * Each call creates a new fragment; the context is not used.
     */
    @Override
    public Object newInstance(Context context) {
        return new InspectMainPageFragment();
    }

    /**
     * No method can be called by name through this proxy; it always throws.
     */
    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
