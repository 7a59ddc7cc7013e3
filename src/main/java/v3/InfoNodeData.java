package v3;

import clear.sdk.api.i.trashclear.TrashInfo;

import com.ralrobex.sdk.R;

import trash.LayoutProvider;

/**
 * A trash item (second tree level).
 */
public final class InfoNodeData implements LayoutProvider {
    public final TrashInfo info;

    public InfoNodeData(TrashInfo info) {
        this.info = info;
    }

    @Override
    public int getLayoutId() {
        return R.layout.trash_layout_level_two;
    }
}
