package com.talrobex.function.msa;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import core.AppEnv;
import logging.Logger;
import prefs.PrefStore;

/**
 * Reads the OAID through the MSA SDK. The id comes back asynchronously; until then (and on devices
 * without the service) the last id seen, kept in preferences, is used.
 */
public final class OaidHelper implements IIdentifierListener {

    private static final OaidHelper INSTANCE = new OaidHelper();

    private String certAsset;
    private boolean logOn;
    private volatile String oaid;

    public static OaidHelper getInstance() {
        return INSTANCE;
    }

    /** Names the certificate asset the SDK needs and whether it logs. */
    public void preInit(String certAsset, boolean logOn) {
        this.certAsset = certAsset;
        this.logOn = logOn;
    }

    public static void loadLibrary() {
        try {
            System.loadLibrary("msaoaidsec");
        } catch (Throwable t) {
            Logger.warn("OaidHelper", "no msa library: " + t.getMessage());
        }
    }

    /** Starts the SDK; a non-empty knownOaid is used until the SDK answers. */
    public synchronized void initOAID(Context context, String knownOaid, boolean force) {
        if (!TextUtils.isEmpty(knownOaid)) {
            oaid = knownOaid;
        }
        if (AppEnv.oaidSource == this && !force) {
            return;
        }
        AppEnv.oaidSource = this;
        try {
            JLibrary.InitEntry(context);
            if (!TextUtils.isEmpty(certAsset)) {
                MdidSdkHelper.InitCert(context, readAsset(context, certAsset));
            }
            int code = MdidSdkHelper.InitSdk(context, logOn, this);
            Logger.info("OaidHelper", "msa init " + code);
        } catch (Throwable t) {
            Logger.warn("OaidHelper", "msa init failed: " + t);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (isSupport && supplier != null && !TextUtils.isEmpty(supplier.getOAID())) {
            oaid = supplier.getOAID();
            PrefStore.putString("msa_oaid", oaid, null);
        }
    }

    public String getOaid() {
        String id = oaid;
        if (TextUtils.isEmpty(id)) {
            id = PrefStore.getString("msa_oaid", "", null);
        }
        return id;
    }

    private static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            byte[] buf = new byte[in.available()];
            int n = in.read(buf);
            return new String(buf, 0, Math.max(n, 0), StandardCharsets.UTF_8);
        } catch (Throwable t) {
            return null;
        }
    }
}
