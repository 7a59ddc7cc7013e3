package files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Small file helpers of the startup bookkeeping. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The file's text (UTF-8), or "" when it is missing or unreadable. */
    public static String readText(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean delete(File file) {
        return file != null && file.exists() && file.delete();
    }
}
