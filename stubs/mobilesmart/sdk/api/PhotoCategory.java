// Stands in for the photo-similarity SDK's category: the photos of one SimilarType in groups.
package mobilesmart.sdk.api;

import java.util.ArrayList;
import java.util.List;

public class PhotoCategory {
    public IPhotoSimilar.SimilarType similarType;
    /** Bytes of all its photos. */
    public long size;
    public int count;
    public int selectedCount;
    public long selectedSize;
    public boolean isSelectAll;
    /** Every photo but the best of each group is selected. */
    public Boolean isSelectAllDirty = Boolean.FALSE;
    /** Similar groups; a type without groups (FUZZY, VISUAL, LIGHT_DARK, SCREEN_SHOT) has one group holding all. */
    public final ArrayList<GroupInfo> mGroupList = new ArrayList<>();

    public List<PhotoImageData> getItems() {
        List<PhotoImageData> all = new ArrayList<>();
        for (GroupInfo g : mGroupList) all.addAll(g.mItemList);
        return all;
    }

    /** The photos in list order, as the photo screens read them. */
    public List<PhotoImageData> getImages() {
        return getItems();
    }

    /** The photos the preview pages through. */
    public List<PhotoImageData> getPages() {
        return getItems();
    }
}
