package core;

import com.talrobex.function.msa.OaidHelper;

import base.DeviceIds;

/** Device identity shared by the mid-end requests. */
public final class AppEnv {

    public static final DeviceIds deviceIds = new DeviceIds();

    /* Set once the OAID library has been started; until then requests carry no oaid. */
    public static volatile OaidHelper oaidSource;

    private AppEnv() {
    }
}
