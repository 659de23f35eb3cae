package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.telrolia.inspect_for_skeg.communication.SkegInspectModuleBridge;

/**
 * DRouter proxy of the SkegInspectModuleBridge service (the class DRouter's plugin generates for it):
 * creates it without reflection.
 */
public class SkegInspectModuleBridgeProvider implements IRouterProxy {
    /**
     * Each call returns a new instance; the context is not used.
     */
    @Override
    public Object newInstance(Context context) {
        return new SkegInspectModuleBridge();
    }

    /**
     * No method can be called by name through this proxy; every call throws, whatever the
     * arguments.
     */
    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
