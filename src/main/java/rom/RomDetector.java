package rom;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.Locale;

/** Tells which vendor ROM the device runs and its version. */
public final class RomDetector {

    public static final int ROM_OTHER = 0;
    public static final int ROM_COLOR_OS = 11;
    /* realme UI: built on ColorOS and ships the HeyTap browser, but is not an Oplus ROM itself. */
    public static final int ROM_REALME_UI = 12;

    private static volatile RomDetector instance;

    private final int romCode;
    private final String romVersion;

    private RomDetector() {
        String brand = (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        String colorOsVersion = systemProperty("ro.build.version.opporom");
        if (brand.contains("realme")) {
            romCode = ROM_REALME_UI;
        } else if (brand.contains("oppo") || brand.contains("oneplus") || !colorOsVersion.isEmpty()) {
            romCode = ROM_COLOR_OS;
        } else {
            romCode = ROM_OTHER;
        }
        romVersion = colorOsVersion;
    }

    public static RomDetector getInstance() {
        if (instance == null) {
            synchronized (RomDetector.class) {
                if (instance == null) {
                    instance = new RomDetector();
                }
            }
        }
        return instance;
    }

    public int getRomCode() {
        return romCode;
    }

    /* ColorOS devices (OPPO, OnePlus). */
    public boolean isOplus() {
        return romCode == ROM_COLOR_OS;
    }

    /* The ColorOS version, e.g. "V12.0"; "" when the property is absent. */
    public String getRomVersion() {
        return romVersion;
    }

    private static String systemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value != null ? value.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
