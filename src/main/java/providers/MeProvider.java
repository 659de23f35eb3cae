package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import app.me.MeFragment;

/**
 * DRouter proxy of the MeFragment route target (the class DRouter's plugin generates for it):
 * creates the fragment without reflection.
 */
public class MeProvider implements IRouterProxy {
    /**
     * Each call creates a new fragment; the context is not used.
     */
    @Override
    public Object newInstance(Context context) {
        return new MeFragment();
    }

    /**
     * No method is reachable by name here; every call throws.
     */
    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
