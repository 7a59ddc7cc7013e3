package node;

import com.ralrobex.sdk.trash.views.TreeViewBinder;

import trash.LayoutProvider;

/**
 * An extra row of a trash tree (a header), with the binder that draws it.
 */
public final class NodeItem {
    public final LayoutProvider content;
    public final TreeViewBinder binder;

    public NodeItem(LayoutProvider content, TreeViewBinder binder) {
        this.content = content;
        this.binder = binder;
    }
}
