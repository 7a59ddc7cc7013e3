package app.launcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Writes log batches into the cache, from which they are uploaded. A batch goes through the
 * config's encoder first; when the cache holds too many files or bytes, the oldest go.
 */
public final class CacheUploader {

    private CacheUploader() {
    }

    public static void writeCache(String key, byte[] bytes, CacheConfig config) throws Exception {
        if (!config.dir.isDirectory() && !config.dir.mkdirs()) {
            throw new IOException("no cache folder " + config.dir);
        }
        byte[] data = config.encoder != null ? config.encoder.applyChain(bytes) : bytes;
        try (FileOutputStream out = new FileOutputStream(new File(config.dir, key + config.suffix))) {
            out.write(data);
        }
        trim(config);
    }

    private static void trim(CacheConfig config) {
        File[] files = config.dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        int count = files.length;
        for (File file : files) {
            if (count <= config.maxFiles && total <= config.maxBytes) {
                break;
            }
            total -= file.length();
            count--;
            file.delete();
        }
    }
}
