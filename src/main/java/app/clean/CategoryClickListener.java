/*
 * Click handler shared by two photo-cleaning screens, where kind decides how target and activity
 * are cast. Kind 0 treats target as a PhotoCategory, copies its similar type into the
 * PhotoCleanManager static and asks the entry activity to refresh its list. Any other kind treats
 * target as an image, stores its position among the current category's images as the selected
 * index, then asks the one-category activity to open its preview.
 */
package app.clean;

import android.view.View;

import com.talrobex.framework.base.BaseFragmentActivity;
import com.sdk.clean.PhotoClearEntryActivity;
import com.sdk.clean.PhotoClearOneCategoryActivity;

import mobilesmart.sdk.api.IPhotoSimilar;
import photoclean.PhotoCleanManager;
import mobilesmart.sdk.api.PhotoCategory;
import mobilesmart.sdk.api.PhotoImageData;

public final class CategoryClickListener
    implements android.view.View.OnClickListener
{
    public final int kind;
    public final BaseFragmentActivity activity;
    public final Object target;

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
        // A category was picked on the entry screen
        case 0:
            PhotoCategory photocategory = (PhotoCategory)target;
            PhotoClearEntryActivity photoclearentryactivity = (PhotoClearEntryActivity)activity;
            IPhotoSimilar.SimilarType similarType = photocategory.similarType;
            // The shared type is set before refreshList is called, so the refresh runs after the
            // static has changed.
            PhotoCleanManager.similarType = similarType;
            photoclearentryactivity.refreshList();
            return;

        // An image was picked inside a category
        default:
            PhotoImageData photoimagedata = (PhotoImageData)target;
            PhotoClearOneCategoryActivity photoclearonecategoryactivity = (PhotoClearOneCategoryActivity)activity;
            PhotoCleanManager.selectedIndex = PhotoCleanManager.currentCategory().getImages().indexOf(photoimagedata);
            photoclearonecategoryactivity.openPreview();
            return;
        }
    }

    public CategoryClickListener(Object obj, BaseFragmentActivity basefragmentactivity, int i)
    {
        kind = i;
        target = obj;
        activity = basefragmentactivity;
    }
}
