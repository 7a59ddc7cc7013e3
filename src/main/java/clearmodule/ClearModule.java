package clearmodule;

import com.qihoo.cleandroid.cleanwx.sdk.ChatClean;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

import chatclean.ScanCallback;
import option.ScanOption;

/**
 * One chat app's files (ChatClean engine). A scan asked for while one runs joins it: every caller
 * hears the end of the running scan.
 */
public final class ClearModule {
    public final int module;
    private final ChatClean engine;
    private final List<ScanCallback> waiting = new ArrayList<>();

    ClearModule(int module) {
        this.module = module;
        this.engine = new ChatClean(module);
    }

    /** Scans the app's folders; events come on the main thread (call it there). */
    public void scanAsync(ScanCallback callback, ScanOption option) {
        waiting.add(callback);
        if (engine.isScanning()) {
            return;
        }
        engine.scan(new ChatClean.ICallbackScan() {
            @Override
            public void onStart() {
                for (ScanCallback cb : new ArrayList<>(waiting)) cb.onStart();
            }

            @Override
            public void onProgress(int progress, long size, long count) {
                for (ScanCallback cb : new ArrayList<>(waiting)) cb.onProgress(progress, size, count);
            }

            @Override
            public void onScanned(List<CategoryInfo> list) {
                for (ScanCallback cb : new ArrayList<>(waiting)) cb.onScanned(filter(cb, list));
            }

            @Override
            public void onFinish(long size, long count) {
                List<ScanCallback> done = new ArrayList<>(waiting);
                waiting.clear();
                for (ScanCallback cb : done) cb.onFinish(size, count);
            }
        });
    }

    private static List<CategoryInfo> filter(ScanCallback cb, List<CategoryInfo> list) {
        List<CategoryInfo> out = new ArrayList<>();
        for (CategoryInfo c : list) {
            if (cb.shouldInclude(c)) out.add(c);
        }
        return out;
    }

    public boolean isScanning() {
        return engine.isScanning();
    }

    /** The kinds of files the last scan found (a live list). */
    public List<CategoryInfo> getCategoryList() {
        return engine.getCategoryList();
    }

    /** Deletes the files; the categories drop them. */
    public void clear(List<FileInfo> files, ChatClean.ICallbackClear callback) {
        engine.clear(files, callback);
    }
}
