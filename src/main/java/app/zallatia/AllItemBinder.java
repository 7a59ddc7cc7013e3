/*
 * Binds entries of the "all" repeated-file list into their row views. Each row shows the file
 * name, path and date through the shared base methods. It shows the source in the "all" color, and
 * its checkbox reflects the file's selection. Clicks go to AllItemClickListener, which flips the
 * selection and passes the position and item on to the listener.
 */
package app.zallatia;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

import com.ralrobex.sdk.R;

import storage.PathFilter;

import trash.TreeNode;

public final class AllItemBinder extends ZallaTiaBinder {
    /**
     * Receives each checkbox click after the file's selection has been flipped.
     */
    public ZallaTiaListener listener;
    /**
     * Optional filter whose matching prefix is stripped from displayed paths; null shows full
     * paths.
     */
    public PathFilter filter;

    public AllItemBinder(ZallaTiaListener listener, PathFilter filter) {
        this.listener = listener;
        this.filter = filter;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new LevelTwoAllHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position, final TreeNode node) {
        LevelTwoAllHolder levelTwoAllHolder = (LevelTwoAllHolder) holder;
        // The node's content must be an AllItem; the cast fails for any other type.
        final AllItem item = (AllItem) node.content;
        final RepeatFileInfo info = item.info;

        // 文件列表基本信息
        bindFileInfo(info, filter, levelTwoAllHolder.title, levelTwoAllHolder.path, levelTwoAllHolder.data);
        // 来源信息
        bindSource(false, levelTwoAllHolder.from, info);

        // 选中状态
        levelTwoAllHolder.checkBox.setChecked(info.isSelected);

        // checkbox 点击
        levelTwoAllHolder.checkBox.setOnClickListener(
                new AllItemClickListener(this, info, position, item));
    }

    @Override
    public int getLayoutId() {
        return R.layout.repeat_item_level_two_all;
    }

    /**
     * Looks up the row's views once, so binding does not repeat the findViewById calls.
     */
    public static final class LevelTwoAllHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView title;
        public TextView path;
        public TextView data;
        public TextView from;
        public LevelTwoAllHolder(@NonNull View rootView) {
            super(rootView);
            checkBox = rootView.findViewById(R.id.repeat_item_checkbox);
            title = rootView.findViewById(R.id.repeat_item_title);
            path = rootView.findViewById(R.id.repeat_item_path);
            data = rootView.findViewById(R.id.repeat_item_data);
            from = rootView.findViewById(R.id.repeat_item_from);
        }
    }
}
