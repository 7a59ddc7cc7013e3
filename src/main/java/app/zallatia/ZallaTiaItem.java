/*
 * Base for the level-two file entries. Each one holds the file's info and its position, and each
 * subclass picks its own layout.
 */
package app.zallatia;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

import trash.LayoutProvider;

public abstract class ZallaTiaItem implements LayoutProvider {
    // 文件信息
    public RepeatFileInfo info;
    /**
     * Index given by the creator; the click listeners pass the bound row position instead.
     */
    public int position;
    public ZallaTiaItem(RepeatFileInfo info, int position) {
        this.info = info;
        this.position = position;
    }
}
