/*
 * Serves as the image loader callback for one list item: a loaded drawable is set on the holder's
 * iv_icon view, and a failed load leaves that view unchanged.
 */
package app.view;

import android.graphics.drawable.Drawable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.adapter.BaseViewHolder;

import image.ImageLoader;

public final class IconViewBinder implements ImageLoader.Callback {
    public final BaseViewHolder holder;

    @Override // image.ImageLoader.Callback
    public final void onFailed() {
    }

    public IconViewBinder(BaseViewHolder baseViewHolder) {
        this.holder = baseViewHolder;
    }

    @Override // image.ImageLoader.Callback
    public final void onLoaded(Drawable drawable) {
        this.holder.setImageDrawable(R.id.iv_icon, drawable);
    }
}
