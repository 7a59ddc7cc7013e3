package com.galneto.cleaner.business.app.activity;

import kotlin.jvm.functions.Function0;

// Cancel action of the clean confirm dialog, does nothing
public final class NullResultAction implements Function0 {
    /**
     * Returns null, so cancelling the dialog leaves the clean task unrun.
     */
    @Override
    public final Object invoke() {
        return null;
    }
}
