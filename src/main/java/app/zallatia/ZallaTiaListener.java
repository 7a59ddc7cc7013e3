/*
 * Callback for row clicks in the repeated-file lists. It runs after the clicked file's selection
 * has already been flipped.
 */
package app.zallatia;

public interface ZallaTiaListener {

    /**
     * 文件列表某项被点击
     */
    void onItemClick(int position, ZallaTiaItem zallaTiaItem);
}
