package providers;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import notification2.NoticeServiceImpl;

/**
 * DRouter proxy of the NoticeServiceImpl service (the class DRouter's plugin generates for it):
 * creates it without reflection.
 */
public class NoticeServiceImplProvider implements IRouterProxy {
    /**
     * Each call returns a new instance; the context is not used.
     */
    @Override
    public Object newInstance(Context context) {
        return new NoticeServiceImpl();
    }

    /**
     * No method is reachable by name here; every call throws.
     */
    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }
}
