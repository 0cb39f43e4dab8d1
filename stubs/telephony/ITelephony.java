// Stand-in for the hidden platform AIDL interface com.android.internal.telephony.ITelephony (not in the
// public SDK): only the member the app calls, endCall(), sent over the "phone" binder with the descriptor the
// platform registers and the transaction code the platform's own Stub declares.
package telephony;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITelephony extends IInterface {
    String DESCRIPTOR = "com.android.internal.telephony.ITelephony";

    boolean endCall() throws RemoteException;

    abstract class Stub {
        public static final class Proxy implements ITelephony {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean endCall() throws RemoteException {
                int code;
                try {
                    // A generated AIDL proxy uses its Stub's compiled-in TRANSACTION_endCall, but
                    // this one reads it from the platform's Stub by reflection on each call, so a
                    // failed lookup becomes a RemoteException.
                    code = Class.forName(DESCRIPTOR + "$Stub").getDeclaredField("TRANSACTION_endCall").getInt(null);
                } catch (ReflectiveOperationException e) {
                    throw new RemoteException("endCall not available: " + e);
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
