package messagebox;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import msgbox.MessageBoxConfig;
import reminder.ReminderManager;

/**
 * The message box: the other apps' clearable notifications captured by the listener service, kept
 * in the "message_box" preferences file. Cleaning removes them from the box and, through the
 * connected service, from the status bar.
 */
public final class MessageBoxManager {

    /** Removes notifications from the status bar; the connected listener service. */
    public interface Canceller {
        void cancel(String key);
    }

    /** Told after every change of the box. */
    public interface Listener {
        void onMessagesChanged();
    }

    private static final String FILE = "message_box";
    private static final MessageBoxManager INSTANCE = new MessageBoxManager();

    private Context context;
    private final List<MessageItem> items = new ArrayList<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Canceller canceller;
    private boolean loaded;

    public static MessageBoxManager getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        INSTANCE.attach(application);
    }

    synchronized void attach(Context ctx) {
        if (context == null || !loaded) {
            context = ctx.getApplicationContext();
            load();
        }
    }

    public synchronized void setCanceller(Canceller canceller) {
        this.canceller = canceller;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Keeps a posted notification unless the box is off, it is this app's own or an ongoing or
     * non-clearable one. A newer post with the same key replaces the older.
     */
    public boolean capture(Context ctx, StatusBarNotification sbn) {
        attach(ctx);
        MessageBoxConfig config = MessageBoxConfig.current;
        if (config != null && !config.boxEnabled) {
            return false;
        }
        if (sbn == null || context.getPackageName().equals(sbn.getPackageName()) || !sbn.isClearable()) {
            return false;
        }
        Notification n = sbn.getNotification();
        Bundle extras = n == null ? null : n.extras;
        CharSequence title = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT);
        MessageItem item = new MessageItem(sbn.getKey(), sbn.getPackageName(),
                title == null ? null : title.toString(), text == null ? null : text.toString(), sbn.getPostTime());
        synchronized (this) {
            removeKey(item.key);
            items.add(0, item);
            save();
        }
        changed();
        return true;
    }

    /** Drops an entry whose notification the user or its app removed. */
    public void onRemoved(Context ctx, String key) {
        attach(ctx);
        boolean removed;
        synchronized (this) {
            removed = removeKey(key);
            if (removed) {
                save();
            }
        }
        if (removed) {
            changed();
        }
    }

    public synchronized List<MessageItem> getMessages() {
        return new ArrayList<>(items);
    }

    public synchronized int getCount() {
        return items.size();
    }

    /** Removes one entry and its notification. */
    public void clean(MessageItem item) {
        Canceller c;
        synchronized (this) {
            if (!removeKey(item.key)) {
                return;
            }
            save();
            c = canceller;
        }
        if (c != null) {
            c.cancel(item.key);
        }
        changed();
    }

    /** Empties the box and removes its notifications; returns how many there were. */
    public int cleanAll() {
        List<MessageItem> removed;
        Canceller c;
        synchronized (this) {
            removed = new ArrayList<>(items);
            items.clear();
            save();
            c = canceller;
        }
        if (c != null) {
            for (MessageItem item : removed) {
                c.cancel(item.key);
            }
        }
        changed();
        return removed.size();
    }

    private boolean removeKey(String key) {
        for (Iterator<MessageItem> it = items.iterator(); it.hasNext(); ) {
            if (it.next().key.equals(key)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private void changed() {
        ReminderManager.getInstance().refresh();
        for (Listener listener : listeners) {
            listener.onMessagesChanged();
        }
    }

    private void load() {
        items.clear();
        loaded = true;
        String json = prefs().getString("items", null);
        if (json == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                items.add(MessageItem.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException ignored) {
        }
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (MessageItem item : items) {
                array.put(item.toJson());
            }
        } catch (JSONException ignored) {
        }
        prefs().edit().putString("items", array.toString()).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    Context context() {
        return context;
    }
}
