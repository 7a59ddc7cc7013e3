/*
 * Binds second-level trash rows, each an InfoNodeData under a CategoryNodeData parent. It sets an
 * expand triangle, a title that gets a suffix for some category types, the size, an icon and a
 * checkbox. Whether the checkbox shows depends on the leaf state and info.type. The summary line
 * is chosen by category type and then by the item's dataType, clearType or bundle values. Checkbox
 * listeners are attached, replaced or removed within the same bind, so the state left on the view
 * depends on the branch taken.
 */
package com.ralrobex.sdk.trash.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.processclear.AppPackageInfo;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;
import clear.sdk.api.utils.FormatUtils;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.trash.views.TreeViewAdapter;
import com.ralrobex.sdk.trash.views.TreeViewBinder;

import app.common.CoroutineUtils;

import v3.TreeNodeBinder;

import y3.TrashViewFactory;

import trash.TreeNode;

public final class LevelTwoNodeBinder extends TreeNodeBinder {
    /**
     * Set to true only around setChecked on a non-whitelisted box; the whitelisted branch removes
     * the listener instead.
     */
    public boolean suppressListener;

    public class ViewHolder extends TreeViewBinder.ViewHolder {
        public ImageView iconView = (ImageView) findView(R.id.icon);
        public CheckBox checkBox = (CheckBox) findView(R.id.checkbox);
        public TextView capacityView = (TextView) findView(R.id.capacity);
        public TextView descriptionView = (TextView) findView(R.id.description);
        public TextView summaryView = (TextView) findView(R.id.summary);
        public ImageView triangleView = (ImageView) findView(R.id.triangle);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * When isLeaf is false, desc is returned unchanged. Otherwise a category of type 32 or 33 with
     * desc "X" yields clear_sdk_trash_title_suffix formatted with "X", type 37 uses the cache
     * suffix, and other types keep "X". bindViewHolder passes showChild here, not the node's leaf
     * state.
     */
    public static String buildDescription(boolean isLeaf, TrashCategory category, TrashInfo info) {
        String description = info.desc;
        if (!isLeaf) {
            return description;
        }

        int categoryType = category.type;
        if (categoryType == 32 || categoryType == 33) {
            description =  CoroutineUtils.appInstance.getString(R.string.clear_sdk_trash_title_suffix, description);
        } else if (categoryType == 37) {
            description =  CoroutineUtils.appInstance.getString(R.string.clear_sdk_cache_title_suffix, description);
        }
        return description;
    }

