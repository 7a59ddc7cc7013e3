/*
 * Binds the third level of the trash tree: a ChildNodeData item under an InfoNodeData parent and a
 * CategoryNodeData grandparent. It sets the checkbox listener, an icon (a file preview for
 * category type 35, otherwise one from TrashViewFactory), the description, the size, the checkbox
 * state and an optional summary line. suppressListener is raised around each setChecked in code so
 * that LevelThreeCheckListener does not treat binding as a user toggle.
 */
package com.ralrobex.sdk.trash.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;
import clear.sdk.api.utils.FormatUtils;
import clear.sdk.api.utils.SystemUtils;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.trash.views.TreeViewAdapter;
import com.ralrobex.sdk.trash.views.TreeViewBinder;

import app.common.CoroutineUtils;

import java.io.File;

import v3.TreeNodeBinder;

import y3.TrashViewFactory;

import trash.TreeNode;

public final class LevelThreeNodeBinder extends TreeNodeBinder {
    /**
     * Read by LevelThreeCheckListener; true only during the setChecked calls in bindViewHolder.
     */
    public boolean suppressListener = false;

    public class ViewHolder extends TreeViewBinder.ViewHolder {
        public ImageView iconView = (ImageView) findView(R.id.icon);
        public CheckBox checkBox = (CheckBox) findView(R.id.checkbox);
        public TextView capacityView = (TextView) findView(R.id.capacity);
        public TextView descriptionView = (TextView) findView(R.id.description);
        public TextView summaryView = (TextView) findView(R.id.summary);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public LevelThreeNodeBinder(boolean showChild, TreeViewAdapter treeAdapter, Function updater) {
        super(showChild, treeAdapter, updater);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.trash_layout_level_three;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, final TreeNode treeNode) {
        TrashCategory category;
        ViewHolder trashHolder = (ViewHolder) viewHolder;
        // These casts require the exact depth child, info parent, category grandparent; any other
        // tree shape throws here.
        TrashInfo info = ((v3.ChildNodeData) treeNode.content).info;
        TreeNode parent = treeNode.parent;
        TrashInfo parentInfo = ((v3.InfoNodeData) parent.content).info;
        category = ((v3.CategoryNodeData) parent.parent.content).category;

        //复选框
        trashHolder.checkBox.setOnCheckedChangeListener(new LevelThreeCheckListener(this, info, category, parentInfo));
        //设置图标
        int type = category.type;
        if (type == 35) {
            //图片
            ImageView icon = trashHolder.iconView;
            String videoIconPath = null;
            try {
                // The bundle's "videoIconPath" is preferred; when it is null or empty the item's
                // own path is used instead.
                videoIconPath = info.bundle.getString("videoIconPath");
                if (TextUtils.isEmpty(videoIconPath)) {
                    videoIconPath = info.path;
                }

                boolean loaded;
                File file = new File(videoIconPath);
                // Only an existing file is passed to IconLoader; a missing file falls through to
                // the default drawable.
                if (!file.exists()) {
                    loaded = false;
                } else {
                    x0.IconLoader.getInstance().loadIcon(videoIconPath, icon, 2);
                    loaded = true;
                }
                if (!loaded) {
                    icon.setImageDrawable(CoroutineUtils.appInstance.getResources().getDrawable(R.drawable.common_icon_default));
                }
            } catch (Exception ignore) {
                // Any exception in the block, for example from a null bundle or a null path passed
                // to File, also shows the default icon.
                icon.setImageDrawable(CoroutineUtils.appInstance.getResources().getDrawable(R.drawable.common_icon_default));
            }
        } else {
            trashHolder.iconView.setImageDrawable(TrashViewFactory.getIcon(type, info));
        }

        if (TextUtils.isEmpty(info.desc)) {
            // The app name is written back into info.desc, so later binds of the same item skip
            // the lookup.
            info.desc = SystemUtils.getAppName(info.packageName, CoroutineUtils.appInstance.getPackageManager());
        }

        //设置title
        try {
            trashHolder.descriptionView.setText(info.desc);
        } catch (Exception ignore) {
        }

        //显示大小
        trashHolder.capacityView.setText(FormatUtils.formatTrashSize(info.size));

        //显示选择状态
        if (info.type == 322) {
            // Rows of info type 322 get no checkbox at all.
            trashHolder.checkBox.setVisibility(View.GONE);
        } else {
            trashHolder.checkBox.setVisibility(View.VISIBLE);
            // Whitelisted rows are shown disabled and unchecked whatever isSelected holds.
            if (info.isInWhiteList) {
                //在白名单中，设置为不可选择
                trashHolder.checkBox.setEnabled(false);
                // Without this muting, the listener attached above would call onItemChecked while
                // the row is bound and change the selection.
                this.suppressListener = true;
                trashHolder.checkBox.setChecked(false);
                this.suppressListener = false;
            } else {
                trashHolder.checkBox.setEnabled(true);
                this.suppressListener = true;
                trashHolder.checkBox.setChecked(info.isSelected);
                this.suppressListener = false;
            }
        }
        //显示描述
        String summaryInfo = TrashViewFactory.getSummary(category, info);
        try {
            trashHolder.summaryView.setText(summaryInfo);
        } catch (Exception ignore) {
        }
        // A null or empty summary collapses the view with GONE so it takes no space.
        if (TextUtils.isEmpty(summaryInfo)) {
            trashHolder.summaryView.setVisibility(View.GONE);
        } else {
            trashHolder.summaryView.setVisibility(View.VISIBLE);
        }
    }
}
