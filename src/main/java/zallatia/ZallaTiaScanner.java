package zallatia;

import java.util.ArrayList;
import java.util.List;

import app.common.CoroutineUtils;
import clear.sdk.api.ClearSDKUtils;
import clear.sdk.api.i.repeatfileclear.IRepeatFileClear;
import clear.sdk.api.i.repeatfileclear.RepeatFileGroup;
import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;
import io.reactivex.Observable;

/**
 * Duplicate files (same content) on this device's storage, over the clear SDK's repeat-file
 * engine, as an Rx stream of progress events that completes when the groups are known.
 */
public final class ZallaTiaScanner {

    /** One step of the scan: progress out of total, and the path being looked at. */
    public static final class ScanEvent {
        public final int progress;
        public final int total;
        public final String path;

        public ScanEvent(int progress, int total, String path) {
            this.progress = progress;
            this.total = total;
            this.path = path;
        }
    }

    /** What the finished scan found: bytes of the spare copies and the number of groups. */
    public static final class Summary {
        public long total;
        public int count;
    }

    public final IRepeatFileClear engine = ClearSDKUtils.getRepeatFileClearImpl(CoroutineUtils.appInstance);
    public final Summary summary = new Summary();

    /** Starts the scan when subscribed; disposing cancels it. */
    public Observable<ScanEvent> scan() {
        return Observable.create(emitter -> {
            emitter.setCancellable(engine::cancel);
            engine.scan(new IRepeatFileClear.ICallbackScan() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int progress, int total, String path) {
                    emitter.onNext(new ScanEvent(progress, total, path));
                }

                @Override
                public void onFinish(boolean cancelled) {
                    summarize();
                    emitter.onComplete();
                }
            });
        });
    }

    /** The groups of the last scan (a live list). */
    public List<RepeatFileGroup> getGroups() {
        return engine.getGroupList();
    }

    /** The copies chosen for deletion. */
    public List<RepeatFileInfo> getSelected() {
        List<RepeatFileInfo> out = new ArrayList<>();
        for (RepeatFileGroup g : engine.getGroupList()) {
            for (RepeatFileInfo f : g.fileList) if (f.isSelected) out.add(f);
        }
        return out;
    }

    void summarize() {
        long total = 0;
        List<RepeatFileGroup> groups = engine.getGroupList();
        for (RepeatFileGroup g : groups) {
            for (RepeatFileInfo f : g.fileList) if (f.isSelected) total += f.size;
        }
        summary.total = total;
        summary.count = groups.size();
    }
}
