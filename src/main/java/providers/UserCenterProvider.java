package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import app.usercenter.UserCenterFragment;

/**
 * DRouter proxy of the UserCenterFragment route target (the class DRouter's plugin generates for it):
 * creates the fragment without reflection.
 */
public class UserCenterProvider implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        // Ignores context and returns a new fragment each time; calls by method name are not
        // supported and throw.
        return new UserCenterFragment();
    }

    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
