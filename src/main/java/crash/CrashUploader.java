package crash;

import java.util.concurrent.TimeUnit;

import core.Global;
import logging.Logger;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Posts a crash log with the app's facts to the crash server; blocking. */
public class CrashUploader {

    /** True when the server took the log (2xx). The url's %s is filled with the device token. */
    public boolean upload(String reportUrl, String log) {
        if (reportUrl == null || log == null) {
            return false;
        }
        try {
            String url = reportUrl.contains("%s") ? String.format(reportUrl, Global.deviceInfo.getM2()) : reportUrl;
            FormBody.Builder body = new FormBody.Builder().add("log", log);
            if (Global.appInfo != null) {
                body.add("app", Global.appInfo.appId)
                        .add("appver", String.valueOf(Global.appInfo.versionCode))
                        .add("channel", Global.appInfo.channel);
            }
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();
            try (Response response = client.newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
                return response.isSuccessful();
            }
        } catch (Exception e) {
            Logger.warn("CrashHandler", "upload failed: " + e);
            return false;
        }
    }
}
