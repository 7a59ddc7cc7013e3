package com.galneto.cleaner.home.clean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.qnqlw.R;
import com.qihoo.cleandroid.cleanwx.sdk.ChatClean;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.FileInfo;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import chatclean.ScanCallback;
import clear.sdk.api.i.repeatfileclear.RepeatFileGroup;
import clear.sdk.api.i.repeatfileclear.IRepeatFileClear;
import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;
import clear.sdk.api.i.videoclear.ICallbackVideoClear;
import clear.sdk.api.i.videoclear.ICallbackVideoScan;
import clear.sdk.api.i.videoclear.IVideoClear;
import clear.sdk.api.i.videoclear.VideoCategory;
import clear.sdk.api.i.videoclear.VideoInfo;
import clear.sdk.api.utils.FormatUtils;
import clearmodule.ClearModule;
import clearmodule.ClearModuleProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import mobilesmart.sdk.api.IPhotoSimilar;
import mobilesmart.sdk.api.PhotoCategory;
import mobilesmart.sdk.api.PhotoImageData;
import option.ScanOption;
import photo.PhotoSimilarFactory;
import video.VideoClearHelper;
import vip.VipEnvironment;
import zallatia.ZallaTiaScanner;

/**
 * One row of the storage clean page in detail: the files of that kind on this device, which the
 * user ticks and deletes. Kinds: TYPE_PHOTO (problem photos), TYPE_VIDEO, TYPE_QQ (QQ files),
 * TYPE_APP (installed apps, removed through the system's uninstall), TYPE_REPEAT (the spare copies
 * of duplicate files) and TYPE_WX (WeChat files, CleanWXActivity).
 */
public class CleanWXDetailsActivity extends BaseFrameActivity {
    public static final String EXTRA_TYPE = "extra_clean_detail_type";
    public static final int TYPE_REPEAT = -1;
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_APP = 3;
    public static final int TYPE_WX = 4;

    /** One file (or app) of the list. */
    public static final class Entry {
        public final String title;
        public final String subtitle;
        public final long size;
        public final Object payload;
        public boolean selected;

        Entry(String title, String subtitle, long size, boolean selected, Object payload) {
            this.title = title;
            this.subtitle = subtitle;
            this.size = size;
            this.selected = selected;
            this.payload = payload;
        }
    }

    public static Intent createIntent(Context context, int type) {
        return new Intent(context, CleanWXDetailsActivity.class).putExtra(EXTRA_TYPE, type);
    }

    public int type;
    public final List<Entry> entries = new ArrayList<>();
    public boolean loading;
    public boolean deleting;
    public TextView summaryView;
    public RecyclerView listView;
    public Button deleteButton;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private Disposable repeatScan;
    private ZallaTiaScanner repeatScanner;
    private IPhotoSimilar.c_2 photoCallback;
    private boolean appsRemoved;

    public int getType() {
        return getIntent().getIntExtra(EXTRA_TYPE, TYPE_WX);
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        type = getType();
        setContentView(R.layout.activity_clean_detail);
        ((NaviBar) findViewById(R.id.clean_detail_navibar)).setTitle(getString(titleOf(type)));
        summaryView = findViewById(R.id.clean_detail_summary);
        listView = findViewById(R.id.clean_detail_list);
        deleteButton = findViewById(R.id.clean_detail_delete);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EntryAdapter();
        listView.setAdapter(adapter);
        // The rows the storage page gates (all but WeChat and duplicates) delete after the VIP check.
        deleteButton.setOnClickListener(v -> {
            if (type == TYPE_WX || type == TYPE_REPEAT) onDeleteClick();
            else VipEnvironment.INSTANCE.execFunctionCheckVip(this, null, () -> { onDeleteClick(); return Unit.INSTANCE; });
        });
        load();
    }

