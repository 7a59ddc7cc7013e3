package sysprop;

import java.lang.reflect.Method;

/** Reads Android system properties (android.os.SystemProperties is hidden API). */
public final class PropertyReader {

    private PropertyReader() {
    }

    /** The property's value, or "" when it is unset or cannot be read. */
    public static String getProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
