package com.ralrobex.sdk.repeat;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import clear.sdk.api.ClearSDKUtils;
import clear.sdk.api.i.repeatfileclear.IRepeatFileClear;
import clear.sdk.api.i.repeatfileclear.RepeatFileGroup;
import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;
import scan.CleanResult;
import task.TaskFinisher;

/**
 * Duplicate-file page: scans storage for files with the same content, shows the groups, and
 * deletes the chosen copies once {@link #checkVipForDelete} runs the task.
 * {@link #onDeleteFinished} gets the groups touched and the bytes freed.
 */
public abstract class BaseRepeatActivity extends BaseRepeatUIActivity {
    public IRepeatFileClear repeatFileClear;

    /** The user asked to delete; run the task (task.finish()) to go on. */
    public abstract void checkVipForDelete(TaskFinisher task);

    public abstract void onDeleteFinished(CleanResult result);

    /** Deleting starts. */
    public void onDeleteStart() {
        if (deleteDialog != null && !isFinishing()) {
            deleteDialog.show();
        }
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        repeatFileClear = ClearSDKUtils.getRepeatFileClearImpl(this);
        startScan();
    }

    public void startScan() {
        repeatFileClear.scan(new IRepeatFileClear.ICallbackScan() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, int total, String path) {
            }

            @Override
            public void onFinish(boolean cancelled) {
                if (activityDestroyed) {
                    return;
                }
                dismissExitDialog();
                exitAsked = false;
                refreshPages();
            }
        });
    }

    @Override
    public List<RepeatFileGroup> getGroups() {
        return repeatFileClear == null ? Collections.emptyList() : repeatFileClear.getGroupList();
    }

    @Override
    public boolean isScanning() {
        return repeatFileClear != null && repeatFileClear.isScanning();
    }

    @Override
    public void requestDelete(List<RepeatFileInfo> files) {
        // A page's confirm may have marked the start already; the check may still say no.
        isCleaning = false;
        if (files.isEmpty() || isScanning()) {
            return;
        }
        checkVipForDelete(new TaskFinisher() {
            @Override
            public void onFinish() {
                delete(files);
            }
        });
    }

    /** Deletes exactly these copies. */
    public void delete(List<RepeatFileInfo> files) {
        if (activityDestroyed || isScanning()) {
            return;
        }
        isCleaning = true;
        updateButtons();
        Set<RepeatFileInfo> wanted = Collections.newSetFromMap(new IdentityHashMap<>());
        wanted.addAll(files);
        Set<RepeatFileGroup> touched = Collections.newSetFromMap(new IdentityHashMap<>());
        Map<RepeatFileInfo, RepeatFileGroup> owners = new IdentityHashMap<>();
        for (RepeatFileGroup group : getGroups()) {
            for (RepeatFileInfo info : group.fileList) {
                info.isSelected = wanted.contains(info);
                owners.put(info, group);
            }
        }
        onDeleteStart();
        final long[] freed = {0};
        repeatFileClear.clear(new IRepeatFileClear.ICallbackClear() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int total, int progress, RepeatFileInfo info) {
                freed[0] += info.size;
                RepeatFileGroup group = owners.get(info);
                if (group != null) {
                    touched.add(group);
                }
            }

            @Override
            public void onFinish(boolean cancelled) {
                isCleaning = false;
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                if (activityDestroyed) {
                    return;
                }
                refreshPages();
                onDeleteFinished(new CleanResult(touched.size(), freed[0]));
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (repeatFileClear != null && repeatFileClear.isScanning()) {
            repeatFileClear.cancel();
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }
}
