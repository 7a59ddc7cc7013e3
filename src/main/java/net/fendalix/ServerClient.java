/*
 * Sends report modules to a signed server and returns the parsed reply. requestModules builds one
 * JSON body from device data, the server's decorate hook and each module's payload. It encrypts
 * and encodes that body with CryptoUtils, puts a signature into the URL, posts the result on a
 * shared OkHttp client and accepts only a reply whose errno is 0. requestModule wraps a single
 * module in a blocking call, and requestModuleAsync hands one module to a ReportTask on the
 * EventBus executor.
 */
package net.fendalix;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import app.common.CryptoUtils;

import logging.Logger;

import task.EventBus;

public final class ServerClient {

    public static OkHttpClient client;

    /**
     * Built once under the class lock; the dispatcher uses the shared EventBus executor.
     */
    public static OkHttpClient getClient() {
        // The outer check skips the lock once the client is built; the inner check stops a thread
        // that waited on the lock from building a second client.
        if (client == null) {
            synchronized (ServerClient.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.dispatcher(new Dispatcher(EventBus.executor()));
                    client = builder.build();
                }
            }
        }
        return client;
    }

    /**
     * Unlike requestModules, a null or invalid server throws here instead of returning null. The
     * call blocks until the reply arrives.
     */
    public static JSONObject requestModule(ServerInfo serverInfo, ReportModule moduleObject) {
        if (serverInfo == null || !serverInfo.isValid()) {
            throw new IllegalArgumentException("server is null or invalid.");
        }
        ReportModule[] moduleArray = {moduleObject};
        ArrayList arrayList = new ArrayList(6);
        Collections.addAll(arrayList, moduleArray);
        return requestModules(null, serverInfo, arrayList, false);
    }

    @SuppressLint({"DefaultLocale"})
    public static JSONObject requestModules(Object obj, ServerInfo serverInfo, List<ReportModule> list, boolean z) {
        JSONObject postObject = null;
        Request requestBuild = null;
        if (list == null || list.isEmpty()) {
            Logger.warn("TalkWithServer2", "shit, module list is empty");
            return null;
        }
        if (serverInfo == null || !serverInfo.isValid()) {
            Logger.warn("TalkWithServer2", "shit, server param not valid.");
            return null;
        }
        // The server must be a SignedServerInfo. The cast sits outside any try, so another
        // subclass throws ClassCastException to the caller.
        SignedServerInfo signedServerInfo = (SignedServerInfo) serverInfo;
        try {
            JSONObject jSONObject = new JSONObject();
            JSONObject deviceObject = ServerInfo.buildStableBase();
            // If the device block can't be built, neither device nor t is added, yet the request
            // still goes out.
            if (deviceObject != null) {
                jSONObject.put("device", deviceObject);
                jSONObject.put("t", System.currentTimeMillis());
            }
            postObject = jSONObject;
        } catch (Throwable th) {
            Logger.error("build base object failed", th);
        }
        if (postObject != null) {
            try {
                signedServerInfo.decorate(postObject);
                JSONObject jSONObject2 = new JSONObject();
                // A module with an empty name or a null payload is skipped with a debug log. A
                // repeated name overwrites the earlier payload, because JSONObject.put replaces
                // the key.
                for (ReportModule reportModule : list) {
                    if (!TextUtils.isEmpty(reportModule.getModuleName())) {
                        JSONObject payload = reportModule.buildPayload();
                        if (payload != null) {
                            jSONObject2.put(reportModule.getModuleName(), payload);
                        } else {
                            Logger.debug(String.format("shit, module %s post null object", reportModule.getModuleName()));
                        }
                    } else {
                        Logger.debug(String.format("shit, module %s got empty moduleName", reportModule.getClass().getSimpleName()));
                    }
                }
                postObject.put("modules", jSONObject2);
            } catch (Throwable th2) {
                Logger.log(5, "TalkWithServer2", "shit, construct post data failed, module list: " + list.toString(), th2);
                postObject = null;
            }
            if (postObject != null) {
                String string = postObject.toString();
                String strS = CryptoUtils.encodeBase64(CryptoUtils.encryptDes(string, signedServerInfo.encryptKey));
                FormBody formBodyBuild = new FormBody.Builder().add("data", strS).build();
                String urlFormat = signedServerInfo.url;
                // The sign is the hash of prefix, hash of the encoded data and suffix, in that
                // order. url is a format pattern, so its single %s receives the sign.
                String sign = CryptoUtils.hashString(signedServerInfo.signPrefix + CryptoUtils.hashString(strS) + signedServerInfo.signSuffix);
                String str = String.format(urlFormat, sign);
                Logger.log(3, "TalkWithServer2", string, null);
                Request.Builder builder = new Request.Builder().url(str).post(formBodyBuild);
                if (obj != null) {
                    builder.tag(obj);
                }
                requestBuild = builder.build();
            }
        }
        if (requestBuild == null) {
            Logger.warn("TalkWithServer2", "shit, build request failed.");
            return null;
        }
        try {
            // execute blocks the calling thread until the response arrives; the body is read in
            // full before the status is checked.
            Response responseExecute = getClient().newCall(requestBuild).execute();
            String strString = responseExecute.body().string();
            if (responseExecute.isSuccessful() && !TextUtils.isEmpty(strString)) {
                try {
                    JSONObject jSONObject3 = new JSONObject(strString);
                    // A missing errno reads as -1 and counts as failure. With errno 0 the method
                    // returns the whole reply when z is true, else its modules child, which may be
                    // null. Any other errno, an unparsable body, a non-success status, an empty
                    // body or an HTTP exception returns null.
                    boolean z2 = jSONObject3.optInt("errno", -1) == 0;
                    Logger.info("TalkWithServer2", String.format("success to get result from %s, errno=%d, msg=%s", "Server", Integer.valueOf(jSONObject3.optInt("errno", -1)), jSONObject3.optString("msg")));
                    if (z2) {
                        if (z) {
                            return jSONObject3;
                        }
                        return jSONObject3.optJSONObject("modules");
                    }
                } catch (Throwable th3) {
                    Logger.warn("TalkWithServer2", "shit, convert response body to JsonObject failed after get response ");
                }
                return null;
            }
            Logger.warn("TalkWithServer2", String.format("shit, failed to get result from %s, because of net", "Server"));
            return null;
        } catch (Throwable th4) {
            Logger.error(String.format("shit, failed to get result from %s, because of local http exception", "Server"), th4);
            return null;
        }
    }

    /**
     * Results reach the module only through its onResult, which ReportTask calls after the
     * request.
     */
    public static void requestModuleAsync(ServerInfo serverInfo, ReportModule reportModule) {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(reportModule);
        ReportTask reportTask = new ReportTask(serverInfo, arrayList);
        Looper mainLooper = EventBus.mainLooper;
        EventBus.executor().execute(reportTask);
    }
}
