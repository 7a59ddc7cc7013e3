// Stands in for the 360 photo-similarity SDK's IPhotoSimilar: similar, blurred, dark, plain and screenshot photos.
package mobilesmart.sdk.api;

import java.util.List;

public interface IPhotoSimilar {
    enum SimilarType implements a_2 {
        OTHER, MORE_SHOOTING, CONTINUOUS_SHOOTING, BEAUTY, FUZZY, VISUAL, LIGHT_DARK, SCREEN_SHOT
    }

    /** SimilarType under the SDK's obfuscated name (the type c_2.a receives). */
    interface a_2 {
        SimilarType MORE_SHOOTING = SimilarType.MORE_SHOOTING;
    }

    /** SimilarType under the name other callers use. */
    interface Category {
        SimilarType MORE_SHOOTING = SimilarType.MORE_SHOOTING;
    }

    /** Scan options; the scan takes no settings (it walks all of external storage). */
    class b_2 {
    }

    /** UI events under the SDK's obfuscated names, delivered on the main thread. */
    interface c_2 {
        /** A category got results. */
        void a(a_2 type);

        /** The scan finished; getAllCategoryList() holds the result. */
        void b();

        /** The results were dropped (destroy). */
        void c();

        /** A delete finished; true when every file went. */
        void d(boolean ok);

        /** Scan progress: photos done, photos in all, photos put in a category, their bytes. */
        void e(int progress, int total, int found, long size);

        /** About once a second while scanning. */
        void m();
    }

    /** c_2 with readable names. */
    interface UiCallback extends c_2 {
        void onProgress(int progress, int total, int found, long size);

        void onScanStopped();

        void onCleanFinished();

        void onSimilarTypeChanged(SimilarType type);

        void onDeleteCompleted(boolean ok);

        void onHeartbeat();

        @Override
        default void a(a_2 type) {
            onSimilarTypeChanged((SimilarType) type);
        }

        @Override
        default void b() {
            onScanStopped();
        }

        @Override
        default void c() {
            onCleanFinished();
        }

        @Override
        default void d(boolean ok) {
            onDeleteCompleted(ok);
        }

        @Override
        default void e(int progress, int total, int found, long size) {
            onProgress(progress, total, found, size);
        }

        @Override
        default void m() {
            onHeartbeat();
        }
    }

    void setOption(b_2 option);

    void registerUiCallback(c_2 callback);

    void unregisterUiCallback(c_2 callback);

    /** Scans the photos on external storage off the main thread; ignored while a scan runs. */
    void startScan();

    /** A stopped scan reports nothing and keeps the last results. */
    void stopScan();

    boolean isScanning();

    /** One category per type but OTHER, in a fixed order (empty ones too). */
    List<PhotoCategory> getAllCategoryList();

    PhotoCategory getCategory(SimilarType type);

    void selectItem(PhotoImageData item, boolean selected);

    /** MORE_SHOOTING selects every photo but the best of each group; the others select all. */
    void selectAll(PhotoCategory category, boolean selected);

    /** Deletes the photos' files and drops them from their categories, then c_2.d. */
    void delete(List<PhotoImageData> items);

    /** Stops the scan, drops the results (c_2.c) and the callbacks; startScan works again later. */
    void destroy();
}
