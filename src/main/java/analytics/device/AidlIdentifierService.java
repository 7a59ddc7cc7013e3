/*
 * Declares a binder interface whose stub carries a zero version constant and whose proxy wraps a
 * remote IBinder and returns it from asBinder.
 */
package analytics.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface AidlIdentifierService extends IInterface {

    static abstract class IdentifierStub extends Binder implements AidlIdentifierService {
        public static final int INTERFACE_VERSION;

        static {
            INTERFACE_VERSION = 0;
        }

        public static final class IdentifierProxy implements AidlIdentifierService {
            public IBinder remote;

            /**
             * The binder is kept in the public remote field so callers can transact on it
             * directly.
             */
            public IdentifierProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
