/*
 * Handles the broadcast sent once a pinned shortcut has been added. It reads the key saved before
 * the request, runs the callback stored under that key's hash with the arguments (false, true,
 * false), drops that callback, and clears the saved key.
 */
package com.galneto.cleaner.business.shortcuts.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import logging.Logger;

import prefs.PrefStore;

import shortcut.ShortcutHelper;

/**
 * 接收快捷方式添加成功的广播
 */
public class ShortcutInOReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String shortcutKey = PrefStore.getString("sp_shortcut_temp_2save_key", null, null);
        Logger.debug("ShortcutInOReceiver", "add shortcut suc " + shortcutKey);

        if (TextUtils.isEmpty(shortcutKey)) {
            return;
        }
        ShortcutHelper helper = ShortcutHelper.getInstance();
        // Callbacks are keyed by the String hash of the saved key, so the key saved before the
        // request must be the one whose hash was registered.
        int hashCode = shortcutKey.hashCode();
        ShortcutHelper.Callback callback = helper.callbacks.get(hashCode);
        if (callback != null) {
            callback.onResult(false, true, false);
            helper.callbacks.remove(hashCode);
        }
        // Writing an empty string makes a repeated broadcast return early at the isEmpty check.
        PrefStore.putString("sp_shortcut_temp_2save_key", "", null);
    }
}
