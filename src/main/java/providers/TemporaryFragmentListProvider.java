package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import inspect.skeg.temporary.TemporaryListFragment;

/**
 * DRouter proxy of the TemporaryListFragment fragment (the class DRouter's plugin generates for it):
 * creates it without reflection.
 */
public class TemporaryFragmentListProvider implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        // Context is ignored; every call returns a fresh fragment, and callMethod rejects every
        // method name with an exception.
        return new TemporaryListFragment();
    }

    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
