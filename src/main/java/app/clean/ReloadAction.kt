/*
 * Each call reopens the preview of the activity given at construction.
 */
package app.clean

import com.sdk.clean.PhotoClearOneCategoryActivity

class ReloadAction(val activity: PhotoClearOneCategoryActivity): () -> Unit {
    override fun invoke() {
        activity.openPreview()
    }
}
