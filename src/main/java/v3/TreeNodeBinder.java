package v3;

import androidx.arch.core.util.Function;

import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;

import com.ralrobex.sdk.trash.views.TreeViewAdapter;
import com.ralrobex.sdk.trash.views.TreeViewBinder;

import x3.TrashHolder;

/**
 * Binder of the trash item rows (second and third level) that the user ticks.
 */
public abstract class TreeNodeBinder extends TreeViewBinder {
    /** The tree shows the items' children (the items are not leaves). */
    public final boolean showChild;
    public final TreeViewAdapter adapter;
    /** Told after a tick changed the selection. */
    public final Function onChanged;

    public TreeNodeBinder(boolean showChild, TreeViewAdapter adapter, Function onChanged) {
        this.showChild = showChild;
        this.adapter = adapter;
        this.onChanged = onChanged;
    }

    /** Flips the item's selection in the engine, redraws and tells the page. */
    @SuppressWarnings("unchecked")
    public void onItemChecked(TrashInfo info, TrashCategory category) {
        if (TrashHolder.trashClear != null) {
            TrashHolder.trashClear.onCheckedChanged(info);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (onChanged != null) {
            onChanged.apply(null);
        }
    }
}
