package clearmodule;

import com.qihoo.cleandroid.cleanwx.sdk.ChatClean;

/**
 * The app-wide WeChat (0) and QQ (1) files engines, so the storage overview and the detail pages
 * see the same scan.
 */
public final class ClearModuleProvider {
    private static final ClearModule[] MODULES = new ClearModule[2];

    private ClearModuleProvider() {
    }

    /** module: ChatClean.MODULE_WX (0) or ChatClean.MODULE_QQ (1). */
    public static synchronized ClearModule getClearModule(int module) {
        if (module != ChatClean.MODULE_WX && module != ChatClean.MODULE_QQ) {
            throw new IllegalArgumentException("unknown module " + module);
        }
        if (MODULES[module] == null) {
            MODULES[module] = new ClearModule(module);
        }
        return MODULES[module];
    }
}
