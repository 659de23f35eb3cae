package alivecore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 跨进程拉起主进程保活服务的接口（其他进程绑定主进程的PackageProcessRemoteService后调用）
 */
public interface IAliveCommunication extends IInterface {

    void launchMainAliveService(String action) throws RemoteException;

    abstract class Stub extends Binder implements IAliveCommunication {
        private static final String DESCRIPTOR = "alivecore.IAliveCommunication";
        static final int TRANSACTION_launchMainAliveService = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAliveCommunication asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAliveCommunication) {
                return (IAliveCommunication) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_launchMainAliveService) {
                data.enforceInterface(DESCRIPTOR);
                launchMainAliveService(data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAliveCommunication {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void launchMainAliveService(String action) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    remote.transact(TRANSACTION_launchMainAliveService, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
