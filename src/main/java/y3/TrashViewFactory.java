package y3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.core.content.ContextCompat;

import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashClearUtils;
import clear.sdk.api.i.trashclear.TrashInfo;
import clear.sdk.api.utils.FormatUtils;
import clear.sdk.api.utils.SystemUtils;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.trash.adapter.LevelOneCheckBinder;
import com.ralrobex.sdk.trash.adapter.LevelOneSimpleBinder;
import com.ralrobex.sdk.trash.adapter.LevelThreeNodeBinder;
import com.ralrobex.sdk.trash.adapter.LevelTwoNodeBinder;
import com.ralrobex.sdk.trash.views.TreeViewAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.CoroutineUtils;
import app.cooling.ViewGroupConsumer;
import node.NodeItem;
import trash.AppDetailsClickListener;
import trash.DismissClickListener;
import trash.TrashCheckedListener;
import trash.TrashWhitelistDialog;
import trash.TreeNode;
import v3.CategoryNodeData;
import v3.ChildNodeData;
import v3.InfoNodeData;

/**
 * Builds the trash result tree (category, item, child) and its list adapter, and the icon and
 * summary of a row.
 */
public final class TrashViewFactory {
    private TrashViewFactory() {
    }

    /**
     * showChild: items with children open to them. onChanged (null: no ticking) hears every tick;
     * onWhitelist (null: no whitelist dialog) flips an item's whitelist state. adLoader is not
     * used (no list carries an ad row).
     */
    @SuppressWarnings("unchecked")
    public static TreeViewAdapter createAdapter(boolean showChild, List<TrashCategory> categories, List<NodeItem> headers,
                                                Function<Void, Void> onChanged, Function<TrashInfo, Void> onWhitelist,
                                                ViewGroupConsumer adLoader) {
        TreeViewAdapter adapter = new TreeViewAdapter();
        if (headers != null) {
            for (NodeItem h : headers) adapter.addBinder(h.binder);
        }
        adapter.addBinder(onChanged != null ? new LevelOneCheckBinder(adapter, onChanged) : new LevelOneSimpleBinder());
        adapter.addBinder(new LevelTwoNodeBinder(showChild, adapter, onChanged));
        adapter.addBinder(new LevelThreeNodeBinder(showChild, adapter, onChanged));
        if (onWhitelist != null) {
            adapter.clickListener = (node, holder) -> showWhitelistDialog(holder.itemView, adapter, node, onWhitelist);
        }
        adapter.setRoots(buildTree(showChild, categories, headers, null));
        return adapter;
    }

    /** The tree's roots; old: the roots shown before, whose open nodes stay open. */
    public static List<TreeNode> buildTree(boolean showChild, List<TrashCategory> categories, List<NodeItem> headers,
                                           List<TreeNode> old) {
        Set<Object> open = new HashSet<>();
        if (old != null) collectOpen(old, open);
        List<TreeNode> roots = new ArrayList<>();
        if (headers != null) {
            for (NodeItem h : headers) roots.add(new TreeNode(h.content));
        }
        if (categories == null) {
            return roots;
        }
        for (TrashCategory c : categories) {
            TreeNode cat = new TreeNode(new CategoryNodeData(c));
            cat.expanded = open.contains(c);
            for (TrashInfo info : c.trashInfoList) {
                TreeNode item = new TreeNode(new InfoNodeData(info));
                item.expanded = open.contains(info);
                ArrayList<TrashInfo> kids = TrashClearUtils.getSubList(info);
                if (showChild && kids != null) {
                    for (TrashInfo k : kids) item.addChild(new TreeNode(new ChildNodeData(k)));
                }
                cat.addChild(item);
            }
            roots.add(cat);
        }
        return roots;
    }

    private static void collectOpen(List<?> nodes, Set<Object> open) {
        for (Object o : nodes) {
            TreeNode n = (TreeNode) o;
            if (n.expanded) {
                if (n.content instanceof CategoryNodeData) open.add(((CategoryNodeData) n.content).category);
                if (n.content instanceof InfoNodeData) open.add(((InfoNodeData) n.content).info);
            }
            if (n.childList != null) collectOpen(n.childList, open);
        }
    }

    private static void showWhitelistDialog(View row, TreeViewAdapter adapter, TreeNode node, Function<TrashInfo, Void> onWhitelist) {
        TrashInfo info;
        if (node.content instanceof InfoNodeData) {
            info = ((InfoNodeData) node.content).info;
        } else if (node.content instanceof ChildNodeData) {
            info = ((ChildNodeData) node.content).info;
        } else {
            return;
        }
        TrashWhitelistDialog dialog = new TrashWhitelistDialog(row.getContext());
        dialog.titleView.setText(info.desc);
        String size = FormatUtils.formatTrashSize(info.size);
        dialog.descriptionView.setText(TextUtils.isEmpty(info.path) ? size : size + "\n" + info.path);
        dialog.checkBox.setChecked(info.isInWhiteList);
        dialog.checkBox.setOnCheckedChangeListener(new TrashCheckedListener(input -> {
            onWhitelist.apply((TrashInfo) input);
            adapter.notifyDataSetChanged();
            return null;
        }, info));
        dialog.checkboxDescriptionView.setText(R.string.trash_whitelist_hint);
        if (TextUtils.isEmpty(info.packageName)) {
            dialog.inspectView.setVisibility(View.GONE);
        } else {
            dialog.inspectView.setOnClickListener(new AppDetailsClickListener(info));
        }
        dialog.closeView.setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    /** The app's icon for an app's item, the APK's own icon for an APK, else the default icon. */
    public static Drawable getIcon(int categoryType, TrashInfo info) {
        Context ctx = CoroutineUtils.appInstance;
        if (categoryType == 34 && info.path != null) {
            Drawable apk = SystemUtils.loadApkIcon(ctx, info.bundle.getInt("apkIconID"), info.path);
            if (apk != null) return apk;
        }
        if (!TextUtils.isEmpty(info.packageName)) {
            try {
                return ctx.getPackageManager().getApplicationIcon(info.packageName);
            } catch (PackageManager.NameNotFoundException ignore) {
            }
        }
        return ContextCompat.getDrawable(ctx, R.drawable.common_icon_default);
    }

    /** The line under a child row: where the file is. */
    public static String getSummary(TrashCategory category, TrashInfo info) {
        return info.path == null ? "" : info.path;
    }
}
