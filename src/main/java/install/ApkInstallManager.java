package install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.CoroutineUtils;
import logging.Logger;
import utils.DownloadHelper;

/**
 * APKs the app downloaded and that are not installed yet. checkInstallTasks() rescans the download
 * folder (APKs of installed packages are deleted); tryInstall() opens the system installer for the
 * first one. The install alarm tries again; package changes rescan.
 */
public final class ApkInstallManager {

    public final List<File> pendingApks = new ArrayList<>();

    public final BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tryInstall(false);
        }
    };

    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkInstallTasks();
        }
    };

    public synchronized void checkInstallTasks() {
        pendingApks.clear();
        if (DownloadHelper.downloadDir == null) {
            DownloadHelper.init();
        }
        File[] files = DownloadHelper.downloadDir.listFiles();
        if (files == null) {
            return;
        }
        PackageManager pm = CoroutineUtils.appInstance.getPackageManager();
        for (File file : files) {
            if (!file.isFile() || !file.getName().endsWith(".apk")) {
                continue;
            }
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (archive == null) {
                continue;
            }
            if (isInstalled(pm, archive.packageName)) {
                file.delete();
            } else {
                pendingApks.add(file);
            }
        }
    }

    static boolean isInstalled(PackageManager pm, String packageName) {
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the installer for the first pending APK; force rescans the folder first. */
    public synchronized void tryInstall(boolean force) {
        if (force || pendingApks.isEmpty()) {
            checkInstallTasks();
        }
        if (pendingApks.isEmpty()) {
            return;
        }
        Context context = CoroutineUtils.appInstance;
        File apk = pendingApks.get(0);
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.warn("install", "cannot open the installer for " + apk + ": " + e);
        }
    }

    public static final class Holder {
        public static final ApkInstallManager INSTANCE = new ApkInstallManager();
    }
}
