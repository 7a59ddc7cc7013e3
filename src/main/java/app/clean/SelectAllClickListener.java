/*
 * Stateless, shared click handler that toggles select-all on the current photo category. It passes
 * the photo service the negation of the category's isSelectAll flag, because XOR with true flips
 * it.
 */
package app.clean;

import android.view.View;

import photoclean.PhotoCleanManager;

public final class SelectAllClickListener
    implements android.view.View.OnClickListener
{

    public static final SelectAllClickListener INSTANCE = new SelectAllClickListener();

    @Override
    public final void onClick(View view)
    {
        PhotoCleanManager.photoService().selectAll(PhotoCleanManager.currentCategory(), PhotoCleanManager.currentCategory().isSelectAll ^ true);
    }
}
