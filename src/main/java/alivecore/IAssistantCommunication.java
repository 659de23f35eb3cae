package alivecore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 主服务与辅助保活服务之间的接口：主服务告知辅助服务是否正在主动停止（停止时不再拉起主服务）
 */
public interface IAssistantCommunication extends IInterface {

    void setStopping(boolean stopping) throws RemoteException;

    abstract class Stub extends Binder implements IAssistantCommunication {
        private static final String DESCRIPTOR = "alivecore.IAssistantCommunication";
        static final int TRANSACTION_setStopping = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAssistantCommunication asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAssistantCommunication) {
                return (IAssistantCommunication) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_setStopping) {
                data.enforceInterface(DESCRIPTOR);
                setStopping(data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAssistantCommunication {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setStopping(boolean stopping) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(stopping ? 1 : 0);
                    remote.transact(TRANSACTION_setStopping, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
