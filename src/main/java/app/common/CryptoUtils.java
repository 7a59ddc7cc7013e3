/*
 * Byte encoding, DES encryption and decryption, digest-to-hex conversion and a saturating
 * millisecond-to-nanosecond conversion. Every method catches its own failures and logs them
 * instead of throwing. The Base64 and hex methods return an empty string on failure, and the DES
 * methods return null, so callers must check for those values.
 */
package app.common;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import kotlinx.coroutines.internal.Symbol;

import logging.Logger;

public final class CryptoUtils {

    public static String encodeBase64(byte[] arr) {
        var res = "";

        try {
            // NO_WRAP keeps the output on one line without trailing line breaks.
            res = Base64.encodeToString(arr, Base64.NO_WRAP);
        } catch (Throwable t) {
            Logger.e("CryptoUtils", t);
        }

        return res;
    }

    public static byte[] decryptDes(byte[] buf) {
        try {
            DESKeySpec keySpec = new DESKeySpec("".getBytes());
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Any failure is logged by message only and the method falls through to return null.
            return cipher.doFinal(buf);
        } catch (Exception e) {
            Logger.warn("", e.getMessage());
        }
        return null;
    }

    public static byte[] encryptDes(String data, String k) {
        byte[] encryptedData = null;
        // Both the data and the key use the platform default charset; DESKeySpec needs at least 8
        // key bytes and uses only the first 8, otherwise it throws and null is returned.
        byte[] plainTextByte = data.getBytes();
        try {
            DESKeySpec keySpec = new DESKeySpec(k.getBytes());
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encryptedData = cipher.doFinal(plainTextByte);
        } catch (Throwable t) {
            Logger.warn("", t.getMessage());
        }

        return encryptedData;
    }

    public static String hashString(String key) {
        String digest = "";
        try {
            // The string is encoded as UTF-8 before digesting, so the result does not depend on
            // the platform charset.
            digest = digestToHex(key.getBytes("UTF-8"));
        } catch (Throwable t) {
            Logger.e("CryptoUtils", t);
        }
        return digest;
    }

    public static String digestToHex(byte[] arr) {
        String hexStr = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(arr);
            arr = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : arr) {
                // Masking with 0xff turns a negative byte into 0 to 255, and single digits get a
                // leading zero, e.g. byte 10 becomes "0a" and byte -1 becomes "ff".
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    sb.append("0");
                    sb.append(hex);
                } else {
                    sb.append(hex);
                }
            }
            hexStr = sb.toString();
        } catch (Throwable t) {
            Logger.e("CryptoUtils", t);
        }
        return hexStr;
    }

    public final static int zero = 0;
    public static final long millisToNanos(long time) {
        // Non-positive input gives 0, and anything that would overflow when multiplied by a
        // million saturates at Long.MAX_VALUE, e.g. 5 gives 5_000_000.
        return 0 < time ? (
                time >= 9223372036854L ? Long.MAX_VALUE : 1_000_000 * time
                ) : zero;
    }

    public final static Symbol removedTask = new Symbol("REMOVED_TASK");
    public final static Symbol closedEmpty = new Symbol("CLOSED_EMPTY");
}
