// Stands in for the 360 photo-similarity SDK's engine: groups the photos on external storage by look and quality.
package mobilesmart.sdk.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import clear.sdk.impl.FileWalker;

import mobilesmart.sdk.api.GroupInfo;
import mobilesmart.sdk.api.IPhotoSimilar;
import mobilesmart.sdk.api.PhotoCategory;
import mobilesmart.sdk.api.PhotoImageData;
import mobilesmart.sdk.jni.PhotoSimilarAssist;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class PhotoSimilarImpl implements IPhotoSimilar {
    private static final SimilarType[] ORDER = {SimilarType.MORE_SHOOTING, SimilarType.CONTINUOUS_SHOOTING,
            SimilarType.BEAUTY, SimilarType.FUZZY, SimilarType.VISUAL, SimilarType.LIGHT_DARK, SimilarType.SCREEN_SHOT};
    private static final Set<String> EXTS = new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "webp", "bmp"));
    /** Folders of beauty-camera apps (Meitu, Camera360, B612 ...). */
    private static final String[] BEAUTY_APPS = {"meitu", "mtxx", "camera360", "beautycam", "beautyplus", "b612",
            "faceu", "wuta", "ulike", "xingtu", "美颜", "美图"};
    private static final int SIMILAR_BITS = 10;
    private static final long SIMILAR_WINDOW = 30 * 60 * 1000L;
    private static final long BURST_GAP = 2000L;
    private static final float BLURRED = 80f;

    /** A photo and what its pixels say. */
    private static final class Shot {
        final PhotoImageData data;
        long hash;
        float mean, spread, sharp;
        Shot parent = this;

        Shot(PhotoImageData data) {
            this.data = data;
        }

        Shot root() {
            Shot s = this;
            while (s.parent != s) s = s.parent = s.parent.parent;
            return s;
        }
    }

    private final ExecutorService worker = FileWalker.worker("photo-similar");
    private final List<c_2> callbacks = new CopyOnWriteArrayList<>();
    /** Replaced by each scan; stopScan() and destroy() set it, so a stopped run reports nothing. */
    private volatile AtomicBoolean cancel = new AtomicBoolean();
    private volatile List<PhotoCategory> categories = emptyCategories();
    private volatile boolean scanning;

    private static List<PhotoCategory> emptyCategories() {
        List<PhotoCategory> list = new ArrayList<>();
        for (SimilarType t : ORDER) {
            PhotoCategory c = new PhotoCategory();
            c.similarType = t;
            list.add(c);
        }
        return list;
    }

    private void emit(Consumer<c_2> event) {
        FileWalker.MAIN.post(() -> {
            for (c_2 cb : callbacks) event.accept(cb);
        });
    }

    @Override
    public void setOption(b_2 option) {
    }

    @Override
    public void registerUiCallback(c_2 callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    @Override
    public void unregisterUiCallback(c_2 callback) {
        callbacks.remove(callback);
    }

    @Override
    public void startScan() {
        if (scanning) return;
        scanning = true;
        final AtomicBoolean stop = new AtomicBoolean();
        cancel = stop;
        worker.execute(() -> {
            List<PhotoCategory> result = null;
            try {
                result = scan(stop);
            } catch (RuntimeException e) {
                android.util.Log.w("PhotoSimilar", "scan failed", e);
            }
            List<PhotoCategory> found = result;
            FileWalker.MAIN.post(() -> {
                if (stop.get()) return;
                if (found != null) categories = found;
                scanning = false;
                for (PhotoCategory c : categories) {
                    if (c.count > 0) for (c_2 cb : callbacks) cb.a(c.similarType);
                }
                for (c_2 cb : callbacks) cb.b();
            });
        });
    }

    private List<PhotoCategory> scan(AtomicBoolean stop) {
        List<File> files = new ArrayList<>();
        FileWalker.Visitor v = new FileWalker.Visitor() {
            @Override
            public boolean enter(File dir, int depth) {
                return !dir.getName().startsWith(".") && !FileWalker.isAppDataDir(dir);
            }

            @Override
            public void file(File file, int depth) {
                if (EXTS.contains(FileWalker.ext(file.getName())) && file.length() >= 8 * 1024) files.add(file);
            }
        };
        FileWalker.walk(FileWalker.root(), 0, v, stop);
        List<Shot> shots = new ArrayList<>();
        long beat = System.currentTimeMillis();
        long bytes = 0;
        for (int i = 0; i < files.size() && !stop.get(); i++) {
            Shot s = analyse(files.get(i));
            if (s != null) {
                shots.add(s);
                bytes += s.data.size;
            }
            int done = i + 1, found = shots.size();
            long size = bytes;
            emit(cb -> cb.e(done, files.size(), found, size));
            if (System.currentTimeMillis() - beat >= 1000) {
                beat = System.currentTimeMillis();
                emit(c_2::m);
            }
        }
        return stop.get() ? null : classify(shots);
    }

    private static Bitmap decode(File file, BitmapFactory.Options o) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            return BitmapFactory.decodeStream(in, null, o);
        } catch (IOException e) {
            return null;
        }
    }

    private static Shot analyse(File file) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        decode(file, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return null;
        BitmapFactory.Options d = new BitmapFactory.Options();
        d.inSampleSize = 1;
        while (o.outWidth / (d.inSampleSize * 2) >= 256 && o.outHeight / (d.inSampleSize * 2) >= 256) d.inSampleSize *= 2;
        Bitmap b = decode(file, d);
        if (b == null) return null;
        PhotoImageData data = new PhotoImageData();
        data.path = file.getPath();
        data.size = file.length();
        data.time = takenAt(file);
        Shot s = new Shot(data);
        s.hash = PhotoSimilarAssist.dHash(b);
        float[] m = PhotoSimilarAssist.measure(b);
        b.recycle();
        s.mean = m[0];
        s.spread = m[1];
        s.sharp = m[2];
        return s;
    }

    private static long takenAt(File file) {
        try {
            String when = new ExifInterface(file.getPath()).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            if (when != null) return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(when).getTime();
        } catch (Exception ignore) {
        }
        return file.lastModified();
    }

    private static List<PhotoCategory> classify(List<Shot> shots) {
        Map<SimilarType, PhotoCategory> cats = new LinkedHashMap<>();
        for (PhotoCategory c : emptyCategories()) cats.put(c.similarType, c);
        List<Shot> rest = new ArrayList<>();
        for (Shot s : shots) {
            String p = s.data.path.toLowerCase(Locale.US);
            if (p.contains("screenshot") || p.contains("截屏") || p.contains("截图")) put(cats, SimilarType.SCREEN_SHOT, s);
            else rest.add(s);
        }
        // Similar: close in time and in look; plain pictures (all one tone) are left to the quality checks.
        rest.sort((a, b) -> Long.compare(a.data.time, b.data.time));
        for (int i = 0; i < rest.size(); i++) {
            Shot a = rest.get(i);
            if (a.spread < 12) continue;
            for (int j = i + 1; j < rest.size() && j <= i + 300; j++) {
                Shot b = rest.get(j);
                if (b.data.time - a.data.time > SIMILAR_WINDOW) break;
                if (b.spread >= 12 && PhotoSimilarAssist.distance(a.hash, b.hash) <= SIMILAR_BITS) b.root().parent = a.root();
            }
        }
        Map<Shot, List<Shot>> groups = new LinkedHashMap<>();
        for (Shot s : rest) groups.computeIfAbsent(s.root(), k -> new ArrayList<>()).add(s);
        for (List<Shot> g : groups.values()) {
            if (g.size() > 1) {
                addGroup(cats.get(groupType(g)), g);
            } else {
                Shot s = g.get(0);
                if (s.mean < 40 || s.mean > 220) put(cats, SimilarType.LIGHT_DARK, s);
                else if (s.spread < 12) put(cats, SimilarType.VISUAL, s);
                else if (s.sharp < BLURRED) put(cats, SimilarType.FUZZY, s);
            }
        }
        List<PhotoCategory> out = new ArrayList<>(cats.values());
        for (PhotoCategory c : out) recount(c);
        return out;
    }

    private static SimilarType groupType(List<Shot> g) {
        for (Shot s : g) {
            String p = s.data.path.toLowerCase(Locale.US);
            for (String app : BEAUTY_APPS) if (p.contains(app)) return SimilarType.BEAUTY;
        }
        for (int i = 1; i < g.size(); i++) {
            if (g.get(i).data.time - g.get(i - 1).data.time > BURST_GAP) return SimilarType.MORE_SHOOTING;
        }
        return SimilarType.CONTINUOUS_SHOOTING;
    }

    /** A similar group; its sharpest photo (then the biggest) is the best. */
    private static void addGroup(PhotoCategory c, List<Shot> shots) {
        GroupInfo g = new GroupInfo();
        Shot best = shots.get(0);
        for (Shot s : shots) {
            s.data.type = c.similarType;
            g.mItemList.add(s.data);
            if (s.sharp > best.sharp || (s.sharp == best.sharp && s.data.size > best.data.size)) best = s;
        }
        best.data.isBest = true;
        g.time = shots.get(0).data.time / 1000;
        c.mGroupList.add(g);
    }

    /** Types without groups keep one group holding all their photos. */
    private static void put(Map<SimilarType, PhotoCategory> cats, SimilarType type, Shot s) {
        PhotoCategory c = cats.get(type);
        if (c.mGroupList.isEmpty()) c.mGroupList.add(new GroupInfo());
        GroupInfo g = c.mGroupList.get(0);
        s.data.type = type;
        g.mItemList.add(s.data);
        g.time = Math.max(g.time, s.data.time / 1000);
    }

    private static boolean grouped(SimilarType t) {
        return t == SimilarType.MORE_SHOOTING || t == SimilarType.CONTINUOUS_SHOOTING || t == SimilarType.BEAUTY;
    }

    private static void recount(PhotoCategory c) {
        c.size = c.selectedSize = 0;
        c.count = c.selectedCount = 0;
        boolean dirty = true;
        for (GroupInfo g : c.mGroupList) {
            g.selectedCount = 0;
            for (PhotoImageData p : g.mItemList) {
                c.size += p.size;
                c.count++;
                if (p.isSelected) {
                    g.selectedCount++;
                    c.selectedCount++;
                    c.selectedSize += p.size;
                }
                if (p.isSelected == p.isBest) dirty = false;
            }
        }
        c.isSelectAll = c.count > 0 && c.selectedCount == c.count;
        c.isSelectAllDirty = c.count > 0 && dirty;
    }

    @Override
    public void stopScan() {
        cancel.set(true);
        scanning = false;
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    @Override
    public List<PhotoCategory> getAllCategoryList() {
        return categories;
    }

    @Override
    public PhotoCategory getCategory(SimilarType type) {
        for (PhotoCategory c : categories) if (c.similarType == type) return c;
        return null;
    }

    @Override
    public void selectItem(PhotoImageData item, boolean selected) {
        if (item == null) return;
        item.isSelected = selected;
        PhotoCategory c = getCategory(item.type);
        if (c != null) recount(c);
    }

    @Override
    public void selectAll(PhotoCategory category, boolean selected) {
        if (category == null) return;
        boolean keepBest = category.similarType == SimilarType.MORE_SHOOTING;
        for (PhotoImageData p : category.getItems()) p.isSelected = selected && !(keepBest && p.isBest);
        recount(category);
    }

    @Override
    public void delete(List<PhotoImageData> items) {
        List<PhotoImageData> targets = new ArrayList<>(items);
        worker.execute(() -> {
            Set<PhotoImageData> gone = new HashSet<>();
            for (PhotoImageData p : targets) if (FileWalker.delete(new File(p.path))) gone.add(p);
            FileWalker.MAIN.post(() -> {
                for (PhotoCategory c : categories) {
                    c.mGroupList.removeIf(g -> {
                        g.mItemList.removeIf(gone::contains);
                        if (grouped(c.similarType) && g.mItemList.size() < 2) return true;
                        if (grouped(c.similarType) && !g.mItemList.isEmpty()) {
                            PhotoImageData best = g.mItemList.get(0);
                            for (PhotoImageData p : g.mItemList) if (p.isBest) best = p;
                            best.isBest = true;
                        }
                        return g.mItemList.isEmpty();
                    });
                    recount(c);
                }
                boolean ok = gone.size() == targets.size();
                for (c_2 cb : callbacks) cb.d(ok);
            });
        });
    }

    @Override
    public void destroy() {
        stopScan();
        categories = emptyCategories();
        for (c_2 cb : callbacks) FileWalker.MAIN.post(cb::c);
        callbacks.clear();
    }
}
