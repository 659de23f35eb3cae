package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import com.telrolia.module_notification.NotificationFragment2;

/**
 * DRouter proxy of the /message/entry fragment route (the class DRouter's plugin generates for it):
 * creates a new NotificationFragment2 each time the route is started.
 */
public class MessageProvider implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        return new NotificationFragment2();
    }

    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
