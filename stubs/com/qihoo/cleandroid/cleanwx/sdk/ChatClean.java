// Stands in for the 360 WeChat/QQ clean SDK: the chat apps' files on external storage, by kind.
package com.qihoo.cleandroid.cleanwx.sdk;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.FileInfo;

import clear.sdk.impl.FileWalker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ChatClean {
    public static final int MODULE_WX = 0;
    public static final int MODULE_QQ = 1;
    /** Category ids. */
    public static final int CACHE = 1, IMAGE = 2, VIDEO = 3, VOICE = 4, FILE = 5, EMOJI = 6;
    private static final String[] NAMES = {"", "缓存垃圾", "聊天图片", "聊天视频", "语音消息", "接收文件", "表情"};
    private static final String[] WX_ROOTS = {"tencent/MicroMsg", "Android/data/com.tencent.mm/MicroMsg",
            "Android/data/com.tencent.mm/cache"};
    private static final String[] QQ_ROOTS = {"tencent/MobileQQ", "tencent/QQfile_recv",
            "Android/data/com.tencent.mobileqq/Tencent/MobileQQ", "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
            "Android/data/com.tencent.mobileqq/cache"};

    /** Delivered on the main thread. */
    public interface ICallbackScan {
        void onStart();

        void onProgress(int progress, long size, long count);

        void onScanned(List<CategoryInfo> list);

        void onFinish(long size, long count);
    }

    public interface ICallbackClear {
        void onStart();

        /** Once per deleted file. */
        void onProgress(int total, int progress, FileInfo file);

        /** Bytes and files deleted. */
        void onFinish(long size, long count);
    }

    private final int module;
    private final ExecutorService worker = FileWalker.worker("chat-clean");
    private final AtomicBoolean cancel = new AtomicBoolean();
    private volatile List<CategoryInfo> categories = new ArrayList<>();
    private volatile boolean scanning;

    /** module: MODULE_WX or MODULE_QQ. */
    public ChatClean(int module) {
        this.module = module;
    }

    /** Which category a folder's files belong to, by the folder's name; 0 for none. */
    private int kind(String dir) {
        String d = dir.toLowerCase(Locale.US);
        if (module == MODULE_WX) {
            switch (d) {
                case "cache": case "xlog": case "crash": case "cdntemp": case "checkresupdate": case "sns": return CACHE;
                case "image": case "image2": return IMAGE;
                case "video": return VIDEO;
                case "voice": case "voice2": return VOICE;
                case "download": return FILE;
                case "emoji": return EMOJI;
                default: return 0;
            }
        }
        switch (d) {
            case "cache": case "diskcache": case "thumb": case "thumbnails": case "log": case "qbiz": return CACHE;
            case "chatpic": case "chatimg": case "photo": return IMAGE;
            case "shortvideo": return VIDEO;
            case "ptt": return VOICE;
            case "qqfile_recv": case "filerecv": return FILE;
            default: return 0;
        }
    }

    public void scan(ICallbackScan cb) {
        if (scanning) return;
        scanning = true;
        cancel.set(false);
        worker.execute(() -> {
            FileWalker.MAIN.post(cb::onStart);
            List<CategoryInfo> cats = new ArrayList<>();
            for (int id = 1; id < NAMES.length; id++) {
                CategoryInfo c = new CategoryInfo();
                c.id = id;
                c.name = NAMES[id];
                c.isSelected = id == CACHE;
                cats.add(c);
            }
            Set<String> seen = new HashSet<>();
            String[] roots = module == MODULE_WX ? WX_ROOTS : QQ_ROOTS;
            long[] total = new long[2];
            for (int i = 0; i < roots.length && !cancel.get(); i++) {
                File root = new File(FileWalker.root(), roots[i]);
                if (root.isDirectory()) collect(root, kind(root.getName()), 1, cats, seen, total);
                int p = 100 * (i + 1) / roots.length;
                long size = total[0], count = total[1];
                FileWalker.MAIN.post(() -> cb.onProgress(p, size, count));
            }
            cats.removeIf(c -> c.count == 0);
            boolean cancelled = cancel.get();
            FileWalker.MAIN.post(() -> {
                categories = cats;
                scanning = false;
                cb.onScanned(cats);
                cb.onFinish(cancelled ? 0 : total[0], cancelled ? 0 : total[1]);
            });
        });
    }

    private void collect(File dir, int kind, int depth, List<CategoryInfo> cats, Set<String> seen, long[] total) {
        File[] list = dir.listFiles();
        if (list == null || depth > FileWalker.MAX_DEPTH) return;
        for (File f : list) {
            if (cancel.get()) return;
            if (f.isDirectory()) {
                int k = kind(f.getName());
                collect(f, k != 0 ? k : kind, depth + 1, cats, seen, total);
            } else if (kind != 0 && seen.add(f.getAbsolutePath())) {
                FileInfo info = new FileInfo();
                info.path = f.getPath();
                info.size = f.length();
                info.modifyTime = f.lastModified();
                CategoryInfo c = cats.get(kind - 1);
                info.isSelected = c.isSelected;
                c.fileList.add(info);
                c.size += info.size;
                c.count++;
                total[0] += info.size;
                total[1]++;
            }
        }
    }

    public void cancel() {
        cancel.set(true);
    }

    public boolean isScanning() {
        return scanning;
    }

    /** The kinds found by the last scan that hold files (a live list). */
    public List<CategoryInfo> getCategoryList() {
        return categories;
    }

    /** Deletes the files and drops them from their categories. */
    public void clear(List<FileInfo> files, ICallbackClear cb) {
        List<FileInfo> targets = new ArrayList<>(files);
        cancel.set(false);
        worker.execute(() -> {
            FileWalker.MAIN.post(cb::onStart);
            Set<FileInfo> done = new HashSet<>();
            long size = 0;
            for (int i = 0; i < targets.size() && !cancel.get(); i++) {
                FileInfo f = targets.get(i);
                if (FileWalker.delete(new File(f.path))) {
                    done.add(f);
                    size += f.size;
                    int p = i + 1;
                    FileWalker.MAIN.post(() -> cb.onProgress(targets.size(), p, f));
                }
            }
            long freed = size;
            FileWalker.MAIN.post(() -> {
                for (CategoryInfo c : categories) {
                    c.fileList.removeIf(done::contains);
                    c.size = 0;
                    for (FileInfo f : c.fileList) c.size += f.size;
                    c.count = c.fileList.size();
                }
                cb.onFinish(freed, done.size());
            });
        });
    }
}
