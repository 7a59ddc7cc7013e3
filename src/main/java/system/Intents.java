package system;

import android.content.Intent;

/** Makes an outside link's intent safe to start from the app. */
public final class Intents {

    private Intents() {
    }

    /** New task, no explicit target and no URI permission grants. */
    public static void applySafeFlags(Intent intent) {
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags((intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)) | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
    }
}
