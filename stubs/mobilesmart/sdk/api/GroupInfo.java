// Stands in for the photo-similarity SDK's group of similar photos.
package mobilesmart.sdk.api;

import java.util.ArrayList;

public class GroupInfo {
    /** When its first photo was taken, in seconds. */
    public long time;
    public int selectedCount;
    public final ArrayList<PhotoImageData> mItemList = new ArrayList<>();
    /** The same list as mItemList. */
    public final ArrayList<PhotoImageData> items = mItemList;
}
