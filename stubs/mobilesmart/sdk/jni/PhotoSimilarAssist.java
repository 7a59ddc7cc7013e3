// Stands in for the photo-similarity SDK's native helper: image fingerprints and pixel measures.
package mobilesmart.sdk.jni;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

public final class PhotoSimilarAssist {
    private static final int SIDE = 256;

    private PhotoSimilarAssist() {
    }

    /** The 8-byte dHash of the encoded image in data[off, off+len); null when it isn't an image. */
    public static byte[] f19(byte[] data, int off, int len) {
        Bitmap b = BitmapFactory.decodeByteArray(data, off, len);
        if (b == null) {
            return null;
        }
        long hash = dHash(b);
        b.recycle();
        return ByteBuffer.allocate(8).putLong(hash).array();
    }

    private static int[] gray(Bitmap b, int w, int h) {
        Bitmap s = Bitmap.createScaledBitmap(b, w, h, true);
        int[] px = new int[w * h];
        s.getPixels(px, 0, w, 0, 0, w, h);
        if (s != b) s.recycle();
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
        }
        return px;
    }

    /**
     * 64 bits: whether each cell of a 9x8 grayscale grid (each cell the mean of 8x8 pixels of a 72x64 copy, so
     * sensor noise averages out) is darker than its right neighbour by more than one level.
     */
    public static long dHash(Bitmap b) {
        int[] g = gray(b, 72, 64);
        float[] cell = new float[72];
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 72; x++) {
                cell[(y / 8) * 9 + x / 8] += g[y * 72 + x] / 64f;
            }
        }
        long hash = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                hash = (hash << 1) | (cell[y * 9 + x] + 1 < cell[y * 9 + x + 1] ? 1 : 0);
            }
        }
        return hash;
    }

    /** Bits that differ: 0 for the same picture, about 32 for unrelated ones. */
    public static int distance(long a, long b) {
        return Long.bitCount(a ^ b);
    }

    /** {mean brightness, its standard deviation, sharpness (variance of the Laplacian)} of a 256x256 grayscale copy. */
    public static float[] measure(Bitmap b) {
        int[] g = gray(b, SIDE, SIDE);
        double sum = 0, sq = 0;
        for (int v : g) {
            sum += v;
            sq += (double) v * v;
        }
        double mean = sum / g.length;
        double lapSum = 0, lapSq = 0;
        int n = 0;
        for (int y = 1; y < SIDE - 1; y++) {
            for (int x = 1; x < SIDE - 1; x++) {
                int i = y * SIDE + x;
                int lap = 4 * g[i] - g[i - 1] - g[i + 1] - g[i - SIDE] - g[i + SIDE];
                lapSum += lap;
                lapSq += (double) lap * lap;
                n++;
            }
        }
        double lapMean = lapSum / n;
        return new float[]{(float) mean, (float) Math.sqrt(Math.max(0, sq / g.length - mean * mean)),
                (float) (lapSq / n - lapMean * lapMean)};
    }
}
