/*
 * Runnable that applies a fast-scan result to the clean fragment, doing nothing if the fragment is
 * detached or marked destroyed. A final scan just resets the fragment to idle. Otherwise it either
 * shows the cleaned toast or puts the trash size on the clean button. Both paths store the current
 * time as the last fast scan time.
 */
package app.home.click;

import clear.sdk.api.utils.FormatUtils;

import com.galneto.cleaner.home.fragment.CleanFragment.ScanCallback;
import com.galneto.qnqlw.R;

import prefs.PrefStore;
import toast.ToastUtil;
import app.cooling.CleanCooldown;

public final class ScanResultUpdater implements Runnable {
    public final ScanCallback scanCallback;
    public final boolean finalScan;

    @Override
    public final void run() {
        ScanCallback callback = this.scanCallback;
        boolean finalScan = this.finalScan;
        if (callback.fragment.isDetached() || callback.fragment.destroyed) {
            return;
        }
        if (finalScan) {
            callback.fragment.resetToIdle();
            int mode = CleanCooldown.defaultMode;
            PrefStore.putLong("key_last_trash_fast_scan_time", System.currentTimeMillis(), "sp_clean_a");
            return;
        }
        // Nothing left to clean after a finished scan: notify and go back to idle
        if (callback.fragment.trashSize <= 0L && callback.fragment.scanner.getState() == 2) {
            ToastUtil.show(R.string.common_result_cleaned);
            CleanCooldown.markFastTrashTime();
            callback.fragment.resetToIdle();
        } else {
            callback.fragment.cancelAnimators();
            callback.fragment.binding.tvHomeClean.setText(FormatUtils.formatTrashSize(callback.fragment.trashSize));
            callback.fragment.binding.btHomeCleanButton.setText(R.string.fast_clean_need_clean);
        }
        int mode = CleanCooldown.defaultMode;
        PrefStore.putLong("key_last_trash_fast_scan_time", System.currentTimeMillis(), "sp_clean_a");
    }

    public ScanResultUpdater(ScanCallback cb, boolean finalScan) {
        this.scanCallback = cb;
        this.finalScan = finalScan;
    }
}
