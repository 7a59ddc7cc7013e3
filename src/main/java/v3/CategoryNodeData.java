package v3;

import clear.sdk.api.i.trashclear.TrashCategory;

import com.ralrobex.sdk.R;

import trash.LayoutProvider;

/**
 * A trash category (first tree level).
 */
public final class CategoryNodeData implements LayoutProvider {
    public final TrashCategory category;

    public CategoryNodeData(TrashCategory category) {
        this.category = category;
    }

    @Override
    public int getLayoutId() {
        return R.layout.trash_layout_level_one;
    }
}
