package analytics.device;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.ResultCallback;
import upload.Uploader;

/**
 * The tracker's worker: on its own thread it runs the tasks (activation, config fetch, header
 * sync, play sessions) when they are due and sends the queued events in batches. Message 6 runs
 * the due tasks, 7 sends the events, 13 reacts to a new server config.
 */
public final class ApplogRunner implements Handler.Callback {

    /* The most events kept while they cannot be sent. */
    private static final int MAX_QUEUE = 200;

    public final Context context;
    public final Application application;
    public final LocalAbConfig config;
    public final AbSession abSession;
    public final Handler handler;
    public final List<ConfigTask> tasks = new CopyOnWriteArrayList<>();
    public volatile ConfigTask playSession;
    private final List<EventPayload> queue = new ArrayList<>();

    /** The tracker's server addresses; empty when the app names no host. */
    public static final class Urls {
        public final String activateUrl;
        public final String configUrl;
        public final String eventUrl;

        Urls(String host) {
            String base = TextUtils.isEmpty(host) ? "" : "https://" + host;
            activateUrl = base.isEmpty() ? "" : base + "/applog/activate";
            configUrl = base.isEmpty() ? "" : base + "/applog/config";
            eventUrl = base.isEmpty() ? "" : base + "/applog/events";
        }
    }

    public ApplogRunner(Application application, LocalAbConfig config, AbSession session) {
        this.context = application;
        this.application = application;
        this.config = config;
        this.abSession = session;
        HandlerThread thread = new HandlerThread("applog");
        thread.start();
        this.handler = new Handler(thread.getLooper(), this);
        tasks.add(new ActivationTask(this));
        tasks.add(new ConfigUpdater(this));
        tasks.add(new PeriodicSyncItem(this));
        AppLog.application = application;
        AppLog.abConfig = config;
        AppLog.abSession = session;
        AppLog.deviceInfo = session;
        AppLog.eventDispatcher = this;
        AppLog.initialized = true;
        handler.sendEmptyMessage(6);
    }

    public AppParams getParams() {
        AppParams params = config.trackerConfig.encryptConfig;
        return params != null ? params : new AppParams(new AppParams.Builder());
    }

    public Urls getUrls() {
        String[] hosts = getParams().hosts;
        return new Urls(hosts != null && hosts.length > 0 ? hosts[0] : null);
    }

    /** Queues an event for the running tracker; without one the event is dropped. */
    public static void post(EventPayload payload) {
        ApplogRunner runner = AppLog.eventDispatcher;
        if (runner == null) {
            AppLogger.logError("tracker not started, event dropped: " + payload.tag, null);
            return;
        }
        synchronized (runner.queue) {
            runner.queue.add(payload);
            if (runner.queue.size() > MAX_QUEUE) {
                runner.queue.remove(0);
            }
        }
        if (!runner.handler.hasMessages(7)) {
            runner.handler.sendEmptyMessageDelayed(7, 5000L);
        }
    }

    /**
     * Sends the given events, or the queued ones for a null list. Without force the queue waits
     * until it holds 10 events or its oldest is a minute old. Unsent events go back to the queue.
     */
    public void sendEvents(List<EventPayload> list, boolean force) {
        final List<EventPayload> batch;
        synchronized (queue) {
            if (list == null && !force && queue.size() < 10
                    && (queue.isEmpty() || System.currentTimeMillis() - queue.get(0).time < 60_000L)) {
                if (!queue.isEmpty()) {
                    handler.sendEmptyMessageDelayed(7, 60_000L);
                }
                return;
            }
            batch = new ArrayList<>(list != null ? list : queue);
            if (list == null) {
                queue.clear();
            }
        }
        if (batch.isEmpty()) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("header", abSession.getHeader());
            JSONArray events = new JSONArray();
            for (EventPayload payload : batch) {
                CustomEvent event = new CustomEvent();
                event.localTimeMs = payload.time;
                event.tag = payload.tag;
                event.params = payload.params;
                events.put(event.toJsonObject());
            }
            body.put("event_v3", events);
        } catch (JSONException e) {
            AppLogger.logError("bad event", e);
            return;
        }
        Uploader.send(this, body, new ResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code) {
                synchronized (queue) {
                    queue.addAll(0, batch);
                    while (queue.size() > MAX_QUEUE) {
                        queue.remove(0);
                    }
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
            case 13:
                long now = System.currentTimeMillis();
                long next = Long.MAX_VALUE;
                for (ConfigTask task : tasks) {
                    long due = task.runIfDue(now);
                    if (due < 0) {
                        tasks.remove(task);
                    } else {
                        next = Math.min(next, due);
                    }
                }
                handler.removeMessages(6);
                if (next != Long.MAX_VALUE) {
                    handler.sendEmptyMessageDelayed(6, Math.max(1000L, next - System.currentTimeMillis()));
                }
                return true;
            case 7:
                sendEvents(null, false);
                return true;
            default:
                return false;
        }
    }
}
