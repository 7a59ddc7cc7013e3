/*
 * Handles a checkbox click in the selected list: it flips the file's selection and then passes the
 * bound position and item to the binder's listener.
 */
package app.zallatia;

import android.view.View;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

public final class SelectItemClickListener implements View.OnClickListener {

    public final SelectItemBinder binder;
    public final RepeatFileInfo info;
    public final int position;
    public final SelectItem item;

    @Override
    public void onClick(View view) {
        //点击状态反转
        info.isSelected = !info.isSelected;
        // Uses the position captured when the row was bound.
        binder.listener.onItemClick(position, item);
    }

    public SelectItemClickListener(SelectItemBinder binder, RepeatFileInfo info, int position, SelectItem selectItem) {
        this.binder = binder;
        this.info = info;
        this.position = position;
        this.item = selectItem;
    }
}
