// Stands in for the 360 clean SDK's duplicate-file engine: same size, then same MD5, on external storage.
package clear.sdk.impl;

import clear.sdk.api.i.repeatfileclear.IRepeatFileClear;
import clear.sdk.api.i.repeatfileclear.RepeatFileGroup;
import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RepeatFileClearImpl implements IRepeatFileClear {
    private final ExecutorService worker = FileWalker.worker("repeat-file");
    private final AtomicBoolean cancel = new AtomicBoolean();
    private volatile List<RepeatFileGroup> groups = new ArrayList<>();
    private volatile boolean scanning;

    @Override
    public void scan(ICallbackScan cb) {
        if (scanning) return;
        scanning = true;
        cancel.set(false);
        worker.execute(() -> {
            FileWalker.MAIN.post(cb::onStart);
            List<RepeatFileGroup> found = find(cb);
            boolean cancelled = cancel.get();
            FileWalker.MAIN.post(() -> {
                groups = found;
                scanning = false;
                cb.onFinish(cancelled);
            });
        });
    }

    private List<RepeatFileGroup> find(ICallbackScan cb) {
        Map<Long, List<File>> bySize = new HashMap<>();
        File root = FileWalker.root();
        File[] tops = root.listFiles();
        FileWalker.Visitor v = new FileWalker.Visitor() {
            @Override
            public boolean enter(File dir, int depth) {
                return !dir.getName().startsWith(".") && !FileWalker.isAppDataDir(dir);
            }

            @Override
            public void file(File file, int depth) {
                long len = file.length();
                if (len > 0 && !file.getName().startsWith(".")) {
                    bySize.computeIfAbsent(len, k -> new ArrayList<>()).add(file);
                }
            }
        };
        for (int i = 0; tops != null && i < tops.length && !cancel.get(); i++) {
            int p = 50 * i / tops.length;
            String path = tops[i].getPath();
            FileWalker.MAIN.post(() -> cb.onProgress(p, 100, path));
            if (tops[i].isDirectory()) {
                if (v.enter(tops[i], 1)) FileWalker.walk(tops[i], 1, v, cancel);
            } else {
                v.file(tops[i], 1);
            }
        }
        List<List<File>> candidates = new ArrayList<>();
        for (List<File> same : bySize.values()) if (same.size() > 1) candidates.add(same);
        List<RepeatFileGroup> out = new ArrayList<>();
        for (int i = 0; i < candidates.size() && !cancel.get(); i++) {
            int p = 50 + 50 * i / candidates.size();
            String path = candidates.get(i).get(0).getPath();
            FileWalker.MAIN.post(() -> cb.onProgress(p, 100, path));
            Map<String, List<File>> byHash = new LinkedHashMap<>();
            for (File f : candidates.get(i)) {
                String md5 = FileWalker.md5(f);
                if (md5 != null) byHash.computeIfAbsent(md5, k -> new ArrayList<>()).add(f);
            }
            for (Map.Entry<String, List<File>> e : byHash.entrySet()) {
                if (e.getValue().size() > 1) out.add(group(e.getKey(), e.getValue()));
            }
        }
        out.sort((a, b) -> Long.compare(b.fileSize * (b.fileList.size() - 1), a.fileSize * (a.fileList.size() - 1)));
        return out;
    }

    /** The oldest copy is kept; the others are selected. */
    private static RepeatFileGroup group(String md5, List<File> files) {
        RepeatFileGroup g = new RepeatFileGroup();
        g.md5 = md5;
        g.fileSize = files.get(0).length();
        for (File f : files) {
            RepeatFileInfo info = new RepeatFileInfo();
            info.filename = f.getName();
            info.path = f.getPath();
            info.size = f.length();
            info.modifyTime = f.lastModified();
            info.source = FileWalker.sourceOf(f.getPath());
            info.title = f.getParentFile() == null ? "" : f.getParentFile().getName();
            g.fileList.add(info);
        }
        g.fileList.sort((a, b) -> Long.compare(a.modifyTime, b.modifyTime));
        for (int i = 0; i < g.fileList.size(); i++) {
            g.fileList.get(i).clearType = i == 0 ? 1 : 2;
            g.fileList.get(i).isSelected = i > 0;
        }
        return g;
    }

    @Override
    public void cancel() {
        cancel.set(true);
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    @Override
    public List<RepeatFileGroup> getGroupList() {
        return groups;
    }

    @Override
    public void clear(ICallbackClear cb) {
        List<RepeatFileInfo> targets = new ArrayList<>();
        for (RepeatFileGroup g : groups) for (RepeatFileInfo f : g.fileList) if (f.isSelected) targets.add(f);
        cancel.set(false);
        worker.execute(() -> {
            FileWalker.MAIN.post(cb::onStart);
            List<RepeatFileInfo> done = new ArrayList<>();
            for (int i = 0; i < targets.size() && !cancel.get(); i++) {
                RepeatFileInfo f = targets.get(i);
                if (FileWalker.delete(new File(f.path))) {
                    done.add(f);
                    int p = i + 1;
                    FileWalker.MAIN.post(() -> cb.onProgress(targets.size(), p, f));
                }
            }
            boolean cancelled = cancel.get();
            FileWalker.MAIN.post(() -> {
                List<RepeatFileGroup> left = new ArrayList<>();
                for (RepeatFileGroup g : groups) {
                    g.fileList.removeIf(done::contains);
                    if (g.fileList.size() > 1) left.add(g);
                }
                groups = left;
                cb.onFinish(cancelled);
            });
        });
    }
}