    public LevelTwoNodeBinder(boolean z, TreeViewAdapter adapter, Function function) {
        super(z, adapter, function);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.trash_layout_level_two;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder viewHolder, int position, final TreeNode treeNode) {
        ViewHolder trashHolder = (ViewHolder) viewHolder;
        final TrashInfo info = ((v3.InfoNodeData) treeNode.content).info;
        final clear.sdk.api.i.trashclear.TrashCategory category2 = ((v3.CategoryNodeData) treeNode.parent.content).category;

        // The triangle shows only on a collapsed node that has children.
        if (treeNode.isLeaf() || treeNode.expanded) {
            trashHolder.triangleView.setVisibility(View.GONE);
        } else {
            trashHolder.triangleView.setVisibility(View.VISIBLE);
        }
        //设置title
        try {
            trashHolder.descriptionView.setText(buildDescription(this.showChild, category2, info));
        } catch (Exception ignore) {
        }

        //显示大小
        String sizeSource = TextUtils.join("", FormatUtils.getFormatSizeSource(info.size));
        try {
            trashHolder.capacityView.setText(sizeSource);
        } catch (Exception ignore) {
        }

        // This first listener is muted by suppressListener or replaced or removed below, depending
        // on the branch taken.
        trashHolder.checkBox.setOnCheckedChangeListener(new LevelTwoCheckListener(this, info, category2));
        trashHolder.iconView.setImageDrawable(TrashViewFactory.getIcon(category2.type, info));

        boolean treeNodeLeaf = treeNode.isLeaf();
        // The checkbox shows for leaves and for items of info type 37 or 322 even when they have
        // children; other rows that have children hide it.
        if (treeNodeLeaf || info.type == 37 || info.type == 322) {
            trashHolder.checkBox.setVisibility(View.VISIBLE);
            if (info.isInWhiteList) {
                trashHolder.checkBox.setEnabled(false);
                // The listener is removed before setChecked(false), so that call cannot reach
                // onItemChecked and no suppression is needed; the box stays disabled and without a
                // listener.
                trashHolder.checkBox.setOnCheckedChangeListener(null);
                trashHolder.checkBox.setChecked(false);
            } else {
                trashHolder.checkBox.setEnabled(true);
                this.suppressListener = true;
                trashHolder.checkBox.setChecked(info.isSelected);
                this.suppressListener = false;
                // A fresh listener is attached after the muted setChecked so that later user taps
                // are reported.
                trashHolder.checkBox.setOnCheckedChangeListener(new LevelTwoCheckListener(this, info, category2));
            }
        } else if (!treeNodeLeaf) {
            trashHolder.checkBox.setVisibility(View.GONE);
            trashHolder.checkBox.setOnCheckedChangeListener(null);
        }
        //显示大小
        String sizeText = FormatUtils.formatTrashSize(info.size);
        try {
            trashHolder.capacityView.setText(sizeText);
        } catch (Exception ignore) {
        }

        //显示描述
        String summary = "";
        int categoryType = category2.type;
        switch (categoryType) {
            case 34: //apk
                // dataType values 1 to 8 each pick a string; any other value falls back to the
                // same backup text as 6.
                switch (info.dataType) {
                    case 1:
                        summary = CoroutineUtils.appInstance.getString(R.string.clear_sdk_apk_repeat);
                        break;
                    case 2:
                        summary = CoroutineUtils.appInstance.getString(R.string.clear_sdk_apk_damaged);
                        break;
                    case 3:
                        summary = CoroutineUtils.appInstance.getString(R.string.clear_sdk_apk_old);
                        break;
                    case 4:
                        summary = CoroutineUtils.appInstance.getString(R.string.clear_sdk_apk_installed);
                        break;
                    case 5:
                        summary = CoroutineUtils.appInstance.getString(R.string.clear_sdk_apk_uninstall);
                        break;
                    case 6:
                        summary = CoroutineUtils.appInstance.getString(R.string.clear_sdk_apk_backup);
                        break;
                    case 7:
                        summary = CoroutineUtils.appInstance.getString(R.string.clear_sdk_apk_update);
                        break;
                    case 8:
                        summary = CoroutineUtils.appInstance.getString(R.string.clear_sdk_apk_3_date_uninstall);
                        break;
                    default:
                        summary = CoroutineUtils.appInstance.getString(R.string.clear_sdk_apk_backup);
                        break;
                }
                String apkVersion = info.bundle.getString("apkVersionName");
                // A missing version, or the literal text "null", leaves the label bare. Otherwise
                // label "X" with version "2.1" becomes "[X] 2.1".
                if (apkVersion == null || "null".equals(apkVersion)) {
                    summary = "" + summary + "";
                } else {
                    summary = "[" + summary + "] " +apkVersion;
                }
                break;
            case 35: //bigfile
                // Items whose desc is "bigfile_other" keep an empty summary. Others format the
                // bundle's "src" into clear_sdk_bigfile_src, or get an empty summary when "src" is
                // missing.
                if (!"bigfile_other".equals(info.desc)) {
                    summary = info.bundle.getString("src");
                    if (summary != null) {
                        summary = CoroutineUtils.appInstance.getString(R.string.clear_sdk_bigfile_src, summary);
                    } else {
                        summary = "";
                    }
                }
                break;
            case 31: //运行中进程
                AppPackageInfo processInfo = (AppPackageInfo) info.bundle.getParcelable("processInfo");
                if (processInfo == null) {
                    // A missing parcelable is replaced by an empty AppPackageInfo so the branches
                    // below have an object to read.
                    processInfo = new AppPackageInfo();
                }
                // clearType 2, or dataType 2, 3 or 8, shows the process's "majorDesc", falling
                // back to the cautious-clear text when that is null.
                if (info.clearType == 2 ||
                        info.dataType == 3 ||
                        info.dataType == 2 ||
                        info.dataType == 8) {
                    summary = processInfo.bundle.getString("majorDesc");
                    if (summary == null) {
                        summary = CoroutineUtils.appInstance.getResources().getString(R.string.clear_sdk_process_cautious_clear);
                    }
                } else {
                    Bundle bundle = processInfo.bundle;
                    // Otherwise only a process whose bundle has "ui_proc" set gets the
                    // process-cache text; a null bundle counts as false.
                    boolean isFrontProcess = bundle != null && bundle.getBoolean("ui_proc");
                    if (isFrontProcess) {
                        summary = CoroutineUtils.appInstance.getResources().getString(R.string.clear_sdk_process_cache);
                    }
                }
                break;
        }

        try {
            trashHolder.summaryView.setText(summary);
        } catch (Exception ignore) {
        }
        // An empty summary hides the view with GONE; any other text makes it visible again for a
        // recycled row.
        if (TextUtils.isEmpty(summary)) {
            trashHolder.summaryView.setVisibility(View.GONE);
        } else {
            trashHolder.summaryView.setVisibility(View.VISIBLE);
        }
    }
}
