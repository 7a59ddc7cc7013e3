package app.launcher;

import app.common.CryptoUtils;

/** Encrypts the UMID token before it is stored: DES, then Base64. */
public final class UmidCipher {

    /* The shipped key is not part of these sources; this placeholder stands in for it. */
    private static final String KEY = "YOUR_DES_KEY";

    private UmidCipher() {
    }

    public static String getKey() {
        return KEY;
    }

    public static String encrypt(String key, String data) {
        return CryptoUtils.encodeBase64(CryptoUtils.encryptDes(data, key));
    }
}
