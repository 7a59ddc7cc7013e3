/*
 * Holds the SDK's process-wide state in static fields and exposes static entry points over it.
 * Most getters read the shared AbSession and give a fallback value when it has not been set. Event
 * calls hand payloads to ApplogRunner, and session toggling adds or removes a PlaySessionTask on
 * the shared eventDispatcher.
 */
package analytics.device;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import network.NetworkClient;

import org.json.JSONObject;

public final class AppLog
{
    public static volatile AbSession deviceInfo;
    @SuppressLint("StaticFieldLeak")
    public static volatile AbSession abSession;
    @SuppressLint("StaticFieldLeak")
    public static volatile LocalAbConfig abConfig;

    public static volatile boolean initialized;
    public static ApplogRunner eventDispatcher;

    public static Application application;
    public static int activityCount;

    /*  构造函数  ************************************************/

    public AppLog()
    {
        // Every member is static, so creating an instance only logs an error.
        AppLogger.logError("U SHALL NOT PASS!", null);
    }

    /*  静态方法  ************************************************/

    public static String getAbSdkVersion()
    {
        // The result is null when there is no session and "" when the chosen source has no
        // version. The remote config is used when the session came from the server, otherwise the
        // local preferences.
        if (abSession != null)
        {
            AbSession session = abSession;
            String sdkVersion = "";
            if (session.fromRemote)
                sdkVersion = session.remoteConfig.optString("ab_sdk_version", "");
            else
            {
                LocalAbConfig localConfig = session.localConfig;
                if (localConfig != null)
                    sdkVersion = localConfig.preferences.getString("ab_sdk_version", "");
            }
            return sdkVersion;
        }
        return null;
    }

    public static String getAid()
    {
        // Gives "" rather than null before a session exists, unlike getAbValue.
        return abSession != null ? abSession.remoteConfig.optString("aid", "") : "";
    }

    public static String getDeviceId()
    {
        return abSession != null ? abSession.remoteConfig.optString("bd_did", "") : "";
    }

    @Nullable
    public static JSONObject getHeader()
    {
        if (abSession == null)
        {
            AppLogger.logError("U SHALL NOT PASS!", new RuntimeException("init come first"));
            return null;
        }
        return abSession.getHeader();
    }

    public static <T> T getAbValue(String key, T val)
    {
        // With no session this returns null, not the caller's default val.
        return abSession != null ? JsonUtils.getValue(abSession.remoteConfig, key, val) : null;
    }

    public static NetworkClient getNetworkClient()
    {
        // Unlike getAppConfig, this reads abConfig without a null check, so it needs the config to
        // be set first.
        return abConfig.trackerConfig.networkClient;
    }

    public static void logPlaySession(@Nullable Bundle extras)
    {
        JSONObject extraObj = null;
        try {
            // A null Bundle throws here, and the Throwable catch logs it. The event is then sent
            // with a null param, as it is for an empty Bundle.
            if (!extras.isEmpty()) {
                extraObj = new JSONObject();
                for (String key : extras.keySet()) {
                    Object val = extras.get(key);
                    extraObj.put(key, val);
                }
            }
        } catch (Throwable e) {
            AppLogger.logError("U SHALL NOT PASS!", e);
        }
        onEvent("play_session", extraObj);
    }

    public static void toggleSession(boolean isEnter, String source)
    {
        if (AppLog.eventDispatcher != null)
            if (isEnter)
            {
                // Entering twice keeps the existing task, so only one play session runs at a time.
                if (AppLog.eventDispatcher.playSession == null)
                {
                    PlaySessionTask task = new PlaySessionTask(AppLog.eventDispatcher, source);
                    AppLog.eventDispatcher.playSession = task;
                    AppLog.eventDispatcher.tasks.add(task);
                    // Removing any pending message 6 before sending one leaves exactly one queued,
                    // however often sessions are entered.
                    AppLog.eventDispatcher.handler.removeMessages(6);
                    AppLog.eventDispatcher.handler.sendEmptyMessage(6);
                }
            }
            else
                if (AppLog.eventDispatcher.playSession != null)
                {
                    ConfigTask task = AppLog.eventDispatcher.playSession;
                    // The task is flagged stopped as well as removed, in case it is already
                    // running or scheduled.
                    task.stopped = true;
                    AppLog.eventDispatcher.tasks.remove(task);
                    AppLog.eventDispatcher.playSession = null;
                }
    }

    public static void flush()
    {
        if (AppLog.eventDispatcher != null)
            AppLog.eventDispatcher.sendEvents(null, true);
    }

    public static TrackerConfig getAppConfig()
    {
        return abConfig != null? abConfig.trackerConfig: null;
    }

    public static void onEvent(@NonNull String tag, @Nullable JSONObject param)
    {
        if (TextUtils.isEmpty(tag))
            AppLogger.logError("eventName is empty", null);
        ApplogRunner.post(new EventPayload(tag, param != null ? param .toString() : null));
    }
}
