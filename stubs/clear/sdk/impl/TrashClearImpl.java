// Stands in for the 360 clean SDK's trash engine: finds junk on external storage and in app caches, and cleans it.
package clear.sdk.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import clear.sdk.api.i.IClear;
import clear.sdk.api.i.processclear.AppPackageInfo;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashClearUtils;
import clear.sdk.api.i.trashclear.TrashInfo;
import clear.sdk.api.utils.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class TrashClearImpl implements IClear {
    private static final String TAG = "TrashClear";
    private static final int[] ALL = {31, 37, 32, 33, 36, 34, 35};
    private static final long BIG_FILE = 50L * 1024 * 1024;
    private static final Set<String> STANDARD_DIRS = new HashSet<>(Arrays.asList("Alarms", "Android", "Audiobooks",
            "DCIM", "Documents", "Download", "Movies", "Music", "Notifications", "Pictures", "Podcasts", "Recordings",
            "Ringtones"));

    private static final class Reg {
        final ICallbackScan scan;
        final ICallbackClear clear;
        final Handler handler;

        Reg(ICallbackScan scan, ICallbackClear clear, Handler handler) {
            this.scan = scan;
            this.clear = clear;
            this.handler = handler;
        }
    }

    /** What one storage walk turns up. */
    private static final class Found {
        final List<File> temps = new ArrayList<>(), logs = new ArrayList<>(), thumbs = new ArrayList<>(),
                apks = new ArrayList<>(), bigs = new ArrayList<>(), empties = new ArrayList<>();
    }

    private final Context context;
    private final SharedPreferences whitelist;
    private final ExecutorService worker = FileWalker.worker("trash-clear");
    private final List<Reg> regs = new CopyOnWriteArrayList<>();
    /** Replaced by each scan or clear; destroy() sets it and drops it, so a late run changes nothing. */
    private volatile AtomicBoolean cancel = new AtomicBoolean();
    private volatile ArrayList<TrashCategory> categories = new ArrayList<>();
    private volatile boolean scanning;
    private volatile boolean clearing;
    private int[] types = ALL;

    public TrashClearImpl(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        whitelist = this.context.getSharedPreferences("clear_sdk_whitelist", Context.MODE_PRIVATE);
    }

    @Override
    public void registerCallback(ICallbackScan scan, ICallbackClear clear, Handler handler) {
        regs.add(new Reg(scan, clear, handler));
    }

    @Override
    public void unregisterCallback(ICallbackScan scan, ICallbackClear clear) {
        regs.removeIf(r -> (scan != null && r.scan == scan) || (clear != null && r.clear == clear));
    }

    @Override
    public void setScanTypes(int[] types) {
        this.types = types == null ? ALL : types.clone();
    }

    private void emitScan(Consumer<ICallbackScan> event) {
        for (Reg r : regs) {
            if (r.scan != null) FileWalker.post(r.handler, () -> event.accept(r.scan));
        }
    }

    private void emitClear(Consumer<ICallbackClear> event) {
        for (Reg r : regs) {
            if (r.clear != null) FileWalker.post(r.handler, () -> event.accept(r.clear));
        }
    }

    @Override
    public void scan() {
        if (scanning || clearing) {
            return;
        }
        scanning = true;
        final AtomicBoolean stop = new AtomicBoolean();
        cancel = stop;
        final int[] todo = types;
        worker.execute(() -> {
            emitScan(ICallbackScan::onStart);
            ArrayList<TrashCategory> found = new ArrayList<>();
            try {
                runScan(todo, found, stop);
            } catch (RuntimeException e) {
                Log.w(TAG, "scan failed", e);
            }
            boolean cancelled = stop.get();
            FileWalker.MAIN.post(() -> {
                if (cancel != stop) return;
                categories = found;
                scanning = false;
                emitScan(cb -> cb.onAllTaskEnd(cancelled));
            });
        });
    }

    private void runScan(int[] todo, List<TrashCategory> out, AtomicBoolean stop) {
        boolean walk = false;
        for (int t : todo) walk |= t == 32 || t == 34 || t == 35 || t == 36;
        Found found = walk ? walkStorage(stop) : new Found();
        long[] total = new long[2];
        for (int i = 0; i < todo.length && !stop.get(); i++) {
            final int type = todo[i];
            TrashCategory c = new TrashCategory(type);
            build(c, found);
            markWhitelisted(c);
            refresh(c);
            long[] cat = new long[2];
            for (TrashInfo info : c.trashInfoList) {
                long sel = selectedSize(info);
                cat[0] += info.size;
                cat[1] += sel;
                total[0] += info.size;
                total[1] += sel;
                long cs = cat[0], csel = cat[1], ts = total[0], tsel = total[1];
                emitScan(cb -> {
                    cb.onFoundJunk(type, cs, csel, info);
                    cb.onFoundJunk(ts, tsel, info);
                });
            }
            emitScan(cb -> cb.onSingleTaskEnd(type, c.size, c.selectedSize));
            int p = 80 + 20 * (i + 1) / todo.length;
            emitScan(cb -> cb.onProgressUpdate(p, 100, c.desc));
            if (!c.trashInfoList.isEmpty()) out.add(c);
        }
    }

    private void build(TrashCategory c, Found f) {
        switch (c.type) {
            case 31:
                for (AppPackageInfo app : new ProcessClearImpl(context).scan()) {
                    boolean ui = app.bundle.getBoolean("ui_proc");
                    TrashInfo t = new TrashInfo();
                    t.type = 31;
                    t.desc = app.appName;
                    t.packageName = app.packageName;
                    t.size = app.usedMemory;
                    t.clearType = ui ? 1 : 2;
                    t.dataType = ui ? 3 : 1;
                    t.isSelected = !ui;
                    t.bundle.putParcelable("processInfo", app);
                    c.trashInfoList.add(t);
                }
                break;
            case 37:
                appCaches(c);
                break;
            case 32:
                addGroup(c, 321, "缩略图", f.thumbs);
                addGroup(c, 323, "临时文件", f.temps);
                addGroup(c, 324, "空文件夹", f.empties);
                break;
            case 33:
                leftovers(c);
                break;
            case 36:
                addGroup(c, 363, "日志文件", f.logs);
                break;
            case 34:
                Set<String> seen = new HashSet<>();
                for (File apk : f.apks) c.trashInfoList.add(apkInfo(apk, seen));
                break;
            case 35:
                for (File big : f.bigs) {
                    TrashInfo t = leaf(35, big, 1, false);
                    String src = FileWalker.sourceOf(big.getPath());
                    t.bundle.putString("src", src.isEmpty() ? big.getParentFile().getName() : src);
                    c.trashInfoList.add(t);
                }
                break;
            default:
                break;
        }
    }

    private void progress(int p, String path) {
        emitScan(cb -> cb.onProgressUpdate(p, 100, path));
    }

    private Found walkStorage(AtomicBoolean stop) {
        Found f = new Found();
        File root = FileWalker.root();
        File[] tops = root.listFiles();
        if (tops == null) {
            return f;
        }
        int[] files = {0, 0};
        FileWalker.Visitor v = new FileWalker.Visitor() {
            @Override
            public boolean enter(File dir, int depth) {
                if (FileWalker.isAppDataDir(dir)) return false;
                if (".thumbnails".equalsIgnoreCase(dir.getName())) {
                    f.thumbs.add(dir);
                    return false;
                }
                return true;
            }

            @Override
            public void file(File file, int depth) {
                String name = file.getName();
                String ext = FileWalker.ext(name);
                if (ext.equals("apk")) f.apks.add(file);
                else if (ext.equals("log") || ext.equals("xlog") || name.matches(".*\\.log\\.\\d+")) f.logs.add(file);
                else if (ext.equals("tmp") || ext.equals("temp") || name.startsWith("~$")) f.temps.add(file);
                else if (file.length() >= BIG_FILE) f.bigs.add(file);
                if (++files[0] % 200 == 0) progress(files[1], file.getParent());
            }

            @Override
            public void empty(File dir) {
                if (!(root.equals(dir.getParentFile()) && STANDARD_DIRS.contains(dir.getName()))) f.empties.add(dir);
            }
        };
        for (int i = 0; i < tops.length && !stop.get(); i++) {
            File top = tops[i];
            files[1] = 80 * i / tops.length;
            progress(files[1], top.getPath());
            if (!top.isDirectory()) v.file(top, 1);
            else if (v.enter(top, 1) && !FileWalker.walk(top, 1, v, stop)) v.empty(top);
        }
        return f;
    }

    private TrashInfo leaf(int type, File file, int clearType, boolean selected) {
        TrashInfo t = new TrashInfo();
        t.type = type;
        t.desc = file.getName();
        t.path = file.getPath();
        t.size = FileWalker.size(file);
        t.clearType = clearType;
        t.isSelected = selected;
        return t;
    }

    /** One item holding the files as children. */
    private void addGroup(TrashCategory c, int type, String desc, List<File> files) {
        if (files.isEmpty()) {
            return;
        }
        ArrayList<TrashInfo> kids = new ArrayList<>();
        for (File file : files) kids.add(leaf(type, file, 2, true));
        TrashInfo t = new TrashInfo();
        t.type = type;
        t.desc = desc;
        t.clearType = 2;
        t.isSelected = true;
        for (TrashInfo k : kids) t.size += k.size;
        t.bundle.putParcelableArrayList(TrashClearUtils.EX_SUB_LIST, kids);
        c.trashInfoList.add(t);
    }

    /** One item per app: its dirs as path, or as children when there are several. */
    private void addApp(TrashCategory c, int type, String pkg, String desc, List<File> dirs) {
        TrashInfo t;
        if (dirs.size() == 1) {
            t = leaf(type, dirs.get(0), 2, true);
        } else {
            ArrayList<TrashInfo> kids = new ArrayList<>();
            t = new TrashInfo();
            t.type = type;
            t.clearType = 2;
            t.isSelected = true;
            for (File d : dirs) {
                TrashInfo k = leaf(type, d, 2, true);
                k.packageName = pkg;
                kids.add(k);
                t.size += k.size;
            }
            t.bundle.putParcelableArrayList(TrashClearUtils.EX_SUB_LIST, kids);
        }
        t.desc = desc;
        t.packageName = pkg;
        c.trashInfoList.add(t);
    }

    private void appCaches(TrashCategory c) {
        Map<String, List<File>> byApp = new LinkedHashMap<>();
        Set<String> seen = new HashSet<>();
        String own = context.getPackageName();
        addDir(byApp, seen, own, context.getCacheDir());
        addDir(byApp, seen, own, context.getExternalCacheDir());
        File[] apps = new File(FileWalker.root(), "Android/data").listFiles();
        if (apps != null) {
            PackageManager pm = context.getPackageManager();
            for (File app : apps) {
                if (installed(pm, app.getName())) addDir(byApp, seen, app.getName(), new File(app, "cache"));
            }
        }
        for (Map.Entry<String, List<File>> e : byApp.entrySet()) {
            addApp(c, 37, e.getKey(), SystemUtils.getAppName(e.getKey(), context.getPackageManager()), e.getValue());
        }
    }

    private static void addDir(Map<String, List<File>> byApp, Set<String> seen, String pkg, File dir) {
        if (dir == null || !dir.isDirectory() || FileWalker.size(dir) == 0) {
            return;
        }
        String key;
        try {
            key = dir.getCanonicalPath();
        } catch (IOException e) {
            key = dir.getAbsolutePath();
        }
        if (seen.add(key)) byApp.computeIfAbsent(pkg, k -> new ArrayList<>()).add(dir);
    }

    /** Android/data and Android/obb folders of apps that are no longer installed. */
    private void leftovers(TrashCategory c) {
        PackageManager pm = context.getPackageManager();
        Map<String, List<File>> byApp = new LinkedHashMap<>();
        for (String base : new String[]{"Android/data", "Android/obb"}) {
            File[] dirs = new File(FileWalker.root(), base).listFiles();
            if (dirs == null) continue;
            for (File dir : dirs) {
                String pkg = dir.getName();
                if (!dir.isDirectory() || pkg.equals(context.getPackageName()) || !pkg.contains(".") || installed(pm, pkg)) {
                    continue;
                }
                byApp.computeIfAbsent(pkg, k -> new ArrayList<>()).add(dir);
            }
        }
        for (Map.Entry<String, List<File>> e : byApp.entrySet()) addApp(c, 33, e.getKey(), e.getKey(), e.getValue());
    }

    private static boolean installed(PackageManager pm, String pkg) {
        try {
            pm.getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** dataType: 1 repeat, 2 damaged, 3 older than installed, 4 installed, 5 not installed, 7 newer than installed. */
    @SuppressWarnings("deprecation")
    private TrashInfo apkInfo(File file, Set<String> seen) {
        PackageManager pm = context.getPackageManager();
        TrashInfo t = leaf(34, file, 2, true);
        PackageInfo pi = null;
        try {
            pi = pm.getPackageArchiveInfo(file.getPath(), 0);
        } catch (RuntimeException ignore) {
        }
        if (pi == null || pi.applicationInfo == null) {
            t.dataType = 2;
            return t;
        }
        ApplicationInfo ai = pi.applicationInfo;
        ai.sourceDir = file.getPath();
        ai.publicSourceDir = file.getPath();
        try {
            CharSequence label = ai.loadLabel(pm);
            if (label != null && label.length() > 0) t.desc = label.toString();
        } catch (RuntimeException ignore) {
        }
        t.packageName = pi.packageName;
        t.bundle.putInt("apkIconID", ai.icon);
        t.bundle.putString("apkVersionName", pi.versionName);
        if (!seen.add(pi.packageName + ":" + pi.versionCode)) {
            t.dataType = 1;
        } else {
            try {
                int installedCode = pm.getPackageInfo(pi.packageName, 0).versionCode;
                t.dataType = installedCode > pi.versionCode ? 3 : installedCode == pi.versionCode ? 4 : 7;
            } catch (PackageManager.NameNotFoundException e) {
                t.dataType = 5;
            }
        }
        boolean safe = t.dataType <= 4;
        t.clearType = safe ? 2 : 1;
        t.isSelected = safe;
        return t;
    }

    private static String key(TrashInfo t) {
        return t.path != null ? t.path : t.packageName != null ? "pkg:" + t.packageName : "desc:" + t.type + ":" + t.desc;
    }

    private void markWhitelisted(TrashCategory c) {
        Set<String> keys = whitelist.getStringSet("keys", Collections.emptySet());
        for (TrashInfo t : c.trashInfoList) {
            boolean white = keys.contains(key(t));
            if (white) setWhite(t, true);
            ArrayList<TrashInfo> kids = TrashClearUtils.getSubList(t);
            if (kids != null && !white) {
                for (TrashInfo k : kids) if (keys.contains(key(k))) setWhite(k, true);
            }
        }
    }

    private static void setWhite(TrashInfo t, boolean white) {
        t.isInWhiteList = white;
        if (white) t.isSelected = false;
        ArrayList<TrashInfo> kids = TrashClearUtils.getSubList(t);
        if (kids != null) for (TrashInfo k : kids) setWhite(k, white);
    }

    private static void setSelected(TrashInfo t, boolean selected) {
        if (t.isInWhiteList) return;
        t.isSelected = selected;
        ArrayList<TrashInfo> kids = TrashClearUtils.getSubList(t);
        if (kids != null) for (TrashInfo k : kids) setSelected(k, selected);
    }

    private static long selectedSize(TrashInfo t) {
        ArrayList<TrashInfo> kids = TrashClearUtils.getSubList(t);
        if (kids == null || kids.isEmpty() || t.isSelected) return t.isSelected ? t.size : 0;
        long s = 0;
        for (TrashInfo k : kids) if (k.isSelected) s += k.size;
        return s;
    }

    /** Recounts the category; an item with children counts as selected when all its cleanable children are. */
    static void refresh(TrashCategory c) {
        long size = 0, selected = 0;
        int selectedCount = 0;
        for (TrashInfo t : c.trashInfoList) {
            ArrayList<TrashInfo> kids = TrashClearUtils.getSubList(t);
            if (kids != null && !kids.isEmpty()) {
                boolean any = false, all = true;
                for (TrashInfo k : kids) {
                    if (k.isSelected) any = true;
                    else if (!k.isInWhiteList) all = false;
                }
                t.isSelected = any && all;
            }
            size += t.size;
            selected += selectedSize(t);
            if (t.isSelected) selectedCount++;
        }
        c.size = size;
        c.selectedSize = selected;
        c.count = c.trashInfoList.size();
        c.selectedCount = selectedCount;
        c.isSelectedAll = c.count > 0 && selectedCount == c.count;
    }

    private TrashCategory locate(TrashInfo info) {
        for (TrashCategory c : categories) {
            for (TrashInfo t : c.trashInfoList) {
                if (t == info) return c;
                ArrayList<TrashInfo> kids = TrashClearUtils.getSubList(t);
                if (kids != null) for (TrashInfo k : kids) if (k == info) return c;
            }
        }
        return null;
    }

    @Override
    public void cancelScan() {
        cancel.set(true);
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    @Override
    public List<TrashCategory> getCategoryList() {
        return categories;
    }

    @Override
    public void onCheckedChanged(TrashInfo info) {
        if (info == null || info.isInWhiteList) return;
        setSelected(info, !info.isSelected);
        TrashCategory c = locate(info);
        if (c != null) refresh(c);
    }

    @Override
    public void onCheckedChanged(TrashCategory category) {
        if (category == null) return;
        boolean selected = !category.isSelectedAll;
        for (TrashInfo t : category.trashInfoList) setSelected(t, selected);
        refresh(category);
    }

    @Override
    public void onWhitelistChanged(TrashInfo info) {
        if (info == null) return;
        boolean white = !info.isInWhiteList;
        setWhite(info, white);
        Set<String> keys = new HashSet<>(whitelist.getStringSet("keys", Collections.emptySet()));
        if (white) keys.add(key(info));
        else keys.remove(key(info));
        whitelist.edit().putStringSet("keys", keys).apply();
        TrashCategory c = locate(info);
        if (c != null) refresh(c);
    }

    @Override
    public void clear() {
        if (clearing || scanning) {
            return;
        }
        final List<TrashInfo> targets = new ArrayList<>();
        final List<Integer> kinds = new ArrayList<>();
        for (TrashCategory c : categories) {
            for (TrashInfo t : c.trashInfoList) {
                ArrayList<TrashInfo> kids = TrashClearUtils.getSubList(t);
                for (TrashInfo x : kids != null && !kids.isEmpty() ? kids : Collections.singletonList(t)) {
                    if (x.isSelected && !x.isInWhiteList) {
                        targets.add(x);
                        kinds.add(c.type);
                    }
                }
            }
        }
        clearing = true;
        final AtomicBoolean stop = new AtomicBoolean();
        cancel = stop;
        worker.execute(() -> {
            emitClear(ICallbackClear::onStart);
            Set<TrashInfo> done = Collections.newSetFromMap(new IdentityHashMap<>());
            int n = targets.size();
            for (int i = 0; i < n && !stop.get(); i++) {
                TrashInfo t = targets.get(i);
                int p = i + 1;
                try {
                    boolean removed = cleanOne(t, kinds.get(i));
                    if (removed) emitClear(cb -> cb.onProgressUpdate(n, p, t));
                    if (removed || t.path == null) done.add(t);
                } catch (RuntimeException e) {
                    Log.w(TAG, "clear failed: " + t.path, e);
                }
            }
            boolean cancelled = stop.get();
            FileWalker.MAIN.post(() -> {
                if (cancel != stop) return;
                prune(done);
                clearing = false;
                emitClear(cb -> cb.onFinish(cancelled));
            });
        });
    }

    /** Returns whether something was removed: files deleted (cache folders emptied) or the app stopped. */
    private boolean cleanOne(TrashInfo t, int categoryType) {
        if (categoryType == 31) {
            AppPackageInfo app = t.bundle.getParcelable("processInfo");
            if (app == null) {
                app = new AppPackageInfo();
                app.packageName = t.packageName;
            }
            new ProcessClearImpl(context).clear(Collections.singletonList(app));
            return true;
        }
        if (t.path == null) {
            return false;
        }
        File f = new File(t.path);
        if (categoryType == 37 && f.isDirectory()) {
            FileWalker.deleteContents(f);
            return true;
        }
        return FileWalker.delete(f);
    }

    private void prune(Set<TrashInfo> done) {
        ArrayList<TrashCategory> left = new ArrayList<>();
        for (TrashCategory c : categories) {
            c.trashInfoList.removeIf(t -> {
                ArrayList<TrashInfo> kids = TrashClearUtils.getSubList(t);
                if (kids == null || kids.isEmpty()) return done.contains(t);
                for (TrashInfo k : kids) if (done.contains(k)) t.size -= k.size;
                kids.removeIf(done::contains);
                return kids.isEmpty();
            });
            refresh(c);
            if (!c.trashInfoList.isEmpty()) left.add(c);
        }
        categories = left;
    }

    @Override
    public void cancelClear() {
        cancel.set(true);
    }

    @Override
    public boolean isClearing() {
        return clearing;
    }

    @Override
    public void destroy(String tag) {
        cancel.set(true);
        cancel = new AtomicBoolean();
        scanning = false;
        clearing = false;
        regs.clear();
        categories = new ArrayList<>();
    }
}
