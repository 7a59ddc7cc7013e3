package analytics.device;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/** Body encoding of the tracker's requests (gzip), and small JSON helpers. */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** The text gzipped; a request body. */
    public static byte[] encode(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** Unzips a gzipped body; a body that is not gzip comes back unchanged. */
    public static byte[] decode(byte[] body) throws IOException {
        if (body.length < 2 || (body[0] & 0xff) != 0x1f || (body[1] & 0xff) != 0x8b) {
            return body;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(body))) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = gzip.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** A udid list: a non-empty array of objects that each carry an "id". */
    public static boolean isValidArray(JSONArray array) {
        if (array == null || array.length() == 0) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null || item.optString("id").isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /** The value under key, or def when it is missing or of another type. */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(JSONObject json, String key, T def) {
        Object value = json != null ? json.opt(key) : null;
        if (value == null || (def != null && !def.getClass().isInstance(value))) {
            return def;
        }
        try {
            return (T) value;
        } catch (ClassCastException e) {
            return def;
        }
    }
}
