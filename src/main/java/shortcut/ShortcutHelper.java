package shortcut;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.galneto.cleaner.business.shortcuts.receiver.ShortcutInOReceiver;

import prefs.PrefStore;

/**
 * Pins home-screen shortcuts. The key of a pending request is kept in "sp_shortcut_temp_2save_key"
 * and its callback under the key's hash until ShortcutInOReceiver hears that the launcher added it.
 */
public final class ShortcutHelper {

    public interface Callback {
        /**
         * @param failed  the request could not be made
         * @param added   the launcher confirmed the shortcut
         * @param existed the shortcut was already there
         */
        void onResult(boolean failed, boolean added, boolean existed);
    }

    private static final ShortcutHelper INSTANCE = new ShortcutHelper();

    public final SparseArray<Callback> callbacks = new SparseArray<>();

    public static ShortcutHelper getInstance() {
        return INSTANCE;
    }

    /** Whether the launcher already holds the pinned shortcut of this key. */
    public static boolean isPinned(Context context, String key) {
        for (ShortcutInfoCompat info : ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)) {
            if (info.getId().equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the launcher to pin a shortcut that starts target. The callback hears the outcome now
     * when the request fails, or later from ShortcutInOReceiver.
     */
    public void requestPin(Context context, String key, CharSequence label, int iconRes, Intent target, Callback callback) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            if (callback != null) {
                callback.onResult(true, false, false);
            }
            return;
        }
        if (target.getAction() == null) {
            target.setAction(Intent.ACTION_VIEW);
        }
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, key)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(target)
                .build();
        PendingIntent confirm = PendingIntent.getBroadcast(context, key.hashCode(),
                new Intent(context, ShortcutInOReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (callback != null) {
            callbacks.put(key.hashCode(), callback);
        }
        PrefStore.putString("sp_shortcut_temp_2save_key", key, null);
        if (!ShortcutManagerCompat.requestPinShortcut(context, info, confirm.getIntentSender())) {
            callbacks.remove(key.hashCode());
            PrefStore.putString("sp_shortcut_temp_2save_key", "", null);
            if (callback != null) {
                callback.onResult(true, false, false);
            }
        }
    }
}
