package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import com.telrolia.module_login.providerimpl.AccountProviderImpl;

/**
 * DRouter proxy of the AccountProviderImpl service (the class DRouter's plugin generates for it):
 * creates it without reflection.
 */
public class AccountProviderImplProvider implements IRouterProxy {
    /**
     * Each call returns a new instance; the context is not used.
     */
    @Override
    public Object newInstance(Context context) {
        return new AccountProviderImpl();
    }

    /**
     * No method can be called by name through this proxy; every call throws.
     */
    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
