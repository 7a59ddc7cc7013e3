package chatclean;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

import java.util.List;

/**
 * Events of a WeChat/QQ files scan (clearmodule.ClearModule.scanAsync), on the main thread.
 */
public interface ScanCallback {
    void onStart();

    /** Scan progress (0-100), with the bytes and files found so far. */
    void onProgress(int progress, long size, long count);

    /** The kinds of files found that pass shouldInclude. */
    void onScanned(List<CategoryInfo> list);

    /** Whether the kind goes into the list given to onScanned. */
    boolean shouldInclude(CategoryInfo info);

    /** Bytes and files found in all. */
    void onFinish(long size, long count);
}
