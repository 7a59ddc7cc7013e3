/*
 * Handles a checkbox click in the "all" list by flipping the file's selection and then notifying
 * the binder's listener.
 */
package app.zallatia;

import android.view.View;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

public final class AllItemClickListener implements View.OnClickListener {

    public final AllItemBinder binder;
    public final RepeatFileInfo info;
    public final int position;
    public final AllItem item;

    @Override
    public void onClick(View view) {
        //点击状态反转
        info.isSelected = !info.isSelected;
        // The position is the one captured at bind time.
        binder.listener.onItemClick(position, item);
    }

    public AllItemClickListener(AllItemBinder binder, RepeatFileInfo info, int position, AllItem item) {
        this.binder = binder;
        this.info = info;
        this.position = position;
        this.item = item;
    }
}
