package v3;

import clear.sdk.api.i.trashclear.TrashInfo;

import com.ralrobex.sdk.R;

import trash.LayoutProvider;

/**
 * A child of a trash item (third tree level).
 */
public final class ChildNodeData implements LayoutProvider {
    public final TrashInfo info;

    public ChildNodeData(TrashInfo info) {
        this.info = info;
    }

    @Override
    public int getLayoutId() {
        return R.layout.trash_layout_level_three;
    }
}
