/*
 * Resolves device identifiers by reconciling three values: an incoming one, a caller default, and
 * the one persisted under a key. Each getter pairs resolve with a ValueAccessor that supplies the
 * key, the validity test and the equality test. When a chained cache is set, the decision is
 * handed to that store through the accessor's resolve. This one only copies the outcome locally.
 * setHandler also propagates down the chain.
 */
package analytics.device;

import android.os.Handler;
import android.text.TextUtils;

/**
 * Stores device identifiers, optionally delegating to a chained store.
 */
public abstract class DeviceIdStore {
    public Handler handler;
    /**
     * Next store in the chain; DeviceIdCache is passed where a DeviceIdStore is expected, so the
     * same resolve logic runs there recursively.
     */
    public DeviceIdCache cache;

    public abstract void putString(String k, String v);

    public abstract String getString(String k);

    public abstract void putStrings(String[] values);

    public abstract String[] getStrings();

    public final void setHandler(Handler handler) {
        // Forward to the chained store first so every store in the chain ends up with the same
        // handler.
        if (cache != null) {
            cache.setHandler(handler);
        }
        this.handler = handler;
    }

    /**
     * Example without a cache: input "" is invalid and the saved value "abc" is valid, so input
     * becomes "abc". Neither of the first two branches applies, because newValueOk stays false, so
     * "abc" is returned without a write.
     */
    public final <T> T resolve(T input, T oldValue, ValueAccessor<T> access) {
        DeviceIdCache cache = this.cache;
        T savedValue = access.read();
        boolean newValueOk = access.isValid(input);
        boolean savedValueOk = access.isValid(savedValue);

        // Fall back to the saved value when the input is invalid
        if (!newValueOk && savedValueOk) {
            input = savedValue;
        }

        T finalValue;

        if (cache != null) {
            // Let the chained store decide
            finalValue = access.resolve(input, oldValue, cache);
            // Persist only when the chain's answer differs from what this store already holds,
            // avoiding redundant writes.
            if (!access.isEqual(finalValue, savedValue)) {
                access.write(finalValue);
            }
            return finalValue;
        } else if (!newValueOk && !savedValueOk) {
            // No valid value yet, take the default and persist it if valid
            finalValue = oldValue;
            // The default can itself be invalid, for example null; it is then returned but nothing
            // is stored.
            if (access.isValid(finalValue)) {
                access.write(finalValue);
            }
        } else if (newValueOk && !access.isEqual(input, savedValue)) {
            // Input is valid, persist it if it differs from the saved value
            finalValue = input;
            access.write(finalValue);
        } else {
            // No need to update
            finalValue = input;
        }

        return finalValue;
    }

    /**
     * Serial numbers use their own accessor so that the platform's unknown marker counts as
     * invalid.
     */
    public final String getSerialNumber(String value, String def) {
        return resolve(value, def, new SerialNumberAccessor(this));
    }

    final public String getClientUdid(String value, final String def) {
        return resolve(value, def, new ValueAccessor<String>() {
            @Override
            public boolean isValid(String value) {
                return IdValidator.isValidId(value);
            }

            @Override
            public String read() {
                return getString("clientudid");
            }

            @Override
            public void write(String value) {
                putString("clientudid", value);
            }

            @Override
            public String resolve(String value, String def, DeviceIdStore dr) {
                // Recurses into the chained store's getter with the same input and default, so the
                // chain is walked until a store has no cache.
                return dr.getClientUdid(value, def);
            }

            @Override
            public boolean isEqual(String v1, String v2) {
                return IdValidator.isSameId(v1, v2);
            }
        });
    }

    final public String getOpenUdid(String value, final String def) {
        return resolve(value, def, new ValueAccessor<String>() {
            @Override
            public boolean isValid(String value) {
                return IdValidator.isValidId(value);
            }

            @Override
            public String read() {
                return getString("openudid");
            }

            @Override
            public void write(String value) {
                putString("openudid", value);
            }

            @Override
            public String resolve(String value, String def, DeviceIdStore dr) {
                return dr.getOpenUdid(value, def);
            }

            @Override
            public boolean isEqual(String v1, String v2) {
                return IdValidator.isSameId(v1, v2);
            }
        });
    }

    final public String getDeviceId(String value, final String deviceId) {
        return resolve(value, deviceId, new ValueAccessor<String>() {

            // Device ids only need to be non-empty, which is a looser test than IdValidator
            // applies to the UDIDs.
            @Override
            public boolean isValid(String deviceId) {
                return !TextUtils.isEmpty(deviceId);

            }

            @Override
            public String read() {
                return getString("device_id");
            }

            @Override
            public void write(String value) {
                putString("device_id", value);
            }

            @Override
            public String resolve(String value, String def, DeviceIdStore dr) {
                return dr.getDeviceId(value, def);
            }

            @Override
            public boolean isEqual(String v1, String v2) {
                return IdValidator.isSameId(v1, v2);
            }
        });
    }

    /**
     * Binds one persisted value to a store: how to read, write, validate and compare it, and how
     * to ask a chained store to resolve it.
     */
    public interface ValueAccessor<L> {

        L read();

        boolean isValid(L v);

        void write(L value);

        boolean isEqual(L v1, L v2);

        L resolve(L l, L dl, DeviceIdStore dr);

    }
}
