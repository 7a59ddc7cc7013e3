package fileutil;

import java.io.File;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

/** Paths of duplicate files. */
public final class RepeatFileUtils {

    private RepeatFileUtils() {
    }

    /** The file's full path: its path when that names the file, else the path joined with the name. */
    public static String getAbsolutePath(RepeatFileInfo info) {
        if (info.path == null) {
            return info.filename;
        }
        if (info.filename == null || info.path.endsWith(File.separator + info.filename) || info.path.equals(info.filename)) {
            return info.path;
        }
        return new File(info.path, info.filename).getPath();
    }
}
