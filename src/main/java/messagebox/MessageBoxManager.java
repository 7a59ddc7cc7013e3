package messagebox;

import android.app.Application;
import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

import msgbox.MessageBoxConfig;
import prefs.PrefStore;

/**
 * The message box: notifications collected from the status bar while the box is open (the user
 * turned it on and the module config enables it), newest first.
 */
public final class MessageBoxManager {

    /** One collected notification. */
    public static final class Item {
        public final String packageName;
        public final String title;
        public final String text;
        public final long postTime;

        Item(String packageName, String title, String text, long postTime) {
            this.packageName = packageName;
            this.title = title;
            this.text = text;
            this.postTime = postTime;
        }
    }

    private static final List<Item> items = new ArrayList<>();
    static Application application;
    /** Set when the module config is applied. */
    public static volatile MessageBoxConfig config;

    private MessageBoxManager() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** The user's switch (the box opening page sets it). */
    public static void setOpen(boolean open) {
        PrefStore.putBoolean("message_box_open", open, null);
    }

    public static boolean isOpen() {
        MessageBoxConfig c = config;
        return c != null && c.boxEnabled && PrefStore.getBoolean("message_box_open", false, null);
    }

    /** Keeps a notification of another app; false when it was not taken. */
    public static boolean collect(StatusBarNotification sbn) {
        if (!isOpen() || !sbn.isClearable() || application == null
                || application.getPackageName().equals(sbn.getPackageName())) {
            return false;
        }
        Bundle extras = sbn.getNotification().extras;
        CharSequence title = extras != null ? extras.getCharSequence(Notification.EXTRA_TITLE) : null;
        CharSequence text = extras != null ? extras.getCharSequence(Notification.EXTRA_TEXT) : null;
        synchronized (items) {
            items.add(0, new Item(sbn.getPackageName(), title == null ? "" : title.toString(),
                    text == null ? "" : text.toString(), sbn.getPostTime()));
        }
        return true;
    }

    public static List<Item> getItems() {
        synchronized (items) {
            return new ArrayList<>(items);
        }
    }

    /** Empties the box; returns how many were in it. */
    public static int clear() {
        synchronized (items) {
            int n = items.size();
            items.clear();
            return n;
        }
    }
}
