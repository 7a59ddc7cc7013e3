/*
 * Gets the OUID device identifier from the Heytap openid service when that service is installed.
 * Otherwise it defers to an optional delegate source. resolveInfo binds the service via
 * ServiceCaller and sends a raw IOpenID transaction carrying the caller's package name and
 * certificate hash. isAvailable applies the same version check before falling back.
 */
package analytics.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;

//通过 heytap openid 服务获取 OUID
public final class HeytapIdProvider implements SystemInfoSource {
    /**
     * Fallback source that is used when the Heytap service check fails. It may be null.
     */
    public final SystemInfoSource delegate;
    public HeytapVersionCheck heytapChecker = new HeytapVersionCheck();

    public HeytapIdProvider(SystemInfoSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public ProviderResult resolveInfo(final Context context) {
        // With no delegate, the service call is attempted even if the check fails.
        if (delegate != null && !(boolean) heytapChecker.run()) {
            return delegate.resolveInfo(context);
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
        ProviderResult result = new ProviderResult();
        result.deviceId = (String) new ServiceCaller<AidlIdentifierService>(context, intent, new ServiceCaller.ServiceConverter<AidlIdentifierService, String>() {
            @Override
            public AidlIdentifierService asInterface(IBinder iBinder) {
                if (iBinder == null) {
                    return null;
                }
                IInterface local = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                // A binder from the same process gives its local interface, and any other binder
                // is wrapped in a proxy.
                return local instanceof AidlIdentifierService ? (AidlIdentifierService) local
                        : new AidlIdentifierService.IdentifierStub.IdentifierProxy(iBinder);
            }

            @Override
            public String toResult(AidlIdentifierService aidlIdentifierService) throws RemoteException {
                String id = null;
                if (aidlIdentifierService != null) {
                    String packageName = context.getPackageName();
                    String signature = null;
                    try {
                        PackageInfo packageInfo = context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                        Signature[] signatures = (packageInfo != null ? packageInfo.signatures : null);
                        if (signatures != null && signatures.length > 0) {
                            // Only the first signing certificate is hashed.
                            byte[] digest = signatures[0].toByteArray();
                            MessageDigest md = MessageDigest.getInstance("SHA1");
                            if (md != null) {
                                // SHA1 gives 20 bytes, which become a 40-character lowercase hex
                                // string.
                                signature = HeytapIdProvider.this.bytesToHexString(md.digest(digest));
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The service is never called without a signature, and id then stays null.
                    if (!TextUtils.isEmpty(signature)) {
                        //按 IOpenID 接口协议直接发起事务调用，获取 OUID
                        AidlIdentifierService.IdentifierStub.IdentifierProxy proxy =
                                (AidlIdentifierService.IdentifierStub.IdentifierProxy) aidlIdentifierService;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            data.writeInterfaceToken("com.heytap.openid.IOpenID");
                            data.writeString(packageName);
                            data.writeString(signature);
                            data.writeString("OUID");
                            // Transaction code 1 is sent with the interface token, the package,
                            // the signature and the "OUID" request string, in that order. The
                            // reply must be read in the same way, exception status first and then
                            // the id string.
                            proxy.remote.transact(1, data, reply, 0);
                            reply.readException();
                            id = reply.readString();
                        } finally {
                            // The parcels are recycled in finally so that they go back to the pool
                            // even if the transaction throws.
                            reply.recycle();
                            data.recycle();
                        }
                    }
                }
                return id;
            }
        }).call();
        return result;
    }

    @Override
    public boolean isAvailable(final Context context) {
        if (context == null) {
            return false;
        }
        // A null context has already returned false above, so the check always receives a real
        // context.
        boolean inWhiteList = (boolean) heytapChecker.run(context);
        if (delegate != null && !inWhiteList) {
            return delegate.isAvailable(context);
        }
        return inWhiteList;
    }


    private String bytesToHexString(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex;
            // Masking with 0xFF turns a signed byte into 0–255, so -1 gives "ff" and not a
            // negative value.
            hex = Integer.toHexString(0xFF & bytes[i]);
            // Single digits are left-padded, so 0x0A gives "0a" and every byte takes exactly two
            // characters.
            if (hex.length() == 1) {
                ret.append('0');
            }
            ret.append(hex);
        }
        return ret.toString();
    }
}
