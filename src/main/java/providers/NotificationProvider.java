package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import com.telrolia.module_notification.NotificationFragment;

/**
 * DRouter proxy of the NotificationFragment route (the class DRouter's plugin generates for it):
 * creates the fragment without reflection.
 */
public class NotificationProvider implements IRouterProxy {
    /**
     * Each call creates a new fragment; the context is not used.
     */
    @Override
    public Object newInstance(Context context) {
        return new NotificationFragment();
    }

    /**
     * No method can be called by name through this proxy; it always throws.
     */
    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
