/*
 * Heads one group of repeated files in the list and uses the level-one layout.
 */
package app.zallatia;

import clear.sdk.api.i.repeatfileclear.RepeatFileGroup;

import com.ralrobex.sdk.R;

import trash.LayoutProvider;

/**
 * Pairs the group of similar files with the title shown on its header row.
 */
public final class ZallaTiaGroupItem implements LayoutProvider {
    // 一组相似文件
    public RepeatFileGroup group;
    // 标题
    public String title;

    public ZallaTiaGroupItem(RepeatFileGroup group, String title) {
        this.group = group;
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.repeat_item_level_one;
    }
}
