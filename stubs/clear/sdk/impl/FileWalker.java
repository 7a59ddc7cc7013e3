// Stands in for the 360 clean SDK's internal file walking: storage walk, folder sizes, deletes and callback posting.
package clear.sdk.impl;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FileWalker {
    public static final int MAX_DEPTH = 12;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Visitor {
        /** Return false to leave the folder out of the walk. */
        default boolean enter(File dir, int depth) {
            return true;
        }

        void file(File file, int depth);

        /** A folder whose whole tree holds no file, reported at its topmost level. */
        default void empty(File dir) {
        }
    }

    private FileWalker() {
    }

    public static File root() {
        return Environment.getExternalStorageDirectory();
    }

    public static ExecutorService worker(String name) {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }

    /** Walks dir; returns whether its tree holds a file (or a folder left out). */
    public static boolean walk(File dir, int depth, Visitor v, AtomicBoolean cancel) {
        File[] list = dir.listFiles();
        if (list == null) {
            return true;
        }
        boolean has = false;
        java.util.ArrayList<File> empties = null;
        for (File f : list) {
            if (cancel != null && cancel.get()) {
                return true;
            }
            if (f.isDirectory()) {
                if (depth + 1 > MAX_DEPTH || !v.enter(f, depth + 1)) {
                    has = true;
                } else if (walk(f, depth + 1, v, cancel)) {
                    has = true;
                } else {
                    if (empties == null) empties = new java.util.ArrayList<>();
                    empties.add(f);
                }
            } else {
                has = true;
                v.file(f, depth + 1);
            }
        }
        if (has && empties != null) {
            for (File e : empties) v.empty(e);
        }
        return has;
    }

    /** True for Android/data and Android/obb under the storage root. */
    public static boolean isAppDataDir(File dir) {
        File parent = dir.getParentFile();
        return parent != null && "Android".equals(parent.getName()) && root().equals(parent.getParentFile())
                && ("data".equals(dir.getName()) || "obb".equals(dir.getName()));
    }

    public static long size(File f) {
        if (!f.isDirectory()) {
            return f.length();
        }
        long total = 0;
        File[] list = f.listFiles();
        if (list != null) {
            for (File c : list) total += size(c);
        }
        return total;
    }

    /** Deletes a file or a folder tree; returns whether nothing is left. */
    public static boolean delete(File f) {
        if (f.isDirectory()) {
            deleteContents(f);
        }
        return f.delete() || !f.exists();
    }

    public static void deleteContents(File dir) {
        File[] list = dir.listFiles();
        if (list != null) {
            for (File c : list) delete(c);
        }
    }

    public static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static String md5(File f) {
        try (InputStream in = new FileInputStream(f)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) sb.append(String.format(Locale.US, "%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Where a file came from, judged by its path: WeChat, QQ, camera, screenshots, downloads, Bluetooth. */
    public static String sourceOf(String path) {
        String p = path.toLowerCase(Locale.US);
        if (p.contains("/tencent/micromsg") || p.contains("com.tencent.mm")) return "微信";
        if (p.contains("qqfile_recv") || p.contains("mobileqq")) return "QQ";
        if (p.contains("screenshot")) return "截图";
        if (p.contains("/dcim/")) return "相机";
        if (p.contains("/download/")) return "下载";
        if (p.contains("bluetooth")) return "蓝牙";
        return "";
    }

    /** Runs the action on the handler, or on the main thread when it is null. */
    public static void post(Handler h, Runnable r) {
        (h == null ? MAIN : h).post(r);
    }
}
