package apk;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import com.talrobex.function.download.mgr.ApkDownloadMgr;

/**
 * An APK download: where it comes from, what the user sees of it, and how far it has got.
 * {@link ApkDownloadMgr} changes the state and the byte counts as it works.
 */
public class ApkInfo {

    public static final int STATE_NONE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_FAILED = 4;

    /** Free space asked for when the size of the download is not known yet. */
    public static final long MIN_FREE_BYTES = 20L * 1024 * 1024;

    public String appName;
    public String packageName;
    public String url;
    /** The id the download is counted under in the statistics. */
    public int statId;

    public String fileName;
    public String description;
    public String sizeText;
    /** Where the download was started: 3 is the in-app browser. */
    public int source;

    public int state = STATE_NONE;
    /** True while bytes are coming in (state {@link #STATE_DOWNLOADING}). */
    public boolean inProgress;
    /** Total size in bytes, 0 while unknown. */
    public long size;
    public long downloaded;

    public ApkInfo(String appName, String packageName, String url, int statId) {
        this.appName = appName;
        this.packageName = packageName;
        this.url = url;
        this.statId = statId;
    }

    public String displayName() {
        if (appName != null && !appName.isEmpty()) {
            return appName;
        }
        return fileName != null && !fileName.isEmpty() ? fileName : packageName;
    }

    public int progress() {
        return size > 0 ? (int) Math.min(100, downloaded * 100 / size) : 0;
    }

    /**
     * True when the download directory's volume has less room than the rest of the download
     * (or than {@link #MIN_FREE_BYTES} while the size is unknown).
     */
    public boolean isStorageInsufficient() {
        File dir = ApkDownloadMgr.getInstance().getDownloadDir();
        long free;
        try {
            free = new StatFs(dir.getPath()).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            free = new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
        }
        long needed = size > 0 ? size - downloaded : MIN_FREE_BYTES;
        return free < needed;
    }

    /** Pauses a running download, resumes any other. */
    public void toggle() {
        if (inProgress) {
            ApkDownloadMgr.getInstance().pause(this);
        } else {
            ApkDownloadMgr.getInstance().download(this);
        }
    }
}
