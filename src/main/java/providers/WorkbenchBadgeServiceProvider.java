package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import workbench3.WorkbenchBadgeService;

/**
 * DRouter proxy of the WorkbenchBadgeService service (the class DRouter's plugin generates for it):
 * creates it without reflection.
 */
public class WorkbenchBadgeServiceProvider implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        // Each call makes a new service object, context unused; callMethod always throws, so call
        // the object's methods directly.
        return new WorkbenchBadgeService();
    }

    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
