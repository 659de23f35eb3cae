package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import com.telrolia.skmainpage.home.MainPageFragment;

/**
 * DRouter proxy of the MainPageFragment route (the class DRouter's plugin generates for it): creates it
 * without reflection.
 */
public class MainPageProvider implements IRouterProxy {
    /**
     * Each call creates a new fragment; the context is not used.
     */
    @Override
    public Object newInstance(Context context) {
        return new MainPageFragment();
    }

    /**
     * No method is reachable by name here; every call throws.
     */
    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
