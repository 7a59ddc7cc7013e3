// Stands in for the photo-similarity SDK's photo entry.
package mobilesmart.sdk.api;

public class PhotoImageData {
    public String path;
    public long size;
    /** When taken (EXIF) or last changed, in ms. */
    public long time;
    public boolean isSelected;
    /** The one to keep in its group. */
    public boolean isBest;
    public IPhotoSimilar.SimilarType type;

    /** The selection under the name Kotlin callers read (`selected`). */
    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
