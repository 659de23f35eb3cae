package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import workbench.WorkbenchFragment;

/**
 * DRouter proxy of the /workbench/entry fragment route (the class DRouter's plugin generates for it):
 * creates WorkbenchFragment without reflection.
 */
public class WorkbenchProvider implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        // Context is not passed on; each call yields a new fragment, and every callMethod attempt
        // throws.
        return new WorkbenchFragment();
    }

    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
