package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import app.web.SurroundingWebFragment;

/**
 * DRouter proxy of the /base/surrounding fragment route (the class DRouter's plugin generates for it):
 * creates a new SurroundingWebFragment each time the route is started.
 */
public class SurroundingSubjectProvider implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        return new SurroundingWebFragment();
    }

    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
