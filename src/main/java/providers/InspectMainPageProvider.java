package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import com.telrolia.skmainpage.home.inspector.InspectMainPageFragment;

/**
 * DRouter proxy of the /skmainpage/inspector fragment route (the class DRouter's plugin generates for it):
 * creates a new InspectMainPageFragment each time the route is started.
 */
public class InspectMainPageProvider implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        return new InspectMainPageFragment();
    }

    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
