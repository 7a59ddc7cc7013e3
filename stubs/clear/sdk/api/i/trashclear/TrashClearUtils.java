// Stands in for the 360 clean SDK's TrashClearUtils (totals and child lists of trash items).
package clear.sdk.api.i.trashclear;

import clear.sdk.api.ResultSummaryInfo;

import java.util.ArrayList;
import java.util.List;

public final class TrashClearUtils {
    /** Bundle key of an item's children (ArrayList of TrashInfo). */
    public static final String EX_SUB_LIST = "subList";

    private TrashClearUtils() {
    }

    public static ResultSummaryInfo getResultInfo(List<TrashCategory> categories) {
        ResultSummaryInfo info = new ResultSummaryInfo();
        if (categories != null) {
            for (TrashCategory c : categories) {
                info.size += c.size;
                info.selectedSize += c.selectedSize;
                info.selectedCount += c.selectedCount;
            }
        }
        return info;
    }

    /** The item's children, or null for a single file or folder. */
    public static ArrayList<TrashInfo> getSubList(TrashInfo info) {
        return info.bundle.getParcelableArrayList(EX_SUB_LIST);
    }
}
