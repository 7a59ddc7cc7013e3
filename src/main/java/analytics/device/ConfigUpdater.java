/*
 * Periodic task that fetches remote logging configuration and stores it in SharedPreferences. The
 * constructor seeds the base task with the time of the last successful fetch, and doWork writes
 * that time again only when a config is accepted. doWork builds a request from the session header
 * and, when it can, a fresh random AES key and IV that the server uses to encrypt its reply. It
 * then decrypts or posts plainly, checks the magic tag, notifies config listeners, and persists
 * bounded settings. Finally it refreshes the phone-detail flag and re-posts handler message 13.
 * nextInterval reads back the fetch interval that doWork stored.
 */
package analytics.device;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigUpdater extends ConfigTask {
    public ConfigUpdater(ApplogRunner applogRunner) {
        // The stored time is 0 until the first accepted config, when doWork writes it.
        super(applogRunner, applogRunner.config.prefs.getLong("app_log_last_config_time", 0L));
    }

    @Override // analytics.device.ConfigTask
    public final String getName() {
        return "configer";
    }

    @Override // analytics.device.ConfigTask
    public final void onFinish() {
    }

    @Override // analytics.device.ConfigTask
    public final long nextInterval() {
        // Stored in milliseconds and already clamped by doWork; the default of 21600000 ms is 6
        // hours.
        return this.runner.config.prefs.getLong("fetch_interval", 21600000L);
    }

    @Override // analytics.device.ConfigTask
    public final boolean doWork() throws JSONException {
        AbSession header = this.runner.abSession;
        JSONObject headerJson = header.getHeader();
        // No fetch happens without a non-zero session state and a header; the method then returns
        // false.
        if (header.getState() != 0 && headerJson != null) {
            JSONObject request = new JSONObject();
            request.put("magic_tag", "ss_app_log");
            request.put("header", headerJson);
            request.put("_gen_time", System.currentTimeMillis());
            // random AES key and IV, hex encoded; the reply is decrypted with them
            String[] keyAndIv = new String[2];
            try {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                SecureRandom random = new SecureRandom();
                // A 128-bit key is 16 bytes, so its hex form must be 32 characters; the 8 random
                // IV bytes must give 16. Any other result, or any exception, drops both values and
                // the request goes out unencrypted.
                keyGenerator.init(128, random);
                keyAndIv[0] = JsonUtils.toHex(keyGenerator.generateKey().getEncoded());
                byte[] randomIv = new byte[8];
                random.nextBytes(randomIv);
                keyAndIv[1] = JsonUtils.toHex(randomIv);
                if (TextUtils.isEmpty(keyAndIv[0]) || keyAndIv[0].length() != 32 || TextUtils.isEmpty(keyAndIv[1]) || keyAndIv[1].length() != 16) {
                    keyAndIv = null;
                }
            } catch (Throwable e) {
                keyAndIv = null;
            }
            if (keyAndIv != null) {
                request.put("key", keyAndIv[0]);
                request.put("iv", keyAndIv[1]);
            }
            Application application = this.runner.application;
            JSONObject currentHeader = header.getHeader();
            String configUrl = this.runner.getUrls().configUrl;
            // The config URL gets header-derived and default query parameters appended before the
            // request is sent.
            String url = NetUtils.appendParams(NetUtils.build(application, currentHeader, new StringBuilder(configUrl)), NetUtils.defaultParams);
            HashMap<String, String> headers = NetUtils.createHeaders();
            String response = null;
            try {
                byte[] body = JsonUtils.encode(request.toString());
                String key = request.optString("key");
                String iv = request.optString("iv");
                boolean encrypted;
                // Encryption is attempted only when both key and IV made it into the request;
                // otherwise the plain post below is used.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(iv)) {
                    encrypted = true;
                } else {
                    encrypted = false;
                }
                if (encrypted) {
                    // If the encrypted request returns no body, encrypted is cleared so the plain
                    // post at the end retries the request.
                    byte[] responseBytes = NetUtils.request(1, url, headers, body, 1).body;
                    if (responseBytes == null) {
                        response = null;
                        encrypted = false;
                    } else {
                        byte[] decrypted;
                        try {
                            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
                            // Each hex character becomes one key byte, not a decoded nibble pair.
                            // A 32-character key therefore gives a 32-byte key, and the
                            // 16-character IV gives the 16 bytes that CBC requires. For example,
                            // the text "0a" becomes the bytes 0x30 and 0x61.
                            int keyLength = key.length();
                            byte[] keyBytes = new byte[keyLength];
                            for (int j = 0; j < keyLength; j++) {
                                keyBytes[j] = (byte) key.charAt(j);
                            }
                            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                            int ivLength = iv.length();
                            byte[] ivBytes = new byte[ivLength];
                            for (int j = 0; j < ivLength; j++) {
                                ivBytes[j] = (byte) iv.charAt(j);
                            }
                            // Mode 2 is Cipher.DECRYPT_MODE.
                            cipher.init(2, keySpec, new IvParameterSpec(ivBytes));
                            decrypted = cipher.doFinal(responseBytes);
                        } catch (Throwable e1) {
                            e1.printStackTrace();
                            decrypted = null;
                        }
                        // A decrypted body is decoded by JsonUtils before use. If decryption
                        // failed, the raw bytes are used as the reply text.
                        if (decrypted != null) {
                            byte[] decoded = JsonUtils.decode(decrypted);
                            response = new String(decoded);
                        } else {
                            response = new String(responseBytes);
                        }
                    }
                } else {
                    response = null;
                }
                if (!encrypted) {
                    response = AppLog.getNetworkClient().post(url, body, headers);
                }
            } catch (Throwable e1) {
                // Any network or decoding error leaves response null, so no config is applied and
                // the method returns false.
                e1.printStackTrace();
            }
            JSONObject responseJson;
            if (response != null) {
                responseJson = null;
                try {
                    responseJson = new JSONObject(response);
                    NetUtils.handleResponse(responseJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                responseJson = null;
            }
            JSONObject serverConfig;
            // The reply is accepted only if it echoes the magic_tag sent in the request; otherwise
            // serverConfig stays null.
            if (responseJson != null && "ss_app_log".equals(responseJson.optString("magic_tag", ""))) {
                serverConfig = responseJson.optJSONObject("config");
            } else {
                serverConfig = null;
            }
            LocalAbConfig config = this.runner.config;
            // Listeners are told on every run, even when serverConfig is null. The flag is true
            // when the result differs from the config currently held in memory.
            ConfigChangeNotifier.getInstance().onConfigUpdated(!IdValidator.isSameJson(serverConfig, config.serverConfig), serverConfig);
            if (serverConfig != null) {
                // -1 means the key is absent and nothing changes; 0 allows detail reporting and
                // any positive value forbids it. The global session is updated at once, and its
                // SIM serial is cleared when forbidden.
                int forbidDetail = serverConfig.optInt("forbid_report_phone_detail_info", -1);
                if (forbidDetail >= 0) {
                    boolean forbid;
                    if (forbidDetail > 0) {
                        forbid = true;
                    } else {
                        forbid = false;
                    }
                    if (AppLog.abSession == null) {
                        throw new IllegalStateException("Applog\u8fd8\u672ainit()");
                    }
                    AbSession globalHeader = AppLog.abSession;
                    globalHeader.forbidReportPhoneDetail = forbid;
                    if (forbid) {
                        globalHeader.update("sim_serial_number", null);
                    }
                }
                if (AppLogger.debugEnabled) {
                    AppLogger.log("setConfig, " + serverConfig.toString(), null);
                }
                config.serverConfig = serverConfig;
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor editor = config.prefs.edit();
                // The server sends seconds and prefs hold milliseconds. Values from 1 to 604800
                // seconds (7 days) are kept, so 30 is stored as 30000. Anything else removes the
                // key.
                long sessionInterval = serverConfig.optInt("session_interval", 0);
                if (sessionInterval > 0L && sessionInterval <= 604800L) {
                    editor.putLong("session_interval", sessionInterval * 1000L);
                } else {
                    editor.remove("session_interval");
                }
                long batchEventInterval = serverConfig.optInt("batch_event_interval", 0);
                if (batchEventInterval > 0L && batchEventInterval <= 604800L) {
                    editor.putLong("batch_event_interval", batchEventInterval * 1000L);
                } else {
                    editor.remove("batch_event_interval");
                }
                // Stored unscaled, within the same 1 to 604800 range.
                int sendLaunchTimely = serverConfig.optInt("send_launch_timely", 0);
                if (sendLaunchTimely > 0 && sendLaunchTimely <= 604800L) {
                    editor.putInt("send_launch_timely", sendLaunchTimely);
                } else {
                    editor.remove("send_launch_timely");
                }
                long abtestFetchInterval = serverConfig.optInt("abtest_fetch_interval", 0);
                // This interval must exceed 20 seconds, so 20 itself removes the key while 21 is
                // stored as 21000 ms.
                if (abtestFetchInterval > 20L && abtestFetchInterval <= 604800L) {
                    editor.putLong("abtest_fetch_interval", abtestFetchInterval * 1000L);
                } else {
                    editor.remove("abtest_fetch_interval");
                }
                // An absent key counts as true. Only true is written; false removes the key, and
                // config.logCollect mirrors it as 1 or 0.
                int logCollect = serverConfig.optBoolean("bav_log_collect", true) ? 1 : 0;
                if (logCollect != 0) {
                    editor.putBoolean("bav_log_collect", true);
                } else {
                    editor.remove("bav_log_collect");
                }
                config.logCollect = logCollect;
                if (serverConfig.optBoolean("bav_ab_config", false)) {
                    editor.putBoolean("bav_ab_config", true);
                } else {
                    editor.remove("bav_ab_config");
                }
                JSONArray realTimeEvents = serverConfig.optJSONArray("real_time_events");
                // A missing or empty array removes the stored list.
                if (realTimeEvents != null && realTimeEvents.length() > 0) {
                    editor.putString("real_time_events", realTimeEvents.toString());
                } else {
                    editor.remove("real_time_events");
                }
                int monitorRate = serverConfig.optInt("bav_monitor_rate", 0);
                // Only values from 1 to 100 are kept.
                if (monitorRate > 0 && monitorRate <= 100) {
                    editor.putInt("bav_monitor_rate", monitorRate);
                } else {
                    editor.remove("bav_monitor_rate");
                }
                int monitorPort = serverConfig.optInt("http_monitor_port", 0);
                // The port is written only when positive and is never removed, so an earlier value
                // survives a config that omits it.
                if (monitorPort > 0) {
                    editor.putInt("http_monitor_port", monitorPort);
                }
                // Recorded only on this success path, so the constructor's start time always
                // reflects the last accepted config.
                editor.putLong("app_log_last_config_time", currentTimeMillis);
                int forbidDetailStored = serverConfig.optInt("forbid_report_phone_detail_info", -1);
                // Persisted only when present, so an omitted key keeps the previously stored flag
                // that is read back below.
                if (forbidDetailStored >= 0) {
                    editor.putBoolean("forbid_report_phone_detail_info", forbidDetailStored > 0);
                }
                // Seconds become milliseconds, with a default of 21600 s. Results outside 1800000
                // to 172800000 ms (30 minutes to 48 hours) fall back to 6 hours, so 600 s gives
                // 600000 ms and 21600000 is stored.
                long fetchInterval = serverConfig.optLong("fetch_interval", 21600L) * 1000L;
                editor.putLong("fetch_interval", fetchInterval < 1800000L || fetchInterval > 172800000L ? 21600000L : fetchInterval);
                // apply writes asynchronously but updates the in-memory prefs at once, so the read
                // just below already sees the new values.
                editor.apply();
                header.forbidReportPhoneDetail = config.prefs.getBoolean("forbid_report_phone_detail_info", false);
                if (header.forbidReportPhoneDetail) {
                    header.update("sim_serial_number", null);
                }
                ApplogRunner runner = this.runner;
                // Removing before sending leaves at most one pending message 13.
                runner.handler.removeMessages(13);
                runner.handler.sendEmptyMessage(13);
                return true;
            }
        }
        return false;
    }

    @Override // analytics.device.ConfigTask
    public final long[] getRetryIntervals() {
        // Retry delays come from Defaults.
        return Defaults.retryIntervals;
    }
}
