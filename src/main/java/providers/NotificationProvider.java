package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import com.telrolia.module_notification.NotificationFragment;

/**
 * DRouter proxy of the /notification/entry fragment route (the class DRouter's plugin generates for it):
 * creates a new NotificationFragment each time the route is started.
 */
public class NotificationProvider implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        return new NotificationFragment();
    }

    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
