/*
 * Adds the network operator name, operator code and two device identifiers to an outgoing JSON
 * object. Each identifier is resolved once and cached in static IdStore fields, and later calls
 * reuse that cached value. On a cache miss, the client id comes from shared preferences or a new
 * random UUID. The open id comes from the Android secure setting, falling back to preferences or a
 * random hex value. Each candidate is passed to IdStore's storage, and a valid value it returns
 * takes over; the result then gets idSuffix appended.
 */
package analytics.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import util.CoroutineDelay;

public final class DeviceIdFiller extends ParamFiller {
    public final Context context;
    public final AbSession params;

    public DeviceIdFiller(Context context, AbSession abSession) {
        super(false, false);
        this.context = context;
        this.params = abSession;
    }

    @Override
    public final boolean fill(JSONObject jSONObject) throws JSONException {
        String str;
        // The null check skips both operator fields when no telephony service is returned.
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
        if (telephonyManager != null) {
            AbSession.put(jSONObject, "carrier", telephonyManager.getNetworkOperatorName());
            AbSession.put(jSONObject, "mcc_mnc", telephonyManager.getNetworkOperator());
        }
        IdStore idStore = (IdStore) this.params.idStore;
        // A non-empty cached value already includes idSuffix, so it is used as is and no suffix is
        // added again.
        if (!TextUtils.isEmpty(IdStore.clientUdid)) {
            str = IdStore.clientUdid;
        } else {
            try {
                SharedPreferences sharedPreferences = idStore.context.getSharedPreferences("snssdk_openudid", 0);
                str = sharedPreferences.getString("clientudid", null);
                // A missing or invalid preference value is replaced by a fresh UUID, or by the
                // storage result if that is valid, and written back with commit(), which writes
                // synchronously before returning.
                if (!IdValidator.isValid(str)) {
                    str = UUID.randomUUID().toString();
                    String stored = idStore.storage.getClientUdid(IdStore.fileName("clientudid.dat"), str);
                    if (IdValidator.isValid(stored)) {
                        str = stored;
                    }
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("clientudid", str);
                    edit.commit();
                } else {
                    // The return value is discarded here, so the saved preference value stays the
                    // chosen id.
                    idStore.storage.getClientUdid(str, null);
                }
                if (!TextUtils.isEmpty(str)) {
                    str = CoroutineDelay.startBuilder(str).append(idStore.idSuffix).toString();
                }
                IdStore.clientUdid = str;
            } catch (Exception e) {
                AppLogger.logError("", e);
                str = "";
            }
        }
        AbSession.put(jSONObject, "clientudid", str);
        IdStore idStore2 = (IdStore) this.params.idStore;
        if (!TextUtils.isEmpty(IdStore.openUdid)) {
            str = IdStore.openUdid;
        } else {
            Context context = idStore2.context;
            try {
                // A failing settings read counts as a missing value and leads into the fallback
                // branch below.
                str = Settings.Secure.getString(context.getContentResolver(), "android_id");
            } catch (Exception e2) {
                e2.printStackTrace();
                str = null;
            }
            try {
                // The settings value is rejected when it is invalid or equals one fixed constant;
                // then the preference-backed or random id is used.
                if (!IdValidator.isValid(str) || "9774d56d682e549c".equals(str)) {
                    SharedPreferences sharedPreferences2 = idStore2.context.getSharedPreferences("snssdk_openudid", 0);
                    String saved = sharedPreferences2.getString("openudid", null);
                    if (!IdValidator.isValid(saved)) {
                        SecureRandom secureRandom = new SecureRandom();
                        // 80 random bits give at most 20 hex digits, and fewer when leading bits
                        // are zero; for example, "1a3" gets ten 'F's below and becomes
                        // "FFFFFFFFFF1a3".
                        String generated = new BigInteger(80, secureRandom).toString(16);
                        if (generated.charAt(0) == '-') {
                            generated = generated.substring(1);
                        }
                        // left-pad short ids with 'F' up to 13 characters
                        int length = 13 - generated.length();
                        if (length > 0) {
                            StringBuilder sb = new StringBuilder();
                            while (length > 0) {
                                sb.append('F');
                                length--;
                            }
                            generated = sb.append(generated).toString();
                        }
                        String stored = idStore2.storage.getOpenUdid(IdStore.fileName("openudid.dat"), generated);
                        if (IdValidator.isValid(stored)) {
                            generated = stored;
                        }
                        SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                        edit2.putString("openudid", generated);
                        edit2.commit();
                        str = generated;
                    } else {
                        idStore2.storage.getOpenUdid(saved, null);
                        str = saved;
                    }
                } else {
                    // The storage result is taken as is here; if it is empty, the suffix and cache
                    // steps below are skipped.
                    str = idStore2.storage.getOpenUdid(null, str);
                }
            } catch (Exception e3) {
                // On failure str keeps its last value, such as the unmodified settings value, and
                // still receives the suffix below.
                AppLogger.logError("", e3);
            }
            if (!TextUtils.isEmpty(str)) {
                str = CoroutineDelay.startBuilder(str).append(idStore2.idSuffix).toString();
            }
            // Only a non-empty id is cached, so an empty result is retried on the next fill.
            if (!TextUtils.isEmpty(str)) {
                IdStore.openUdid = str;
            }
        }
        AbSession.put(jSONObject, "openudid", str);
        // The google_aid key is dropped whenever AdTrackingUtil reports it enabled, and fill
        // returns true in every case.
        if (AdTrackingUtil.isGoogleAidEnabled(this.context)) {
            jSONObject.remove("google_aid");
        }
        return true;
    }
}
