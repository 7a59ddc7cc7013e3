/*
 * Binds entries of the selected repeated-file list into their row views. Unlike the "all" rows,
 * each row first loads a thumbnail for the file's absolute path. Its source text uses the selected
 * color. Name, path, date and source come from the shared base methods. Checkbox clicks go through
 * SelectItemClickListener, which flips the file's selection and then informs the listener.
 */
package app.zallatia;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

import com.ralrobex.sdk.R;

import fileutil.RepeatFileUtils;

import image.ThumbnailLoader;

import storage.PathFilter;

import trash.TreeNode;

public final class SelectItemBinder extends ZallaTiaBinder {

    /**
     * Receives each checkbox click after the selection flag has changed.
     */
    public ZallaTiaListener listener;
    /**
     * Optional prefix filter for the shown path; null keeps full paths.
     */
    public PathFilter filter;

    public SelectItemBinder(ZallaTiaListener listener, PathFilter filter) {
        this.listener = listener;
        this.filter = filter;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new LevelTwoSelectHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position, final TreeNode node) {
        LevelTwoSelectHolder levelTwoSelectHolder = (LevelTwoSelectHolder) holder;
        // The node must hold a SelectItem, or the cast fails.
        final SelectItem selectItem = (SelectItem) node.content;
        final RepeatFileInfo info = selectItem.info;

        // 文件图标
        String absolutePath = RepeatFileUtils.getAbsolutePath(info);
        // The thumbnail is requested by the file's absolute path into the row's image view, with
        // -1 passed as the third argument.
        ThumbnailLoader.getInstance().load(absolutePath, levelTwoSelectHolder.icon, -1);
        // 文件列表基本信息
        bindFileInfo(info, filter, levelTwoSelectHolder.title, levelTwoSelectHolder.path, levelTwoSelectHolder.data);

        // 来源信息
        bindSource(true, levelTwoSelectHolder.from, info);

        // 选中状态
        levelTwoSelectHolder.checkBox.setChecked(info.isSelected);

        // Recreated on each bind so the click carries this row's current position and item.
        levelTwoSelectHolder.checkBox.setOnClickListener(
                new SelectItemClickListener(this, info, position, selectItem));
    }

    @Override
    public int getLayoutId() {
        return R.layout.repeat_item_level_two_select;
    }

    /**
     * Caches the row's image, checkbox and text views once, when the holder is created.
     */
    public static final class LevelTwoSelectHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public CheckBox checkBox;
        public TextView title;
        public TextView path;
        public TextView data;
        public TextView from;

        public LevelTwoSelectHolder(@NonNull View rootView) {
            super(rootView);
            icon = rootView.findViewById(R.id.repeat_item_img);
            checkBox = rootView.findViewById(R.id.repeat_item_checkbox);
            title = rootView.findViewById(R.id.repeat_item_title);
            path = rootView.findViewById(R.id.repeat_item_path);
            data = rootView.findViewById(R.id.repeat_item_data);
            from = rootView.findViewById(R.id.repeat_item_from);
        }
    }
}
