/*
 * Converts a binder into a remote service handle and reads an identifier string and a boolean flag
 * from it through two raw binder transactions. asInterface returns a same-process implementation
 * found under the descriptor when there is one; otherwise it wraps the binder in a proxy. toResult
 * casts its argument to that proxy class and talks to the proxy's remote binder directly.
 */
package analytics.device;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

public final class OpenDeviceConverter implements ServiceCaller.ServiceConverter<IRemoteService, Pair<String, Boolean>> {
    @Override
    public IRemoteService asInterface(IBinder iBinder) {
        int version = IRemoteService.Stub.TRANSACTION_CODE;
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
        return (queryLocalInterface == null || !(queryLocalInterface instanceof IRemoteService)) ? new IRemoteService.Stub.Proxy(iBinder) : (IRemoteService) queryLocalInterface;
    }

    @Override
    public Pair<String, Boolean> toResult(IRemoteService iRemoteService) throws RemoteException {
        if (iRemoteService == null) {
            return null;
        }
        IRemoteService.Stub.Proxy proxy = (IRemoteService.Stub.Proxy) iRemoteService;
        // transaction 1 returns the id string, transaction 2 a boolean flag
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String oaid;
        try {
            // The interface token must match the descriptor used in asInterface, because the
            // receiving stub checks it before handling the call.
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            proxy.remote.transact(1, data, reply, 0);
            // readException rethrows an exception raised on the remote side before any payload is
            // read.
            reply.readException();
            oaid = reply.readString();
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
        Parcel data2 = Parcel.obtain();
        Parcel reply2 = Parcel.obtain();
        boolean flag;
        try {
            data2.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            proxy.remote.transact(2, data2, reply2, 0);
            reply2.readException();
            // Any nonzero int counts as true.
            flag = reply2.readInt() != 0;
        } finally {
            reply2.recycle();
            data2.recycle();
        }
        Boolean valueOf = Boolean.valueOf(flag);
        return new Pair<>(oaid, valueOf);
    }
}
