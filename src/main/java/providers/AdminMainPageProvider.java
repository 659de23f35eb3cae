package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import com.telrolia.skmainpage.home.administrator.AdminMainPageFragment;

/**
 * DRouter proxy of the AdminMainPageFragment route (the class DRouter's plugin generates for it): creates it
 * without reflection.
 */
public class AdminMainPageProvider implements IRouterProxy {
    /**
     * Each call creates a new fragment; the context is not used.
     */
    @Override
    public Object newInstance(Context context) {
        return new AdminMainPageFragment();
    }

    /**
     * No method can be called by name through this proxy; every call throws.
     */
    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
