// Stands in for the 360 clean SDK's video engine: video files on external storage, grouped by source.
package clear.sdk.impl;

import android.media.MediaMetadataRetriever;

import clear.sdk.api.i.videoclear.ICallbackVideoClear;
import clear.sdk.api.i.videoclear.ICallbackVideoScan;
import clear.sdk.api.i.videoclear.IVideoClear;
import clear.sdk.api.i.videoclear.VideoCategory;
import clear.sdk.api.i.videoclear.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoClearImpl implements IVideoClear {
    private static final Set<String> EXTS = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "mkv", "avi", "mov", "flv", "wmv", "webm", "m4v", "rmvb", "ts", "mpg", "mpeg"));

    private final ExecutorService worker = FileWalker.worker("video-clear");
    private final AtomicBoolean cancel = new AtomicBoolean();
    private volatile List<VideoCategory> categories = new ArrayList<>();
    private volatile boolean scanning;
    private boolean useCache;
    private long maxAge;
    private long scannedAt;

    @Override
    public void setCacheOption(boolean useCache, long maxAgeMs) {
        this.useCache = useCache;
        this.maxAge = maxAgeMs;
    }

    @Override
    public void scan(ICallbackVideoScan cb) {
        if (scanning) return;
        if (useCache && scannedAt > 0 && System.currentTimeMillis() - scannedAt < maxAge) {
            FileWalker.MAIN.post(() -> {
                cb.onStart();
                cb.onFinished(1);
            });
            return;
        }
        scanning = true;
        cancel.set(false);
        worker.execute(() -> {
            FileWalker.MAIN.post(cb::onStart);
            Map<String, VideoCategory> bySource = new LinkedHashMap<>();
            File[] tops = FileWalker.root().listFiles();
            FileWalker.Visitor v = (file, depth) -> {
                if (EXTS.contains(FileWalker.ext(file.getName())) && file.length() > 0) {
                    String src = FileWalker.sourceOf(file.getPath());
                    VideoCategory c = bySource.get(src);
                    if (c == null) {
                        c = new VideoCategory();
                        c.desc = src.isEmpty() ? "其他视频" : src + "视频";
                        bySource.put(src, c);
                    }
                    VideoInfo info = info(file);
                    c.videoList.add(info);
                    c.totalSize += info.size;
                }
            };
            for (int i = 0; tops != null && i < tops.length && !cancel.get(); i++) {
                int p = 100 * i / tops.length;
                String path = tops[i].getPath();
                FileWalker.MAIN.post(() -> cb.onProgress(p, 100, path));
                if (tops[i].isDirectory()) FileWalker.walk(tops[i], 1, v, cancel);
                else v.file(tops[i], 1);
            }
            boolean cancelled = cancel.get();
            FileWalker.MAIN.post(() -> {
                categories = new ArrayList<>(bySource.values());
                scannedAt = cancelled ? 0 : System.currentTimeMillis();
                scanning = false;
                cb.onFinished(cancelled ? 0 : 1);
            });
        });
    }

    private static VideoInfo info(File file) {
        VideoInfo info = new VideoInfo();
        info.playPath = file.getPath();
        String name = file.getName();
        info.title = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        info.size = file.length();
        info.dateAdded = file.lastModified() / 1000;
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(file.getPath());
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            info.duration = d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException ignore) {
        } finally {
            try {
                r.release();
            } catch (Exception ignore) {
            }
        }
        return info;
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
    public List<VideoCategory> getAppVideoList() {
        return categories;
    }

    @Override
    public void clear(List<VideoInfo> videos, ICallbackVideoClear cb) {
        List<VideoInfo> targets = new ArrayList<>(videos);
        cancel.set(false);
        worker.execute(() -> {
            FileWalker.MAIN.post(cb::onStart);
            Set<VideoInfo> done = new HashSet<>();
            for (int i = 0; i < targets.size() && !cancel.get(); i++) {
                VideoInfo info = targets.get(i);
                if (FileWalker.delete(new File(info.playPath))) {
                    done.add(info);
                    int p = i + 1;
                    FileWalker.MAIN.post(() -> cb.onProgress(p, targets.size(), info));
                }
            }
            boolean cancelled = cancel.get();
            FileWalker.MAIN.post(() -> {
                for (VideoCategory c : categories) {
                    c.videoList.removeIf(done::contains);
                    c.totalSize = 0;
                    for (VideoInfo info : c.videoList) c.totalSize += info.size;
                }
                cb.onFinished(cancelled ? 0 : 1);
            });
        });
    }
}
