// Stands in for the 360 clean SDK's IClear: the trash scan and clean engine and its callbacks.
package clear.sdk.api.i;

import android.os.Handler;

import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;

import java.util.List;

public interface IClear {
    /** Scan events, delivered on the registered handler (the main thread when it is null). */
    interface ICallbackScan {
        void onStart();

        /** progress out of total (100), and the folder being walked. */
        void onProgressUpdate(int progress, int total, String path);

        /** One item found in category type: that category's size and selected size so far. */
        void onFoundJunk(int type, long size, long selectedSize, TrashInfo info);

        /** One item found: the size and selected size of all categories so far. */
        void onFoundJunk(long size, long selectedSize, TrashInfo info);

        void onSingleTaskEnd(int type, long size, long selectedSize);

        /** getCategoryList() holds the result by now. */
        void onAllTaskEnd(boolean cancelled);
    }

    interface ICallbackClear {
        void onStart();

        /** Once per cleaned item. */
        void onProgressUpdate(int total, int progress, TrashInfo info);

        void onFinish(boolean cancelled);
    }

    void registerCallback(ICallbackScan scan, ICallbackClear clear, Handler handler);

    void unregisterCallback(ICallbackScan scan, ICallbackClear clear);

    /** The category types to scan (see TrashCategory.type); null for all. */
    void setScanTypes(int[] types);

    void scan();

    void cancelScan();

    boolean isScanning();

    /** The categories found by the last scan that hold items (a live list). */
    List<TrashCategory> getCategoryList();

    /** Flips the item's selection (and its children's) and updates the totals. */
    void onCheckedChanged(TrashInfo info);

    /** Selects the whole category, or nothing when it was all selected. */
    void onCheckedChanged(TrashCategory category);

    /** Flips the item's whitelist state (kept across scans); whitelisted items are never cleaned. */
    void onWhitelistChanged(TrashInfo info);

    /** Cleans the selected items: deletes files, stops running apps. */
    void clear();

    void cancelClear();

    boolean isClearing();

    /** Stops work (a run in progress then reports nothing) and drops callbacks and results. */
    void destroy(String tag);
}
