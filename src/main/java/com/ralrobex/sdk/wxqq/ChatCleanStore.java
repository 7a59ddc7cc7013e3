package com.ralrobex.sdk.wxqq;

import com.qihoo.cleandroid.cleanwx.sdk.ChatClean;

/**
 * One chat cleaner per chat app, shared by its clean page and the detail tabs, so both see the
 * same scan.
 */
public final class ChatCleanStore {
    private static final ChatClean[] CLEANERS = new ChatClean[2];

    private ChatCleanStore() {
    }

    /** module: ChatClean.MODULE_WX or ChatClean.MODULE_QQ. */
    public static synchronized ChatClean get(int module) {
        if (CLEANERS[module] == null) {
            CLEANERS[module] = new ChatClean(module);
        }
        return CLEANERS[module];
    }
}
