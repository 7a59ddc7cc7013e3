/*
 * A repeated-file entry shown in the selected list.
 */
package app.zallatia;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

import com.ralrobex.sdk.R;

public final class SelectItem extends ZallaTiaItem {

    public SelectItem(RepeatFileInfo info, int position) {
        super(info, position);
    }

    @Override
    public int getLayoutId() {
        // Matches SelectItemBinder's layout, keeping item and binder paired.
        return R.layout.repeat_item_level_two_select;
    }
}