    static int titleOf(int type) {
        switch (type) {
            case TYPE_PHOTO: return R.string.clean_detail_photo;
            case TYPE_VIDEO: return R.string.clean_detail_video;
            case TYPE_QQ: return R.string.clean_detail_qq;
            case TYPE_APP: return R.string.clean_detail_app;
            case TYPE_REPEAT: return R.string.clean_detail_repeat;
            default: return R.string.clean_detail_wx;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the system's uninstall: the app list is read again.
        if (type == TYPE_APP && appsRemoved && !loading) {
            appsRemoved = false;
            load();
        }
    }

    /** Finds the files of the kind. */
    public void load() {
        loading = true;
        summaryView.setText(R.string.clean_detail_loading);
        deleteButton.setEnabled(false);
        switch (type) {
            case TYPE_PHOTO: loadPhotos(); break;
            case TYPE_VIDEO: loadVideos(); break;
            case TYPE_APP: loadApps(); break;
            case TYPE_REPEAT: loadRepeats(); break;
            default: loadChat(type == TYPE_QQ ? ChatClean.MODULE_QQ : ChatClean.MODULE_WX); break;
        }
    }

    void show(List<Entry> found) {
        if (activityDestroyed) return;
        loading = false;
        entries.clear();
        entries.addAll(found);
        adapter.notifyDataSetChanged();
        updateSummary();
    }

    void updateSummary() {
        long total = 0, selected = 0;
        int count = 0;
        for (Entry e : entries) {
            total += e.size;
            if (e.selected) {
                selected += e.size;
                count++;
            }
        }
        summaryView.setText(entries.isEmpty() ? getString(R.string.clean_detail_empty)
                : getString(R.string.clean_detail_summary, entries.size(), FormatUtils.formatTrashSize(total)));
        deleteButton.setEnabled(!loading && !deleting && count > 0);
        deleteButton.setText(getString(type == TYPE_APP ? R.string.clean_detail_uninstall : R.string.clean_detail_delete,
                count, FormatUtils.formatTrashSize(selected)));
    }

    public List<Entry> getSelected() {
        List<Entry> out = new ArrayList<>();
        for (Entry e : entries) if (e.selected) out.add(e);
        return out;
    }

    public void onDeleteClick() {
        List<Entry> picked = getSelected();
        if (picked.isEmpty() || loading || deleting) {
            return;
        }
        if (type == TYPE_APP) {
            for (Entry e : picked) {
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + e.payload)));
            }
            appsRemoved = true;
            setResult(RESULT_OK);
            return;
        }
        deleting = true;
        deleteButton.setEnabled(false);
        switch (type) {
            case TYPE_PHOTO: deletePhotos(picked); break;
            case TYPE_VIDEO: deleteVideos(picked); break;
            case TYPE_REPEAT: deleteRepeats(picked); break;
            default: deleteChat(type == TYPE_QQ ? ChatClean.MODULE_QQ : ChatClean.MODULE_WX, picked); break;
        }
    }

    /** The delete ended: the deleted entries leave the list. */
    void onDeleted(long freed) {
        if (activityDestroyed) return;
        deleting = false;
        setResult(RESULT_OK);
        Toast.makeText(this, getString(R.string.clean_detail_deleted, FormatUtils.formatTrashSize(freed)), Toast.LENGTH_SHORT).show();
        load();
    }

    // ---- WeChat / QQ files

    private void loadChat(int module) {
        ClearModule clear = ClearModuleProvider.getClearModule(module);
        clear.scanAsync(new ScanCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, long size, long count) {
            }

            @Override
            public void onScanned(List<CategoryInfo> list) {
            }

            @Override
            public boolean shouldInclude(CategoryInfo info) {
                return true;
            }

            @Override
            public void onFinish(long size, long count) {
                List<Entry> found = new ArrayList<>();
                for (CategoryInfo c : clear.getCategoryList()) {
                    for (FileInfo f : c.fileList) {
                        found.add(new Entry(new File(f.path).getName(), c.name, f.size, c.isSelected, f));
                    }
                }
                show(found);
            }
        }, new ScanOption());
    }

    private void deleteChat(int module, List<Entry> picked) {
        List<FileInfo> files = new ArrayList<>();
        for (Entry e : picked) files.add((FileInfo) e.payload);
        ClearModuleProvider.getClearModule(module).clear(files, new ChatClean.ICallbackClear() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int total, int progress, FileInfo file) {
            }

            @Override
            public void onFinish(long size, long count) {
                onDeleted(size);
            }
        });
    }

    // ---- photos

    private void loadPhotos() {
        IPhotoSimilar similar = PhotoSimilarFactory.getInstance(this).create();
        if (photoCallback == null) {
            photoCallback = new IPhotoSimilar.c_2() {
                @Override
                public void a(IPhotoSimilar.a_2 type) {
                }

                @Override
                public void b() {
                    if (loading) show(photoEntries(similar));
                }

                @Override
                public void c() {
                }

                @Override
                public void d(boolean ok) {
                    if (deleting) onDeleted(pendingFreed);
                }

                @Override
                public void e(int progress, int total, int found, long size) {
                }

                @Override
                public void m() {
                }
            };
            similar.registerUiCallback(photoCallback);
        }
        if (!similar.isScanning() && hasPhotos(similar)) {
            show(photoEntries(similar));
        } else {
            similar.startScan();
        }
    }

    private long pendingFreed;

    private static boolean hasPhotos(IPhotoSimilar similar) {
        for (PhotoCategory c : similar.getAllCategoryList()) if (c.count > 0) return true;
        return false;
    }

    private List<Entry> photoEntries(IPhotoSimilar similar) {
        List<Entry> found = new ArrayList<>();
        List<PhotoImageData> seen = new ArrayList<>();
        for (PhotoCategory c : similar.getAllCategoryList()) {
            for (PhotoImageData p : c.getItems()) {
                if (seen.contains(p)) continue;
                seen.add(p);
                found.add(new Entry(new File(p.path).getName(), photoKind(c.similarType), p.size, false, p));
            }
        }
        return found;
    }

    private String photoKind(IPhotoSimilar.SimilarType t) {
        switch (t) {
            case MORE_SHOOTING: return getString(R.string.clean_detail_photo_similar);
            case CONTINUOUS_SHOOTING: return getString(R.string.clean_detail_photo_burst);
            case FUZZY: return getString(R.string.clean_detail_photo_fuzzy);
            case SCREEN_SHOT: return getString(R.string.clean_detail_photo_screenshot);
            default: return getString(R.string.clean_detail_photo_other);
        }
    }

    private void deletePhotos(List<Entry> picked) {
        List<PhotoImageData> photos = new ArrayList<>();
        pendingFreed = 0;
        for (Entry e : picked) {
            photos.add((PhotoImageData) e.payload);
            pendingFreed += e.size;
        }
        PhotoSimilarFactory.getInstance(this).create().delete(photos);
    }

    // ---- videos

    private void loadVideos() {
        IVideoClear videos = VideoClearHelper.getInstance().getVideoClear();
        videos.scan(new ICallbackVideoScan() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, int total, String scanningItem) {
            }

            @Override
            public void onFinished(int status) {
                List<Entry> found = new ArrayList<>();
                for (VideoCategory c : videos.getAppVideoList()) {
                    for (VideoInfo v : c.videoList) found.add(new Entry(v.title, c.desc, v.size, false, v));
                }
                show(found);
            }
        });
    }

    private void deleteVideos(List<Entry> picked) {
        List<VideoInfo> videos = new ArrayList<>();
        for (Entry e : picked) videos.add((VideoInfo) e.payload);
        long[] freed = new long[1];
        VideoClearHelper.getInstance().getVideoClear().clear(videos, new ICallbackVideoClear() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, int total, VideoInfo info) {
                freed[0] += info.size;
            }

            @Override
            public void onFinished(int status) {
                onDeleted(freed[0]);
            }
        });
    }

    // ---- duplicate files

    private void loadRepeats() {
        repeatScanner = new ZallaTiaScanner();
        repeatScan = repeatScanner.scan().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                }, error -> show(new ArrayList<>()), () -> {
                    List<Entry> found = new ArrayList<>();
                    for (RepeatFileGroup g : repeatScanner.engine.getGroupList()) {
                        for (RepeatFileInfo f : g.fileList) {
                            if (f.clearType == 2) found.add(new Entry(f.filename, f.path, f.size, f.isSelected, f));
                        }
                    }
                    show(found);
                });
    }

    private void deleteRepeats(List<Entry> picked) {
        for (RepeatFileGroup g : repeatScanner.engine.getGroupList()) {
            for (RepeatFileInfo f : g.fileList) f.isSelected = false;
        }
        for (Entry e : picked) ((RepeatFileInfo) e.payload).isSelected = true;
        long[] freed = new long[1];
        repeatScanner.engine.clear(new IRepeatFileClear.ICallbackClear() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int total, int progress, RepeatFileInfo info) {
                freed[0] += info.size;
            }

            @Override
            public void onFinish(boolean cancelled) {
                onDeleted(freed[0]);
            }
        });
    }

    // ---- apps

    private void loadApps() {
        PackageManager pm = getPackageManager();
        List<Entry> found = new ArrayList<>();
        for (ApplicationInfo ai : pm.getInstalledApplications(0)) {
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || ai.packageName.equals(getPackageName())) {
                continue;
            }
            long size = ai.publicSourceDir == null ? 0 : new File(ai.publicSourceDir).length();
            found.add(new Entry(String.valueOf(pm.getApplicationLabel(ai)), ai.packageName, size, false, ai.packageName));
        }
        show(found);
    }

    @Override
    protected void onDestroy() {
        if (repeatScan != null) repeatScan.dispose();
        if (photoCallback != null) PhotoSimilarFactory.getInstance(this).create().unregisterUiCallback(photoCallback);
        super.onDestroy();
    }

    final class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_clean_detail, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Entry e = entries.get(position);
            View v = holder.itemView;
            ((TextView) v.findViewById(R.id.clean_detail_item_title)).setText(e.title);
            ((TextView) v.findViewById(R.id.clean_detail_item_subtitle)).setText(e.subtitle);
            ((TextView) v.findViewById(R.id.clean_detail_item_size)).setText(FormatUtils.formatTrashSize(e.size));
            CheckBox check = v.findViewById(R.id.clean_detail_item_check);
            check.setOnCheckedChangeListener(null);
            check.setChecked(e.selected);
            check.setOnCheckedChangeListener((b, checked) -> {
                e.selected = checked;
                updateSummary();
            });
            v.setOnClickListener(x -> check.toggle());
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
