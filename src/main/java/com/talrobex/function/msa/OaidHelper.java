package com.talrobex.function.msa;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;

import app.common.CoroutineUtils;
import logging.Logger;
import prefs.PrefStore;

/**
 * The device's OAID through the MSA SDK. The SDK is a stand-in here (see stubs/), so no OAID is
 * read from the phone: getOaid() gives the last one known (kept in prefs) or "".
 */
public final class OaidHelper {

    private static final OaidHelper INSTANCE = new OaidHelper();
    private static volatile String oaid;

    private String certName;
    private boolean logStatus;

    private OaidHelper() {
    }

    public static OaidHelper getInstance() {
        return INSTANCE;
    }

    /** Names the certificate asset the SDK checks the app against. */
    public void preInit(String certAssetName, boolean logMsaStatus) {
        certName = certAssetName;
        logStatus = logMsaStatus;
    }

    /** Loads the SDK's library into this process. */
    public static void loadLibrary() {
        if (CoroutineUtils.appInstance != null) {
            JLibrary.InitEntry(CoroutineUtils.appInstance);
        }
    }

    /** Asks the SDK for the OAID; without an answer the stored one (or defaultOaid) stays. */
    public void initOAID(Context context, String defaultOaid, boolean async) {
        if (TextUtils.isEmpty(oaid)) {
            String stored = PrefStore.getString("msa_oaid", "", "app");
            oaid = !TextUtils.isEmpty(stored) ? stored : defaultOaid;
        }
        if (logStatus) {
            Logger.debug("msa", "cert " + certName + ", oaid " + (TextUtils.isEmpty(oaid) ? "none" : "known"));
        }
    }

    public static String getOaid() {
        return oaid == null ? "" : oaid;
    }
}
