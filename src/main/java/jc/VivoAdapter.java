package jc;

import android.content.Context;

import app.utils.DeviceAdapter;

/**
 * Device adapter for vivo ROMs; the context may be null.
 */
public class VivoAdapter implements DeviceAdapter {
    public final Context context;

    public VivoAdapter(Context context) {
        this.context = context;
    }
}
