package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import app.web.SurroundingWebFragment;

/**
 * DRouter proxy of the SurroundingWebFragment fragment route (the class DRouter's plugin generates for it):
 * creates it without reflection.
 */
public class SurroundingSubjectProvider implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        // The context is unused and each call builds a new fragment; a call by method name always
        // throws.
        return new SurroundingWebFragment();
    }

    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
