/*
 * Binder interface skeleton: Stub is the Binder-backed base, and its Proxy wraps a remote IBinder,
 * handing that same binder back from asBinder.
 */
package analytics.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteService extends IInterface {

    public static abstract class Stub extends Binder implements IRemoteService {
        public static final int TRANSACTION_CODE = 0;

        public static final class Proxy implements IRemoteService {

            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
