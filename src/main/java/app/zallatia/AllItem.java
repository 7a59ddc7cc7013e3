/*
 * A repeated-file entry shown in the "all" list.
 */
package app.zallatia;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

import com.ralrobex.sdk.R;

public final class AllItem extends ZallaTiaItem {

    public AllItem(RepeatFileInfo info, int pos) {
        super(info, pos);
    }

    @Override
    public int getLayoutId() {
        // This layout is the same one AllItemBinder reports, which keeps item and binder paired.
        return R.layout.repeat_item_level_two_all;
    }
}
